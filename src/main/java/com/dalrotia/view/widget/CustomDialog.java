/*
 * Wraps the dlg_position_detail layout as a dialog with a title, a message, two button views and a
 * divider between them, and closes when the user touches outside it. Construction inflates the
 * layout and looks up the views once; every setter afterwards works on those stored views. The
 * title and message setters hide their view when given resource id 0 or empty text, so a dialog
 * without a title or message leaves no gap. show() skips Activities that are finishing and reports
 * failures to Sentry for other contexts, and dismiss() swallows exceptions.
 */
package com.dalrotia.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.questions.R;

import io.sentry.Sentry;

public class CustomDialog extends Dialog {

    /**
     * These four views are public so callers can restyle them directly; initViews assigns them
     * during construction, and each is null if the layout lacks its id.
     */
    public TextView mTitleView;
    public TextView mMsgView;
    public TextView mRightButton;
    public TextView mLeftButton;
    private View dividerLineView;

    //默认主题
    public CustomDialog(Context context) {
        // Delegates to the two-argument constructor with the CustomListAlertDialog style.
        this(context, R.style.CustomListAlertDialog);
    }

    //自定义主题
    public CustomDialog(Context context, int res) {
        super(context, res);

        // The content view has to be set before initViews, because findViewById searches only this
        // layout.
        setContentView(R.layout.dlg_position_detail);
        setCanceledOnTouchOutside(true);

        // 初始化各个view
        initViews();
    }

    // 初始化各个view
    private void initViews() {
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mMsgView = (TextView) findViewById(R.id.tv_msg);
        mLeftButton = (TextView) findViewById(R.id.tv_cancel);
        mRightButton = (TextView) findViewById(R.id.tv_ok);
        dividerLineView = findViewById(R.id.divider_line_view);
    }

    /**
     * 设置对话框的标题
     *
     * @param resId
     */
    @Override
    public void setTitle (int resId) {
        // Resource id 0 never names a real resource, so it serves as "no title" and hides the
        // view.
        if (resId == 0){
            mTitleView.setVisibility(View.GONE);
        } else{
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(resId);
        }
    }

    /**
     * The argument is a color resource id resolved through the context, unlike
     * setPositiveButtonColor and setNegativeButtonColor, which take a packed ARGB value.
     */
    public void setmMsgColor(int color){
        if(mMsgView != null){
            mMsgView.setTextColor(getContext().getResources().getColor(color));
        }
    }


    /**
     * 设置对话框的标题
     *
     * @param text
     */
    public void setTitle(String text) {
        // Null and "" both count as empty and hide the title.
        if (TextUtils.isEmpty(text)){
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(text);
        }
    }

    /**
     * 设置提示信息
     *
     * @param resId
     */
    public void setMessage(int resId) {
        if (resId == 0){
            mMsgView.setVisibility(View.GONE);
        }
        else{
            mMsgView.setVisibility(View.VISIBLE);
            mMsgView.setText(resId);
        }
    }

    /*
     *设置提示字符串
     * */
    public void setMessage(String text) {
        if (!TextUtils.isEmpty(text)) {
            mMsgView.setVisibility(View.VISIBLE);
            mMsgView.setText(text);
        } else {
            mMsgView.setVisibility(View.GONE);
        }
    }

    /**
     * This overload keeps spans in styled text and follows the same rule: empty or null hides the
     * message.
     */
    public void setMessage(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            mMsgView.setVisibility(View.VISIBLE);
            mMsgView.setText(text);
        } else {
            mMsgView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置确定按钮
     *
     * @param textResId  确定按钮的文字
     * @param listener   确定按钮的监听事件
     */
    public void setPositiveButton(int textResId, final View.OnClickListener listener) {
        // Positive actions go to mLeftButton, which is the view that setRightVisible hides.
        mLeftButton.setText(textResId);
        mLeftButton.setOnClickListener(listener);
    }

    /**
     * 设置确定按钮
     *
     * @param text      确定按钮的文字
     * @param listener  确定按钮的监听事件
     */
    public void setPositiveButton(String text, final View.OnClickListener listener) {
        dismiss();
        mLeftButton.setText(text);
        mLeftButton.setOnClickListener(listener);
    }

    public void setPositiveButtonColor(int color){
        mLeftButton.setTextColor(color);
    }

    public void setPositiveButtonBold(){
        // Fake bold thickens the glyphs through the paint, so no bold typeface is needed.
        mLeftButton.getPaint().setFakeBoldText(true);
    }

    /**
     * 设置取消按钮
     *
     * @param textResId  取消按钮的文字
     * @param listener   取消按钮的监听事件
     */
    public void setNegativeButton(int textResId, final View.OnClickListener listener) {
        mRightButton.setText(textResId);
        mRightButton.setOnClickListener(listener);
    }

    /**
     * 设置取消按钮
     *
     * @param text      取消按钮的文字
     * @param listener  取消按钮的监听事件
     */
    public void setNegativeButton(String text, final View.OnClickListener listener) {
        mRightButton.setText(text);
        mRightButton.setOnClickListener(listener);
    }

    public void setNegativeButtonColor(int color){
        mRightButton.setTextColor(color);
    }

    public void setNegativeButton(int textResId, final boolean canClean, final View.OnClickListener listener) {
        if (!canClean){
            // When canClean is false the text turns grey. When it is true the current color is
            // left unchanged, so a grey applied earlier stays.
            mRightButton.setTextColor(Color.parseColor("#666666"));
        }
        mRightButton.setText(textResId);
        mRightButton.setOnClickListener(listener);
    }

    /**
     * 设置取消按钮
     *
     * @param text      取消按钮的文字
     * @param listener  取消按钮的监听事件
     */
    public void setNegativeButton(String text, final boolean canClean, final View.OnClickListener listener) {
        dismiss();
        if (!canClean){
            mRightButton.setTextColor(Color.parseColor("#666666"));
        }
        mRightButton.setText(text);
        mRightButton.setOnClickListener(listener);
    }

    /**
     * Single-button mode: the left button and the divider go, and only the right button remains.
     */
    public void setRightVisible() {
        mLeftButton.setVisibility(View.GONE);
        mRightButton.setVisibility(View.VISIBLE);
        dividerLineView.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        // For a finishing Activity the dialog stays hidden, because adding a window for a
        // finishing Activity throws a BadTokenException.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (!activity.isFinishing())
                super.show();
        } else {
            // For contexts that are not Activities, a failure to show is caught and sent to Sentry
            // with the exception message rather than thrown.
            try {
                super.show();
            }catch (Exception e){
                Sentry.capture("warning! CustomDialog capture a exception" + e.getMessage());
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){

        }
    }
}
