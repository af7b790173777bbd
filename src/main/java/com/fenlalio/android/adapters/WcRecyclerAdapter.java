package com.fenlalio.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlalio.android.MemberDetailDialog;
import com.fenlalio.android.R;
import com.fenlalio.android.imageview.RoundedImageView;
import com.fenlalio.android.models.MemberData;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 
 * Custom Adapter to list WC Members
 *
 */
public class WcRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types. Position 0 is the header only while a header view is set.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_MEMBER = 1;

    private Context context;
    private ArrayList<MemberData> memberList;
    private LayoutInflater inflater;
    private View mHeaderView;

    /**
     * Offset from list index to adapter position. With 1, list index 4 is adapter position 5. It
     * is 0 after hideHeaderView.
     */
    public int changedPosition;

    /**
     * Constructor
     *
     * @param context
     *            Context
     * @param memberList
     *            ArrayList<MemberData>
     */
    public WcRecyclerAdapter(Context context, ArrayList<MemberData> memberList) {
        this.context = context;
        // The caller's list is used directly, not copied.
        this.memberList = memberList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Hide header view
     */
    public void hideHeaderView() {
        // All rows shift once the header goes, so the offset resets and the full set is refreshed.
        this.changedPosition = 0;
        mHeaderView = null;
        notifyDataSetChanged();
    }

    /**
     * Delete adapter data
     * 
     * @param position
     *            int
     */
    public void delete(int position) {
        memberList.remove(position);
        // The position is a list index; the notification adds the offset.
        notifyItemRemoved(changedPosition + position);
    }

    /**
     * Add member to the adapter
     *
     * @param member
     *            MemberData
     */
    public void addItem(MemberData member) {
        memberList.add(member);
        // With 6 members after the add and an offset of 1, the insert is reported at 6.
        notifyItemInserted(memberList.size() - 1 + changedPosition);
    }

    /**
     * Add member to the adapter at a particular position
     *
     * @param member
     *            MemberData
     */
    public void addItemAt(MemberData member, int position) {
        memberList.add(position, member);
        // Valid list indices run from 0 to size; the insert is reported at the shifted position.
        notifyItemInserted(changedPosition + position);
    }

    /**
     * Replace member at a particular position
     *
     * @param member
     *            MemberData
     */
    public void replaceItemAt(MemberData member, int position) {
        memberList.set(position, member);
        // Swaps the member at a list index and rebinds only that row.
        notifyItemChanged(changedPosition + position);
    }

    /**
     * Add member to the adapter at a particular position for Custom Layout
     * Manager
     *
     * @param member
     *            MemberData
     */
    public void addItemAtCustomLLayout(MemberData member, int position) {
        memberList.add(position, member);
        // Refreshes every row instead of reporting one insert.
        this.notifyDataSetChanged();
    }

    /**
     * Get item at a particular position
     *
     * @param position
     *            int
     * @return member MemberData
     */
    public MemberData getItemAt(int position) {
        return memberList.get(position);
    }

    /**
     * Get complete MemberData ArrayList
     *
     * @return memberList ArrayList<MemberData>
     */
    public ArrayList<MemberData> getArrayList() {
        // Live list. Edits through it need their own notify call.
        return memberList;
    }

    /**
     * Add complete MemberData ArrayList
     *
     * @param memberList
     *            ArrayList<MemberData>
     */
    public void addArrayList(ArrayList<MemberData> memberList) {
        // Empties the old list before taking the new one, so other holders of the old object see
        // it empty.
        if (this.memberList != memberList) this.memberList.clear();
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    /**
     * Method to remove all members from adapter
     *
     */
    public void clear() {
        memberList.clear();
        notifyDataSetChanged();
    }

    /**
     * Get the number of items
     *
     * @return memberList count int
     */
    @Override
    public int getItemCount() {
        return (mHeaderView == null) ? memberList.size() : memberList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0 && mHeaderView != null) ? VIEW_TYPE_HEADER : VIEW_TYPE_MEMBER;
    }

    /**
     * Get ViewHolder
     *
     * @param viewGroup
     *            ViewGroup
     * @param viewType
     *            int
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Header rows reuse the one header view; member rows inflate their own layout.
        return (viewType == VIEW_TYPE_HEADER) ? new HeaderViewHolder(mHeaderView) : new MemberViewHolder(
                inflater.inflate(R.layout.single_row_wc, viewGroup, false));
    }

    /**
     * Bind ViewHolder
     *
     * @param viewHolder
     *            ViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MemberViewHolder) {
            // Converts the adapter position to a list index before reading the member.
            MemberData current = memberList.get(position - changedPosition);
            // set profile pic
            if (current.getProfilePic() != null && !current.getProfilePic().trim().equals("")
                    && !current.getProfilePic().trim().equals("null")) {
                // The text "null" counts as a missing picture, like null or blank, and gets the
                // default image.
                CommonUtils.displayProfilePic(
                        "http://app.example/uploads/member/thumbs/" + current.getProfilePic(),
                        ((MemberViewHolder) viewHolder).ivProfilePic, context);
            } else {
                // set default image
                ((MemberViewHolder) viewHolder).ivProfilePic.setImageResource(R.drawable.profile_pic_round1);
            }

            if (current.name != null && current.name.trim().length() > 0) {
                ((MemberViewHolder) viewHolder).tvName.setText(current.name);
            } else {
                ((MemberViewHolder) viewHolder).tvName.setText("Member");
            }

            // A blank designation is set to empty so a recycled row drops its previous text.
            if (current.designation != null && current.designation.trim().length() > 0) {
                ((MemberViewHolder) viewHolder).tvDesignation.setText(current.designation);
            } else {
                ((MemberViewHolder) viewHolder).tvDesignation.setText("");
            }
        }

    }

    /**
     * Class representing Header ViewHolder
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Creates a new instance of HeaderViewHolder
         * 
         * @param headerView
         *            View
         */
        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }

    /**
     * ViewHolder for members to be placed in RecyclerView
     *
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivProfilePic;
        TextView tvName;
        TextView tvDesignation;

        public MemberViewHolder(View v) {
            super(v);
            ivProfilePic = (RoundedImageView) v.findViewById(R.id.member_profile_pic);
            tvName = (TextView) v.findViewById(R.id.member_name);
            tvDesignation = (TextView) v.findViewById(R.id.member_designation);
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The offset is subtracted here, turning the tapped adapter position into a
                    // list index.
                    MemberDetailDialog dialog = new MemberDetailDialog(context, R.style.CustomDialogThemeLightBg,
                            memberList.get(getAdapterPosition() - changedPosition).getMemberId(), 1);
                    dialog.show();
                }
            });

        }
    }
}
