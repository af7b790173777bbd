package com.fenlalio.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalio.android.R;
import com.fenlalio.android.models.MemberData;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Adapter for a list of advisors, with an optional header row at position 0 ahead of the list
 * items.
 */
public class AdvisorRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater inflater;
	private ArrayList<MemberData> memberList;
	/**
	 * Offset from adapter position to list index. It must be 1 while a header is shown and 0
	 * otherwise, or every notify call and bind reads the wrong row.
	 */
	public int changedPosition;

	// for header view
	private static final int VIEW_TYPE_HEADER = 0;
	private static final int VIEW_TYPE_ADVISOR = 1;
	private View mHeaderView;

	// Views of Recycler View Item
	class AdvisorViewHolder extends RecyclerView.ViewHolder {

		ImageView ivProfilePic;
		TextView tvName;
		TextView tvDesignation;

		public AdvisorViewHolder(View itemView) {
			super(itemView);

			ivProfilePic = (ImageView) itemView.findViewById(R.id.advisor_profile_pic);
			tvName = (TextView) itemView.findViewById(R.id.advisor_name);
			tvDesignation = (TextView) itemView.findViewById(R.id.advisor_designation);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}
	}

	// class for header view
	class HeaderViewHolder extends RecyclerView.ViewHolder {
		public HeaderViewHolder(View view) {
			super(view);
		}
	}

	// Constructor
	public AdvisorRecyclerAdapter(Context context, ArrayList<MemberData> data, final RecyclerView recyclerView) {
		this.context = context;
		mRecycler = recyclerView;
		this.memberList = data;
		this.inflater = LayoutInflater.from(context);
	}

	// Remove / hide headerView
	public void hideHeaderView() {
		// Offset and header are cleared together, so getItemCount and onBindViewHolder stay in
		// step.
		changedPosition = 0;
		mHeaderView = null;
		notifyDataSetChanged();
	}

	// Remove an item from an (int position) position
	public void delete(int position) {
		memberList.remove(position);
		// Position is a list index. The notified row is shifted by the header, so index 2 with a
		// header is row 3.
		notifyItemRemoved(changedPosition + position);
	}

	// Insert an item in the bottom
	public void addItem(MemberData item) {
		memberList.add(item);
		// The new item is at index size - 1. With a header and 5 items after the add, row 5 is
		// notified.
		notifyItemInserted(memberList.size() - 1 + changedPosition);
	}

	// Insert an item to a position
	public void addItemAt(MemberData item, int position) {
		memberList.add(position, item);
		notifyItemInserted(changedPosition + position);
	}

	// replace an item to a position
	public void replaceItemAt(MemberData item, int position) {
		memberList.set(position, item);
		notifyItemChanged(changedPosition + position);
	}

	// Insert an item to a position
	public void addItemAtCustomLLayout(MemberData item, int position) {
		memberList.add(position, item);
		// Full refresh instead of an item notification, so all rows rebind after the insert.
		notifyDataSetChanged();
	}

	// get item at a position
	public MemberData getItemAt(int position) {
		return memberList.get(position);
	}

	// get whole arrayList
	public ArrayList<MemberData> getArrayList() {
		// This is the adapter's own list. Changes made through it need a notify call by the
		// caller.
		return memberList;
	}

	// set whole arrayList
	public void addArrayList(ArrayList<MemberData> arrList) {
		// An old list other than the new one is emptied in place before the reference is swapped.
		if (memberList != arrList) memberList.clear();
		memberList = arrList;
		notifyDataSetChanged();
	}

	// clear whole arrayList
	public void clear() {
		memberList.clear();
		notifyDataSetChanged();
	}

	// get total number of data
	@Override
	public int getItemCount() {
		// The header adds one row to the count.
		return mHeaderView == null ? memberList.size() : memberList.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 can be the header, and only while a header view is set.
		if (position == 0 && mHeaderView != null) {
			return VIEW_TYPE_HEADER;
		}
		return VIEW_TYPE_ADVISOR;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		if (i == VIEW_TYPE_HEADER) {
			// The header holder wraps the single header view instance; nothing is inflated for it.
			return new HeaderViewHolder(mHeaderView);
		} else {
			return new AdvisorViewHolder(
					inflater.inflate(R.layout.single_row_advisor, viewGroup, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
		if (viewholder instanceof AdvisorViewHolder) {
			// Convert the adapter position back to a list index by removing the header offset.
			MemberData current = memberList.get(position - changedPosition);

			// setting advisor pic
			if (current.profilePic != null && current.profilePic.trim().length() > 0) {
				String profilePic = "http://app.photo-gallery.example/uploads/advisor/" + current.profilePic;
				CommonUtils.displayWallPic(profilePic, ((AdvisorViewHolder) viewholder).ivProfilePic, false, true, context);
			} else {
				((AdvisorViewHolder) viewholder).ivProfilePic
						.setImageResource(R.color.bg_light_background);

			}

			// setting advisor name
			((AdvisorViewHolder) viewholder).tvName.setText(current.name);

			// setting advisor designation
			((AdvisorViewHolder) viewholder).tvDesignation.setText(current.designation);

		}
	}

	// Its width sizes each row in setHeight (responsive)
	public final RecyclerView mRecycler;
	private Context context;

	// Sets the item height from the recycler width and the column count (responsive for gridview)
	public void setHeight(View layout) {
		// Row height equals recycler width divided by column count, e.g. 1080 px over 3 columns
		// gives 360 px. Before the recycler is measured the width is 0, so the height is 0.
		int height = mRecycler.getMeasuredWidth()
				/ mRecycler.getResources().getInteger(R.integer.num_columns_albums);
		AbsListView.LayoutParams parms = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
		layout.setLayoutParams(parms);
	}

}
