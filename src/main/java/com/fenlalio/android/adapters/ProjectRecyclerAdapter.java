package com.fenlalio.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalio.android.ProjectDetailDialog;
import com.fenlalio.android.R;
import com.fenlalio.android.models.ProjectData;
import com.fenlalio.android.textdrawable.ColorGenerator;
import com.fenlalio.android.textdrawable.TextDrawable;

import java.util.ArrayList;

/**
 * 
 * Custom Adapter to list Projects
 *
 */
public class ProjectRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types. The header applies only at position 0 while a header view is present.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_PROJECT = 1;

    private Context context;
    private ArrayList<ProjectData> projectList;
    private LayoutInflater inflater;
    private View mHeaderView;

    /**
     * Added to a list index to get the adapter position; 0 when there is no shift. With 2, list
     * index 1 is adapter position 3.
     */
    public int changedPosition;

    /**
     * Constructor
     *
     * @param context
     *            Context
     * @param projectList
     *            ArrayList<ProjectData>
     */
    public ProjectRecyclerAdapter(Context context, ArrayList<ProjectData> projectList) {
        this.context = context;
        // Kept by reference, not copied.
        this.projectList = projectList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Hide header view
     */
    public void hideHeaderView() {
        // Hiding the header shifts all rows, hence the offset reset and the full refresh.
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
        projectList.remove(position);
        // Expects a list index. An out-of-range value throws from ArrayList.
        notifyItemRemoved(changedPosition + position);
    }

    /**
     * Add project to the adapter
     *
     * @param project
     *            ProjectData
     */
    public void addItem(ProjectData project) {
        projectList.add(project);
        // Reports the last slot plus the offset. Size 3 after the add and an offset of 1 gives 3.
        notifyItemInserted(projectList.size() - 1 + changedPosition);
    }

    /**
     * Add project to the adapter at a particular position
     *
     * @param project
     *            ProjectData
     */
    public void addItemAt(ProjectData project, int position) {
        projectList.add(position, project);
        notifyItemInserted(changedPosition + position);
    }

    /**
     * Replace project at a particular position
     *
     * @param project
     *            ProjectData
     */
    public void replaceItemAt(ProjectData project, int position) {
        projectList.set(position, project);
        // The list index is replaced in place and reported as a change at the shifted position.
        notifyItemChanged(changedPosition + position);
    }

    /**
     * Add project to the adapter at a particular position for Custom Layout
     * Manager
     *
     * @param project
     *            ProjectData
     */
    public void addItemAtCustomLLayout(ProjectData project, int position) {
        projectList.add(position, project);
        // Rebinds every row instead of reporting one insert.
        this.notifyDataSetChanged();
    }

    /**
     * Get item at a particular position
     *
     * @param position
     *            int
     * @return project ProjectData
     */
    public ProjectData getItemAt(int position) {
        return projectList.get(position);
    }

    /**
     * Get complete ProjectData ArrayList
     *
     * @return projectList ArrayList<ProjectData>
     */
    public ArrayList<ProjectData> getArrayList() {
        // Returns the live list. The caller must notify after editing it.
        return projectList;
    }

    /**
     * Add complete ProjectData ArrayList
     *
     * @param projectList
     *            ArrayList<ProjectData>
     */
    public void addArrayList(ArrayList<ProjectData> projectList) {
        // An old list object other than the new one is emptied before the swap, so any other
        // reference to it becomes empty.
        if (this.projectList != projectList) this.projectList.clear();
        this.projectList = projectList;
        notifyDataSetChanged();
    }

    /**
     * Method to remove all projects from adapter
     *
     */
    public void clear() {
        // Empties the current list object in place.
        projectList.clear();
        notifyDataSetChanged();
    }

    /**
     * Get the number of items
     *
     * @return projectList count int
     */
    @Override
    public int getItemCount() {
        return (mHeaderView == null) ? projectList.size() : projectList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0 && mHeaderView != null) ? VIEW_TYPE_HEADER : VIEW_TYPE_PROJECT;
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
        // The header row reuses the single header view; project rows inflate their own layout.
        return (viewType == VIEW_TYPE_HEADER) ? new HeaderViewHolder(mHeaderView) : new ProjectViewHolder(
                inflater.inflate(R.layout.single_row_project, viewGroup, false));
    }

    /**
     * Bind ViewHolder
     *
     * @param viewHolder
     *            ViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ProjectViewHolder) {
            // Adapter position minus the offset is the list index. Header holders are skipped by
            // the instanceof test.
            ProjectData current = projectList.get(position - changedPosition);
            // first letter of the title, or of the default title when there is none
            String initial = (current.title != null && current.title.length() > 0)
                    ? String.valueOf(current.title.charAt(0)) : "P";
            // The drawable is made again on every bind of the row, in the project's own colour.
            TextDrawable drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).bold().endConfig()
                    .buildRound(initial, ColorGenerator.MATERIAL.getColor(current.projectId));
            ((ProjectViewHolder) viewHolder).ivProfilePic.setImageDrawable(drawable);

            // Each text field is set on every bind so recycled rows never keep old values.
            if (current.title != null && current.title.trim().length() > 0) {
                ((ProjectViewHolder) viewHolder).tvTitle.setText(current.title);
            } else {
                ((ProjectViewHolder) viewHolder).tvTitle.setText("Project Title");
            }

            if (current.text != null && current.text.trim().length() > 0) {
                ((ProjectViewHolder) viewHolder).tvText.setText(current.text);
            } else {
                ((ProjectViewHolder) viewHolder).tvText.setText("Description not available !!");
            }

            // Without a date, the year field is shown, turned into text by string concatenation.
            if (current.date != null && current.date.trim().length() > 0) {
                ((ProjectViewHolder) viewHolder).tvDate.setText(current.date);
            } else {
                ((ProjectViewHolder) viewHolder).tvDate.setText("" + current.year);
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
     * ViewHolder for projects to be placed in RecyclerView
     *
     */
    class ProjectViewHolder extends RecyclerView.ViewHolder {
        ImageView ivProfilePic;
        TextView tvTitle;
        TextView tvText;
        TextView tvDate;

        public ProjectViewHolder(View v) {
            super(v);
            ivProfilePic = (ImageView) v.findViewById(R.id.project_profile_pic);
            tvTitle = (TextView) v.findViewById(R.id.project_title);
            tvText = (TextView) v.findViewById(R.id.project_text);
            tvDate = (TextView) v.findViewById(R.id.project_date);
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ProjectDetailDialog dialog = new ProjectDetailDialog(context, R.style.CustomDialogThemeLightBg,
                            projectList.get(getAdapterPosition() - changedPosition).projectId);
                    dialog.show();
                }
            });

        }
    }
}
