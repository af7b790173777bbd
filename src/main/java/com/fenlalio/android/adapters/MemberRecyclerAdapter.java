/*
 * Lists members in a RecyclerView, each row showing a round profile picture and a name, with an
 * optional header row ahead of the items. The adapter holds the caller's ArrayList by reference.
 * Edit methods change that list and notify RecyclerView at list index plus changedPosition, and
 * binding and clicks subtract that offset to get back to the list. Tapping a row opens
 * MemberDetailDialog for that member's id.
 */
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

public class MemberRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_MEMBER = 1;

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MemberData> memberList;
    /**
     * Adapter position of the first list item; it must match the rows placed before the list, or
     * lookups and notifies land on the wrong member.
     */
    public int changedPosition;

    private View mHeaderView;

    public MemberRecyclerAdapter(Context context, ArrayList<MemberData> MemberList) {
        this.context = context;
        memberList = MemberList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears the header and the offset together; leaving the offset set would shift every later
     * lookup by one.
     */
    public void hideHeaderView() {
        changedPosition = 0;
        mHeaderView = null;
        notifyDataSetChanged();
    }

    public void delete(int position) {
        memberList.remove(position);
        // Example: with offset 1, delete(0) removes list index 0 and reports adapter position 1.
        notifyItemRemoved(changedPosition + position);
    }

    public void addItem(MemberData l) {
        memberList.add(l);
        // Size is read after the add, so the notified position is the new last index plus the
        // offset.
        notifyItemInserted(memberList.size() - 1 + changedPosition);
    }

    public void addItemAt(MemberData l, int pos) {
        memberList.add(pos, l);
        notifyItemInserted(changedPosition + pos);
    }

    public void replaceItemAt(MemberData l, int pos) {
        memberList.set(pos, l);
        notifyItemChanged(changedPosition + pos);
    }

    /**
     * Inserts like addItemAt but redraws everything instead of animating one position.
     */
    public void addItemAtCustomLLayout(MemberData l, int pos) {
        memberList.add(pos, l);
        notifyDataSetChanged();
    }

    public MemberData getItemAt(int pos) {
        return memberList.get(pos);
    }

    public ArrayList<MemberData> getArrayList() {
        return memberList;
    }

    public void addArrayList(ArrayList<MemberData> memberList) {
        // Clears the old list only when a different list replaces it; passing the same list back
        // keeps its contents and just redraws.
        if (this.memberList != memberList) this.memberList.clear();
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    public void clear() {
        memberList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The header, when set, adds one row ahead of the members.
        return mHeaderView == null ? memberList.size() : memberList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mHeaderView != null) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_MEMBER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_HEADER
                ? new HeaderViewHolder(mHeaderView)
                : new MemberViewHolder(inflater.inflate(R.layout.single_row_member, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberViewHolder) {
            // Position minus offset: with a header and offset 1, position 1 binds the first
            // member.
            MemberData current = memberList.get(position - changedPosition);
            // Null, blank, or the literal text "null" all count as no picture and get the round
            // placeholder drawable; otherwise the stored file name is appended to the member
            // thumbs path.
            if (current.getProfilePic() != null && !current.getProfilePic().trim().equals("") && !current.getProfilePic().trim().equals("null")) {
                CommonUtils.displayProfilePic("http://media.example/uploads/member/thumbs/" + current.getProfilePic(), ((MemberViewHolder) holder).ivProfilePic, context);
            } else {
                CommonUtils.displayProfilePic("drawable://" + R.drawable.profile_pic_round1, ((MemberViewHolder) holder).ivProfilePic, context);
            }
            // A missing or blank name shows "Member", so a recycled row never keeps an old name.
            if (current.name != null && current.name.trim().length() > 0) {
                ((MemberViewHolder) holder).tvName.setText(current.name);
            } else {
                ((MemberViewHolder) holder).tvName.setText("Member");
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView ivProfilePic;
        TextView tvName;

        public MemberViewHolder(View itemView) {
            super(itemView);
            ivProfilePic = (RoundedImageView) itemView.findViewById(R.id.member_profile_pic);
            tvName = (TextView) itemView.findViewById(R.id.member_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignore taps while the row has no adapter position, since the offset lookup
                    // would otherwise read index -1 or less.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Passes the tapped member's id; the dialog style and the value 2 are handed
                    // to the dialog as they are.
                    new MemberDetailDialog(context, R.style.CustomDialogThemeLightBg, memberList.get(getAdapterPosition() - changedPosition).getMemberId(), 2).show();
                }
            });
        }
    }
}
