/*
 * Shows an advertisement image in an untitled dialog with a transparent window that neither the
 * back key nor an outside touch can cancel. The banner, goods id and type come from a serialized
 * AdvertisementBean stored under the "advertisment" argument. Tapping the image opens
 * LiveClassDetailsActivity for that goods id, and the close icon dismisses the dialog. A listener
 * set beforehand is told on each dismissal.
 */
package com.dalrotia.view.widget.youke;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalrotia.beans.youke.AdvertisementBean;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.questions.GlideApp;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.youke.LiveClassDetailsActivity;

/**
 * 广告Dialog
 */
@Deprecated
public class AdvertisementDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is styled here, before the content view is attached, because
        // requestWindowFeature has to run before the dialog's content is set.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        getDialog().setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        getDialog().setCancelable(false);//屏蔽返回键，点击返回键Dialog会消失

        View view = inflater.inflate(R.layout.dialog_advertisement, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ImageView ivAdvertisement = view.findViewById(R.id.iv_advertisement);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        Bundle bundle = getArguments();

        // Without arguments, only the close icon is wired and the image stays empty.
        if (bundle != null) {
            AdvertisementBean advertisment = (AdvertisementBean) bundle.getSerializable("advertisment");
            String banner = advertisment.getBanner();
            String goodsId = advertisment.getGoods_id();
            int type = advertisment.getType();

            // Only when the banner finishes loading is the image sized to 275 × 380 dp with a 30
            // dp top margin. The close icon is made visible in the same callback, so it depends on
            // a successful load.
            GlideApp.with(getActivity()).load(banner).dontAnimate().into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = DensityUtil.dp2px(275);
                    layoutParams.height = DensityUtil.dp2px(380);
                    layoutParams.topMargin = DensityUtil.dp2px(30);
                    ivAdvertisement.setLayoutParams(layoutParams);

                    ivClose.setVisibility(View.VISIBLE);

                    ivAdvertisement.setImageDrawable(resource);
                }
            });

            ivAdvertisement.setOnClickListener(v -> {
                // Taps with an empty goods id do nothing. Type 1 sends class_type live_type, type
                // 2 sends public_type, and any other type sends no class_type.
                if (!TextUtils.isEmpty(goodsId)) {
                    Intent intent = new Intent(getActivity(), LiveClassDetailsActivity.class);
                    if (type == 1) {
                        intent.putExtra("class_type", "live_type");
                    } else if (type == 2) {
                        intent.putExtra("class_type", "public_type");
                    }
                    intent.putExtra("goods_id", goodsId);
                    startActivity(intent);
                }
            });
        }

        ivClose.setOnClickListener(v -> dismiss());
    }


    private OnDialogDismissListener onDialogDismissListener;

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.onDialogDismissListener = onDialogDismissListener;
    }

    public interface OnDialogDismissListener {
        void OnDialogDismissListener();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (onDialogDismissListener != null) {
            onDialogDismissListener.OnDialogDismissListener();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception ignored) {
        }
    }
}
