/*
 * Shows one project's details in a dialog, reading every value from parallel static arrays on
 * DashBoardActivity that share one zero-based project index. onCreate sets the layout and calls
 * init, which binds the views, hides the state view's buttons and images, and builds the two
 * horizontal picture grids. Only after that does it fill them through fetchDetails, which needs
 * the adapters and layout managers to exist. The project and media sections each appear only when
 * their flag string equals "1", and each grid's height and span count depend on how many pictures
 * it holds. getResult handles a web-service reply by switching the state view to an error screen
 * when the reply does not report success.
 */
package com.fenlalio.android;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlalio.android.adapters.ProjectDetailPicsRecyclerAdapter;
import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.customviews.flatbutton.ButtonFlat;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.models.ImageData;
import com.fenlalio.android.textdrawable.ColorGenerator;
import com.fenlalio.android.textdrawable.TextDrawable;
import com.fenlalio.android.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProjectDetailDialog extends Dialog implements
        OnWebServiceResult {
    private ButtonFlat btnBack;
    private MultiStateView multiStateView;
    private Context context;
    private RecyclerView recyclerViewProjectPics;
    private RecyclerView recyclerViewMediaPics;
    private ProjectDetailPicsRecyclerAdapter recyclerAdapterProjectPics;
    private ProjectDetailPicsRecyclerAdapter recyclerAdapterMediaPics;
    /**
     * Layout managers are kept as fields so fetchDetails can change their span count after
     * setUpRecyclerView has attached them.
     */
    private GridLayoutManager gridLayoutManagerProjectPics;
    private GridLayoutManager gridLayoutManagerMediaPics;
    private TextView tvTitle;
    private TextView tvText;
    private TextView tvTime;
    /**
     * Zero-based index into the DashBoardActivity arrays, not the value passed to the constructor.
     */
    private long projectId;

    /**
     * The incoming projectId is one-based and is stored minus one, so a project id of 1 reads
     * index 0 of every DashBoardActivity array.
     */
    public ProjectDetailDialog(Context context, int theme, long projectId) {
        super(context, theme);
        this.context = context;
        this.projectId = projectId - 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init runs, because init looks up every view by id in this
        // content.
        setContentView(R.layout.project_detail_dialog);
        init();
    }

    private void setUpRecyclerView() {

        //recyclerview for  project pics
        recyclerViewProjectPics = (RecyclerView) findViewById(R.id.recyclerViewProject);
        // Both grids start with an empty list and are filled later by fetchDetails; the third
        // argument is 1 here and 2 for the media grid.
        recyclerAdapterProjectPics = new ProjectDetailPicsRecyclerAdapter(context, new ArrayList<ImageData>(), 1);
        recyclerViewProjectPics.setAdapter(recyclerAdapterProjectPics);
        // Two rows that scroll sideways; fetchDetails drops this to one row when there is a single
        // picture.
        gridLayoutManagerProjectPics = new GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewProjectPics.setLayoutManager(gridLayoutManagerProjectPics);
        //recyclerview for media pics
        recyclerViewMediaPics = (RecyclerView) findViewById(R.id.recyclerViewMedia);
        recyclerAdapterMediaPics = new ProjectDetailPicsRecyclerAdapter(context, new ArrayList<ImageData>(), 2);
        recyclerViewMediaPics.setAdapter(recyclerAdapterMediaPics);
        gridLayoutManagerMediaPics = new GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewMediaPics.setLayoutManager(gridLayoutManagerMediaPics);
    }

    private void init() {
        btnBack = (ButtonFlat) findViewById(R.id.back);
        btnBack.setBackgroundColor(CommonUtils.getPrimaryColor(context));
        tvTitle = (TextView) findViewById(R.id.project_title);
        tvText = (TextView) findViewById(R.id.project_text);
        tvTime = (TextView) findViewById(R.id.project_time);
        multiStateView = (MultiStateView) findViewById(R.id.multiState);
        // Hiding the retry buttons and images leaves the error and empty states showing text only.
        multiStateView.findViewById(R.id.error_button).setVisibility(View.GONE);
        multiStateView.findViewById(R.id.empty_button).setVisibility(View.GONE);
        multiStateView.findViewById(R.id.error_imageView).setVisibility(View.GONE);
        multiStateView.findViewById(R.id.empty_imageView).setVisibility(View.GONE);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setUpRecyclerView();
        // Runs last because it adds items to the adapters and resizes the grids that
        // setUpRecyclerView has just created.
        fetchDetails(projectId);
    }

    private void fetchDetails(long projectId) {
        // The title is also used for the round avatar, whose text is its first character on a
        // random material color, so the title must not be empty.
        tvTitle.setText(DashBoardActivity.projectTitle[(int) projectId]);
        ((ImageView) findViewById(R.id.project_profile_pic)).setImageDrawable(TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .bold()
                .endConfig()
                .buildRound(DashBoardActivity.projectTitle[(int) projectId].charAt(0) + "", ColorGenerator.MATERIAL.getRandomColor()));
        // A description that is blank or only whitespace is replaced by the fixed placeholder
        // message.
        if (DashBoardActivity.projectText[(int) projectId].trim() != null
                && DashBoardActivity.projectText[(int) projectId].trim().length() > 0)
            tvText.setText(DashBoardActivity.projectText[(int) projectId]);
        else
            tvText.setText("Project description not available !!");
        // Date and venue are joined with a comma and a space into one line.
        tvTime.setText(DashBoardActivity.projectDate[(int) projectId] + ", " + DashBoardActivity.projectVenue[(int) projectId]);

        // Any flag value other than "1" hides both the section heading and its grid.
        if (DashBoardActivity.projectIsPics[(int) projectId].equals("1")) {
            findViewById(R.id.project_pic_title).setVisibility(View.VISIBLE);
            recyclerViewProjectPics.setVisibility(View.VISIBLE);

            // A single picture gets a 130dp one-row grid; two or more get 230dp and two rows. With
            // three pictures, the horizontal grid fills one column with the first two, then puts
            // the third in a second column.
            if (DashBoardActivity.projectPics[(int) projectId].length == 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerViewProjectPics.getLayoutParams();
                // applyDimension converts dp to pixels for the screen density, so 130dp on a
                // density of 2.0 gives 260 pixels.
                params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, context.getResources().getDisplayMetrics());
                recyclerViewProjectPics.setLayoutParams(params);
                gridLayoutManagerProjectPics.setSpanCount(1);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerViewProjectPics.getLayoutParams();
                params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230, context.getResources().getDisplayMetrics());
                recyclerViewProjectPics.setLayoutParams(params);
                gridLayoutManagerProjectPics.setSpanCount(2);
            }
            // Each entry becomes an ImageData tagged with the zero-based project index, added one
            // at a time to the adapter.
            for (int i = 0; i < DashBoardActivity.projectPics[(int) projectId].length; i++)
                recyclerAdapterProjectPics.addItem(new ImageData(projectId, DashBoardActivity.projectPics[(int) projectId][i]));

        } else {
            recyclerViewProjectPics.setVisibility(View.GONE);
            findViewById(R.id.project_pic_title).setVisibility(View.GONE);
        }

        // Media pictures follow the same flag, height and span rules as the project pictures
        // above.
        if (DashBoardActivity.projectIsMedia[(int) projectId].equals("1")) {
            findViewById(R.id.project_media_title).setVisibility(View.VISIBLE);
            recyclerViewMediaPics.setVisibility(View.VISIBLE);
            if (DashBoardActivity.mediaPics[(int) projectId].length == 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerViewMediaPics.getLayoutParams();
                params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, context.getResources().getDisplayMetrics());
                recyclerViewMediaPics.setLayoutParams(params);
                gridLayoutManagerMediaPics.setSpanCount(1);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerViewMediaPics.getLayoutParams();
                params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230, context.getResources().getDisplayMetrics());
                recyclerViewMediaPics.setLayoutParams(params);
                gridLayoutManagerMediaPics.setSpanCount(2);
            }
            for (int i = 0; i < DashBoardActivity.mediaPics[(int) projectId].length; i++)
                recyclerAdapterMediaPics.addItem(new ImageData(projectId, DashBoardActivity.mediaPics[(int) projectId][i]));
        } else {
            recyclerViewMediaPics.setVisibility(View.GONE);
            findViewById(R.id.project_media_title).setVisibility(View.GONE);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The dialog is also dismissed explicitly after the default back handling.
        dismiss();
    }

    /**
     * this method is used to Handle the success or failure of Web service call.
     *
     * @param aResult :  result of the web service call.
     * @param sType   : {@link CommonUtils.SERVICE_TYPE} of API.
     */

    @Override
    public void getResult(String aResult, CommonUtils.SERVICE_TYPE sType) {
        // Only FETCH_PROJECT_DETAILS replies are handled; any other service type is ignored.
        switch (sType) {
            case FETCH_PROJECT_DETAILS:
                try {
                    // A status of 1 leaves the current view untouched; any other status shows the
                    // white error screen.
                    if (new JSONObject(aResult).getInt("status") == 1) {
                    } else {
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                        multiStateView.findViewById(R.id.error_view_layout).setBackgroundColor(Color.WHITE);
                        ((TextView) multiStateView.findViewById(R.id.error_textView)).setText("Something Went Wrong !!");
                    }
                } catch (Exception e) {
                    // Reached when the reply is not valid JSON or has no integer status; the inner
                    // catch stops a failure while updating the state view from escaping this
                    // callback.
                    try {
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                        multiStateView.findViewById(R.id.error_view_layout).setBackgroundColor(Color.WHITE);
                        ((TextView) multiStateView.findViewById(R.id.error_textView)).setText("Something Went Wrong !!");
                    } catch (Exception ie) {
                        ie.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

}
