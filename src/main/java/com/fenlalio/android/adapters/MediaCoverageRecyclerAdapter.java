/*
 * Shows albums in a RecyclerView, with an optional header view in row 0. Each row has a round
 * initial avatar, a title, a photo count, a creation text and up to four thumbnails. The source
 * value fixed at construction picks between two row layouts that share one view holder.
 * changedPosition converts list indexes to adapter positions on every notify and back on every
 * bind and click, so it must track whether the header is present. Tapping a row opens the
 * full-screen viewer over all of that album's media, starting at the first item.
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

public class MediaCoverageRecyclerAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<AlbumData> albumList;
    /**
     * Layout selector: 1 gives the home row layout, and any other value gives the standard album
     * row.
     */
    private int source;
    private LayoutInflater inflater;
    private View mHeaderView;
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ALBUM = 1;
    /**
     * Both album view types bind through AlbumViewHolder, so both layouts must declare the same
     * view ids.
     */
    private static final int VIEW_TYPE_ALBUM_HOME = 2;
    /**
     * Header offset: 1 while a header occupies position 0, and 0 otherwise. With a header, list
     * index 4 appears at adapter position 5.
     */
    public int changedPosition;

    public MediaCoverageRecyclerAdapter(Context context,
                                          ArrayList<AlbumData> albumList, int source) {
        this.context = context;
        this.albumList = albumList;
        this.source = source;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Clearing the header and resetting the offset together keeps the index arithmetic valid. A
     * full refresh follows because every row moves up by one.
     */
    public void hideHeaderView() {
        changedPosition = 0;
        mHeaderView = null;
        notifyDataSetChanged();
    }

    /**
     * Takes a list index and notifies the matching adapter position.
     */
    public void delete(int position) {
        albumList.remove(position);
        notifyItemRemoved(position + changedPosition);
    }

    public void addItem(AlbumData album) {
        albumList.add(album);
        // Size minus one is the new element's index, shifted by the offset. With a header, a third
        // album becomes position 3.
        notifyItemInserted(albumList.size() - 1 + changedPosition);
    }

    public void addItemAt(AlbumData album, int i) {
        albumList.add(i, album);
        notifyItemInserted(i + changedPosition);
    }

    public void replaceItemAt(AlbumData album, int i) {
        albumList.set(i, album);
        notifyItemChanged(i + changedPosition);

    }

    /**
     * Inserts like addItemAt, but redraws all rows instead of animating one.
     */
    public void addItemAtCustomLLayout(AlbumData album, int i) {
        albumList.add(i, album);
        this.notifyDataSetChanged();
    }

    public AlbumData getItemAt(int p) {
        return albumList.get(p);
    }

    public ArrayList<AlbumData> getArrayList() {
        return albumList;
    }

    /**
     * Adopts the caller's list by reference. The old list is cleared only when it is a different
     * object, since clearing the same object would empty the incoming data.
     */
    public void addArrayList(ArrayList<AlbumData> albumList) {
        if (this.albumList != albumList) this.albumList.clear();
        this.albumList = albumList;
        this.notifyDataSetChanged();
    }

    public void clear() {
        albumList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (mHeaderView == null) ? albumList.size() : albumList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only while a header is set. Every other row's type depends only
        // on source, not on the album.
        return (position == 0 && mHeaderView != null) ? VIEW_TYPE_HEADER
                : source == 1 ? VIEW_TYPE_ALBUM_HOME
                : VIEW_TYPE_ALBUM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // The header holder wraps the stored header view directly instead of inflating a layout.
        return (viewType == VIEW_TYPE_HEADER) ? new HeaderViewHolder(mHeaderView)
                : viewType == VIEW_TYPE_ALBUM ? new AlbumViewHolder(inflater.inflate(
                R.layout.single_row_album, parent, false))
                : new AlbumViewHolder(inflater.inflate(
                R.layout.single_row_album_home, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlbumViewHolder) {
            // Adapter position minus the header offset gives the list index. The avatar colour
            // follows the album id, so a redrawn row keeps it.
            AlbumData current = albumList.get(position - changedPosition);
            // Fall back to the placeholder title's initial when the album has no title
            String initial = (current.title != null && current.title.length() > 0)
                    ? String.valueOf(current.title.charAt(0)) : "A";
            ((AlbumViewHolder) holder).ivProfilePic
                    .setImageDrawable(TextDrawable
                            .builder()
                            .beginConfig().textColor(Color.WHITE)
                            .bold().endConfig()
                            .buildRound(initial,
                                    ColorGenerator.MATERIAL.getColor(current.albumId)));
            // Titles that are null or only whitespace count as missing and show a fixed
            // placeholder. The count below is singular for 0 or 1, so 0 shows "0 Photo" and 5
            // shows "5 Photos".
            if (current.title != null && current.title.trim().length() > 0)
                ((AlbumViewHolder) holder).tvTitle.setText(current.title);
            else
                ((AlbumViewHolder) holder).tvTitle.setText("Album Title");

            ((AlbumViewHolder) holder).tvTotalMedia.setText(
                    current.totalMedia + (current.totalMedia <=1 ? " Photo" : " Photos"));

            // The created text is shown as given. Any exception from setting it is printed, and
            // the rest of the row still binds.
            try {
                ((AlbumViewHolder) holder).tvTime
                        .setText(current.created);
            } catch (Exception ie) {
                ie.printStackTrace();
            }

            ((AlbumViewHolder) holder).picLayout.setVisibility(View.VISIBLE);
            // Visibility follows the media count. With none, all four slots are hidden. With one,
            // only the first shows and the rest are GONE. With two or three, the empty slots are
            // INVISIBLE so they keep their grid space. With four or more, all four show.
            switch (current.getMediaData().size()) {

                case 1:
                    ((AlbumViewHolder) holder).ivPic1.setVisibility(View.VISIBLE);
                    ((AlbumViewHolder) holder).ivPic2.setVisibility(View.GONE);
                    ((AlbumViewHolder) holder).ivPic3.setVisibility(View.GONE);
                    ((AlbumViewHolder) holder).ivPic4.setVisibility(View.GONE);
                    break;

                case 2:
                    ((AlbumViewHolder) holder).ivPic1.setVisibility(View.VISIBLE);
                    ((AlbumViewHolder) holder).ivPic2.setVisibility(View.VISIBLE);
                    ((AlbumViewHolder) holder).ivPic3.setVisibility(View.INVISIBLE);
                    ((AlbumViewHolder) holder).ivPic4.setVisibility(View.INVISIBLE);
                    break;

                case 3:
                    ((AlbumViewHolder) holder).ivPic1.setVisibility(View.VISIBLE);
                    ((AlbumViewHolder) holder).ivPic2.setVisibility(View.VISIBLE);
                    ((AlbumViewHolder) holder).ivPic3.setVisibility(View.VISIBLE);
                    ((AlbumViewHolder) holder).ivPic4.setVisibility(View.INVISIBLE);
                    break;

                case 0:
                    ((AlbumViewHolder) holder).ivPic1.setVisibility(View.GONE);
                    ((AlbumViewHolder) holder).ivPic2.setVisibility(View.GONE);
                    ((AlbumViewHolder) holder).ivPic3.setVisibility(View.GONE);
                    ((AlbumViewHolder) holder).ivPic4.setVisibility(View.GONE);
                    break;

                default:
                    ((AlbumViewHolder) holder).ivPic1.setVisibility(View.VISIBLE);
                    ((AlbumViewHolder) holder).ivPic2.setVisibility(View.VISIBLE);
                    ((AlbumViewHolder) holder).ivPic3.setVisibility(View.VISIBLE);
                    ((AlbumViewHolder) holder).ivPic4.setVisibility(View.VISIBLE);
                    break;
            }

            // Loads at most the first four media in order, one per slot. Entries with a null or
            // blank URL are skipped, so their slot is not loaded.
            for (int i = 0; i < current.getMediaData()
                    .size()
                    && i < 4; i++) {
                if (current.getMediaData().get(i).getMediaUrl() != null
                        && current.getMediaData().get(i).getMediaUrl()
                        .trim().length() > 0) {

                    // A thumbnail URL joins the uploads media path, the album id as a folder, and
                    // the media file name.
                    String url = "http://app.example/uploads/Media/" + current.albumId + "/" +
                            current.getMediaData().get(i).getMediaUrl();

                    switch (i) {
                        case 0:
                            CommonUtils.displayWallPic(url, ((AlbumViewHolder) holder).ivPic1, true, true,
                                    context);
                            break;

                        case 1:
                            CommonUtils.displayWallPic(url, ((AlbumViewHolder) holder).ivPic2, true, true,
                                    context);
                            break;

                        case 2:
                            CommonUtils.displayWallPic(url, ((AlbumViewHolder) holder).ivPic3, true, true,
                                    context);
                            break;

                        case 3:
                            CommonUtils.displayWallPic(url, ((AlbumViewHolder) holder).ivPic4, true, true,
                                    context);
                            break;
                    }
                }
            }

        }
    }

     class AlbumViewHolder extends RecyclerView.ViewHolder {

        ImageView ivProfilePic;
        TextView tvTime, tvTitle, tvTotalMedia;
        RelativeLayout picLayout;
        ImageView ivPic1, ivPic2, ivPic3, ivPic4;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            ivProfilePic = (ImageView) itemView.findViewById(R.id.album_profile_pic);
            tvTime = (TextView) itemView.findViewById(R.id.album_time_gone);
            tvTitle = (TextView) itemView.findViewById(R.id.album_title);
            tvTotalMedia = (TextView) itemView.findViewById(R.id.album_total_media);
            picLayout = (RelativeLayout) itemView.findViewById(R.id.album_pic_layout);
            ivPic1 = (ImageView) itemView.findViewById(R.id.album_pic1);
            ivPic2 = (ImageView) itemView.findViewById(R.id.album_pic2);
            ivPic3 = (ImageView) itemView.findViewById(R.id.album_pic3);
            ivPic4 = (ImageView) itemView.findViewById(R.id.album_pic4);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is detached or pending removal, and subtracting
                    // the offset from it would read the wrong album.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(context,
                            FullScreenImageActivity.class);
                    // The viewer receives the album's full media count, start index 0, and the
                    // album title as its name.
                    intent.putExtra("total_photos",
                            albumList.get(getAdapterPosition() - changedPosition).getMediaData().size());
                    intent.putExtra("position", 0);
                    intent.putExtra("name", albumList.get(getAdapterPosition() - changedPosition).getTitle());
                    for (int i = 0; i < albumList
                            .get(getAdapterPosition() - changedPosition).getMediaData()
                            .size(); i++) {
                        // Each media item adds one set of three extras keyed by its index. An
                        // album of two gives imageId0, imageUrl0, text0, imageId1, imageUrl1 and
                        // text1, using the same folder scheme as the thumbnails. Unlike the
                        // thumbnails, every item is sent, not just the first four, and blank URLs
                        // are not filtered out.
                        intent.putExtra("imageId" + i,
                                albumList.get(getAdapterPosition() - changedPosition).getMediaData()
                                        .get(i).mediaId);

                        intent.putExtra(
                                "imageUrl" + i,
                                "http://app.example/uploads/Media/" +
                                        albumList.get(getAdapterPosition() - changedPosition)
                                                .getAlbumId()
                                        + "/"
                                        + albumList.get(getAdapterPosition() - changedPosition)
                                        .getMediaData().get(i).mediaUrl);
                        intent.putExtra(
                                "text" + i,
                                albumList.get(getAdapterPosition() - changedPosition)
                                        .getMediaData().get(i).text);
                    }
                    context.startActivity(intent);
                }
            });

        }
    }

    /**
     * Holder for the header row. It carries no fields, and onBindViewHolder only binds
     * AlbumViewHolder rows, so the header is never rebound.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

}
