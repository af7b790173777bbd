/*
 * Shows albums in a RecyclerView, each row with a round initial badge, a title, a photo count, a
 * time and up to four thumbnails; tapping a row starts FullScreenImageActivity with the album's
 * media passed as numbered extras. List indices and adapter positions differ by changedPosition,
 * an optional header offset: every mutator adds it before notifying, and binding and clicks
 * subtract it. The constructor keeps the caller's list object itself, so changes made to it from
 * outside show only after a notify call. The source value picks one of two row layouts.
 */
package com.fenlalio.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlalio.android.FullScreenImageActivity;
import com.fenlalio.android.R;
import com.fenlalio.android.models.AlbumData;
import com.fenlalio.android.models.MediaData;
import com.fenlalio.android.textdrawable.ColorGenerator;
import com.fenlalio.android.textdrawable.TextDrawable;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

public class AlbumRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater inflater;
	/**
	 * Holds the list given to the constructor or to addArrayList; adapter position p reads index p
	 * - changedPosition.
	 */
	private ArrayList<AlbumData> albumList;
	/**
	 * A value of 1 makes every non-header row use single_row_album_home; any other value uses
	 * single_row_album.
	 */
	private int source;
	/**
	 * Offset between list index and adapter position. In this class only hideHeaderView writes it,
	 * setting it to 0.
	 */
	public int changedPosition;

	// for header view
	private static final int VIEW_TYPE_HEADER = 0;
	private static final int VIEW_TYPE_ALBUM = 1;
	private static final int VIEW_TYPE_ALBUM_HOME = 2;
	/**
	 * When non-null, position 0 shows this view and getItemCount reports one more than the list
	 * size.
	 */
	private View mHeaderView;

	// Views of Recycler View Item
	class AlbumViewHolder extends RecyclerView.ViewHolder {

		ImageView ivProfilePic;
		TextView tvTitle;
		TextView tvTime;
		RelativeLayout picLayout;
		ImageView ivPic1;
		ImageView ivPic2;
		ImageView ivPic3;
		ImageView ivPic4;
		TextView tvTotalMedia;

		public AlbumViewHolder(View itemView) {
			super(itemView);

			ivProfilePic = (ImageView) itemView.findViewById(R.id.album_profile_pic);
			tvTime = (TextView) itemView.findViewById(R.id.album_time_gone);
			tvTitle = (TextView) itemView.findViewById(R.id.album_title);
			tvTotalMedia = (TextView) itemView.findViewById(R.id.album_total_media);

			// list of images of an album
			picLayout = (RelativeLayout) itemView.findViewById(R.id.album_pic_layout);

			ivPic1 = (ImageView) itemView.findViewById(R.id.album_pic1);
			ivPic2 = (ImageView) itemView.findViewById(R.id.album_pic2);
			ivPic3 = (ImageView) itemView.findViewById(R.id.album_pic3);
			ivPic4 = (ImageView) itemView.findViewById(R.id.album_pic4);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// NO_POSITION means the row is being removed or is not yet bound, so the tap
					// is ignored instead of reading index -1 - changedPosition.
					if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
					Intent intent = new Intent(context, FullScreenImageActivity.class);
					// Extras are total_photos = N, position = 0, the album title, then
					// imageId0..imageIdN-1, imageUrl0.. and text0..; for example, an album with 3
					// media adds keys suffixed 0, 1 and 2.
					intent.putExtra("total_photos", albumList.get(getAdapterPosition() - changedPosition)
							.getMediaData()
							.size());
					intent.putExtra("position", 0);
					intent.putExtra("name", albumList.get(getAdapterPosition() - changedPosition).getTitle());
					for (int n = 0; n < albumList.get(getAdapterPosition() - changedPosition).getMediaData().size(); n++) {
						intent.putExtra("imageId" + n, albumList.get(getAdapterPosition() - changedPosition)
								.getMediaData()
								.get(n).mediaId);
						// Built the same way as the thumbnail URLs in onBindViewHolder: base path,
						// then album id, a slash and the media file name.
						intent.putExtra("imageUrl" + n, "http://app.photo-gallery.example/uploads/project/"
								+ albumList.get(getAdapterPosition() - changedPosition).getAlbumId()
								+ "/" + albumList.get(getAdapterPosition() - changedPosition).getMediaData().get(n).mediaUrl);
						intent.putExtra("text" + n, albumList.get(getAdapterPosition() - changedPosition).getMediaData().get(n).text);

					}
					context.startActivity(intent);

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
	public AlbumRecyclerAdapter(Context context, ArrayList<AlbumData> data, int source) {
		// Stored in the field declared at the end of the class and used both by the row click
		// listener and by CommonUtils.displayWallPic.
		this.context = context;
		this.albumList = data;
		this.source = source;
		this.inflater = LayoutInflater.from(context);
	}

	// Remove / hide headerView
	public void hideHeaderView() {
		changedPosition = 0;
		mHeaderView = null;
		notifyDataSetChanged();
	}

	// Remove an item from an (int position) position
	public void delete(int position) {
		// Takes a list index, and it must be in range or remove throws. With changedPosition 1,
		// deleting index 2 notifies adapter position 3.
		albumList.remove(position);
		notifyItemRemoved(changedPosition + position);
	}

	// Insert an item in the bottom
	public void addItem(AlbumData item) {
		albumList.add(item);
		// The new item's list index is size - 1, so with 5 items after the add and offset 0,
		// position 4 is notified.
		notifyItemInserted(albumList.size() - 1 + changedPosition);
	}

	// Insert an item to a position
	public void addItemAt(AlbumData item, int position) {
		albumList.add(position, item);
		notifyItemInserted(changedPosition + position);
	}

	// replace an item to a position
	public void replaceItemAt(AlbumData item, int position) {
		albumList.set(position, item);
		notifyItemChanged(changedPosition + position);
	}

	// Insert an item to a position
	public void addItemAtCustomLLayout(AlbumData item, int position) {
		// Unlike addItemAt, this redraws the whole list instead of notifying a single insert.
		albumList.add(position, item);
		notifyDataSetChanged();
	}

	// get item at a position
	public AlbumData getItemAt(int position) {
		// Takes a list index, not an adapter position.
		return albumList.get(position);
	}

	// get whole arrayList
	public ArrayList<AlbumData> getArrayList() {
		// Returns the live list, not a copy; edits made through it need a notify call to show.
		return albumList;
	}

	// set whole arrayList
	public void addArrayList(ArrayList<AlbumData> arrList) {
		// The identity check stops the list from being emptied when the same object is passed back
		// in. A different old list, which may be the caller's own, is cleared before it is
		// replaced.
		if (albumList != arrList) albumList.clear();
		albumList = arrList;
		notifyDataSetChanged();
	}

	// clear whole arrayList
	public void clear() {
		albumList.clear();
		notifyDataSetChanged();
	}

	// get total number of data
	@Override
	public int getItemCount() {
		// The header slot adds one row only when a header view is set.
		return mHeaderView == null ? albumList.size() : albumList.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {

		// Only position 0 can be the header, and only while mHeaderView is set; every other row's
		// type depends only on source.
		if (position == 0 && mHeaderView != null) {
			return VIEW_TYPE_HEADER;
		} else if (source == 1) {
			return VIEW_TYPE_ALBUM_HOME;
		} else {
			return VIEW_TYPE_ALBUM;
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// The header holder wraps mHeaderView as it is; nothing is inflated for it.
		if (i == VIEW_TYPE_HEADER) {
			return new HeaderViewHolder(mHeaderView);
		} else if (i == VIEW_TYPE_ALBUM) {
			return new AlbumViewHolder(
					inflater.inflate(R.layout.single_row_album, viewGroup, false));
		} else {
			return new AlbumViewHolder(
					inflater.inflate(R.layout.single_row_album_home, viewGroup, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
		if (viewholder instanceof AlbumViewHolder) {
			// Turns the adapter position back into a list index; with a header and offset 1,
			// position 1 reads index 0.
			AlbumData current = albumList.get(position - changedPosition);

			// setting album pic: a round badge with the first letter of the title
			String initial = current.title != null && current.title.length() > 0
					? String.valueOf(current.title.charAt(0)) : "A";
			// The colour follows the album id, so a rebound row keeps its badge colour. A null or
			// empty title gives the letter A.
			TextDrawable drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE)
					.bold().endConfig()
					.buildRound(initial, ColorGenerator.MATERIAL.getColor(current.albumId));
			((AlbumViewHolder) viewholder).ivProfilePic.setImageDrawable(drawable);

			// setting album name
			if (current.title != null && current.title.trim().length() > 0) {
				((AlbumViewHolder) viewholder).tvTitle.setText(current.title);
			} else {
				((AlbumViewHolder) viewholder).tvTitle.setText("Album Title");
			}

			// setting total media
			((AlbumViewHolder) viewholder).tvTotalMedia.setText(current.totalMedia + (current.totalMedia <= 1 ? " Photo" : " Photos"));

			// setting last updated time
			try {
				((AlbumViewHolder) viewholder).tvTime.setText(current.created);
			} catch (Exception ie) {
				// A failure while setting the time is only logged, so the thumbnails below are
				// still bound.
				ie.printStackTrace();
			}

			// setting media details
			((AlbumViewHolder) viewholder).picLayout.setVisibility(View.VISIBLE);
			// Sets slot visibility from the media count. 0 hides all four slots (GONE), and 1
			// shows only the first. With 2 or 3, the unused slots are INVISIBLE and keep their
			// space, so 3 media leave ivPic4 blank but sized. 4 or more show all four slots.
			switch (current.getMediaData().size()) {
				case 0:
					((AlbumViewHolder) viewholder).ivPic1.setVisibility(View.GONE);
					((AlbumViewHolder) viewholder).ivPic2.setVisibility(View.GONE);
					((AlbumViewHolder) viewholder).ivPic3.setVisibility(View.GONE);
					((AlbumViewHolder) viewholder).ivPic4.setVisibility(View.GONE);
					break;

				case 1:
					((AlbumViewHolder) viewholder).ivPic1.setVisibility(View.VISIBLE);
					((AlbumViewHolder) viewholder).ivPic2.setVisibility(View.GONE);
					((AlbumViewHolder) viewholder).ivPic3.setVisibility(View.GONE);
					((AlbumViewHolder) viewholder).ivPic4.setVisibility(View.GONE);
					break;

				case 2:
					((AlbumViewHolder) viewholder).ivPic1.setVisibility(View.VISIBLE);
					((AlbumViewHolder) viewholder).ivPic2.setVisibility(View.VISIBLE);
					((AlbumViewHolder) viewholder).ivPic3.setVisibility(View.INVISIBLE);
					((AlbumViewHolder) viewholder).ivPic4.setVisibility(View.INVISIBLE);
					break;

				case 3:
					((AlbumViewHolder) viewholder).ivPic1.setVisibility(View.VISIBLE);
					((AlbumViewHolder) viewholder).ivPic2.setVisibility(View.VISIBLE);
					((AlbumViewHolder) viewholder).ivPic3.setVisibility(View.VISIBLE);
					((AlbumViewHolder) viewholder).ivPic4.setVisibility(View.INVISIBLE);
					break;

				default:
					((AlbumViewHolder) viewholder).ivPic1.setVisibility(View.VISIBLE);
					((AlbumViewHolder) viewholder).ivPic2.setVisibility(View.VISIBLE);
					((AlbumViewHolder) viewholder).ivPic3.setVisibility(View.VISIBLE);
					((AlbumViewHolder) viewholder).ivPic4.setVisibility(View.VISIBLE);
					break;
			}

			// At most the first four media are drawn. A null or blank media URL skips its slot.
			for (int i = 0; i < current.getMediaData().size() && i < 4; i++) {
				if (current.getMediaData().get(i).getMediaUrl() != null && current.getMediaData().get(i).getMediaUrl().trim()
						.length() > 0) {

					String pic = "http://app.photo-gallery.example/uploads/project/" + current.albumId
							+ "/" + current.getMediaData().get(i).getMediaUrl();

					// Index i maps to slot i + 1, so the first medium goes to ivPic1.
					switch (i) {
						case 0:
							CommonUtils.displayWallPic(pic, ((AlbumViewHolder) viewholder).ivPic1, true, true, context);
							break;

						case 1:
							CommonUtils.displayWallPic(pic, ((AlbumViewHolder) viewholder).ivPic2, true, true, context);
							break;

						case 2:
							CommonUtils.displayWallPic(pic, ((AlbumViewHolder) viewholder).ivPic3, true, true, context);
							break;

						case 3:
							CommonUtils.displayWallPic(pic, ((AlbumViewHolder) viewholder).ivPic4, true, true, context);
							break;
					}
				}
			}
		}
	}

	private Context context;

}
