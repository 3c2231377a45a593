/*
 * Four-digit code input: a row of four boxes shows the digits, while an invisible number-only
 * EditText stretched over the row takes the real input. Each text change redraws the boxes from
 * the EditText's content, and etTextView is public so callers can read the code or listen to it.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入控件：4个格子显示输入的数字，输入由覆盖在上面的透明输入框 etTextView 接收。
 */
public class VerifyCodeView extends FrameLayout {

    private static final int CODE_LENGTH = 4;

    /**
     * The only holder of the entered code; the boxes merely mirror it.
     */
    public EditText etTextView;
    private final TextView[] codeViews = new TextView[CODE_LENGTH];

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        int size = (int) (50 * density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv.setTextColor(Color.parseColor("#2A2E3D"));
            // Zero width with weight 1 shares the row equally among the boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            int margin = (int) (8 * density);
            lp.setMargins(margin, 0, margin, 0);
            boxes.addView(tv, lp);
            codeViews[i] = tv;
        }
        addView(boxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        etTextView = new EditText(context);
        etTextView.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text, background and cursor hide the real field, so only the boxes show the
        // digits while taps still reach it.
        etTextView.setTextColor(Color.TRANSPARENT);
        etTextView.setCursorVisible(false);
        etTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at four characters so every character has a box.
        etTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addView(etTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        etTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCode(s.toString());
            }
        });
        // Draws the empty state at once, with the first box highlighted.
        refreshCode("");
    }

    private void refreshCode(String code) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the code's length are cleared, so deletions show as well.
            codeViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // 下一个待输入的格子高亮
            GradientDrawable bottomLine = new GradientDrawable();
            bottomLine.setColor(Color.WHITE);
            // The box whose index equals the code length is the next one to fill; e.g. "12"
            // highlights box 2, and a full code of 4 highlights none. The stroke is truncated to
            // whole pixels, so density 2.75 gives 2 px.
            bottomLine.setStroke((int) density, i == code.length() ? Color.parseColor("#6494FE") : Color.parseColor("#DCDFE6"));
            bottomLine.setCornerRadius(4 * density);
            codeViews[i].setBackground(bottomLine);
        }
    }
}
