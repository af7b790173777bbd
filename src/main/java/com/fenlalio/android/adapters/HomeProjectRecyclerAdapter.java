/*
 * Shows a list of projects in a RecyclerView, with an optional header view placed in row 0 ahead
 * of them. A project's list index and its adapter position differ by changedPosition. Each notify
 * call adds that offset, and each bind or click subtracts it, so the offset must match whether the
 * header row is present. Mutators change the shared list first and then notify the view. Tapping a
 * row opens a detail dialog for that project's id.
 */
package com.fenlalio.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlalio.android.ProjectDetailDialog;
import com.fenlalio.android.R;
import com.fenlalio.android.models.ProjectData;

import java.util.ArrayList;

public class HomeProjectRecyclerAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	private ArrayList<ProjectData> projectList;
	private LayoutInflater inflater;
	private View mHeaderView;
	private static final int VIEW_TYPE_HEADER = 0;
	private static final int VIEW_TYPE_PROJECT = 1;
	/**
	 * Offset between list index and adapter position: 1 while a header row occupies position 0,
	 * and 0 otherwise. For example, with the offset at 1, list index 2 is drawn at position 3.
	 */
	public int changedPosition;

	public HomeProjectRecyclerAdapter(Context context,
			ArrayList<ProjectData> projectList) {
		this.context = context;
		this.projectList = projectList;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Drops the header and resets the offset together, then redraws everything, since every row's
	 * position moves up by one.
	 */
	public void hideHeaderView() {
		changedPosition = 0;
		mHeaderView = null;
		notifyDataSetChanged();
	}

	/**
	 * position is a list index, but the notify needs the adapter position: delete(2) with an
	 * offset of 1 animates row 3.
	 */
	public void delete(int position) {
		projectList.remove(position);
		notifyItemRemoved(position + changedPosition);
	}

	public void addItem(ProjectData project) {
		projectList.add(project);
		notifyItemInserted(projectList.size() - 1 + changedPosition);
	}

	public void addItemAt(ProjectData project, int i) {
		projectList.add(i, project);
		notifyItemInserted(i + changedPosition);
	}

	public void replaceItemAt(ProjectData project, int i) {
		projectList.set(i, project);
		notifyItemChanged(i + changedPosition);

	}

	/**
	 * Does the same insertion as addItemAt, but refreshes the whole list instead of animating one
	 * row.
	 */
	public void addItemAtCustomLLayout(ProjectData project, int i) {
		projectList.add(i, project);
		this.notifyDataSetChanged();
	}

	public ProjectData getItemAt(int p) {
		return projectList.get(p);
	}

	public ArrayList<ProjectData> getArrayList() {
		return projectList;
	}

	/**
	 * The passed list becomes the adapter's backing list by reference. The old list is emptied
	 * first only when it is a different object, because clearing the same object would wipe the
	 * incoming data.
	 */
	public void addArrayList(ArrayList<ProjectData> projectList) {
		if (this.projectList != projectList) this.projectList.clear();
		this.projectList = projectList;
		this.notifyDataSetChanged();
	}

	public void clear() {
		projectList.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// The header, when present, adds one row beyond the projects.
		return (mHeaderView == null) ? projectList.size() : projectList.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		return (position == 0 && mHeaderView != null) ? VIEW_TYPE_HEADER
				: VIEW_TYPE_PROJECT;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return (viewType == VIEW_TYPE_HEADER) ? new HeaderViewHolder(mHeaderView)
				: new ProjectViewHolder(inflater.inflate(
						R.layout.single_row_home_project, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ProjectViewHolder) {
			// Titles and texts that are null or only whitespace get fixed placeholder strings.
			ProjectData current = projectList.get(position - changedPosition);
			if (current.title != null && current.title.trim().length() > 0)
				((ProjectViewHolder) holder).tvTitle.setText(current.title);
			else
				((ProjectViewHolder) holder).tvTitle.setText("Project Title");

			if (current.text != null && current.text.trim().length() > 0)
				((ProjectViewHolder) holder).tvText.setText(current.text);
			else
				((ProjectViewHolder) holder)
						.tvText.setText("Description not available !!");

		}
	}

	class ProjectViewHolder extends RecyclerView.ViewHolder {

		TextView tvTitle, tvText;

		public ProjectViewHolder(View itemView) {
			super(itemView);

			tvTitle = (TextView) itemView.findViewById(R.id.project_title);
			tvText = (TextView) itemView.findViewById(R.id.project_text);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A row that is being removed or is not yet laid out reports NO_POSITION, and
					// subtracting the offset from that would index the list wrongly.
					if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
					new ProjectDetailDialog(context, R.style.CustomDialogThemeLightBg, projectList
							.get(getAdapterPosition() - changedPosition).projectId).show();
				}
			});

		}
	}

	class HeaderViewHolder extends RecyclerView.ViewHolder {
		public HeaderViewHolder(View view) {
			super(view);
		}
	}

}
