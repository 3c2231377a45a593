/*
 * Inflates an error layout into itself, then fills the back icon, message text, image and action
 * button from an EmptyViewConfig. setConfig copies each config value into a field and then calls
 * setErrorPageData, which chooses images, texts and listeners by error code. Before setConfig
 * runs, the fields hold code 3, hidden back, null listeners and zero ids.
 */
package com.dalrotia.view.widget.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ShapeTextView;

/**
 * 描述：展示错误界面
 */
public class ViewErrorView extends RelativeLayout {

    private ImageView back;
    View.OnClickListener myClick;
    View.OnClickListener backClick;
    View.OnClickListener reLoadClick;
    //errorCode   0,网络错误 2，服务器错误 3，没有数据,4,有按钮没有数据，其他 数据错误
    private int errorCode =3;
    private ShapeTextView retryTextview;
    private TextView tvNodata;
    private ImageView ivNodata;
    private int showImageId;
    private int showEmptyString;
    private int showOtherEmptyString;
    private int showBtnString;
    private boolean backVisible = false;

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

    /**
     * Inflating with this view as the root attaches the layout, so the following lookups search
     * the attached children. Every constructor runs this before any setConfig call.
     */
    private void init(Context context) {
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_error_net, this);
        back = (ImageView) view.findViewById(R.id.error_view_back);
        retryTextview = (ShapeTextView) view.findViewById(R.id.tv_error_net);
        tvNodata = (TextView) view.findViewById(R.id.tv_empty_nodata);
        ivNodata = (ImageView) view.findViewById(R.id.iv_image_nodata);

    }

    /**
     * Copies values rather than keeping the config, so later builder changes do not reach this
     * view until setConfig runs again.
     */
    public void setConfig(EmptyViewConfig config) {
        errorCode = config.getErrorCode();
        showBtnString = config.getBtnStringId();
        showEmptyString = config.getDefaultEmptyStringId();
        showOtherEmptyString = config.getOtherEmptyStringId();
        showImageId = config.getDefaultImageId();
        reLoadClick = config.getRefreshClick();
        myClick = config.getMyClick();
        backClick = config.getBackClick();
        backVisible = config.isBackVisible();
        setErrorPageData();
    }

    /**
     * 根据当前的信息设置ErrorView所需要显示的信息
     */
    public void setErrorPageData() {
        back.setVisibility(backVisible ? VISIBLE : GONE);
        // Listeners are only replaced, never cleared: a null listener leaves whatever listener was
        // set before.
        if (backClick != null) {
            back.setOnClickListener(backClick);
        }
        // These defaults are used only by code 3, when the config left the image or text id at -1.
        int defaultImageId = R.mipmap.icon_no_save_data;
        int defaultEmptyStringId = R.string.mypaper_nosave;
        switch (errorCode) {
            case 0://网络错误
                retryTextview.setVisibility(VISIBLE);
                if (reLoadClick != null) {
                    retryTextview.setOnClickListener(reLoadClick);
                }
                retryTextview.setText(R.string.tvstring_error_refresh);
                tvNodata.setText(R.string.tvstring_error_net);
                ivNodata.setImageResource(R.mipmap.icon_error_net);
                break;
            case 2://服务器错误
                // Server errors hide the button and attach no listener to it.
                retryTextview.setVisibility(GONE);
                tvNodata.setText(R.string.tvstring_error_server);
                ivNodata.setImageResource(R.mipmap.icon_error_server);
                break;
            case 3://没有数据
                retryTextview.setVisibility(GONE);
                if (showImageId != -1) {
                    ivNodata.setImageResource(showImageId);
                } else {
                    ivNodata.setImageResource(defaultImageId);
                }

                if (showEmptyString != -1) {
                    tvNodata.setText(showEmptyString);
                } else {
                    tvNodata.setText(defaultEmptyStringId);
                }
                break;
            // Code 4 changes only what is configured: if showBtnString is -1, the button keeps its
            // earlier visibility and text. Image and text ids of -1 likewise leave the previous
            // content in place.
            case 4: //有按钮没有数据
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
            // Any other code, including 1, shows the data-error text and image with a visible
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
