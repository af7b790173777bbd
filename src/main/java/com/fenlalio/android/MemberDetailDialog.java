/*
 * Shows a dialog with one person's details, filled from static picture arrays in FragmentWC or
 * FragmentMembers and from string-array resources read at the same index. The constructor stores
 * the shifted id. onCreate inflates the layout, binds the views in init, then picks a fill method
 * by type: 1 uses the wc arrays, and any other value uses the members arrays. getResult handles a
 * FETCH_PROJECT_DETAILS reply by switching the MultiStateView to an error state when the status is
 * not 1 or the reply cannot be parsed.
 */
package com.fenlalio.android;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalio.android.customviews.MultiStateView;
import com.fenlalio.android.fragment.FragmentMembers;
import com.fenlalio.android.fragment.FragmentWC;
import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.utils.CommonUtils;

import org.json.JSONObject;

public class MemberDetailDialog extends Dialog implements OnWebServiceResult {
    private Context context;
    private ImageView ivProfilePic;
    private TextView tvName, tvDesignation, tvProfession, tvWorkingAt, tvEducation;

    private MultiStateView multiStateView;
    private long memberId;
    private int type;

    /**
     * memberId is expected to be 1-based; type 1 selects the wc data, and every other value
     * selects the members data.
     */
    public MemberDetailDialog(Context context, int themeResId,
                              long memberId, int type) {
        super(context, themeResId);
        this.context = context;
        // incoming id is 1-based, arrays are 0-based
        this.memberId = memberId - 1;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_detail_diaog);

        // init has to run after setContentView, because findViewById only searches the layout that
        // has already been inflated.
        init();

        if (type == 1)
            fetchWcDetails(memberId);
        else
            fetchMemberDetails(memberId);
    }

    private void init() {
        ivProfilePic = (ImageView) findViewById(R.id.member_profile_pic);
        tvName = (TextView) findViewById(R.id.member_name);
        tvDesignation = (TextView) findViewById(R.id.member_designation);
        tvProfession = (TextView) findViewById(R.id.member_profession);
        tvWorkingAt = (TextView) findViewById(R.id.member_working_at);
        tvEducation = (TextView) findViewById(R.id.member_education);
        multiStateView = (MultiStateView) findViewById(R.id.multiState);
    }

    private void fetchWcDetails(long memberId) {
        // All the arrays read here must share one order, so that one index names the same person
        // in each. For example, a constructor id of 3 becomes index 2, which reads the third entry
        // of every array.
        if (FragmentWC.wcPic[(int) memberId] != null) {
            // A stored picture name is appended to the base path and loaded through CommonUtils. A
            // null entry falls back to the bundled round profile drawable.
            CommonUtils.displayProfilePic("http://app.example/uploads/member/"
                    + FragmentWC.wcPic[(int) memberId], ivProfilePic, context);
        } else {
            ivProfilePic
                    .setImageResource(R.drawable.profile_pic_round1);
        }

        tvName.setText(context.getResources().getStringArray(R.array.wc_name)[(int) memberId]);
        tvDesignation.setText(context.getResources().getStringArray(R.array.wc_designation)[(int) memberId]);
        tvProfession.setText(context.getResources().getStringArray(R.array.wc_profession)[(int) memberId]);
        tvWorkingAt.setText(context.getResources().getStringArray(R.array.wc_working_at)[(int) memberId]);
        tvEducation.setText(context.getResources().getStringArray(R.array.wc_education)[(int) memberId]);
    }

    private void fetchMemberDetails(long memberId) {
        if (FragmentMembers.membersPic[(int) memberId] != null) {
            CommonUtils.displayProfilePic("http://app.example/uploads/member/"
                    + FragmentMembers.membersPic[(int) memberId], ivProfilePic, context);
        } else {
            ivProfilePic
                    .setImageResource(R.drawable.profile_pic_round1);
        }

        tvName.setText(context.getResources().getStringArray(R.array.members_name)[(int) memberId]);
        // The members data has no designation array, so the view is hidden instead of keeping
        // whatever text the layout gives it.
        tvDesignation.setVisibility(View.GONE);
        tvProfession.setText(context.getResources().getStringArray(R.array.members_profession)[(int) memberId]);
        tvWorkingAt.setText(context.getResources().getStringArray(R.array.members_working_at)[(int) memberId]);
        tvEducation.setText(context.getResources().getStringArray(R.array.members_education)[(int) memberId]);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // dismiss runs after the default back handling, so pressing back always closes the dialog.
        this.dismiss();
    }

    @Override
    public void getResult(String result, CommonUtils.SERVICE_TYPE sType) {
        // Only FETCH_PROJECT_DETAILS replies change the view; every other service type falls
        // through to the empty default.
        switch (sType) {
            case FETCH_PROJECT_DETAILS:
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    int status = jsonObj.getInt("status");
                    // A status of 1 leaves the view as it is. Any other value shows the error
                    // state with a white background and a fixed message.
                    if (status != 1) {
                        multiStateView
                                .setViewState(MultiStateView.ViewState.ERROR);
                        multiStateView.findViewById(R.id.error_view_layout)
                                .setBackgroundColor(Color.WHITE);
                        ((TextView) multiStateView.findViewById(R.id.error_textView))
                                .setText("Something Went Wrong !!");
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON or has no status field ends up here and shows
                    // the same error. The inner catch covers failures while updating the error
                    // views, such as a layout without those ids.
                    try {
                        multiStateView
                                .setViewState(MultiStateView.ViewState.ERROR);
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
