/*
 * Builds a title bar with left, middle and right areas from one inflated layout, and picks what
 * each area shows through three enums. init hides the left area, the left arrow and the right
 * area, so the sides stay empty until initTitleBar or a setter such as setLeftText or setRightText
 * turns them on. Every initTitleBar overload passes through setButtons, which sets visibility for
 * each area and, for some types, a fixed icon. Text, colors, drawables and click listeners are
 * then applied to the same child views through separate setters. Getters hand out the right area,
 * right icon and title view so callers can change them directly.
 */
package com.dalrotia.learningpackage.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;
import com.ui.uiutils.DensityUtils;

public class NwnTitleBar extends FrameLayout {
    private LinearLayout mLeftLt, mRightLt;
    private TextView mLeftTv, mTitleTv, mRightTv;
    private ImageView mLeftIv, mRightIv, mLeftArrowIv;
    private FrameLayout fl_middle;

    public NwnTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NwnTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public NwnTitleBar(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout to the bar itself, so the later
     * findViewById calls search the bar's own children.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.learn_layout_common_titlebar, this);
        mLeftLt = (LinearLayout) view.findViewById(R.id.lt_left);
        mLeftTv = (TextView) view.findViewById(R.id.tv_left);
        mLeftIv = (ImageView) view.findViewById(R.id.iv_left);
        fl_middle = (FrameLayout) view.findViewById(R.id.fl_middle);
        mLeftLt.setVisibility(View.GONE);
        mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        mRightLt = (LinearLayout) view.findViewById(R.id.lt_right);
        mRightTv = (TextView) view.findViewById(R.id.tv_right);
        mRightIv = (ImageView) view.findViewById(R.id.iv_right);
        mLeftArrowIv = (ImageView) view.findViewById(R.id.iv_left_arrow);
        mLeftArrowIv.setVisibility(GONE);
        mRightLt.setVisibility(View.GONE);
    }

    /**
     * 功能简述: 设置左右中的文字，文字从string.xml取
     */
    public void initTitleBar(LeftType leftType, int middleText, RightType rightType) {
        // -1 means no title and gives MiddleType.NONE, which hides the whole middle frame; any
        // other value is used as a string resource id.
        if (middleText != -1) {
            setButtons(leftType, MiddleType.TEXT, rightType);
            setMiddleText(getResources().getString(middleText));
        } else {
            setButtons(leftType, MiddleType.NONE, rightType);
        }
    }

    public ImageView getmRightIv() {
        return mRightIv;
    }

    /**
     * 功能简述: 设置左右的类型和中间的文字
     */
    public void initTitleBar(LeftType leftType, String middleText, RightType rightType) {
        // This overload always picks MiddleType.TEXT, whatever string is passed.
        setButtons(leftType, MiddleType.TEXT, rightType);
        setMiddleText(middleText);
    }

    //设置标题左侧图片
    public void setmLeftImageCompund(int ResourseId, int left) {
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
        // left is a padding in dp, converted to pixels.
        Drawable drawableLeft = getResources().getDrawable(ResourseId);
        drawableLeft.setBounds(0, 0,
                drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        mLeftTv.setCompoundDrawablePadding(DensityUtils.dip2px(left));
        mLeftTv.setCompoundDrawables(drawableLeft, null,
                null, null);
    }

    //设置标题中间图片
    public void setmMiddleImageCompund(int ResourseId, int right) {
        // The drawable is placed to the right of the title text, with right dp of padding between
        // them.
        Drawable drawableLeft = getResources().getDrawable(ResourseId);
        drawableLeft.setBounds(0, 0,
                drawableLeft.getMinimumWidth(), drawableLeft.getMinimumWidth());
        mTitleTv.setCompoundDrawablePadding(DensityUtils.dip2px(right));
        mTitleTv.setCompoundDrawables(null, null,
                drawableLeft, null);
    }

    public void setmLeftTvColor(int color) {
        // color is a color resource id that is resolved here, not an ARGB value; the same holds
        // for setMiddleColor and setRightColor.
        mLeftTv.setTextColor(getResources().getColor(color));
    }

    public void setmLeftTvSize(int size) {
        // The single-argument setTextSize reads size as sp, whereas setleftTextSmall uses a fixed
        // dp value.
        mLeftTv.setTextSize(size);
    }

    /**
     * 设置标题颜色
     */
    public void setMiddleColor(int color) {
        mTitleTv.setTextColor(getResources().getColor(color));
    }

    /**
     * 设置右边文字颜色
     */
    public void setRightColor(int color) {
        mRightTv.setTextColor(getResources().getColor(color));
    }

    /**
     * 功能简述: 设置左中右的类型
     */
    public void initTitleBar(LeftType leftType, final MiddleType middleType, RightType rightType) {
        setButtons(leftType, middleType, rightType);
    }

    /**
     * 功能简述: 按类型组合左中右的显示
     */
    private void setButtons(LeftType leftType, final MiddleType middleType, RightType rightType) {
        // ICON_BACK always loads the back icon. ICON_IMAGE shows the icon but keeps whatever image
        // setIvLeftResource put there. ICON_TEXT also shows the left arrow. TEXT leaves the arrow
        // as it was, and only init or setLeftArrowVisible hides it again.
        switch (leftType) {
            case NONE:
                mLeftLt.setVisibility(View.GONE);
                break;
            case ICON_BACK:
                mLeftLt.setVisibility(View.VISIBLE);
                mLeftTv.setVisibility(View.GONE);
                mLeftIv.setVisibility(View.VISIBLE);
                mLeftIv.setImageResource(R.mipmap.back);
                break;
            case ICON_IMAGE:
                mLeftLt.setVisibility(View.VISIBLE);
                mLeftTv.setVisibility(GONE);
                mLeftIv.setVisibility(View.VISIBLE);
                break;
            case ICON_TEXT:
                mLeftIv.setVisibility(View.GONE);
                mLeftTv.setVisibility(View.VISIBLE);
                mLeftArrowIv.setVisibility(VISIBLE);
                mLeftLt.setVisibility(View.VISIBLE);
                break;
            case TEXT:
                mLeftIv.setVisibility(View.GONE);
                mLeftTv.setVisibility(View.VISIBLE);
                mLeftLt.setVisibility(View.VISIBLE);
                break;
            default:
                mLeftLt.setVisibility(View.GONE);
                break;
        }

        // NONE hides the whole middle frame, while TEXT and TEXT_WHIT_ICON only make the title
        // visible and never show the frame again. A bar set to NONE therefore keeps its middle
        // hidden after later calls. The icon for TEXT_WHIT_ICON comes from setmMiddleImageCompund.
        switch (middleType) {
            case NONE:
                fl_middle.setVisibility(View.GONE);
                break;
            case TEXT:
                mTitleTv.setVisibility(View.VISIBLE);
                break;
            case TEXT_WHIT_ICON:
                mTitleTv.setVisibility(View.VISIBLE);
                break;
        }

        // ICON_SHARE and IMAGE_EXPORT swap the text for a fixed icon. ICON_SCAN shows its icon but
        // leaves the right text visibility as it was. Any type other than NONE makes the whole
        // right area visible.
        switch (rightType) {
            case NONE:
                mRightLt.setVisibility(View.GONE);
                break;
            case TEXT:
                mRightLt.setVisibility(View.VISIBLE);
                mRightTv.setVisibility(View.VISIBLE);
                mRightIv.setVisibility(View.GONE);
                break;
            case ICON_SHARE:
                mRightLt.setVisibility(View.VISIBLE);
                mRightTv.setVisibility(GONE);
                mRightIv.setVisibility(View.VISIBLE);
                mRightIv.setImageResource(R.mipmap.export_local_exam);

                break;
            case IMAGE_EXPORT:
                mRightLt.setVisibility(View.VISIBLE);
                mRightIv.setVisibility(View.VISIBLE);
                mRightTv.setVisibility(View.GONE);
                mRightIv.setImageResource(R.mipmap.icon_export);

                break;

            case ICON_SCAN:
                mRightLt.setVisibility(VISIBLE);
                mRightIv.setVisibility(View.VISIBLE);
                mRightIv.setImageResource(R.mipmap.learn_package_more);
                break;
            default:
                mRightLt.setVisibility(View.GONE);
                break;
        }

    }

    public enum LeftType {
        NONE,
        ICON_BACK,
        ICON_IMAGE,
        ICON_TEXT,
        TEXT
    }

    public enum RightType {
        NONE,
        TEXT,
        ICON_SHARE,
        IMAGE_EXPORT,
        ICON_SCAN
    }

    public enum MiddleType {
        NONE,
        TEXT,
        TEXT_WHIT_ICON
    }

    public void setMiddleText(String middleText) {
        mTitleTv.setText(middleText);
    }

    /**
     * The listener sits on the whole left area; setBackOnClick puts one on the left icon only.
     */
    public void setLeftClick(OnClickListener onClickListener) {
        mLeftLt.setOnClickListener(onClickListener);
    }

    public void setMiddleClickListener(OnClickListener onClickListener) {
        mTitleTv.setOnClickListener(onClickListener);
    }

    public View getRightView() {
        return mRightLt;
    }

    public TextView getMiddleTextView() {
        return mTitleTv;
    }

    /**
     * The listener sits on the whole right area; setScanOnClick puts one on the right icon only.
     */
    public void setRightClick(OnClickListener onClickListener) {
        mRightLt.setOnClickListener(onClickListener);
    }

    public void setLeftVisible(boolean visible) {
        mLeftLt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
/**
 * @param visible 左侧的箭头，用于左侧文字
 */

    public void setLeftArrowVisible(boolean visible) {
        mLeftArrowIv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * @param rsId 左侧的箭头的图片，用于左侧文字
     */

    public void setIvLeftArrow(int rsId) {
        mLeftArrowIv.setImageResource(rsId);
    }

    public void setleftTextSmall() {
        mLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }

    public void setRightVisible(boolean visible) {
        mRightLt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * In Android, setOnClickListener makes a view clickable again, so call this after
     * setRightClick for a disabled state to last.
     */
    public void setRightClickable(boolean enable) {
        mRightLt.setClickable(enable);
    }

    public String getLeftText() {
        return mLeftTv.getText().toString();
    }

    /**
     * Unlike setButtons, this forces the left area and text visible and hides the icon on its own,
     * whatever left type was chosen.
     */
    public void setLeftText(String leftText) {
        mLeftLt.setVisibility(View.VISIBLE);
        mLeftTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.GONE);
        mLeftTv.setText(leftText);
    }

    public void setmLeftTextStyle() {
        mLeftTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * rightText is a string resource id; like the String overload, it shows the right area and
     * hides the right icon.
     */
    public void setRightText(int rightText) {
        mRightLt.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.VISIBLE);
        mRightIv.setVisibility(View.GONE);
        mRightTv.setText(getResources().getString(rightText));
    }

    public void setRightText(String text) {
        mRightLt.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.VISIBLE);
        mRightIv.setVisibility(View.GONE);
        mRightTv.setText(text);
    }

    public void setBackOnClick(OnClickListener onClickListener) {
        mLeftIv.setOnClickListener(onClickListener);
    }

    /**
     * 功能简述:设置左侧返回图标
     */
    public void setIvLeftResource(int mipmap) {
        mLeftIv.setImageResource(mipmap);
    }

    public void setScanOnClick(OnClickListener onClickListener) {
        mRightIv.setOnClickListener(onClickListener);
    }

}
