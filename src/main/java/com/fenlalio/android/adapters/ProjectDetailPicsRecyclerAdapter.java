package com.fenlalio.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlalio.android.FullScreenImageActivity;
import com.fenlalio.android.R;
import com.fenlalio.android.imageview.RoundedImageView;
import com.fenlalio.android.models.ImageData;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 
 * Custom Adapter to list images of a Project in the Detail Activity
 *
 */
public class ProjectDetailPicsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types. Only position 0 can be the header, and only while a header view exists.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_IMAGE = 1;

    private Context context;
    private ArrayList<ImageData> imageList;
    private LayoutInflater inflater;
    private View mHeaderView;
    /**
     * 1 selects the project upload folder. Any other value selects the Media folder, for both the
     * thumbnails and the full-screen URLs.
     */
    private int picType;

    /**
     * Offset from list index to adapter position. With 1, list index 0 shows at adapter position
     * 1.
     */
    public int changedPosition;

    /**
     * Constructor
     *
     * @param context
     *            Context
     * @param imageList
     *            ArrayList<ImageData>
     */
    public ProjectDetailPicsRecyclerAdapter(Context context, ArrayList<ImageData> imageList, int picType) {
        this.context = context;
        mHeaderView = null;
        // Held by reference; outside edits are not announced to the view.
        this.imageList = imageList;
        this.picType = picType;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Hide header view
     */
    public void hideHeaderView() {
        // Every position moves when the header is dropped, so the offset resets to 0 and all rows
        // refresh.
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
        imageList.remove(position);
        // The position is a list index in 0..size-1. The notification adds the offset.
        notifyItemRemoved(changedPosition + position);
    }

    /**
     * Add image to the adapter
     *
     * @param image
     *            ImageData
     */
    public void addItem(ImageData image) {
        imageList.add(image);
        // After the add, with 4 images and an offset of 0, the insert is reported at position 3.
        notifyItemInserted(imageList.size() - 1 + changedPosition);
    }

    /**
     * Add image to the adapter at a particular position
     *
     * @param image
     *            ImageData
     */
    public void addItemAt(ImageData image, int position) {
        imageList.add(position, image);
        notifyItemInserted(changedPosition + position);
    }

    /**
     * Add image to the adapter at a particular position for Custom Layout
     * Manager
     *
     * @param image
     *            ImageData
     */
    public void addItemAtCustomLLayout(ImageData image, int position) {
        imageList.add(position, image);
        // Full refresh instead of a single-item insert.
        this.notifyDataSetChanged();
    }

    /**
     * Get item at a particular position
     *
     * @param position
     *            int
     * @return image ImageData
     */
    public ImageData getItemAt(int position) {
        return imageList.get(position);
    }

    /**
     * Get complete ImageData ArrayList
     *
     * @return imageList ArrayList<ImageData>
     */
    public ArrayList<ImageData> getArrayList() {
        // The live list. Changes made through it are not notified here.
        return imageList;
    }

    /**
     * Add complete ImageData ArrayList
     *
     * @param imageList
     *            ArrayList<ImageData>
     */
    public void addArrayList(ArrayList<ImageData> imageList) {
        // Clears a previous list object other than the new one before replacing the reference, so
        // other holders of it see it empty.
        if (this.imageList != imageList) this.imageList.clear();
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    /**
     * Unlike addArrayList, the previous list is left untouched. Only the reference changes, then
     * every row is rebound.
     */
    public void addMoreArrayList(ArrayList<ImageData> imageList) {
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    /**
     * Method to remove all images from adapter
     *
     */
    public void clear() {
        // Clears in place, so the caller's list object is emptied as well.
        imageList.clear();
        notifyDataSetChanged();
    }

    /**
     * Get the number of items
     *
     * @return imageList count int
     */
    @Override
    public int getItemCount() {
        return (mHeaderView == null) ? imageList.size() : imageList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0 && mHeaderView != null) ? VIEW_TYPE_HEADER : VIEW_TYPE_IMAGE;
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
        return (viewType == VIEW_TYPE_HEADER) ? new HeaderViewHolder(mHeaderView) : new ImageViewHolder(
                inflater.inflate(R.layout.single_row_image, viewGroup, false));
    }

    /**
     * Bind ViewHolder
     *
     * @param viewHolder
     *            ViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ImageViewHolder) {
            // Adapter position minus the offset gives the list index.
            ImageData current = imageList.get(position - changedPosition);
            // A null or blank imageUrl gets the gradient placeholder. This also replaces a
            // recycled row's old picture.
            if (current.imageUrl != null && !current.imageUrl.trim().equals("")) {
                // Built the same way as the full-screen URLs in the click handler: folder, then
                // imageId + 1 as a long, then the file name. Keep both in step.
                if (picType == 1)
                    CommonUtils.displayWallPic(
                            "http://app.example/uploads/project/" + (current.imageId + 1L) + "/"
                                    + current.imageUrl, ((ImageViewHolder) viewHolder).image, false, false, context);
                else
                    CommonUtils.displayWallPic(
                            "http://app.example/uploads/Media/" + (current.imageId + 1L) + "/" + current.imageUrl,
                            ((ImageViewHolder) viewHolder).image, false, false, context);
            } else {
                // set default image
                ((ImageViewHolder) viewHolder).image.setImageResource(R.drawable.img_gradient);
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
     * ViewHolder for images to be placed in RecyclerView
     *
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView image;

        /**
         * Creates a new instance of ImageViewHolder
         * 
         * @param itemView
         *            View
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (RoundedImageView) itemView.findViewById(R.id.image);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FullScreenImageActivity.class);
                    // The full list travels as numbered extras (imageId0, imageUrl0, text0 and so
                    // on), up to total_photos - 1.
                    intent.putExtra("total_photos", imageList.size());
                    // The list index of the tapped image, not its adapter position.
                    intent.putExtra("position", getAdapterPosition() - changedPosition);
                    intent.putExtra("name", "");
                    for (int index = 0; index < imageList.size(); index++) {
                        intent.putExtra("imageId" + index, imageList.get(index).imageId);
                        if (picType == 1)
                            intent.putExtra("imageUrl" + index, "http://app.example/uploads/project/"
                                    + (imageList.get(index).imageId + 1L) + "/" + imageList.get(index).imageUrl);
                        else
                            intent.putExtra("imageUrl" + index, "http://app.example/uploads/Media/"
                                    + (imageList.get(index).imageId + 1L) + "/" + imageList.get(index).imageUrl);
                        intent.putExtra("text" + index, "");
                    }
                    context.startActivity(intent);
                }
            });
        }
    }
}
