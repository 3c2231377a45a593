/*
 * Lets the user choose whether data is compared against all candidates of the exam or only against
 * their own saved job, and hands that choice back to the caller as an activity result.
 * getCityInfoList fetches the user's exam and job state and shows one of three layouts according
 * to the returned status. The saved choice lives in Sputils under a key built from user id, exam
 * id and pageFromFlag. initListener reads that key to highlight a row, and the two row click
 * handlers write it before finishing with RESULT_OK. A JobSelectEvent posted on EventBus, or the
 * error view's retry button, runs the fetch again.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.datareportlist.StudentTestSelectedAreaBean;
import com.dalrotia.events.JobSelectEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 数据对比
 */
public class DataContrastActivity extends BaseActivity {
    public static final int REQUEST_CODE_MOCK_EXAM_SCORE_REPORT = 1000;
    @BindView(R.id.fl_empty)
    public FrameLayout flEmpty;
    @BindView(R.id.common_title)
    public CommonTitleBar commonTitleBar;
    @BindView(R.id.ll_contrast_all_text)
    public LinearLayout llContrastAllText;
    @BindView(R.id.tv_contrast_all_text)
    public TextView tvContrastAllText;
    @BindView(R.id.ll_contrast_text)
    public RelativeLayout llContrastText;
    @BindView(R.id.tv_contrast_text)
    public TextView tvContrastText;
    @BindView(R.id.iv_all_choice)
    public ImageView ivAllChoice;
    @BindView(R.id.iv_choice)
    public ImageView ivChoice;
    /**
     * Value of the data_report_flag extra, read in initData. It forms the last part of the Sputils
     * key, so each report page keeps its own comparison choice.
     */
    private String pageFromFlag;
    @BindView(R.id.ll_no_job_info)
    public LinearLayout llNoJobInfo;
    @BindView(R.id.tv_no_job_info)
    TextView tvNoJobInfo;
    @BindView(R.id.ll_no_select_job_info)
    public LinearLayout llNoSelectJobInfo;
    @BindView(R.id.tv_select)
    public TextView tvSelect;
    /**
     * Last parsed server response. It is set only after a success with code 0 and a non-empty
     * body, and the job row handler reads user_position_id from it.
     */
    StudentTestSelectedAreaBean studentTestSelectedAreaBean;

    /**
     * Result intent shared by both row click handlers. It is created in initListener and returned
     * through setResult.
     */
    private Intent intent;
    @Override
    protected int getLayout() {
        return R.layout.activity_data_contrast;
    }

    @Override
    protected void initView() {
        // Registration is skipped when already present, because EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(mActivity)) {
            EventBus.getDefault().register(mActivity);
        }
    }

    @Override
    protected void initData() {
        pageFromFlag = getIntent().getStringExtra("data_report_flag");
        getCityInfoList();
    }

    /**
     * Shows a loading dialog and asks the server for the user's selected area and job, passing the
     * login user id and exam id. On success it hides the error container and switches the layout
     * by status. On failure it fills flEmpty with an error view.
     */
    protected void getCityInfoList() {
        showLoadingDialog("");
        callEnqueue(
            getPelvavexApi().changeObj(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId()),
            new SimpleCallBackA() {
                @Override
                public void onSuccess(Call<String> call, int code, String message, String resposeData) {
                    dismissLoadingDialog();
                    flEmpty.setVisibility(View.GONE);
                    // A non-zero code or an empty body only hides the dialog and the error
                    // container, leaving the rows as they were.
                    if (code == 0 && !TextUtils.isEmpty(resposeData)) {
                        studentTestSelectedAreaBean = JsonTool.Gson2Bean(resposeData, StudentTestSelectedAreaBean.class);
                        int status = studentTestSelectedAreaBean.getStatus();//status=2（岗位/地区已填）
                        String examName = studentTestSelectedAreaBean.getExam_name();//考试名字
                        String allExamName = null;//全部考生考试名字
                        if (!TextUtils.isEmpty(examName)) {
                            // The all-candidates label is the exam name with 考试 replaced by 考生, so
                            // 公务员考试 becomes 公务员考生. An empty name leaves allExamName null.
                            allExamName = examName.replace("考试", "考生");//全部考生考试名字
                        }
                        // Status 0: no job info is set. Only the all-candidates row gets its check
                        // image, and the no-job message is shown.
                        if (status == 0) {
                            tvContrastAllText.setText(allExamName);
                            llNoJobInfo.setVisibility(View.VISIBLE);
                            llContrastText.setVisibility(View.GONE);
                            ivChoice.setVisibility(View.GONE);
                            ivAllChoice.setVisibility(View.VISIBLE);
                            llNoSelectJobInfo.setVisibility(View.GONE);
                            tvNoJobInfo.setText(getString(R.string.no_setting_job_info));
                        } else if (1 == status) {
                            tvContrastAllText.setText(allExamName);
                            llNoJobInfo.setVisibility(View.GONE);
                            ivChoice.setVisibility(View.GONE);
                            ivAllChoice.setVisibility(View.VISIBLE);
                            llNoSelectJobInfo.setVisibility(View.VISIBLE);
                            llContrastText.setVisibility(View.GONE);
                            tvSelect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("pager_title", getString(R.string.change_job_data));
                                    toNextActivity(mActivity, UserInformationActivity.class, bundle);
                                }
                            });
                        } else if (2 == status) {
                            llNoJobInfo.setVisibility(View.GONE);
                            llNoSelectJobInfo.setVisibility(View.GONE);
                            llContrastText.setVisibility(View.VISIBLE);
                            ivAllChoice.setVisibility(View.VISIBLE);
                            ivChoice.setVisibility(View.VISIBLE);
                            //拼接岗位信息
                            String position_name = studentTestSelectedAreaBean.getPosition_name();
                            String job_code = studentTestSelectedAreaBean.getJob_code();
                            // The job row text is the position name followed by the job code in
                            // brackets. For example, 科员 and 0123 give 科员(0123).
                            String jobInfo = position_name + "(" + job_code + ")";

                            tvContrastAllText.setText(allExamName);
                            tvContrastText.setText(jobInfo);
                        }
                    }
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    super.onFailed(errorCode, message);
                    dismissLoadingDialog();
                    flEmpty.setVisibility(View.VISIBLE);
                    showErrorView(errorCode);
                }
            });
    }
    @Override
    protected void initListener() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE,
                CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftText(getString(R.string.change_job_data));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftClick(view -> {
            finish();
        });
        // Reads the saved choice. The default -1, which is also the value the all-candidates row
        // stores, highlights the all-candidates row; any other value is a saved user_position_id
        // and highlights the job row.
        final int userPositionId = Sputils.getInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_" + pageFromFlag, -1);
        if (-1 != userPositionId){
            tvContrastAllText.setTextColor(getResources().getColor(R.color.c7d829b));
            ivAllChoice.setImageResource(R.mipmap.not_select);
            tvContrastText.setTextColor(getResources().getColor(R.color.c6494fe));
            ivChoice.setImageResource(R.mipmap.select);
        } else {
            tvContrastText.setTextColor(getResources().getColor(R.color.c7d829b));
            ivChoice.setImageResource(R.mipmap.not_select);
            tvContrastAllText.setTextColor(getResources().getColor(R.color.c6494fe));
            ivAllChoice.setImageResource(R.mipmap.select);
        }
        intent = new Intent();
        // Choosing all candidates stores -1 under the shared key. It returns the label text as
        // examName, isPosition 0 and an empty userPositionId, then closes the screen.
        llContrastAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvContrastText.setTextColor(getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
                ivChoice.setImageResource(R.mipmap.not_select);
                tvContrastAllText.setTextColor(getResources().getColor(R.color.c6494fe));
                ivAllChoice.setImageResource(R.mipmap.select);
                Sputils.saveInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_" + pageFromFlag, -1);
                String examName = tvContrastAllText.getText().toString().trim();
                intent.putExtra("examName", examName);
                intent.putExtra("isPosition", 0);
                intent.putExtra("userPositionId", "");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Choosing the job row stores user_position_id under the shared key. It returns the job
        // text as examName, isPosition 1 and the id as a string, then closes the screen.
        llContrastText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvContrastAllText.setTextColor(getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
                ivAllChoice.setImageResource(R.mipmap.not_select);
                tvContrastText.setTextColor(getResources().getColor(R.color.c6494fe));
                ivChoice.setImageResource(R.mipmap.select);
                int user_position_id = studentTestSelectedAreaBean.getUser_position_id();
                String examName = tvContrastText.getText().toString().trim();
                Sputils.saveInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_" + pageFromFlag, user_position_id);
                intent.putExtra("examName", examName);
                intent.putExtra("isPosition", 1);
                intent.putExtra("userPositionId", String.valueOf(user_position_id));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Runs on the main thread for each posted JobSelectEvent and fetches again, so a changed
     * status or job text is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePager(JobSelectEvent jobSelectEvent) {
        getCityInfoList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration done in initView.
        EventBus.getDefault().unregister(mActivity);
    }

    /**
     * Builds an error view for the given code whose retry button calls getCityInfoList again.
     * removeAllViews runs before addView, so repeated failures leave only one error view in
     * flEmpty.
     */
    protected void showErrorView(int errorCode) {
        final ViewErrorView viewErrorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
            .setErrorCode(errorCode)
            .setBtnString(R.string.go_to_sign_up)
            .setShowImageId(R.mipmap.mold_test_empty)
            .setOtherEmptyString(R.string.mock_empty)
            .setRetryClickListener(view -> getCityInfoList());
        viewErrorView.setConfig(builder.build());
        flEmpty.removeAllViews();
        flEmpty.addView(viewErrorView);
    }
}
