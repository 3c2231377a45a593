/*
 * Shows a non-cancelable advertisement popup. onCreate inflates the layout, and initView loads the
 * bean's banner with Glide, sizes the image and reveals the close button once the drawable
 * arrives. Tapping the image opens the course details screen for the bean's goods id. Tapping
 * close only notifies the registered listener.
 */
package com.dalrotia.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalrotia.beans.youke.AdvertisementBean;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.questions.GlideApp;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.youke.LiveClassDetailsActivity;

public class AdvertisementDialog extends Dialog {
    private OnDialogDismissListener onDialogDismissListener;
    private Context context;
    private AdvertisementBean advertisment;

    public AdvertisementDialog(Context context,AdvertisementBean advertisment) {
        super(context, R.style.Dialog);
        // With cancelable off, back presses do not close the dialog, so closing goes through the
        // close button and its listener.
        setCancelable(false);
        this.context=context;
        this.advertisment=advertisment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_advertisement);
        initView();
    }

    private void initView() {
        ImageView ivAdvertisement=findViewById(R.id.iv_advertisement);
        ImageView ivClose=findViewById(R.id.iv_close);
        String banner = advertisment.getBanner();
        String goodsId = advertisment.getGoods_id();
        int type=advertisment.getType();
        GlideApp.with(context)
                .load(banner)
                .dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    // Size, margin and the close button's visibility are applied only here, after
                    // the banner has decoded. The image is 275 by 380 dp with a 30 dp top margin,
                    // each converted to pixels by DensityUtil.
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.width = DensityUtil.dp2px(275);
                        layoutParams.height = DensityUtil.dp2px(380);
                        layoutParams.topMargin = DensityUtil.dp2px(30);
                        ivAdvertisement.setLayoutParams(layoutParams);
                        ivClose.setVisibility(View.VISIBLE);
                        ivAdvertisement.setImageDrawable(resource);
                    }
                });
        // A null or empty goods id makes the tap do nothing. Type 1 sends class_type "live_type"
        // and type 2 sends "public_type". Any other type sends no class_type extra, only goods_id.
        ivAdvertisement.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(goodsId)) {
                Intent intent = new Intent(context, LiveClassDetailsActivity.class);
                if (1==type) {
                    intent.putExtra("class_type","live_type");
                } else if (2==type) {
                    intent.putExtra("class_type","public_type");
                }
                intent.putExtra("goods_id",goodsId);
                context.startActivity(intent);
            }
        });
        // The dialog does not dismiss itself here; closing it is left to the listener, and with no
        // listener set the tap has no effect.
        ivClose.setOnClickListener(v -> {
            if (onDialogDismissListener !=null){
                onDialogDismissListener.OnDialogDismissListener();
            }
        });
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.onDialogDismissListener = onDialogDismissListener;
    }

    /**
     * Callback fired when the close button is tapped; it is the only event this dialog reports.
     */
    public interface OnDialogDismissListener{
        void OnDialogDismissListener();
    }
}
