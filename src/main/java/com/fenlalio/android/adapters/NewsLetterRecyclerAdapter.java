/*
 * Lists newsletters by title in a RecyclerView, with an optional header row placed before them.
 * The caller's ArrayList is held by reference. Edit methods change it and notify RecyclerView at
 * list index plus changedPosition, and binding and clicks subtract that offset again. Tapping a
 * row downloads that newsletter's URL under its title when the device is online and a download
 * manager is available; otherwise it shows a toast.
 */
package com.fenlalio.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlalio.android.R;
import com.fenlalio.android.models.NewsLetterData;
import com.fenlalio.android.network.NetworkStatus;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

public class NewsLetterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_NEWSLETTER = 1;

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<NewsLetterData> newsLetterList;
    /**
     * Offset added to every list index to get its adapter position; reset to 0 by hideHeaderView.
     */
    public int changedPosition;

    private View mHeaderView;

    public NewsLetterRecyclerAdapter(Context context, ArrayList<NewsLetterData> NewsLetterList) {
        this.context = context;
        newsLetterList = NewsLetterList;
        inflater = LayoutInflater.from(context);
    }

    public void hideHeaderView() {
        changedPosition = 0;
        mHeaderView = null;
        notifyDataSetChanged();
    }

    public void delete(int position) {
        newsLetterList.remove(position);
        // Example: with offset 1, delete(0) removes list index 0 and reports adapter position 1.
        notifyItemRemoved(changedPosition + position);
    }

    public void addItem(NewsLetterData l) {
        newsLetterList.add(l);
        // Size is read after the add: a list growing to 3 items with offset 1 reports position 3.
        notifyItemInserted(newsLetterList.size() - 1 + changedPosition);
    }

    public void addItemAt(NewsLetterData l, int pos) {
        newsLetterList.add(pos, l);
        notifyItemInserted(changedPosition + pos);
    }

    public void replaceItemAt(NewsLetterData l, int pos) {
        newsLetterList.set(pos, l);
        // Replaces the item in place and refreshes only that row, at index plus offset.
        notifyItemChanged(changedPosition + pos);
    }

    public void addItemAtCustomLLayout(NewsLetterData l, int pos) {
        newsLetterList.add(pos, l);
        notifyDataSetChanged();
    }

    public NewsLetterData getItemAt(int pos) {
        return newsLetterList.get(pos);
    }

    public ArrayList<NewsLetterData> getArrayList() {
        return newsLetterList;
    }

    public void addArrayList(ArrayList<NewsLetterData> newsLetterList) {
        // Only a different list object clears the old one; passing the held list back keeps its
        // items and just redraws.
        if (this.newsLetterList != newsLetterList) this.newsLetterList.clear();
        this.newsLetterList = newsLetterList;
        notifyDataSetChanged();
    }

    public void clear() {
        newsLetterList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The header, when set, takes one extra row before the newsletters.
        return mHeaderView == null ? newsLetterList.size() : newsLetterList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header can only be at position 0, and only while a header view is set.
        if (position == 0 && mHeaderView != null) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_NEWSLETTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_HEADER
                ? new HeaderViewHolder(mHeaderView)
                : new NewsLetterViewHolder(inflater.inflate(R.layout.single_row_newsletter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsLetterViewHolder) {
            // Adapter position minus offset gives the list index; for example, position 2 with
            // offset 1 reads index 1.
            NewsLetterData current = newsLetterList.get(position - changedPosition);
            // A null or blank title shows "-", so a recycled row never keeps an old title.
            if (current.title != null && current.title.trim().length() > 0) {
                ((NewsLetterViewHolder) holder).tvTitle.setText(current.title);
            } else {
                ((NewsLetterViewHolder) holder).tvTitle.setText("-");
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    class NewsLetterViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public NewsLetterViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.news_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a row that has been removed or is being laid out are dropped before
                    // any list lookup.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Connectivity is checked first, then whether a download manager exists; each
                    // failure shows its own toast and starts no download.
                    if (NetworkStatus.getInstance(context).isOnline(context)) {
                        if (CommonUtils.isDownloadManagerAvailable(context)) {
                            // The URL and title both come from the same list index, adapter
                            // position minus offset.
                            CommonUtils.downloadNewsLetter(context, newsLetterList.get(getAdapterPosition() - changedPosition).getUrl(), newsLetterList.get(getAdapterPosition() - changedPosition).getTitle());
                        } else {
                            Toast.makeText(context, "Please Try Again !!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "No Internet Connection !!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
