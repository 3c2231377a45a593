/*
 * Lets the user pick whether a report comparison covers all candidates of the exam or only those
 * of their job position, and hands that choice back to the calling screen as an activity result.
 * initData reads the exam ids from the intent and asks the server for the user's position through
 * getUserPosition; parseComparData then shows, hides or labels the two options from that answer.
 * The chosen option is saved in Sputils under a key built from the user, the exam, examineId and
 * pageFromFlag, and initListener reads it back to highlight an option. When no usable position
 * exists, setExamInfo links tvSelect to EvaluateChoosePositionActivity, and the resulting
 * EvaluateChoosePositionEvent arrives over EventBus (registered in initView, unregistered in
 * onDestroy) and is saved with addExaminePosition.
 */
package com.dalrotia.view.activity.evaluate;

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
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.evaluate.DepartmentBean;
import com.dalrotia.beans.evaluate.ExamBean;
import com.dalrotia.beans.evaluate.PositionBean;
import com.dalrotia.beans.evaluate.ReportComparBean;
import com.dalrotia.events.evaluate.EvaluateChoosePositionEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.evaluate.chooseposition.EvaluateChoosePositionActivity;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ComparDataContrastActivity extends BaseActivity {
    /**
     * From the exam_id extra; sent with the position lookup and passed on as exam_id to the
     * position chooser.
     */
    private String examId;
    /**
     * From the examine_id extra; part of the saved choice key and sent to both getUserPosition and
     * addExaminePosition.
     */
    private String examineId;
    /**
     * From the data_report_flag extra; used only as the last part of the saved choice key, so one
     * user and exam can keep a separate choice for each flag value.
     */
    private String pageFromFlag;

    @BindView(R.id.fl_empty)
    FrameLayout flEmpty;

    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.ll_contrast_all_text)
    LinearLayout llContrastAllText;
    @BindView(R.id.tv_contrast_all_text)
    TextView tvContrastAllText;
    @BindView(R.id.ll_contrast_text)
    RelativeLayout llContrastText;
    @BindView(R.id.tv_contrast_text)
    TextView tvContrastText;
    @BindView(R.id.iv_all_choice)
    ImageView ivAllChoice;
    @BindView(R.id.iv_choice)
    ImageView ivChoice;
    @BindView(R.id.ll_no_job_info)
    LinearLayout llNoJobInfo;
    @BindView(R.id.tv_no_job_info)
    TextView tvNoJobInfo;
    @BindView(R.id.ll_no_select_job_info)
    LinearLayout llNoSelectJobInfo;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    private String departmentId;
    /**
     * Set by parseComparData from the server's position or by onChoosePositionEvent, and returned
     * as position_id when the position option is tapped; it stays null if neither has set it.
     */
    private String positionId;
    /**
     * Result intent created once in initListener and shared by both option handlers, each of which
     * puts all three extras before calling setResult.
     */
    private Intent intent;
    /**
     * Written only by onChoosePositionEvent.
     */
    private String positionName;


    @Override
    protected int getLayout() {
        return R.layout.activity_compar_data_contrast;
    }

    @Override
    protected void initView() {
        // The isRegistered guard avoids registering the same subscriber twice, which EventBus
        // rejects with an exception; registration is what lets onChoosePositionEvent receive the
        // chooser's event.
        if (!EventBus.getDefault().isRegistered(mActivity))
            EventBus.getDefault().register(mActivity);
    }

    @Override
    protected void initData() {
        //获取上层页面拿到的考试id,考试类型
        Intent intent = getIntent();
        examId = getIntent().getStringExtra("exam_id");
        //模考id
        examineId = intent.getStringExtra("examine_id");
        pageFromFlag = intent.getStringExtra("data_report_flag");
        getCityInfoList();
    }

    @Override
    protected void initListener() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE,
                CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftText(getString(R.string.change_job_data));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftClick(v -> finish());
        // Key example: user "u1", user exam "e2", examineId "m3", flag "r" gives "u1_e2_m3_r".
        // When nothing is stored the default 0 highlights the whole-exam option; any nonzero value
        // highlights the position option.
        int isPositionContrast = Sputils.getInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_" + examineId + "_" +
                pageFromFlag, 0);
        if (isPositionContrast != 0) {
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
        //全部
        llContrastAllText.setOnClickListener(v -> {
            // Stores 0 so the next opening with the same key highlights this option, then returns
            // isPosition 0, an empty position_id and the shown text as examName.
            Sputils.saveInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_" + examineId + "_" +
                    pageFromFlag, 0);
            tvContrastText.setTextColor(getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
            ivChoice.setImageResource(R.mipmap.not_select);
            tvContrastAllText.setTextColor(getResources().getColor(R.color.c6494fe));
            ivAllChoice.setImageResource(R.mipmap.select);

            String examName = tvContrastAllText.getText().toString().trim();
            intent.putExtra("examName", examName);
            intent.putExtra("isPosition", 0);
            intent.putExtra("position_id", "");
            setResult(RESULT_OK, intent);
            finish();
        });
        //岗位科目
        llContrastText.setOnClickListener(v -> {
            // Stores 1, then returns isPosition 1 and positionId, which is null if no position was
            // loaded or chosen.
            Sputils.saveInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_" + examineId + "_" +
                    pageFromFlag, 1);
            tvContrastAllText.setTextColor(getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
            ivAllChoice.setImageResource(R.mipmap.not_select);
            tvContrastText.setTextColor(getResources().getColor(R.color.c6494fe));
            ivChoice.setImageResource(R.mipmap.select);

            String examName = tvContrastText.getText().toString().trim();
            intent.putExtra("examName", examName);
            intent.putExtra("isPosition", 1);
            intent.putExtra("position_id", positionId);
            setResult(RESULT_OK, intent);
            finish();
        });
    }


    //获取岗位信息
    private void getCityInfoList() {
        // The loading dialog is dismissed in both callbacks. On success with a nonzero code or an
        // empty body nothing is parsed, so the views stay as the layout and initListener left
        // them.
        showLoadingDialog("");
        callEnqueue(
                getPelvavexApi().getUserPosition(LoginUtils.getLoginUserId(), examineId, examId),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                        dismissLoadingDialog();
                        flEmpty.setVisibility(View.GONE);
                        if (responseCode == 0) {
                            if (!TextUtils.isEmpty(resposeData)) {
                                LogUtils.d(resposeData);
                                parseComparData(resposeData);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        super.onFailed(errorCode, message);
                        dismissLoadingDialog();
                        flEmpty.setVisibility(View.VISIBLE);
                        // Fills flEmpty with a retry view; a retry calls this method again, and
                        // its success path hides flEmpty.
                        showErrorView(errorCode);
                    }
                });
    }

    /**
     * Three outcomes: isPosition 1 with a position that has both department and child position
     * shows both options; isPosition 1 with any of those missing hides the position option and
     * shows the select-job prompt; any other isPosition shows the no-job message and hides both
     * the prompt and the position option.
     */
    private void parseComparData(String resposeData) {
        ReportComparBean reportComparBean = JsonTool.Gson2Bean(resposeData, ReportComparBean.class);
        if (reportComparBean != null) {
            ExamBean exam = reportComparBean.getExam();
            PositionBean position = reportComparBean.getPositionP();
            // isPosition=0没有招岗字段
            int isPosition = reportComparBean.getIsPosition();
            //当岗位班科不为空时，展示岗位
            if (1 == isPosition) {
                if (position != null) {
                    DepartmentBean department = position.getDepartment();
                    // positionId is stored before department and child position are checked, so it
                    // is kept even when the position option stays hidden.
                    positionId = position.getPosition_id();
                    PositionBean positionChild = position.getPosition();
                    //逻辑是当岗位和班科不为空时，进行数据显示
                    if (department != null && positionChild != null) {
                        String departmentName = department.getDepartment_name();
                        String positionName = positionChild.getPosition_name();
                        String jobCode = positionChild.getJob_code();

                        if (exam != null) {
                            // Every "考试" in the exam name becomes "考生"; the pattern has no regex
                            // metacharacters, so it is matched literally.
                            String examName = exam.getName().replaceAll("考试", "考生");
                            tvContrastAllText.setText(examName);
                        }
                        llContrastText.setVisibility(View.VISIBLE);
                        ivChoice.setVisibility(View.VISIBLE);
                        ivAllChoice.setVisibility(View.VISIBLE);
                        llNoSelectJobInfo.setVisibility(View.GONE);
                        // Example: department "Finance", position "Clerk", job code "A01" shows
                        // "Finance/Clerk(A01)".
                        tvContrastText.setText(departmentName + "/" + positionName + "(" + jobCode + ")");
                    } else {             //岗位和班科其中任何一个为空时，都不可以显示岗位和完整的岗位班科，当岗位或者班科为空时，均不能显示
                        llContrastText.setVisibility(View.GONE);
                        ivAllChoice.setVisibility(View.VISIBLE);
                        llNoSelectJobInfo.setVisibility(View.VISIBLE);
                        setExamInfo(exam);
                    }
                } else {
                    llContrastText.setVisibility(View.GONE);
                    ivAllChoice.setVisibility(View.VISIBLE);
                    llNoSelectJobInfo.setVisibility(View.VISIBLE);
                    setExamInfo(exam);
                }
            }
            //没有岗位信息时只显示考试
            else {
                if (exam != null) {
                    String examName = exam.getName().replaceAll("考试", "考生");
                    tvContrastAllText.setTextColor(getResources().getColor(R.color.c6493fe));
                    ivAllChoice.setImageResource(R.mipmap.select);
                    tvContrastAllText.setText(examName);
                }
                llNoJobInfo.setVisibility(View.VISIBLE);
                llNoSelectJobInfo.setVisibility(View.GONE);
                llContrastText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called only from the two incomplete-position branches, so tvSelect opens the chooser only
     * after one of them has run; the chooser receives exam_id and answers through EventBus.
     */
    private void setExamInfo(ExamBean exam) {
        if (exam != null) {
            String examName = exam.getName().replaceAll("考试", "考生");
            tvContrastAllText.setTextColor(getResources().getColor(R.color.c6493fe));
            ivAllChoice.setImageResource(R.mipmap.select);
            tvContrastAllText.setText(examName);
        }

        tvSelect.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("exam_id", examId);
            toNextActivity(mActivity, EvaluateChoosePositionActivity.class, bundle);
        });
    }

    /**
     * Runs on the main thread because it touches views. The ids are stored even when the name is
     * empty, but the views change and the choice is saved to the server only when a name is
     * present; the label shows the name alone, not the department/position(code) format.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoosePositionEvent(EvaluateChoosePositionEvent event) {
        departmentId = event.getDepartmentId();
        positionId = event.getPositionId();
        positionName = event.getPositionName();
        if (!TextUtils.isEmpty(event.getPositionName())) {
            llNoSelectJobInfo.setVisibility(View.GONE);
            llContrastText.setVisibility(View.VISIBLE);
            ivChoice.setVisibility(View.VISIBLE);
            tvContrastText.setText(positionName);
            addJobInfo(departmentId, positionId);
        }
    }

    /**
     * 选择岗位添加班科
     *
     * @param departmentId
     * @param positionId
     */
    private void addJobInfo(String departmentId, String positionId) {
        callEnqueue(getPelvavexApi().addExaminePosition(LoginUtils.getLoginUserId(), this.examineId, departmentId, positionId),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                        if (responseCode == 0) {
                            ToastUtils.showLovelyToast(mActivity, message);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        super.onFailed(errorCode, message);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so EventBus stops delivering to this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(mActivity);
    }

    /**
     * Replaces whatever flEmpty holds with a new error view for errorCode, whose retry re-runs
     * getCityInfoList.
     */
    private void showErrorView(int errorCode) {
        final ViewErrorView viewErrorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder().setErrorCode(errorCode).
                setRetryClickListener(v -> getCityInfoList());
        viewErrorView.setConfig(builder.build());
        flEmpty.removeAllViews();
        flEmpty.addView(viewErrorView);
    }
}
