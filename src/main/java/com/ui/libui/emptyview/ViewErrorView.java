/*
 * A placeholder view for error and empty states. init inflates the error layout straight into this
 * RelativeLayout and keeps its back button, retry button, text and image. setConfig copies every
 * value from an EmptyViewConfig into fields, then calls setErrorPageData, which picks the text,
 * image and retry behaviour by errorCode. Each page sets only what it needs, so anything it leaves
 * alone keeps its state from the layout or an earlier call.
 */
package com.ui.libui.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;
import com.ui.libui.ShapeTextView;

/**
 * @description : 1.显示网络加载错误，无数据错误(如个人中心的答题卡)，及其他空数据拒绝加载，都在此自定义ERROR_VIEW显示(ErrorConstant类中有定义常量)默认显示无数据错误
 */
public class ViewErrorView extends RelativeLayout {
    private TextView tvNodata;
    private ImageView ivNodata;
    private ShapeTextView retryTextview;
    /**
     * Resource ids from the config, where -1 means unset; they start at 0 until setConfig runs.
     */
    private int showImageId;
    private int showEmptyString;
    private int showBtnString;
    private int showOtherEmptyString;
    private int errorCode = ErrorConstant.ERROR_DATA_EMPTY;
    //最终重试
    View.OnClickListener reLoadClick;
    //点击触发的事件
    View.OnClickListener myClick;
    View.OnClickListener backClick = null;
    private boolean backVisible = false;
    private ImageView back;

    public ViewErrorView(Context context) {
        super(context);
        init(context);
    }

    public ViewErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout to this view, so the returned view is this
        // and the lookups search the inflated children.
        View notDataView = inflater.inflate(R.layout.learn_layout_error_net, this);//加载ListView为空时显示View
        back = notDataView.findViewById(R.id.error_view_back);
        retryTextview = notDataView.findViewById(R.id.tv_error_net);//重试
        tvNodata = notDataView.findViewById(R.id.tv_empty_nodata);//显示问题
        ivNodata = notDataView.findViewById(R.id.iv_image_nodata);//显示图片
    }

    /**
     * Overwrites every field, including listeners that are null in the config, and then renders
     * again.
     */
    public void setConfig(EmptyViewConfig loadConfig) {
        this.errorCode = loadConfig.getErrorCode();
        this.showBtnString = loadConfig.getBtnStringId();
        this.showEmptyString = loadConfig.getDefaultEmptyStringId();
        this.showOtherEmptyString = loadConfig.getOtherEmptyStringId();
        this.showImageId = loadConfig.getDefaultImageId();
        this.reLoadClick = loadConfig.getRefreshClick();
        this.myClick = loadConfig.getMyClick();
        this.backClick = loadConfig.getBackClick();
        this.backVisible = loadConfig.isBackVisible();

        setErrorPageData();
    }

    public void setErrorPageData() {

        back.setVisibility(backVisible ? VISIBLE : GONE);
        // Listeners are only replaced when non-null, so a config with no back click keeps any
        // listener set earlier.
        if (backClick != null) {
            back.setOnClickListener(backClick);
        }
        switch (errorCode) {
            // Network error: retry is shown with fixed text and image, and the reload listener is
            // attached only if one was given.
            case ErrorConstant.ERROR_NET://网络错误
                retryTextview.setVisibility(VISIBLE);
                if (reLoadClick != null) {
                    retryTextview.setOnClickListener(reLoadClick);
                }
                retryTextview.setText(R.string.tvstring_error_refresh);
                tvNodata.setText(R.string.tvstring_error_net);
                ivNodata.setImageResource(R.mipmap.icon_error_net);
                break;
            // Configured ids override the default image and text; e.g. with setShowImageId never
            // called, showImageId is -1 and icon_no_save_data is shown.
            case ErrorConstant.ERROR_DATA_EMPTY://答题卡为空显示
                retryTextview.setVisibility(GONE);
                int showDefaultImageId = R.mipmap.icon_no_save_data;
                int shwoDefaultTextId = R.string.mypaper_nosave;
                if (showImageId != -1) {
                    ivNodata.setImageResource(showImageId);
                } else {
                    ivNodata.setImageResource(showDefaultImageId);
                }
                if (showEmptyString != -1) {
                    tvNodata.setText(showEmptyString);
                } else {
                    tvNodata.setText(shwoDefaultTextId);
                }
                break;
            // Server error hides retry and ignores every configured id.
            case ErrorConstant.ERROR_SERVER://服务器错误
                retryTextview.setVisibility(GONE);
                tvNodata.setText(R.string.tvstring_error_server);
                ivNodata.setImageResource(R.mipmap.icon_error_server);
                break;
            // Only configured values are applied. With showBtnString at -1, the retry button's
            // visibility and text stay as they were, and the image and text behave the same way.
            case ErrorConstant.ERROR_EMPETY_OTHER_TYPE:
                if (showBtnString != -1) {
                    retryTextview.setVisibility(VISIBLE);
                    retryTextview.setText(showBtnString);
                }
                if (myClick != null) {
                    retryTextview.setOnClickListener(myClick);
                }
                if (showImageId != -1) {
                    ivNodata.setImageResource(showImageId);
                }
                if (showOtherEmptyString != -1) {
                    tvNodata.setText(showOtherEmptyString);
                }
                break;
            // Also covers ERROR_DATA and any unknown code, showing the data-error page with a
            // retry button.
            default:
                retryTextview.setVisibility(VISIBLE);
                if (reLoadClick != null) {
                    retryTextview.setOnClickListener(reLoadClick);
                }
                retryTextview.setText(R.string.tvstring_error_refresh);
                tvNodata.setText(R.string.tvstring_error_data);
                ivNodata.setImageResource(R.mipmap.icon_error_data);
                break;
        }
    }
}
