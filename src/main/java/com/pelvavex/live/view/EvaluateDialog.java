/*
 * Shows a modal rating dialog: the user picks one of three options, may type text, and submits it
 * to the server. Clicks go through onClick. Option taps call selectOption, which marks exactly one
 * option and enables submit. Submit taps call submitEvaluation, which maps the chosen option to a
 * flag and posts it with the typed text. On success, showSubmitted swaps to the closed panel and
 * sets submitted, so the next submit tap dismisses instead. Each outcome is written to static
 * LiveUiConfig flags and passed to the optional OnResultListener.
 */
package com.pelvavex.live.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.KeyboardUtils;
import com.quanoto.base.util.ValidateUtils;
import com.quanoto.base.view.CustomProgressDialog;
import com.pelvavex.live.R;
import com.pelvavex.live.api.ApiClient;
import com.pelvavex.live.api.network.BaseResponseObserver;
import com.pelvavex.live.util.LiveUiConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EvaluateDialog extends Dialog implements View.OnClickListener {

    RelativeLayout closeActionContainer;
    TextView optionNo;
    TextView optionSoso;
    TextView optionYes;
    EditText input;
    TextView limitText;
    Button submitButton;
    TextView failureText;
    LinearLayout evaluateContainer;
    LinearLayout closeContainer;
    LinearLayout inputContainer;
    /**
     * Kept for the Activity checks in show and dismiss, and for toasts, network checks and API
     * calls.
     */
    Context context;

    /**
     * Optional; when null, the submit outcome is recorded only in LiveUiConfig.
     */
    private OnResultListener resultListener;
    private OnDismissListener dismissListener;
    /**
     * False until a request succeeds; it decides whether the submit button submits or closes.
     */
    boolean submitted = false;

    public EvaluateDialog(@NonNull Context context) {
        super(context,R.style.ZGLDialog);
        init(context);
    }

    /**
     * Finds the views, routes every clickable view to onClick, and attaches a watcher that keeps
     * the character counter in step with the input.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.zgl_view_evaluate, null);
        closeActionContainer = view.findViewById(R.id.container_close_action);
        optionNo = view.findViewById(R.id.tv_option_no);
        optionSoso = view.findViewById(R.id.tv_option_soso);
        optionYes = view.findViewById(R.id.tv_option_yes);
        input = view.findViewById(R.id.et_content);
        limitText = view.findViewById(R.id.tv_limit);
        submitButton = view.findViewById(R.id.tv_submit);
        failureText = view.findViewById(R.id.tv_failure);
        evaluateContainer = view.findViewById(R.id.container_evaluate);
        closeContainer = view.findViewById(R.id.container_close);
        inputContainer = view.findViewById(R.id.container_input);

        closeActionContainer.setOnClickListener(this);
        optionNo.setOnClickListener(this);
        optionSoso.setOnClickListener(this);
        optionYes.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Only this callback does work; the other two are empty.
            @Override
            public void afterTextChanged(Editable editable) {
                // For example, 12 typed characters show "12/500"; text that ValidateUtils treats
                // as empty shows 0.
                if (null != editable && !ValidateUtils.isEmpty(editable.toString())) {
                    updateCount(editable.toString().length());
                } else {
                    updateCount(0);
                }
            }
        });

        setContentView(view);
        // Touching outside and pressing back are both disabled. The dialog closes only through the
        // close action or a submit tap after success.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Set as soon as the dialog is built, even if show later declines to display it.
        LiveUiConfig.evaluateShown = true;
    }

    @Override
    public void show() {
        // Displays only when the context is an Activity that is not finishing; with any other
        // context nothing appears.
        if (context instanceof Activity) {
            if ((Activity) context != null && !((Activity) context).isFinishing()) {
                super.show();
            }
        }
    }

    @Override
    public void dismiss() {
        // Uses the same guard as show, so nothing is dismissed once the Activity is finishing.
        if (context instanceof Activity) {
            if ((Activity) context != null && !((Activity) context).isFinishing()) {
                super.dismiss();
            }
        }
    }

    public void setResultListener(OnResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // onClose runs after dismiss even when the guard in dismiss skipped the close.
        if (id == R.id.container_close_action) {   //关闭按钮
            dismiss();
            if (dismissListener != null) {
                dismissListener.onClose();
            }

        } else if (id == R.id.tv_option_no) {   //差
            // Positions 0, 1 and 2 become flags 1, 2 and 3 in submitEvaluation.
            selectOption(0);

        } else if (id == R.id.tv_option_soso) {

            selectOption(1);

        } else if (id == R.id.tv_option_yes) {

            selectOption(2);

        } else if (id == R.id.tv_submit) {      //提交或者关闭

            // After a successful submit, this tap closes the dialog and fires onClose, the same as
            // the close action.
            if (submitted) {
                dismiss();
                if (dismissListener != null) {
                    dismissListener.onClose();
                }

            } else {
                submitEvaluation();
            }

        }
    }

    /**
     * 展示评价对话框
     *
     * @param context
     * @param onResultListener
     */
    public static void showDialog(Context context, OnResultListener onResultListener) {
        // Registers no dismiss listener, so a close tap only dismisses. The result listener is set
        // right after show, before any click can reach onClick.
        EvaluateDialog evaluateDialog = new EvaluateDialog(context);
        evaluateDialog.show();
        evaluateDialog.setResultListener(onResultListener);
    }

    /**
     * 展示评价对话框，带取消回调
     *
     * @param context
     * @param onResultListener
     * @param onDismissListener
     */
    public static void showDialogWithListeners(Context context, OnResultListener onResultListener, OnDismissListener onDismissListener) {
        EvaluateDialog evaluateDialog = new EvaluateDialog(context);
        evaluateDialog.show();
        evaluateDialog.setResultListener(onResultListener);
        evaluateDialog.setDismissListener(onDismissListener);
    }

    /**
     * 更新字数
     *
     * @param count
     */
    private void updateCount(int count) {
        // Only the label is capped; for example, 620 characters still show "500/500".
        if (count >= 500) {
            limitText.setText("500/500");
        } else {
            limitText.setText(count + "/500");
        }
    }

    /**
     * 提交评价请求
     */
    private void submitEvaluation() {
        // When offline, shows a toast and returns without sending a request.
        if (!CommonUtils.isNetConnected(context)) {
            CommonUtils.showToast(context, R.string.net_off);
            return;
        }
        // The flag stays 0 while no option is selected, which stops the submit with a toast.
        int flag = 0;
        if (optionNo.isSelected()) {
            flag = 1;
        } else if (optionSoso.isSelected()) {
            flag = 2;
        } else if (optionYes.isSelected()) {
            flag = 3;
        }
        if (flag == 0) {
            CommonUtils.showToast(context, "请选择评价");
            return;
        }
        // Hides the failure message left by an earlier attempt before retrying.
        failureText.setVisibility(View.GONE);
        final CustomProgressDialog progressDialog = CustomProgressDialog.getInstance(context);
        progressDialog.show();
        // Sends the trimmed input text whatever the selected option, even when the input container
        // is hidden. The request runs on an IO thread and its callbacks run on the main thread.
        ApiClient.getService(context).submitAppraise(flag, input.getText().toString().trim(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver(context) {

                    @Override
                    public void onSuccess(Object o) {
                        LiveUiConfig.evaluateSucceeded = true;
                        // Switches to the closed panel before notifying, so the listener sees the
                        // dialog already in its submitted state.
                        EvaluateDialog.this.showSubmitted();
                        if (EvaluateDialog.this.resultListener != null) {
                            EvaluateDialog.this.resultListener.onSuccess();
                        }
                    }

                    @Override
                    public boolean interceptError(int errorCode, String msg) {
                        // On failure, submitted stays false and the rating panel stays visible, so
                        // the user can submit again.
                        LiveUiConfig.evaluateSucceeded = false;
                        EvaluateDialog.this.failureText.setVisibility(View.VISIBLE);
                        if (EvaluateDialog.this.resultListener != null) {
                            EvaluateDialog.this.resultListener.onFailure();
                        }
                        return true;
                    }

                    @Override
                    public void onComplete() {
                        // The progress dialog is closed here and in onError().
                        super.onComplete();
                        // The progress dialog is dismissed on both the complete and the error
                        // path, so either ending closes it.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 执行选择操作
     *
     * @param position
     */
    private void selectOption(int position) {
        // Any option tap enables submit at full opacity; nothing in this class disables it again.
        submitButton.setEnabled(true);
        submitButton.setAlpha(1.0f);
        if (position == 0) {
            optionNo.setSelected(true);
            optionSoso.setSelected(false);
            optionYes.setSelected(false);
            // Only the first option shows the text input; the other two hide it but leave its text
            // in place.
            inputContainer.setVisibility(View.VISIBLE);
            optionNo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            optionSoso.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            optionYes.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        } else if (position == 1) {
            optionNo.setSelected(false);
            optionSoso.setSelected(true);
            optionYes.setSelected(false);
            inputContainer.setVisibility(View.GONE);
            optionNo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            optionSoso.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            optionYes.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        } else if (position == 2) {
            optionNo.setSelected(false);
            optionSoso.setSelected(false);
            optionYes.setSelected(true);
            inputContainer.setVisibility(View.GONE);
            optionNo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            optionSoso.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            optionYes.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * 切换为已评价状态
     */
    public void showSubmitted() {
        // Hides the keyboard, swaps the rating panel for the closed panel, relabels the button and
        // sets submitted. Later submit taps then go to the close branch.
        KeyboardUtils.hideSoftInput(context, input);
        evaluateContainer.setVisibility(View.GONE);
        closeContainer.setVisibility(View.VISIBLE);
        submitButton.setText("关闭");
        submitted = true;
    }

    /**
     * onSuccess follows a successful request; onFailure follows an error passed to interceptError.
     */
    public interface OnResultListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * onClose runs when the close action is tapped, or when submit is tapped after a success.
     */
    public interface OnDismissListener {
        void onClose();
    }

}
