/*
 * Shows a small untitled dialog anchored at the top-right with three actions: scan, acquire code
 * and take photo. Each action closes the dialog and then reports the choice through the ItemClick
 * callback. The annotated fields are filled by the matching view binding. onStart positions and
 * sizes the window from the showYPosition argument each time the dialog starts.
 */
package com.dalrotia.view.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.base.BaseDialogFragment;
import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;

public class HomeTabPopupDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.dtv_to_san)
    TextView toScan;
    @BindView(R.id.dtv_acquire_code)
    TextView toAquireCode;
    @BindView(R.id.dtv_take_photo)
    TextView toTakePhoto;
    /**
     * Set through setOnItemClick; while it is null, taps on the three actions neither dismiss the
     * dialog nor do anything else.
     */
    public ItemClick onItemClick;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dtv_acquire_code:
                if (onItemClick != null) {
                    dismiss();
                    onItemClick.onAcquireCodeClick();
                }
                break;
            case R.id.dtv_take_photo:
                if (onItemClick != null) {
                    dismiss();
                    onItemClick.toTakePhoto();
                }
                break;
            case R.id.dtv_to_san:
                if (onItemClick != null) {
                    dismiss();
                    onItemClick.onScanClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.popupwindow_home_tab_more;
    }

    @Override
    protected void initData() {
        // Removes the title bar and uses the color value 0, which is fully transparent, as the
        // background, so only the layout's own drawing shows.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    protected void initView() {
        toScan.setOnClickListener(this);
        toAquireCode.setOnClickListener(this);
        toTakePhoto.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Requires an arguments bundle; a missing showYPosition key gives 0, placing the dialog at
        // the top edge.
        int showYPosition = getArguments().getInt("showYPosition", 0);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // With TOP|RIGHT gravity, x is measured in from the right edge and y down from the top, so
        // the popup sits 15dp from the right at the given vertical offset.
        windowParams.gravity = Gravity.TOP | Gravity.RIGHT;
        windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.x = UIUtils.dip2px(15);
        windowParams.y = showYPosition;
        // Dims the content behind the dialog by 0.4 on the 0 to 1 scale, where 0 is no dimming.
        windowParams.dimAmount = 0.4f;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface ItemClick {
        void onScanClick();

        void onAcquireCodeClick();

        void toTakePhoto();
    }

    public void setOnItemClick(ItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}
