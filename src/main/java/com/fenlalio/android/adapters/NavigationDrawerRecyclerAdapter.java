/*
 * Builds the navigation drawer list. Adapter position 0 is always a header filled from shared
 * preferences, and each later position shows titleList item position - 1. Layout and styling are
 * chosen by fixed adapter positions, so the icons in nav_drawer_icons, the submenu rows at 3 to 6
 * and the divider at 12 all rely on titleList keeping a set order. Clicks on rows that have a
 * nav_item view go to the CustomClickListener with the raw adapter position.
 */
package com.fenlalio.android.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlalio.android.R;
import com.fenlalio.android.imageview.RoundedImageView;
import com.fenlalio.android.listeners.CustomClickListener;
import com.fenlalio.android.models.NavigationDrawerItems;
import com.fenlalio.android.preferences.SharedPreferenceManger;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

public class NavigationDrawerRecyclerAdapter extends RecyclerView.Adapter<NavigationDrawerRecyclerAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<NavigationDrawerItems> titleList;
    private LayoutInflater inflater;

    /**
     * Receives every row click; it is supplied once, through the constructor.
     */
    public CustomClickListener clickListener;

    public NavigationDrawerRecyclerAdapter(Context context, ArrayList<NavigationDrawerItems> nav_list, CustomClickListener clickListener) {
        this.context = context;
        titleList = nav_list;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    public void delete(int position) {
        titleList.remove(position);
        // The header occupies adapter position 0, so list index i is row i + 1.
        notifyItemRemoved(position + 1);
    }

    // 0 = drawer header, 1 = submenu row, 2 = regular row
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, 3 to 6 use the submenu layout, and all others use the regular
        // row; moving a menu entry means changing these cases and the bind branches together.
        switch (position) {
            case 0:
                return 0;
            case 3:
            case 4:
            case 5:
            case 6:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public NavigationDrawerRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0
                ? new MyViewHolder(inflater.inflate(R.layout.drawer_header, parent, false))
                : viewType == 1
                ? new MyViewHolder(inflater.inflate(R.layout.single_row_navigation_drawer_submenu, parent, false))
                : new MyViewHolder(inflater.inflate(R.layout.single_row_navigation_drawer, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (position == 0) {
            // Falls back to a fixed default name when no "name" preference is stored.
            holder.tvUserName.setText((String) SharedPreferenceManger.getPrefVal(context, "name", "Nova Club", SharedPreferenceManger.VALUE_TYPE.STRING));
            // An empty profile_pic preference shows the launcher icon instead of loading an image.
            if (!((String) SharedPreferenceManger.getPrefVal(context, "profile_pic", "", SharedPreferenceManger.VALUE_TYPE.STRING)).equals("")) {
                CommonUtils.displayProfilePic((String) SharedPreferenceManger.getPrefVal(context, "profile_pic", "", SharedPreferenceManger.VALUE_TYPE.STRING), holder.ivProfilePic, context);
            } else {
                holder.ivProfilePic.setImageResource(R.drawable.ic_launcher);
            }
        } else {
            // Shift by one for the header: position 1 binds titleList index 0.
            NavigationDrawerItems current = titleList.get(position - 1);
            holder.tvTitle.setText(current.getTitle());
            TypedArray typedArray;
            // The first menu row is highlighted in the primary colour and has no divider.
            if (position == 1) {
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.divider.setVisibility(View.GONE);
                typedArray = context.getResources().obtainTypedArray(R.array.nav_drawer_icons);
                // Icons are indexed like titleList, so position 1 takes array entry 0; a missing
                // entry yields -1.
                holder.ivIcon.setImageResource(typedArray.getResourceId(position - 1, -1));
                // The TypedArray is released after its single lookup and fetched again on each
                // bind.
                typedArray.recycle();
            } else {
                // Submenu rows get only a greyed text colour; their icon and divider views are not
                // touched here.
                if (position == 3 || position == 4 || position == 5 || position == 6) {
                    holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorBlack_128));
                } else {
                    // Only row 12 shows its divider; the other rows hide it explicitly because
                    // holders of this type are reused at other positions.
                    if (position == 12) {
                        holder.divider.setVisibility(View.VISIBLE);
                    } else {
                        holder.divider.setVisibility(View.GONE);
                    }
                    holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorBlack_3));
                    typedArray = context.getResources().obtainTypedArray(R.array.nav_drawer_icons);
                    // Example: position 12 binds titleList index 11 and icon entry 11.
                    holder.ivIcon.setImageResource(typedArray.getResourceId(position - 1, -1));
                    typedArray.recycle();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so the count is at least 1 even when titleList is empty.
        return titleList.size() + 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout itemLayout;
        View divider;
        TextView tvTitle;
        ImageView ivIcon;
        TextView tvUserName;
        RoundedImageView ivProfilePic;
        ImageView ivBgPic;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.nav_item);
            divider = itemView.findViewById(R.id.nav_divider);
            tvTitle = (TextView) itemView.findViewById(R.id.title);
            ivIcon = (ImageView) itemView.findViewById(R.id.icon);

            tvUserName = (TextView) itemView.findViewById(R.id.drawer_name);
            ivProfilePic = (RoundedImageView) itemView.findViewById(R.id.drawer_profile_pic);
            ivBgPic = (ImageView) itemView.findViewById(R.id.drawer_bg_pic);

            // A layout without a nav_item view gets no listener, so that row is not clickable
            // through this holder.
            if (itemLayout != null) {
                itemLayout.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Passes the adapter position unchecked, with the header included: the titleList index
            // is position - 1, and during a layout change the value can be NO_POSITION.
            clickListener.itemClicked(v, getAdapterPosition(), null);
        }
    }
}
