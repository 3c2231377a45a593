/*
 * Supplies drawables for images in HTML shown in a TextView, fetching each image source with
 * Glide. getDrawable hands back an empty LevelListDrawable at once. When the bitmap arrives, the
 * callback adds it at level 1, sizes it from the screen width or from a fixed width given to the
 * constructor, switches the drawable to that level and sets the TextView's text again so the new
 * bounds are laid out.
 */
package com.dalrotia.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalrotia.architecture.utils.LogUtils;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private TextView textView;
    /**
     * Width in pixels that overrides the screen-based sizing; -1 means none was given.
     */
    private int imgWidthByHand = -1;


    public HtmlHttpImageGetter(TextView textView) {
        this.textView = textView;
    }

    public HtmlHttpImageGetter(TextView textView, int imgWidthByHand) {
        this.textView = textView;
        this.imgWidthByHand = imgWidthByHand;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before loading finishes, so the text is first laid out with this empty
        // placeholder.
        final LevelListDrawable mDrawable = new LevelListDrawable();
        WindowManager wm = (WindowManager) textView.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Screen width, read once per image before the load starts, is the reference for scaling.
        final double windowsWidth = wm.getDefaultDisplay().getWidth();
        Glide.with(textView.getContext())
                .asBitmap()
                .load(source)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                        // Level 1 holds the bitmap; it shows only after setLevel(1) below.
                        mDrawable.addLevel(1, 1, bitmapDrawable);
                        int imgWidth = resource.getWidth();
                        int imgHeight = resource.getHeight();
                        double imgHeightWidthRatio = imgHeight/(double)imgWidth;
                        // The ratio of screen width to image width picks a scale factor; each
                        // branch recomputes the height from the original aspect ratio.
                        double screenImgWidthRatio = windowsWidth/imgWidth;
                        //重新设置图片的长宽
                        if(screenImgWidthRatio <= 1){
                            imgWidth = (int) (windowsWidth*0.9f);
                            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
                            LogUtils.i("-----图片缩小：0.9f");
                        }else if(screenImgWidthRatio > 1 && screenImgWidthRatio < 2) {
                            imgWidth = (int) (imgWidth * 1.2f);
                            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
                            LogUtils.i("-----图片放大：1.2f");
                        }else if( screenImgWidthRatio >= 2 && screenImgWidthRatio < 3 ){
                            imgWidth = (int) (imgWidth * 1.2f);
                            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
                            LogUtils.i("-----图片放大：1.2f");
                        }else if( screenImgWidthRatio >= 3 && screenImgWidthRatio < 4 ){
                            imgWidth = (int) (imgWidth * 1.3f);
                            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
                            LogUtils.i("-----图片放大：1.3f");
                        }else if( screenImgWidthRatio >=4 && screenImgWidthRatio < 5 ){
                            imgWidth = (int) (imgWidth * 1.8f);
                            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
                            LogUtils.i("-----图片放大：1.8f");
                        }else if( screenImgWidthRatio >=5 && screenImgWidthRatio < 6 ){
                            imgWidth = (int) (imgWidth * 2f);
                            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
                            LogUtils.i("-----图片放大：2.0f");
                        }else if( screenImgWidthRatio >=6 ){
                            imgWidth = (int) (imgWidth * 2.2f);
                            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
                            LogUtils.i("-----图片放大：2.2f");
                        }

                        // A width from the constructor replaces the computed one, keeping the
                        // aspect ratio.
                        if(imgWidthByHand != -1){
                            imgWidth = imgWidthByHand;
                            imgHeight = (int) (imgWidth * imgHeightWidthRatio);
                        }
                        mDrawable.setBounds(0, 0, imgWidth, imgHeight);
                        mDrawable.setLevel(1);
                        //刷新显示图片
                        textView.invalidate();
                        // invalidate only redraws; setting the same text again makes the TextView
                        // lay out its spans with the drawable's new bounds.
                        textView.setText(textView.getText());
                    }
                });


        return mDrawable;
    }

}
