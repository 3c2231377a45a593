/*
 * Provides a reusable title bar that inflates a fixed layout with left, middle and right groups
 * and toggles their visibility from three enums. Callers usually pick a combination with an
 * initTitleBar overload, which routes to setButtons, then fill in text, images and click listeners
 * through the setters. Setters such as setLeftText and setRightText also force their group
 * visible, so calling them after initTitleBar can override a NONE choice. The right-side settings
 * icon, message badge and red dot are driven separately by setSettingOnClick, setMsg and
 * setRedCircleShow.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;

public class CommonTitleBar extends FrameLayout {
    private TextView mLeftTv;
    private TextView mTitleTv;
    private ImageView mLeftArrowIv;
    private TextView mRightTv;
    private ImageView mRightIv;
    private LinearLayout mLeftLt;
    private LinearLayout mRightLt;
    private ImageView ivRightOne;
    private TextView tvMsg;
    private RelativeLayout rlMsg;
    private RelativeLayout rlRedCircle;
    private FrameLayout fl_middle;
    public enum LeftType {
        NONE,
        ICON_BACK,
        ICON_TEXT,
        TEXT,
    }

    public enum MiddleType {
        NONE,
        TEXT,
        TEXT_WHIT_ICON
    }

    public enum RightType {
        NONE,
        TEXT,
        ICON_SHARE,
        ICON_IMAGE,
        IMAGE_EXPORT,
        ICON_SCAN,
        ICON_SETTING_AND_SCAN
    }

    public CommonTitleBar(Context context) {
        super(context);
        init(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflates the layout with this view as parent and binds the children. The right group starts
     * GONE, so the right side appears only after setButtons or a right setter makes it visible.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.layout_common_titlebar, this);
        mLeftLt = (LinearLayout) view.findViewById(R.id.lt_left);
        mLeftTv = (TextView) view.findViewById(R.id.tv_left);
        fl_middle = (FrameLayout) view.findViewById(R.id.fl_middle);
        mLeftArrowIv = (ImageView) view.findViewById(R.id.iv_left_arrow);
        mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        mRightLt = (LinearLayout) view.findViewById(R.id.lt_right);
        mRightTv = (TextView) view.findViewById(R.id.tv_right);
        mRightIv = (ImageView)view.findViewById(R.id.iv_right);
        rlRedCircle = (RelativeLayout)view.findViewById(R.id.rl_red_circle);
        mRightLt.setVisibility(GONE);
        ivRightOne = (ImageView)view.findViewById(R.id.iv_right_one);
        tvMsg = (TextView)view.findViewById(R.id.tv_msg);
        rlMsg = (RelativeLayout)view.findViewById(R.id.rl_msg);
    }

    /**
     * 初始化ActionBar
     *
     * @param left   左边类型
     * @param middle 标题文字资源 id，-1 表示不显示标题
     * @param right  右边类型
     */
    public void initTitleBar(LeftType left, int middle, RightType right) {
        // An id of -1 hides the middle area. Any other value is passed to getString, so it must be
        // a string resource id.
        if (middle != -1) {
            setButtons(left, MiddleType.TEXT, right);
            setMiddleText(getResources().getString(middle));
        } else {
            setButtons(left, MiddleType.NONE, right);
        }
    }

    /**
     * Always shows the middle as TEXT; a null or empty string keeps the title view visible but
     * blank.
     */
    public void initTitleBar(LeftType left, String middle, RightType right) {
        setButtons(left, MiddleType.TEXT, right);
        setMiddleText(middle);
    }

    public void setmLeftImageCompund(int id, int drawablePadding) {
        Drawable img = getResources().getDrawable(id);
        // setCompoundDrawables does not size drawables itself, so the bounds are set here from the
        // drawable's minimum width and height. The padding is given in dp and converted to pixels.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        mLeftTv.setCompoundDrawablePadding(UIUtils.dip2px(drawablePadding));
        mLeftTv.setCompoundDrawables(img, null, null, null);
    }

    public void setmMiddleImageCompund(int id, int drawablePadding) {
        Drawable img = getResources().getDrawable(id);
        // The height bound also uses getMinimumWidth, so the icon is drawn in a square of its
        // minimum width, to the right of the title.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
        mTitleTv.setCompoundDrawablePadding(UIUtils.dip2px(drawablePadding));
        mTitleTv.setCompoundDrawables(null, null, img, null);
    }

    public void setmLeftTvColor(int colorId) {
        mLeftTv.setTextColor(getResources().getColor(colorId));
    }

    public void setmLeftTvSize(int size) {
        // The single-argument setTextSize treats the value as sp.
        mLeftTv.setTextSize(size);
    }

    /**
     * Has an empty body, so calls leave the left arrow unchanged; setIvLeftArrow changes that
     * image.
     */
    @Deprecated
    public void setLeftImage(int resourceId) {
    }

    public void setMiddleColor(int colorId) {
        mTitleTv.setTextColor(getResources().getColor(colorId));
    }

    public void setRightColor(int colorId) {
        mRightTv.setTextColor(getResources().getColor(colorId));
    }

    public void setMiddleTextMaxEms(int maxEms){
        // Ellipsizes the title at its end once it exceeds maxEms. The cast to
        // FrameLayout.LayoutParams requires the title's parent to supply that type. The 20 left
        // margin is in raw pixels and replaces any existing margins.
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTv.setMaxEms(maxEms);
        LayoutParams layoutParams=(LayoutParams) mTitleTv.getLayoutParams();
        layoutParams.setMargins(20, 0, 0, 0);
        mTitleTv.setLayoutParams(layoutParams);
    }

    /**
     * 初始化ActionBar
     *
     * @param left   左边按钮类型
     * @param middle 中间按钮类型
     * @param right  右边按钮类型
     */
    public void initTitleBar(LeftType left, MiddleType middle, RightType right) {
        setButtons(left, middle, right);
    }

    /**
     * Applies each enum independently. Only the views named in a case change, so anything a case
     * does not touch keeps its state from earlier calls or from the layout.
     */
    private void setButtons(LeftType left, MiddleType middle, RightType right) {
        switch (left) {
            // NONE hides the whole left group, arrow and text together.
            case NONE:
                mLeftLt.setVisibility(GONE);
                break;
            // ICON_BACK shows only the arrow, ICON_TEXT shows arrow and text, and TEXT shows text
            // only.
            case ICON_BACK:
                mLeftLt.setVisibility(VISIBLE);
                mLeftTv.setVisibility(GONE);
                mLeftArrowIv.setVisibility(VISIBLE);
                break;
            case ICON_TEXT:
                mLeftTv.setVisibility(VISIBLE);
                mLeftLt.setVisibility(VISIBLE);
                mLeftArrowIv.setVisibility(VISIBLE);
                break;
            case TEXT:
                mLeftArrowIv.setVisibility(GONE);
                mLeftTv.setVisibility(VISIBLE);
                mLeftLt.setVisibility(VISIBLE);
                break;
            default:
                mLeftLt.setVisibility(GONE);
                break;
        }
        switch (middle) {
            // NONE hides the whole middle container. TEXT and TEXT_WHIT_ICON both only show the
            // title view, and neither sets fl_middle visible, so a container hidden by an earlier
            // NONE stays hidden.
            case NONE:
                fl_middle.setVisibility(GONE);
                break;
            case TEXT:
                mTitleTv.setVisibility(VISIBLE);
                break;
            case TEXT_WHIT_ICON:
                mTitleTv.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        switch (right) {
            // TEXT shows the text and hides the icon. ICON_SHARE and IMAGE_EXPORT show the icon
            // with a fixed image. ICON_IMAGE shows the icon with whatever image was set earlier,
            // for example through setRightImage.
            case NONE:
                mRightLt.setVisibility(GONE);
                break;
            case TEXT:
                mRightLt.setVisibility(VISIBLE);
                mRightTv.setVisibility(VISIBLE);
                mRightIv.setVisibility(GONE);
                break;
            case ICON_SHARE:
                mRightLt.setVisibility(VISIBLE);
                mRightTv.setVisibility(GONE);
                mRightIv.setVisibility(VISIBLE);
                mRightIv.setImageResource(R.mipmap.export_local_exam);
                break;
            case ICON_IMAGE:
                mRightLt.setVisibility(VISIBLE);
                mRightIv.setVisibility(VISIBLE);
                mRightTv.setVisibility(GONE);
                break;
            case IMAGE_EXPORT:
                mRightLt.setVisibility(VISIBLE);
                mRightIv.setVisibility(VISIBLE);
                mRightTv.setVisibility(GONE);
                mRightIv.setImageResource(R.mipmap.icon_export);
                break;
            // ICON_SCAN shows the icon but leaves mRightTv's visibility as it was.
            case ICON_SCAN:
                mRightLt.setVisibility(VISIBLE);
                mRightIv.setVisibility(VISIBLE);
                mRightIv.setImageResource(R.mipmap.learn_package_more);
                break;
            case ICON_SETTING_AND_SCAN:
                // Shows the message container and the settings icon while hiding mRightIv.
                // mRightIv's scan image is still set, so making it visible later through
                // getmRightIv displays it.
                rlMsg.setVisibility(VISIBLE);
                mRightLt.setVisibility(VISIBLE);
                mRightIv.setVisibility(GONE);
                mRightIv.setImageResource(R.mipmap.icon_main_page_scan);
                ivRightOne.setVisibility(VISIBLE);
                tvMsg.setBackgroundResource(R.mipmap.icon_reddot);
                ivRightOne.setImageResource(R.mipmap.icon_news);
                break;
            default:
                mRightLt.setVisibility(GONE);
                break;
        }
    }

    public void setRightImage(int imageId) {
        mRightIv.setImageResource(imageId);
    }

    public void setIvLeftArrow(int rsId) {
        mLeftArrowIv.setImageResource(rsId);
    }

    public void setMiddleText(String middleText) {
        mTitleTv.setText(middleText);
    }

    public void setLeftClick(OnClickListener left) {
        mLeftLt.setOnClickListener(left);
    }

    public View getRightView() {
        return mRightLt;
    }

    public void setMiddleClickListener(OnClickListener onClickListener) {
        mTitleTv.setOnClickListener(onClickListener);
    }

    public TextView getMiddleTextView() {
        return mTitleTv;
    }

    public void setRightClick(OnClickListener right) {
        mRightLt.setOnClickListener(right);
    }

    public void setleftTextSmall(){
        mLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
    }

    public void setRightVisible(boolean isVisiable) {
        // Only toggles the container; the text and icon inside keep their own visibility.
        mRightLt.setVisibility(isVisiable ? VISIBLE : GONE);
    }
    public void setRightClickable(boolean and){
        mRightLt.setClickable(and);
    }

    public String getLeftText() {
        return mLeftTv.getText().toString();
    }
    public void setLeftText(String s){
        // Forces the left group and its text visible even if initTitleBar chose NONE or ICON_BACK.
        // The arrow's visibility is left unchanged.
        mLeftLt.setVisibility(VISIBLE);
        mLeftTv.setVisibility(VISIBLE);
        mLeftTv.setText(s);
    }
    public void setmLeftTextStyle(){
        mLeftTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void setLeftText(int s){
        mLeftLt.setVisibility(VISIBLE);
        mLeftTv.setVisibility(VISIBLE);
        // Resolves the string through UIUtils.getContext() rather than this view's own context.
        mLeftTv.setText(UIUtils.getContext().getResources().getText(s));
    }

    public void setRightText(int text) {
        // Matches setButtons with RightType.TEXT: it shows the text, hides the icon and makes the
        // right group visible.
        mRightLt.setVisibility(VISIBLE);
        mRightTv.setVisibility(VISIBLE);
        mRightIv.setVisibility(GONE);
        mRightTv.setText(getResources().getString(text));
    }

    public void setRightText(String text) {
        mRightLt.setVisibility(VISIBLE);
        mRightTv.setVisibility(VISIBLE);
        mRightIv.setVisibility(GONE);
        mRightTv.setText(text);
    }

    public void setSettingOnClick(OnClickListener onClickListener) {
        ivRightOne.setOnClickListener(onClickListener);
    }

    public void setScanOnClick(OnClickListener onClickListener) {
        // Attaches to the icon itself, separately from setRightClick on the container. Once a
        // listener is set, a tap on the icon goes to it.
        mRightIv.setOnClickListener(onClickListener);
    }

    public void setMsg(String msg) {
        // A non-empty message shows the badge and widens the settings icon's right padding to 25
        // pixels to make room. A null or empty message hides the badge and restores 15.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(VISIBLE);
            ivRightOne.setPadding(0, 0, 25, 0);
            tvMsg.setText(msg);
        } else {
            tvMsg.setVisibility(GONE);
            ivRightOne.setPadding(0, 0, 15, 0);
        }
    }

    public ImageView getmRightIv() {
        return mRightIv;
    }

    /**
     * Toggles only the red dot container, independently of the message badge set by setMsg.
     */
    public void setRedCircleShow(boolean isShow) {
        if (isShow) {
            rlRedCircle.setVisibility(VISIBLE);
        } else {
            rlRedCircle.setVisibility(GONE);
        }
    }
}
