/*
 * Renders an HTML string into a TextView through the RichText library and resizes each image once
 * it has loaded. Every public load method builds the same configuration in
 * createRichTextConfigBuild. That configuration supplies a white placeholder and routes the
 * library's image-ready event to an OnImageReadyCallBack. The callback picks a display size
 * through resetWidthHeight, or resetWidthHeight_matchLineHeight in the match-height variant, and
 * writes it back to the ImageHolder. The load variants differ only in which callback they pass and
 * whether a tapped image opens NwnActionUtil.viewImageDetail with the image URL list and the
 * tapped index.
 */
package com.dalrotia.learningpackage.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.dalrotia.architecture.utils.UIUtils;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.RichType;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.List;

/**
 * html富文本
 */

public class NwnRichTextUtil {

    public static void load(final Context context, String richText, TextView target) {
        load(context, richText, target, null);
    }

    /**
     * The tag is handed to RichText.bind. Images use the default sizing callback, and a tap opens
     * the image viewer at the tapped position in the list of image URLs.
     */
    public static void load(final Context context, String richText, TextView target, Object tag) {
        createRichTextConfigBuild(richText, getDefaultImageReadyCallback(), tag).imageClick(new OnImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int position) {
                NwnActionUtil.viewImageDetail(context, imageUrls, position);
            }
        }).into(target);
    }

    /**
     * 自适应高度专用
     * @param context
     * @param richText
     * @param target
     * @param mFlexBoxMaxLines
     * @param tag
     */
    public static void load_matchHeight(final Context context, String richText, TextView target, int mFlexBoxMaxLines, Object tag) {
        // Same as load with a tag, except that images are sized by
        // resetWidthHeight_matchLineHeight, which for narrow images sets the height to
        // mFlexBoxMaxLines pixels.
        createRichTextConfigBuild(richText, createImageReadyCallback_matchHeight(mFlexBoxMaxLines), tag).imageClick(new OnImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int position) {
                NwnActionUtil.viewImageDetail(context, imageUrls, position);
            }
        }).into(target);
    }

    /**
     * Uses default sizing but registers no image click listener, which is why no Context is taken.
     */
    public static void loadWithoutImageClick(String richText, TextView target, Object tag) {

        createRichTextConfigBuild(richText, getDefaultImageReadyCallback(), tag).into(target);
    }

    /**
     * Returns an unfinished builder so callers can add a click listener before calling
     * into(target). Content is parsed as HTML with all caching enabled. resetSize(false) and
     * autoFix(false) leave sizing to the fix callback, and of its hooks only onImageReady does
     * anything, forwarding to callBack when it is not null.
     */
    private static RichTextConfig.RichTextConfigBuild createRichTextConfigBuild(String richText, final OnImageReadyCallBack callBack, Object tag) {


        return RichText.from(richText).bind(tag).type(RichType.html).cache(CacheType.all)
                .placeHolder(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        ColorDrawable drawable = new ColorDrawable(0xffffffff);
                        // The placeholder is a white rectangle as wide as the TextView and half as
                        // tall, e.g. 1080 by 540 for a 1080-pixel view. With no view, or before
                        // layout when the width is still 0, the placeholder is 0 by 0.
                        int maxWidth = textView != null ? textView.getWidth() : 0;

                        //设置加载图片占位图尺寸大小
                        drawable.setBounds(0, 0, maxWidth, maxWidth / 2);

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


                        // With a null callback this code leaves the holder's size as it is.
                        if (callBack != null) {
                            callBack.onImageReady(holder, width, height);

                        }
                    }


                    @Override
                    public void onFailure(ImageHolder holder, Exception e) {
                    }
                })
                .scaleType(ImageHolder.ScaleType.fit_center);
    }

    /**
     * Chooses a display width from how many times the image fits across the screen, scales the
     * height by the original height-to-width ratio, and stores both in the holder. Images at least
     * 1/1.1 of the screen width become 90% of the screen. Those wider than a third become the
     * screen width minus 32dp. Narrower ones are enlarged 1.6 to 2.2 times. Example: a 300x150
     * image on a 1080-pixel screen gives ratio 3.6, so width (int)(300*1.6f) = 480 and height
     * 480*0.5 = 240.
     */
    private static void resetWidthHeight(ImageHolder holder, int imgWidth, int imgHeight) {
        double windowsWidth = UIUtils.getScreenWidth();
        double imgHeightWidthRatio = imgHeight / (double) imgWidth;//图片宽高比例相同
        double screenImgWidthRatio = windowsWidth / imgWidth;//屏幕宽度与图片宽度之比
        if (screenImgWidthRatio <= 1) {
            imgWidth = (int) (windowsWidth * 0.9f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio > 1 && screenImgWidthRatio <= 1.1) {
            imgWidth = (int) (windowsWidth * 0.9f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio > 1.1 && screenImgWidthRatio < 2) {
            // Example: on a 1080-pixel screen a 600-wide image gives ratio 1.8, so the width
            // becomes 1080 minus 32dp converted to pixels.
            imgWidth = (int) (windowsWidth - UIUtils.dip2px(32));
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);

        } else if (screenImgWidthRatio >= 2 && screenImgWidthRatio < 3) {
            imgWidth = (int) (windowsWidth - UIUtils.dip2px(32));
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);

        } else if (screenImgWidthRatio >= 3 && screenImgWidthRatio < 4) {
            imgWidth = (int) (imgWidth * 1.6f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio >= 4 && screenImgWidthRatio < 5) {
            imgWidth = (int) (imgWidth * 1.8f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio >= 5 && screenImgWidthRatio < 6) {
            imgWidth = (int) (imgWidth * 2f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio >= 6) {
            imgWidth = (int) (imgWidth * 2.2f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        }

        holder.setWidth(imgWidth);
        holder.setHeight(imgHeight);

    }


    /**
     * Matches resetWidthHeight for ratios below 5. For narrower images (ratio 5 or more, including
     * the infinite ratio from a zero width) it keeps the aspect ratio and uses mFlexBoxMaxLines
     * directly as the height in pixels. Example: a 100x50 image on a 1080-pixel screen gives ratio
     * 10.8 and scale 0.5, so with mFlexBoxMaxLines 40 the result is 80 by 40.
     */
    private static void resetWidthHeight_matchLineHeight(int mFlexBoxMaxLines, ImageHolder holder, int imgWidth, int imgHeight) {
        double windowsWidth = UIUtils.getScreenWidth();
        double imgHeightWidthRatio = imgHeight / (double) imgWidth;//图片宽高比例相同
        double screenImgWidthRatio = windowsWidth / imgWidth;//屏幕宽度与图片宽度之比
        if (screenImgWidthRatio <= 1) {
            imgWidth = (int) (windowsWidth * 0.9f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio > 1 && screenImgWidthRatio <= 1.1) {
            imgWidth = (int) (windowsWidth * 0.9f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio > 1.1 && screenImgWidthRatio < 2) {
            imgWidth = (int) (windowsWidth - UIUtils.dip2px(32));
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);

        } else if (screenImgWidthRatio >= 2 && screenImgWidthRatio < 3) {
            imgWidth = (int) (windowsWidth - UIUtils.dip2px(32));
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio >= 3 && screenImgWidthRatio < 4) {
            imgWidth = (int) (imgWidth * 1.6f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else if (screenImgWidthRatio >= 4 && screenImgWidthRatio < 5) {
            imgWidth = (int) (imgWidth * 1.8f);
            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
        } else {
            //高度宽度等比压缩
            float scale = (float) imgHeight / imgWidth;
            // With a zero width the scale is infinite or NaN, and either way the computed width
            // casts to 0 while the height stays mFlexBoxMaxLines.
            imgWidth = (int) ((float) mFlexBoxMaxLines / scale);
            imgHeight = mFlexBoxMaxLines;
        }

        holder.setWidth(imgWidth);
        holder.setHeight(imgHeight);

    }

    /**
     * Returns a new stateless callback on each call.
     */
    public static OnImageReadyCallBack getDefaultImageReadyCallback() {
        return new OnImageReadyCallBack() {
            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                // When isInvalidateSize() is true the holder's own width and height are used as
                // the source size, otherwise the size reported to onImageReady.
                if (holder.isInvalidateSize()) {

                    resetWidthHeight(holder, holder.getWidth(), holder.getHeight());

                } else {
                    resetWidthHeight(holder, width, height);

                }
            }
        };
    }

    /**
     * Same as the default callback, but captures mFlexBoxMaxLines and applies the match-height
     * sizing.
     */
    public static OnImageReadyCallBack createImageReadyCallback_matchHeight(final int mFlexBoxMaxLines) {
        return new OnImageReadyCallBack() {
            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                if (holder.isInvalidateSize()) {

                    resetWidthHeight_matchLineHeight(mFlexBoxMaxLines, holder, holder.getWidth(), holder.getHeight());

                } else {
                    resetWidthHeight_matchLineHeight(mFlexBoxMaxLines, holder, width, height);

                }
            }
        };
    }

    /**
     * Implemented by both factory methods above; each writes the final size onto the holder.
     */
    public interface OnImageReadyCallBack {
        void onImageReady(ImageHolder holder, int width, int height);
    }


}
