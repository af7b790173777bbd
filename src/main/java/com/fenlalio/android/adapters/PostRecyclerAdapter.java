package com.fenlalio.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlalio.android.PostDetailDialog;
import com.fenlalio.android.R;
import com.fenlalio.android.models.PostData;

import java.util.ArrayList;

/**
 * 
 * Custom Adapter to list Posts
 *
 */
public class PostRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types. The header type is used only for position 0, and only while a header view is set.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_POST = 1;

    private Context context;
    private ArrayList<PostData> postList;
    private LayoutInflater inflater;
    private View mHeaderView;

    /**
     * Offset added to a list index to get its adapter position. With an offset of 1, list index 2
     * is adapter position 3. It is public and set from outside, and starts at 0.
     */
    public int changedPosition;

    /**
     * Constructor
     *
     * @param context
     *            Context
     * @param postList
     *            ArrayList<PostData>
     */
    public PostRecyclerAdapter(Context context, ArrayList<PostData> postList) {
        this.context = context;
        // The list is kept by reference, not copied. Changes made to it elsewhere show up on the
        // next bind but send no notification.
        this.postList = postList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Hide header view
     */
    public void hideHeaderView() {
        // Removing the header shifts every row, so the offset goes back to 0 and the whole set is
        // refreshed.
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
        // Takes a list index from 0 to size-1, not an adapter position. The removal is reported at
        // the shifted adapter position.
        postList.remove(position);
        notifyItemRemoved(changedPosition + position);
    }

    /**
     * Add post to the adapter
     *
     * @param post
     *            PostData
     */
    public void addItem(PostData post) {
        postList.add(post);
        // Reports the new last slot. After the add, a size of 5 with an offset of 1 gives adapter
        // position 5.
        notifyItemInserted(postList.size() - 1 + changedPosition);
    }

    /**
     * Add post to the adapter at a particular position
     *
     * @param post
     *            PostData
     */
    public void addItemAt(PostData post, int position) {
        postList.add(position, post);
        notifyItemInserted(changedPosition + position);
    }

    /**
     * Replace post at a particular position
     *
     * @param post
     *            PostData
     */
    public void replaceItemAt(PostData post, int position) {
        postList.set(position, post);
        notifyItemChanged(changedPosition + position);
    }

    /**
     * Add post to the adapter at a particular position for Custom Layout
     * Manager
     *
     * @param post
     *            PostData
     */
    public void addItemAtCustomLLayout(PostData post, int position) {
        postList.add(position, post);
        // Refreshes every row instead of reporting a single insert, so there is no insert
        // animation.
        this.notifyDataSetChanged();
    }

    /**
     * Get item at a particular position
     *
     * @param position
     *            int
     * @return post PostData
     */
    public PostData getItemAt(int position) {
        return postList.get(position);
    }

    /**
     * Get complete PostData ArrayList
     *
     * @return postList ArrayList<PostData>
     */
    public ArrayList<PostData> getArrayList() {
        // Returns the live list. Edits made through it need their own notify call.
        return postList;
    }

    /**
     * Add complete PostData ArrayList
     *
     * @param postList
     *            ArrayList<PostData>
     */
    public void addArrayList(ArrayList<PostData> postList) {
        // An old list other than the new one is emptied before the reference is swapped, so anyone
        // still holding it sees it empty.
        if (this.postList != postList) this.postList.clear();
        this.postList = postList;
        notifyDataSetChanged();
    }

    /**
     * Method to remove all post from adapter
     *
     */
    public void clear() {
        // Empties the list object currently held, which may be the one a caller passed in.
        postList.clear();
        notifyDataSetChanged();
    }

    /**
     * Get the number of items
     *
     * @return Posts count int
     */
    @Override
    public int getItemCount() {
        return (mHeaderView == null) ? postList.size() : postList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0 && mHeaderView != null) ? VIEW_TYPE_HEADER : VIEW_TYPE_POST;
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
        // The header holder wraps the single shared header view rather than inflating a layout.
        return (viewType == VIEW_TYPE_HEADER) ? new HeaderViewHolder(mHeaderView) : new PostViewHolder(
                inflater.inflate(R.layout.single_row_home_post, viewGroup, false));
    }

    /**
     * Bind ViewHolder
     *
     * @param viewHolder
     *            ViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PostViewHolder) {
            // Converts the adapter position back to a list index. Header rows never reach here
            // because of the instanceof test.
            PostData current = postList.get(position - changedPosition);

            // Both branches always set the text because holders are recycled. An unset field would
            // keep a previous row's value.
            if (current.title != null && current.title.trim().length() > 0) {
                ((PostViewHolder) viewHolder).tvTitle.setText(current.title);
            } else {
                ((PostViewHolder) viewHolder).tvTitle.setText("Post Title");
            }

            if (current.created != null && current.created.trim().length() > 0) {
                ((PostViewHolder) viewHolder).tvCreated.setText(current.created);
            } else {
                ((PostViewHolder) viewHolder).tvCreated.setText("2015");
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
     * ViewHolder for posts to be placed in RecyclerView
     *
     */
    class PostViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvCreated;

        public PostViewHolder(View v) {
            super(v);
            tvTitle = (TextView) v.findViewById(R.id.post_title);
            tvCreated = (TextView) v.findViewById(R.id.post_time);
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    PostDetailDialog dialog = new PostDetailDialog(context, R.style.CustomDialogThemeLightBg,
                            postList.get(getAdapterPosition() - changedPosition).postId);
                    dialog.show();
                }
            });

        }
    }
}
