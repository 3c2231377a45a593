/*
 * Shows a screen where the user picks what an evaluation result is compared against: everyone who
 * sat the exam, or only people with the same position. On start it reads the intent extras and
 * asks the server for the user's position. The response decides which view is shown: the
 * same-position row, a prompt to set a position, or only the compare-all row. Tapping a row saves
 * the choice in preferences and returns the position id to the caller. A position picked in the
 * chooser screens arrives as an EvaluateChoosePositionEvent, which updates the row and is sent to
 * the server.
 */
package com.dalrotia.view.activity.evaluate.chooseposition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.retrofit.RequestUtils;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.evaluate.EvaluateUserPositionResponse;
import com.dalrotia.events.evaluate.EvaluateChoosePositionEvent;
import com.dalrotia.http.RetrofitServiceFactory;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.DataContrastActivity;
import com.dalrotia.view.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

//测评首页-选择对比目标
public class EvaluateChooseCompareTargetActivity extends DataContrastActivity {
    public static final int REQUEST_CODE_XINGCE_EVALUATE_REPORT = 1001;
    protected String examineId;
    protected String examId;
    protected String positionId;
    private String departmentId;
    private String tag;
    //true - 默认选中同岗位对比
    protected boolean isSamePosition = false;

    /**
     * The extras must be read before the request, because getCityInfoList sends examineId and
     * examId.
     */
    @Override
    protected void initData() {
        //获取intent递过来的参数
        initIntentData();
        getCityInfoList();
    }

    /**
     * Missing string extras stay null, and a missing is_same_position extra keeps the compare-all
     * default.
     */
    protected void initIntentData() {
        examineId = getIntent().getStringExtra("examine_id");
        examId = getIntent().getStringExtra("exam_id");
        tag = getIntent().getStringExtra("from_tag");
        isSamePosition = getIntent().getBooleanExtra("is_same_position", false);
    }

    @Override
    protected void initListener() {
        // The left icon and text act as the back button; the middle and right areas stay empty.
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftText(getString(R.string.change_job_data));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //判断是否已经注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        llContrastAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAllItemClick();
            }
        });

        llContrastText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSamePositionItemClick();
            }

        });
    }

    //点击全部对比
    protected void onAllItemClick() {
        selectAllItem();
        // The preference key joins user id, user exam id, examineId and tag with underscores, e.g.
        // "u1_e2_x3_report" stores false here; a null tag becomes the text "null" in the key.
        Sputils.saveBoolean(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_" + examineId + "_" + tag, false);
        // For compare-all the result carries an empty position_id.
        setResult(Activity.RESULT_OK, createResultIntent(false));
        finish();
    }

    //点击同岗位对比
    protected void onSamePositionItemClick() {
        selectSamePositionItem();
        Sputils.saveBoolean(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_" + examineId + "_" + tag, true);
        setResult(Activity.RESULT_OK, createResultIntent(true));
        finish();
    }

    /**
     * position_id holds the loaded or chosen positionId only for same-position; otherwise it is
     * "", so the caller can read an empty value as compare all.
     */
    private Intent createResultIntent(boolean isSamePosition) {
        Intent intent = new Intent();
        intent.putExtra("position_id", isSamePosition ? positionId : "");
        return intent;
    }

    /**
     * Overrides the parent's loader to fetch the user's position instead, and is called from
     * initData after the extras are read.
     */
    @Override
    protected void getCityInfoList() {
        showLoadingDialog();
        callEnqueue(getPelvavexApi().getUserPosition(LoginUtils.getLoginUserId(),examineId,examId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String resposeData) {
                dismissLoadingDialog();
                flEmpty.setVisibility(View.GONE);
                // Only code 0 with a non-empty body is parsed; any other code just shows the
                // server message and leaves the rows unchanged.
                if (code == 0 && !TextUtils.isEmpty(resposeData)) {
                    parseComparData(resposeData);
                } else {
                    ToastUtils.showLovelyToast(getBaseContext(), msg);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                dismissLoadingDialog();
                // On network failure the empty view and the error view for the code are shown
                // instead of the rows.
                flEmpty.setVisibility(View.VISIBLE);
                showErrorView(code);
            }
        });

    }

    /**
     * Three cases follow: a position object with an inner position shows the same-position row;
     * otherwise isPosition 1 lets the user set one; any other value allows only compare all. A
     * null parse result changes nothing.
     */
    private void parseComparData(String resposeData) {
        EvaluateUserPositionResponse evaluateUserPositionResponse = JsonTool.Gson2Bean(resposeData, EvaluateUserPositionResponse.class);
        if (evaluateUserPositionResponse != null) {
            EvaluateUserPositionResponse.ExamBean exam = evaluateUserPositionResponse.getExam();
            EvaluateUserPositionResponse.PositionBeanX position = evaluateUserPositionResponse.getPosition();
            int isPosition = evaluateUserPositionResponse.getIsPosition();
            if (position != null && position.getPosition() != null) {
                ifHavePosition(exam, position);
            } else if (isPosition == 1) {
                allowSetPosition(exam);
            } else {
                disAllowSetPosition(exam);
            }
        }
    }

    /**
     * Fills both rows and keeps departmentId and positionId for createResultIntent and
     * setPosition.
     */
    private void ifHavePosition(EvaluateUserPositionResponse.ExamBean exam, EvaluateUserPositionResponse.PositionBeanX position) {
        llContrastText.setVisibility(View.VISIBLE);
        llNoSelectJobInfo.setVisibility(View.GONE);
        ivAllChoice.setVisibility(View.VISIBLE);
        ivChoice.setVisibility(View.VISIBLE);

        String examineName = "";
        String departmentName = "";
        String positionName = "";
        String jobCode = "";
        if (exam != null) {
            examineName = exam.getName();
        }
        if (position.getDepartment() != null) {
            departmentName = position.getDepartment().getDepartment_name();
        }
        if (position.getPosition() != null) {
            positionName = position.getPosition().getPosition_name();
            jobCode = position.getPosition().getJob_code();
        }
        if (position != null) {
            departmentId = position.getDepartment_id();
            positionId = position.getPosition_id();
        }

        tvContrastAllText.setText(examineName);
        // E.g. department "Surgery", position "Nurse", job code "A01" give "Surgery/Nurse(A01)".
        tvContrastText.setText(departmentName + "/" + positionName + "(" + jobCode + ")");

        // The default highlight is applied only after the data has loaded and both rows are
        // visible.
        whichItemDefaultSelect();
    }

    //根据需求默认：选择对比全部，同岗位对比
    protected void whichItemDefaultSelect() {
        if (isSamePosition)
            selectSamePositionItem();
        else
            selectAllItem();
    }

    /**
     * Highlights the compare-all row and dims the same-position row; selectSamePositionItem does
     * the reverse.
     */
    protected void selectAllItem() {
        tvContrastAllText.setTextColor(getResources().getColor(R.color.c6494fe));
        ivAllChoice.setImageResource(R.mipmap.select);

        tvContrastText.setTextColor(getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
        ivChoice.setImageResource(R.mipmap.not_select);
    }

    protected void selectSamePositionItem() {
        tvContrastAllText.setTextColor(getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
        ivAllChoice.setImageResource(R.mipmap.not_select);

        tvContrastText.setTextColor(getResources().getColor(R.color.c6494fe));
        ivChoice.setImageResource(R.mipmap.select);
    }


    /**
     * The user has no position yet but may set one: the same-position row is hidden, compare all
     * is pre-selected and a prompt is shown.
     */
    private void allowSetPosition(EvaluateUserPositionResponse.ExamBean exam) {
        llContrastText.setVisibility(View.GONE);
        llNoSelectJobInfo.setVisibility(View.VISIBLE);
        ivAllChoice.setVisibility(View.VISIBLE);
        ivChoice.setVisibility(View.GONE);

        tvContrastAllText.setTextColor(getResources().getColor(R.color.c6494fe));
        ivAllChoice.setImageResource(R.mipmap.select);

        tvContrastAllText.setText(exam != null ? exam.getName() : "");

        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("exam_id", examId);
                // Starts the three-step chooser; its last step posts the event handled by
                // onChoosePositionEvent.
                toNextActivity(mActivity, EvaluateChoosePositionActivity.class, bundle);
            }
        });
    }

    /**
     * Setting a position is not allowed, so only the compare-all row and the no-job notice are
     * shown.
     */
    private void disAllowSetPosition(EvaluateUserPositionResponse.ExamBean exam) {
        llContrastText.setVisibility(View.GONE);
        llNoSelectJobInfo.setVisibility(View.GONE);
        llNoJobInfo.setVisibility(View.VISIBLE);
        ivAllChoice.setVisibility(View.VISIBLE);
        ivChoice.setVisibility(View.GONE);

        tvContrastAllText.setTextColor(getResources().getColor(R.color.c6494fe));
        ivAllChoice.setImageResource(R.mipmap.select);

        tvContrastAllText.setText(exam != null ? exam.getName() : "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener.
        if (EventBus.getDefault().isRegistered(this)) {
            //注销
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it changes views; shows the same-position row with the label
     * built by the chooser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoosePositionEvent(EvaluateChoosePositionEvent event) {
        llContrastText.setVisibility(View.VISIBLE);
        llNoSelectJobInfo.setVisibility(View.GONE);
        ivAllChoice.setVisibility(View.VISIBLE);
        ivChoice.setVisibility(View.VISIBLE);

        tvContrastText.setText(event.getPositionName());

        departmentId = event.getDepartmentId();
        positionId = event.getPositionId();

        // The new position is saved on the server right away, after the row has already been
        // updated locally.
        setPosition();
    }

    /**
     * All three ids are needed; if any is null or empty, a toast is shown and no request is sent.
     */
    private void setPosition() {
        if (TextUtils.isEmpty(departmentId)
                || TextUtils.isEmpty(positionId)
                || TextUtils.isEmpty(examineId)) {
            ToastUtils.showLovelyToast(getBaseContext(), getString(R.string.miss_params));
            return;
        }
        showLoadingDialog();
        RequestUtils.callEnqueue(RetrofitServiceFactory.getNormalApi().addExaminePosition(LoginUtils.getLoginUserId(), examineId, departmentId, positionId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String resposeData) {
                dismissLoadingDialog();
                // A non-zero code shows the server message, but the row and ids set by the event
                // stay as they are.
                if (code != 0) {
                    ToastUtils.showLovelyToast(getBaseContext(), msg);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
            }
        });
    }
}
