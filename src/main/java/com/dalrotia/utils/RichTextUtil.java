/*
 * Renders HTML into a TextView through the RichText library, sizing each inline image against the
 * screen width, and separately rewires HTML links to open an in-app web page. Every load method
 * takes its builder from createRichTextConfigBuild, which sets HTML type, full caching, a white
 * placeholder and fit-center scaling. That builder hands each loaded image to an
 * OnImageReadyCallBack, which writes the final size into the holder. The default callback uses
 * resetWidthHeight; the line-height callback uses resetWidthHeight_matchLineHeight, which pins
 * very small images to one text line.
 */
package com.dalrotia.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.html.CustomURLSpan;
import com.dalrotia.learningpackage.utils.NwnActionUtil;
import com.dalrotia.learningpackage.utils.NwnRichTextUtil;
import com.dalrotia.view.activity.NormalWebActivity;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.RichType;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.List;

public class RichTextUtil {
    /**
     * Delegates with a null bind tag.
     */
    public static void load(final Context context, String richText, TextView target) {
        load(context, richText, target, null);
    }


    /**
     * Uses default screen-width sizing; a tapped image opens the viewer through NwnActionUtil with
     * all image URLs and the tapped position, and into(target) ends the chain and renders into the
     * view.
     */
    public static void load(final Context context, String richText, TextView target, Object bindTag) {
        createRichTextConfigBuild(richText,getDefaultImageReadyCallback(),bindTag)
                .imageClick(new OnImageClickListener() {
                    @Override
                    public void imageClicked(final List<String> imageUrls, int position) {
                        NwnActionUtil.viewImageDetail(context, imageUrls, position);
                    }
                })
                .into(target);
    }

    /**
     * 自适应一行的高度
     * @param targetLineHeight 一行的高度
     */
    public static void load_matchHeight(final Context context, String richText, TextView target, int targetLineHeight, Object bindTag) {
        // Same as load, but images at least five times narrower than the screen are drawn exactly
        // targetLineHeight pixels tall.
        createRichTextConfigBuild(richText,createImageReadyCallback_matchHeight(targetLineHeight),bindTag)
                .imageClick(new OnImageClickListener() {
                    @Override
                    public void imageClicked(final List<String> imageUrls, int position) {
                        NwnActionUtil.viewImageDetail(context, imageUrls, position);
                    }
                })
                .into(target);
    }

    /**
     * Default sizing with no image click listener registered.
     */
    public static void loadWithoutImageClick(String richText, TextView target, Object bindTag) {
        createRichTextConfigBuild(richText,getDefaultImageReadyCallback(),bindTag)
                .into(target);
    }


    /**
     * Returns the shared builder without rendering; callers finish it with into(). Sizing is left
     * to the fix callback, where only onImageReady does work: it forwards the holder and loaded
     * size to imageReadyCallback, and a null callback skips that step.
     */
    private static RichTextConfig.RichTextConfigBuild createRichTextConfigBuild( String richText, final NwnRichTextUtil.OnImageReadyCallBack imageReadyCallback, Object bindTag) {
        return RichText.from(richText)
                .bind(bindTag)
                .type(RichType.html)
                .cache(CacheType.all)
                .placeHolder(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView into) {
                        // White block as wide as the target view and half as tall, e.g. 1000 px
                        // wide gives 1000×500.
                        ColorDrawable drawable = new ColorDrawable(Color.WHITE);
                        // Stays 0 without a view, and getWidth() is also 0 before layout, giving
                        // an empty placeholder.
                        int width=0;
                        if(into!=null){
                            width=into.getWidth();
                        }
                        drawable.setBounds(0, 0, width, width / 2);
                        return drawable;
                    }
                })
                .resetSize(false)
                .autoFix(false)
                .fix(new ImageFixCallback() {
                    @Override
                    public void onInit(ImageHolder holder) {

                    }

                    @Override
                    public void onLoading(ImageHolder holder) {

                    }

                    @Override
                    public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {

                    }

                    @Override
                    public void onImageReady(ImageHolder holder, int width, int height) {
                        if(imageReadyCallback!=null){
                            imageReadyCallback.onImageReady(holder,width,height);
                        }
                    }

                    @Override
                    public void onFailure(ImageHolder holder, Exception e) {

                    }
                })
                .scaleType(ImageHolder.ScaleType.fit_center);
    }


    // 重置图片宽高
    private static void  resetWidthHeight(ImageHolder holder, int imgWidth, int imgHeight) {
        // Picks the new width by tier of r = screenWidth / imageWidth and keeps the aspect ratio
        // for the height: r ≤ 1.1 gives 90% of the screen, 1.1 < r < 3 the screen minus 32 dp,
        // then 1.6×, 1.8×, 2.0× and 2.2× the image width for r in [3,4), [4,5), [5,6) and ≥ 6.
        // E.g. screen 1080, image 300×150: r = 3.6 → 480×240; image 1200×600: r = 0.9 → 972×486.
        double windowsWidth = UIUtils.getScreenWidth();
        // A zero image width makes r infinite, lands in the ≥ 6 tier and ends as 0×0, since 0
        // times an infinite or NaN ratio casts to 0.
        double imgHeightWidthRatio = ((double) imgHeight) / imgWidth; // 图片高宽比
        double screenImgWidthRatio = windowsWidth / imgWidth; // 屏幕宽与图片宽的比
        // 屏幕宽最多比图片宽百分之10
        if (screenImgWidthRatio <= 1.0) {
            imgWidth = (int) (windowsWidth * 0.9f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio > 1.0 && screenImgWidthRatio <= 1.1) {

            imgWidth = (int) (windowsWidth * 0.9f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio > 1.1 && screenImgWidthRatio < 2.0) { // 屏幕宽比图片宽最多宽百分百
            imgWidth = (int) (windowsWidth - UIUtils.dip2px(32.f));
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio >= 2.0 && screenImgWidthRatio < 3.0) { // 屏幕宽比图片宽最多宽两倍
            imgWidth = (int) (windowsWidth - UIUtils.dip2px(32.f));
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio >= 3.0 && screenImgWidthRatio < 4.0) {
            imgWidth = (int) (imgWidth * 1.6f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio >= 4.0 && screenImgWidthRatio < 5.0) {
            imgWidth = (int) (imgWidth * 1.8f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio >= 5.0 && screenImgWidthRatio < 6.0) {
            imgWidth = (int) (imgWidth * 2.0f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio >= 6.0) {
            imgWidth = (int) (imgWidth * 2.2f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        }
        // The result is only stored on the holder; nothing is returned.
        holder.setWidth(imgWidth);
        holder.setHeight(imgHeight);
    }

    // 重置图片宽高(屏幕宽与图片宽的比不小于5时,图片高度与一行文字的高度一致)
    private static void  resetWidthHeight_matchLineHeight(int targetImgHeight,ImageHolder holder, int imgWidth, int imgHeight) {
        // Same tiers as resetWidthHeight below r = 5; from r ≥ 5 the height becomes
        // targetImgHeight and the width follows the aspect ratio, e.g. line height 48, 100×50
        // image, screen 1080: r = 10.8, ratio 0.5, result 96×48.
        double windowsWidth = UIUtils.getScreenWidth();
        double imgHeightWidthRatio = ((double) imgHeight) / imgWidth; // 图片高宽比
        double screenImgWidthRatio = windowsWidth / imgWidth; // 屏幕宽与图片宽的比
        // 屏幕宽最多比图片宽百分之10
        if (screenImgWidthRatio <= 1.0) {
            imgWidth = (int) (windowsWidth * 0.9f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio > 1.0 && screenImgWidthRatio <= 1.1) {

            imgWidth = (int) (windowsWidth * 0.9f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio > 1.1 && screenImgWidthRatio < 2.0) { // 屏幕宽比图片宽最多宽百分百
            imgWidth = (int) (windowsWidth - UIUtils.dip2px(32.f));
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio >= 2.0 && screenImgWidthRatio < 3.0) { // 屏幕宽比图片宽最多宽两倍
            imgWidth = (int) (windowsWidth - UIUtils.dip2px(32.f));
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio >= 3.0 && screenImgWidthRatio < 4.0) {
            imgWidth = (int) (imgWidth * 1.6f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio >= 4.0 && screenImgWidthRatio < 5.0) {
            imgWidth = (int) (imgWidth * 1.8f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else{
            // A zero image height gives ratio 0, so the division yields infinity and the int cast
            // gives Integer.MAX_VALUE.
            float heightWidthRatio = ((float) imgHeight) / imgWidth; //图片高宽比
            imgWidth=(int) (targetImgHeight/heightWidthRatio);
            imgHeight=targetImgHeight;
        }
        holder.setWidth(imgWidth);
        holder.setHeight(imgHeight);
    }

    /**
     * When holder.isInvalidateSize() is true, the size already stored on the holder is the source
     * instead of the loaded width and height.
     */
    public static  NwnRichTextUtil.OnImageReadyCallBack getDefaultImageReadyCallback() {
        return new NwnRichTextUtil.OnImageReadyCallBack() {
            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                if (holder.isInvalidateSize()) {
                    resetWidthHeight(holder, holder.getWidth(), holder.getHeight());
                } else {
                    resetWidthHeight(holder, width, height);
                }
            }
        };
    }


    /**
     * Each returned callback captures lineHeight and routes to resetWidthHeight_matchLineHeight.
     */
    public static  NwnRichTextUtil.OnImageReadyCallBack createImageReadyCallback_matchHeight(int lineHeight) {
        return new NwnRichTextUtil.OnImageReadyCallBack() {
            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                if (holder.isInvalidateSize()) {
                    resetWidthHeight_matchLineHeight(lineHeight,holder, holder.getWidth(), holder.getHeight());
                } else {
                    resetWidthHeight_matchLineHeight(lineHeight,holder, width, height);
                }
            }
        };
    }


    public interface OnImageReadyCallBack {
        void onImageReady(ImageHolder holder, int width, int height);
    }


    /**
     * 处理UrlSpan点击事件
     */
    public static void handleUrlSpanClickEvent(final TextView textView, String htmlText) {
        // Null or empty htmlText keeps the view's current text, whose links are then converted the
        // same way.
        if (!TextUtils.isEmpty(htmlText))
            textView.setText(Html.fromHtml(htmlText));
        //防止点不到链接
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Read after setMovementMethod, which makes TextView keep its text as Spannable for the
        // check below.
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;

            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);

            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Strips every span from the copy, including HTML styling such as bold, so only the
            // rebuilt links remain; the original ranges are still read from sp.
            style.clearSpans();//should clear oldBDSpans
            for (final URLSpan urlSpan : urlSpans) {
                // 拦截点击事件。
                CustomURLSpan uri = new CustomURLSpan(urlSpan.getURL(), new CustomURLSpan.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(View v) {//自定义响应
                        // Passes the link's URL under the extra key "to_web_rul".
                        Intent intent = new Intent(v.getContext(), NormalWebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("to_web_rul", urlSpan.getURL());
                        intent.putExtras(bundle);
                        textView.getContext().startActivity(intent);
                    }
                });
                // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the link's end join the link.
                style.setSpan(uri, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Runs even with no links found, so the styling is still removed.
            textView.setText(style);
        }
    }

}
