/*
 * Builds a row of code-entry boxes: viewCount TextViews followed by a zero-size EditText that
 * receives all typing. initView builds the boxes from styled attributes. The TextWatcher from
 * setEditTextListener copies each character of the EditText into the matching box, clears the
 * rest, and fires OnInputEndListener once the last box is filled. getValue reads the entry back by
 * joining the boxes' text, and cleanAll empties both boxes and EditText. The keyboard methods
 * target the hidden EditText, because the boxes themselves are not edited.
 */
package com.dalrotia.learningpackage.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SimpleHorizontalEditTextView extends LinearLayout {
    private final String TAG =SimpleHorizontalEditTextView.class.getSimpleName();
    private TextView[] textView ;
    private int textBottomLineId ;
    private Drawable textBottomLineView;
    private int viewCount = -1;
    private int viewSpaceBetween;
    private int viewWidth;
    private int viewHeight;
    private int limitCount = 1;
    private int textColorId = -1;
    private OnInputEndListener onInputEndListener;
    private EditText etTextView;
    private Context mContext;

    private InputMethodManager imm;
    private int textSize;

    public SimpleHorizontalEditTextView(Context context) {
        super(context);
        init(null, 0,context);

    }

    public SimpleHorizontalEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0,context);

    }

    public SimpleHorizontalEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle,context);

    }

    private void init(AttributeSet attrs, int defStyle,Context context) {
        // Defaults when the attribute is absent: 4 boxes of 40 by 40 dp, 10 dp gaps, text size 10
        // dp and 1 character per box.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.SimpleHorizontalEditTextView, defStyle, 0);

        // The sizes are read as plain integers in dp and turned into pixels later by dp2px.
        viewCount = a.getInteger(R.styleable.SimpleHorizontalEditTextView_view_count,4);
        viewWidth = a.getInteger(R.styleable.SimpleHorizontalEditTextView_view_width,40);
        viewHeight = a.getInteger(R.styleable.SimpleHorizontalEditTextView_view_height,40);
        viewSpaceBetween = a.getInteger(R.styleable.SimpleHorizontalEditTextView_view_space_between,10);
        textSize = a.getInteger(R.styleable.SimpleHorizontalEditTextView_text_size,10);
        textBottomLineId = a.getResourceId(R.styleable.SimpleHorizontalEditTextView_text_bottom_line,-1);
        limitCount = a.getInteger(R.styleable.SimpleHorizontalEditTextView_text_limit,1);
        textColorId = a.getResourceId(R.styleable.SimpleHorizontalEditTextView_text_color,-1);
        mContext = context;
        // initView has to run first, because it creates the EditText that setEditTextListener
        // attaches to.
        initView();
        setEditTextListener();
    }




    private void initView() {

        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        LayoutParams params = new LayoutParams(DensityUtil.dp2px(viewWidth),DensityUtil.dp2px(viewHeight));
        params.rightMargin = DensityUtil.dp2px(viewSpaceBetween);
        // Only the last box has no right margin, so gaps fall between boxes: 4 boxes of 40 dp with
        // 10 dp gaps take 4*40 + 3*10 = 190 dp.
        LayoutParams laslayoutParams = new LayoutParams(DensityUtil.dp2px(viewWidth),DensityUtil.dp2px(viewHeight));
        laslayoutParams.rightMargin = DensityUtil.dp2px(0);

        textBottomLineView = getResources().getDrawable(textBottomLineId);
        if (viewCount>0){
            textView = new TextView[viewCount];
        }
        for (int i = 0; i < viewCount; i++) {
            textView[i] = new TextView(getContext());

            if (i == viewCount-1){
                textView[i].setLayoutParams(laslayoutParams);
            }else{
                textView[i].setLayoutParams(params);
            }

            textView[i].setGravity(Gravity.CENTER);
            // One Drawable instance is shared as every box's bottom line; its width matches the
            // box width.
            textBottomLineView.setBounds(0, 0, DensityUtil.dp2px(viewWidth), textBottomLineView.getIntrinsicHeight());
            textView[i].setCompoundDrawables(null,null,null,textBottomLineView);
            textView[i].setCompoundDrawablePadding(4);
            //设置字体大小
            textView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(textSize));
            //设置字体颜色
            textView[i].setTextColor(getResources().getColor(textColorId));
            //限制输入个数
            textView[i].setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitCount)});
            // Boxes are added before the EditText, so they fill child positions 0 to viewCount-1.
            addView(textView[i]);
        }

        etTextView = new EditText(getContext());
        // A 0 by 0 size keeps the EditText invisible while it can still hold focus and take
        // keystrokes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,0);
        etTextView.setLayoutParams(layoutParams);
        //先获得焦点、后判断设置键盘
        etTextView.requestFocus();
        //限制个数
        etTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(viewCount)});
        // The filter on the line above caps input at viewCount characters, so the text never
        // outgrows the boxes, and the key listener below allows only ASCII letters and digits.
        etTextView.setFocusable(true);

        //设置输入类型
        etTextView.setKeyListener(DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));//只能输入数字和字母


        addView(etTextView);
    }


    /**
     * 显示键盘
     * @param activity
     */
    public void showSoftInputFromWindow(Activity activity) {
        // This variant asks the activity window to always show the keyboard; the no-argument
        // variant asks the InputMethodManager directly.
        etTextView.setFocusable(true);
        etTextView.setFocusableInTouchMode(true);
        etTextView.requestFocus();
        //设置软键盘自动弹出
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    /**
     * 显示键盘
     */
    public void showSoftInputFromWindow() {
        imm.showSoftInput(etTextView,InputMethodManager.SHOW_FORCED);
    }

    public void hideSoftInputFromWindow(){
        imm.hideSoftInputFromWindow(etTextView.getWindowToken(), 0);//键盘消失
    }


    public void setOnInputEndListener(OnInputEndListener onInputEndListener) {
        this.onInputEndListener = onInputEndListener;
    }

    private void setEditTextListener() {
        etTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChanged: ");
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Example with 4 boxes: typing "a1b" fills the first three boxes and blanks the
                // fourth. A fourth character fills the last box and calls inputEnd, and this
                // happens on every change while all four are filled.
                final String inputContent = etTextView.getText().toString().trim();
                //根据用户输入的值，在相应的textView 显示用户输入的字符
                for (int i = 0; i < viewCount; i++) {
                    if (i < inputContent.length()) {
                        textView[i].setText(String.valueOf(inputContent.charAt(i)));
                        //输入完成监听

                        if(i == viewCount-1){
                            if (onInputEndListener != null){
                                onInputEndListener.inputEnd();
                            }
                        }

                    } else {
                        textView[i].setText("");
                    }
                }
            }
        });
    }

    /**
     * Returns an empty builder when no boxes were created.
     */
    public StringBuilder getValue(){
        StringBuilder stringBuilder = new StringBuilder();
        if ( textView != null && textView.length > 0){
            for (int i = 0; i < textView.length; i++) {
                stringBuilder.append(textView[i].getText().toString());
            }
       }
       return stringBuilder;
    }


    /**
     * 清空EditText 内容
     */
    public void cleanAll(){
        // Clearing the EditText also fires afterTextChanged, which blanks the boxes again. Focus
        // returns to the EditText for new entry, but only when boxes exist.
        if ( textView != null && textView.length > 0){
            for (int i = 0; i < textView.length; i++) {
                textView[i].setText("");
            }

            etTextView.setText("");
            etTextView.requestFocus();
        }
    }

    public interface OnInputEndListener{
        void inputEnd();
    }
}
