/*
 * Shows a grid of media coverage thumbnails in a RecyclerView, with an optional header row placed
 * before the items. The adapter keeps the caller's ArrayList by reference. Edit methods change
 * that list and then notify RecyclerView at the adapter position, which is the list index plus
 * changedPosition. Binding sizes each cell as a square from the recycler's measured width and the
 * column count resource, then loads the thumbnail or a placeholder. Tapping a cell starts
 * FullScreenImageActivity with that one image's id and URL.
 */
package com.fenlalio.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.fenlalio.android.FullScreenImageActivity;
import com.fenlalio.android.R;
import com.fenlalio.android.models.MediaCoverageData;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

public class MediaCoverageRecyclerAdapterOld extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_MEDIA_COVERAGE = 1;

    /**
     * Kept so setHeight can read the recycler's measured width each time a cell is bound.
     */
    public final RecyclerView mRecycler;

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MediaCoverageData> mediaCoverageList;
    /**
     * Offset from list index to adapter position, set from outside and reset to 0 by
     * hideHeaderView; every notify and lookup adds or subtracts it, so it must equal the number of
     * rows before the list.
     */
    public int changedPosition;

    private View mHeaderView;

    public MediaCoverageRecyclerAdapterOld(Context context, ArrayList<MediaCoverageData> MediaCoverageList, RecyclerView mRecycler) {
        this.context = context;
        this.mRecycler = mRecycler;
        mediaCoverageList = MediaCoverageList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Drops the header and its offset together and redraws everything, because the positions of
     * all rows may change.
     */
    public void hideHeaderView() {
        changedPosition = 0;
        mHeaderView = null;
        notifyDataSetChanged();
    }

    public void delete(int position) {
        mediaCoverageList.remove(position);
        // Example: with changedPosition 1, delete(2) removes list index 2 and reports adapter
        // position 3.
        notifyItemRemoved(changedPosition + position);
    }

    public void addItem(MediaCoverageData l) {
        mediaCoverageList.add(l);
        // Size is read after the add, so a list growing from 4 to 5 items with offset 1 reports
        // position 5.
        notifyItemInserted(mediaCoverageList.size() - 1 + changedPosition);
    }

    public void addItemAt(MediaCoverageData l, int pos) {
        mediaCoverageList.add(pos, l);
        notifyItemInserted(changedPosition + pos);
    }

    public void replaceItemAt(MediaCoverageData l, int pos) {
        mediaCoverageList.set(pos, l);
        notifyItemChanged(changedPosition + pos);
    }

    public void addItemAtCustomLLayout(MediaCoverageData l, int pos) {
        mediaCoverageList.add(pos, l);
        // Same insert as addItemAt, but redraws the whole list instead of notifying one position.
        notifyDataSetChanged();
    }

    public MediaCoverageData getItemAt(int pos) {
        return mediaCoverageList.get(pos);
    }

    public ArrayList<MediaCoverageData> getArrayList() {
        return mediaCoverageList;
    }

    public void addArrayList(ArrayList<MediaCoverageData> mediaCoverageList) {
        // Empties the old list only when a different list object comes in, so anyone else holding
        // the old list sees it emptied; passing the same list back just refreshes.
        if (this.mediaCoverageList != mediaCoverageList) this.mediaCoverageList.clear();
        this.mediaCoverageList = mediaCoverageList;
        notifyDataSetChanged();
    }

    public void clear() {
        mediaCoverageList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mHeaderView == null ? mediaCoverageList.size() : mediaCoverageList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mHeaderView != null) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_MEDIA_COVERAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_HEADER
                ? new HeaderViewHolder(mHeaderView)
                : new MediaCoverageViewHolder(inflater.inflate(R.layout.single_row_media_coverage, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MediaCoverageViewHolder) {
            // Converts the adapter position back to a list index; for example, position 3 with
            // offset 1 reads index 2.
            MediaCoverageData current = mediaCoverageList.get(position - changedPosition);
            setHeight(holder.itemView);
            // A null or blank URL falls back to the gradient drawable, so a recycled cell never
            // keeps the previous item's picture.
            if (current.mediaUrl != null && current.mediaUrl.trim().length() > 0) {
                CommonUtils.displayWallPic(current.mediaUrl, ((MediaCoverageViewHolder) holder).ivThumb, false, false, context);
            } else {
                ((MediaCoverageViewHolder) holder).ivThumb.setImageResource(R.drawable.img_gradient);
            }
        }
    }

    // Square cells: height is the recycler width divided by the column count
    public void setHeight(View v) {
        // Integer division: a width of 1080 over 3 columns gives 360. Before the recycler is
        // measured its width is 0, which gives a height of 0.
        int height = mRecycler.getMeasuredWidth() / mRecycler.getResources().getInteger(R.integer.num_columns_albums);
        v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    class MediaCoverageViewHolder extends RecyclerView.ViewHolder {

        ImageView ivThumb;

        public MediaCoverageViewHolder(View itemView) {
            super(itemView);
            ivThumb = (ImageView) itemView.findViewById(R.id.media_thumbnail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row was removed or a layout is pending, so the tap is
                    // ignored rather than indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(context, FullScreenImageActivity.class);
                    // Sends a single photo; "position" is the raw adapter position with the offset
                    // included, while the id and URL come from the list index.
                    intent.putExtra("total_photos", 1);
                    intent.putExtra("position", getAdapterPosition());
                    intent.putExtra("imageId0", mediaCoverageList.get(getAdapterPosition() - changedPosition).getMediaCoverageId());
                    intent.putExtra("imageUrl0", mediaCoverageList.get(getAdapterPosition() - changedPosition).getMediaUrl());
                    context.startActivity(intent);
                }
            });
        }
    }
}
