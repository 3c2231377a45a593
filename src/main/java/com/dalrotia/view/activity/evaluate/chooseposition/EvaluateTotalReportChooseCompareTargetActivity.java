/*
 * A variant of the compare-target screen for the total report. Tapping a row does not return at
 * once: it first fetches the total report, for all or for one position, and returns the raw
 * response with a flag telling which was chosen. The overridden click handlers skip the parent's
 * preference save and local highlight.
 */
package com.dalrotia.view.activity.evaluate.chooseposition;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;

import retrofit2.Call;

//综合报告-选择对比目标
public class EvaluateTotalReportChooseCompareTargetActivity extends EvaluateChooseCompareTargetActivity {
    public static final int REQUEST_CODE_EVALUATE_TOTAL_REPORT = 1002;

    @Override
    protected void onAllItemClick() {
        // An empty position id asks the server for the report against everyone.
        fetchTotalReport("");
    }

    @Override
    protected void onSamePositionItemClick() {
        // Uses the positionId loaded or chosen in the parent, which may still be null if none was
        // set.
        fetchTotalReport(positionId);
    }

    private void fetchTotalReport(String positionId) {
        // Without examineId no request is sent and the screen stays open.
        if (TextUtils.isEmpty(examineId)) {
            ToastUtils.showLovelyToast(getBaseContext(), getString(R.string.miss_params));
            return;
        }
        showLoadingDialog();
        callEnqueue(getPelvavexApi().getEstimateTotalReportByPositionId(LoginUtils.getLoginUserId(), examineId, positionId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String responseData) {
                dismissLoadingDialog();
                if (code == 0 && !TextUtils.isEmpty(responseData)) {
                    Intent intent = new Intent();
                    intent.putExtra("evaluate_exam_card_total_report", responseData);
                    // The flag comes from the id that was sent: null or empty means compare all,
                    // so it is false.
                    intent.putExtra("is_same_position", !TextUtils.isEmpty(positionId));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // On a non-zero code or empty body the screen stays open and shows the
                    // message.
                    ToastUtils.showLovelyToast(getBaseContext(), msg);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // On failure no result is set and the screen stays open.
                dismissLoadingDialog();
            }
        });
    }
}
