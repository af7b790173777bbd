/*
 * Shows one post's title, text, time and optional image in a themed dialog, reading them from
 * DashBoardActivity's static postTitle, postText, postTime and postImage arrays at index postId
 * cast to int. The constructor stores the context and post id, onCreate inflates the layout, and
 * init finds the views, wires the back and image listeners, then fills the views. Tapping the
 * image opens FullScreenImageActivity as a one-photo gallery. getResult handles FETCH_POST_DETAILS
 * responses by switching the MultiStateView to a white error screen with a message when the status
 * is not 1 or the response cannot be read.
 */
package com.fenlalio.android;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.customviews.flatbutton.ButtonFlat;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.utils.CommonUtils;

import org.json.JSONObject;

public class PostDetailDialog extends Dialog implements OnWebServiceResult {

    private TextView tvTitle;
    private TextView tvText;
    private TextView tvTime;
    private ImageView ivImage;
    private ButtonFlat btnBack;
    private MultiStateView multiStateView;
    /**
     * Used both as the index into the DashBoardActivity arrays, after an int cast, and as the
     * image id passed to the full-screen viewer.
     */
    private long postId;
    private Context context;
    /**
     * Set in fetchDetails; the image click listener starts the viewer only while this is non-null.
     */
    private String mediaUrl;

    public PostDetailDialog(Context context, int themeResId, long postId) {
        super(context, themeResId);
        this.context = context;
        this.postId = postId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init runs, because every findViewById call there looks up
        // views in it.
        setContentView(R.layout.post_detail_dialog);
        init();
    }

    private void init() {
        btnBack = (ButtonFlat) findViewById(R.id.back);
        btnBack.setBackgroundColor(CommonUtils.getPrimaryColor(context));
        tvTitle = (TextView) findViewById(R.id.project_title);
        tvText = (TextView) findViewById(R.id.project_text);
        tvTime = (TextView) findViewById(R.id.project_time);
        ivImage = (ImageView) findViewById(R.id.project_image);
        multiStateView = (MultiStateView) findViewById(R.id.multiState);
        // Hides the buttons and images of the error and empty states, so those states show text
        // only.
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
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaUrl != null) {
                    // Extras use index-suffixed keys, here "imageId0" and "imageUrl0", with
                    // total_photos 1 and position 0, which describes a gallery of exactly one
                    // image.
                    Intent in = new Intent(context, FullScreenImageActivity.class);
                    in.putExtra("total_photos", 1);
                    in.putExtra("position", 0);
                    in.putExtra("imageId" + 0, postId);
                    in.putExtra("imageUrl" + 0, mediaUrl);

                    context.startActivity(in);
                }
            }
        });
        // Runs last in init because it writes into the views found above.
        fetchDetails(postId);

    }

    // Fills the dialog from the post data cached in DashBoardActivity.
    private void fetchDetails(long postId) {
        tvTitle.setText(DashBoardActivity.postTitle[(int) postId]);
        // A null or zero-length description falls back to a fixed placeholder message.
        if (DashBoardActivity.postText[(int) postId] != null && DashBoardActivity.postText[(int) postId].length() > 0) {
            tvText.setText(DashBoardActivity.postText[(int) postId]);
        } else {
            tvText.setText("Post description not available !!");
        }
        // Stored before the visibility check so the image click listener can read it.
        mediaUrl = DashBoardActivity.postImage[(int) postId];
        tvTime.setText(DashBoardActivity.postTime[(int) postId] + "\nBengaluru");
        // The image is loaded and shown only for a non-empty URL; otherwise it is hidden, so its
        // click listener cannot be reached.
        if (DashBoardActivity.postImage[(int) postId] != null && DashBoardActivity.postImage[(int) postId].length() > 0) {
            CommonUtils.displayWallPic(mediaUrl, ivImage, true, true, context);
            ivImage.setVisibility(View.VISIBLE);
        } else {
            ivImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dismisses explicitly after the default back handling.
        dismiss();
    }

    @Override
    public void getResult(String result, CommonUtils.SERVICE_TYPE sType) {
        switch (sType) {
            case FETCH_POST_DETAILS:
                try {
                    JSONObject json_object = new JSONObject(result);
                    // Only a status other than 1 switches to the error state; status 1 leaves the
                    // current view state as it is.
                    if (json_object.getInt("status") != 1) {
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                        multiStateView.findViewById(R.id.error_view_layout)
                                .setBackgroundColor(Color.WHITE);
                        ((TextView) multiStateView.findViewById(R.id.error_textView))
                                .setText("Something Went Wrong !!");
                    }
                } catch (Exception e) {
                    // Any exception, such as unparsable JSON or a missing "status" key, shows the
                    // same error screen; the inner try only prints a trace if updating the views
                    // fails too.
                    try {
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                        multiStateView.findViewById(R.id.error_view_layout)
                                .setBackgroundColor(Color.WHITE);
                        ((TextView) multiStateView.findViewById(R.id.error_textView))
                                .setText("Something Went Wrong !!");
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
