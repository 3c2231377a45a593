/*
 * An Android screen that lets the user crop an image named by the launching Intent, preview the
 * crop, then compress it and pass it to a subclass for upload. initView binds views and creates
 * the upload dialog, initData configures the uCrop views and loads the source image, and
 * initListener wires the buttons. Confirming a crop writes a JPEG to the destination URI, swaps
 * the crop panel for a preview panel and sets RESULT_OK. From the preview the user can return to
 * cropping or start Luban compression, whose output goes to the abstract upload. Reflection
 * helpers at the end adjust private OverlayView fields that have no public setters.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.SystemUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;
import com.dalrotia.utils.BitmapUtil;
import com.dalrotia.view.widget.UploadImageDialog;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import io.sentry.Sentry;

import java.io.File;
import java.lang.reflect.Field;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 裁剪图片页面
 */

public abstract class BaseCropImageActivity extends BaseActivity {
    /**
     * Protected so subclasses can fill it in tipsSetHintText; it is visible with the crop panel
     * and hidden during the preview.
     */
    protected TextView tips;

    /**
     * Shown when compression starts and dismissed on compression error or in onDestroy; the
     * compression success path in this class does not dismiss it.
     */
    protected UploadImageDialog uploadImageDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_crop_image;
    }

    /**
     * Used together with DEFAULT_COMPRESS_FORMAT by cropAndSaveImage, so a confirmed crop is saved
     * as JPEG at quality 90.
     */
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    private UCropView cropView;
    private RelativeLayout cropConfirmBar;
    private RelativeLayout uploadConfirmBar;
    private ImageView cropResult;
    private GestureCropImageView gestureCropImageView;
    private OverlayView overlayView;
    /**
     * Read from the "crop_source" and "crop_destination" extras; the destination receives the
     * cropped JPEG and is both the RESULT_OK data and the input to compression.
     */
    private Uri sourceUri;
    private Uri destinationUri;


    @Override
    protected void initView() {
        cropView = (UCropView) findViewById(R.id.u_crop_view);
        gestureCropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();

        cropResult = (ImageView) findViewById(R.id.crop_image_result);
        tips = (TextView) findViewById(R.id.tips);
        cropConfirmBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        uploadConfirmBar = (RelativeLayout) findViewById(R.id.bottom_bar_2);
        // Created before the two hooks below run, so uploadImageDialogSetHintText can rely on the
        // dialog existing.
        uploadImageDialog = new UploadImageDialog(this);
        tipsSetHintText();
        uploadImageDialogSetHintText();

        // Configures the status bar through the base class: black background, light icons, and
        // content laid out to fit the system windows.
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.black)
                .init();
    }
    //设置提示文字
    protected void tipsSetHintText(){}

    //设置 uploadImageDialog 的文本
    protected void uploadImageDialogSetHintText(){}

    @Override
    protected void initData() {
        gestureCropImageView.setMaxBitmapSize(0);
        // Lets the user zoom up to ten times the image's minimum scale.
        gestureCropImageView.setMaxScaleMultiplier(10.0f);
        gestureCropImageView.setImageToWrapCropBoundsAnimDuration(500);
        gestureCropImageView.setPadding(5, 5, 5, 5);
        overlayView.setFreestyleCropEnabled(true);
        overlayView.setFreestyleCropMode(2);
        //裁剪边界以外的背景设置
        overlayView.setDimmedColor(getResources().getColor(R.color.ucrop_color_default_dimmed));
        //裁剪图是否为圆形
        overlayView.setCircleDimmedLayer(false);
        //设置是否显示矩形界限
        overlayView.setShowCropFrame(true);
        //设置矩形边框颜色
        overlayView.setCropFrameColor(getResources().getColor(R.color.c6494fe));
        //设置矩形边框大小
        overlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width));
        //设置是否显示裁剪线
        overlayView.setShowCropGrid(true);
        //设置裁剪行数
        overlayView.setCropGridRowCount(2);
        //设置裁剪列数
        overlayView.setCropGridColumnCount(2);
        overlayView.setCropGridColor(getResources().getColor(R.color.white));
        overlayView.setPadding(5, 5, 5, 5);
        setCropGridStrokeWidthColor(overlayView, getResources().getColor(R.color.white));
        setCropGridCornerColor(overlayView, getResources().getColor(R.color.c6494fe));
        // The minimum crop frame size and the touch threshold below have no public setters, so
        // they are written into OverlayView's private fields by reflection.
        setCropFrameMinWidthHeight(overlayView, 100);
        //设置拖动裁剪框敏感度
        setTouchPointThreshold(overlayView, 80);
        gestureCropImageView.setTargetAspectRatio(0.0f);
        //设置是否允许拖动缩放
        gestureCropImageView.setScaleEnabled(true);
        //设置是否允许旋转
        gestureCropImageView.setRotateEnabled(false);

        sourceUri = getIntent().getParcelableExtra("crop_source");
        destinationUri = getIntent().getParcelableExtra("crop_destination");
        // With either extra missing the activity finishes without calling setResult, so the caller
        // gets Android's default RESULT_CANCELED.
        if (sourceUri == null || destinationUri == null) {
            finish();
        } else {
            try {
                // A loading exception is reported with result code 96 and the activity closes;
                // asynchronous load failures arrive later through mImageListener instead.
                gestureCropImageView.setImageUri(sourceUri, destinationUri);
            } catch (Exception e) {
                setResultError(e);
                finish();
            }
        }
    }

    @Override
    protected void initListener() {
        // The listener fades the crop view in once the image has loaded and shows a toast if
        // loading fails.
        gestureCropImageView.setTransformImageListener(mImageListener);
        //返回
        findViewById(R.id.crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        //裁剪
        findViewById(R.id.crop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndSaveImage();
            }
        });
        //旋转
        findViewById(R.id.crop_rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotate();
            }
        });
        // The next two buttons belong to the preview panel that cropAndSaveImage shows.
        findViewById(R.id.crop_result_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCropResult();
            }
        });
        findViewById(R.id.crop_result_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compressAndUpload();
            }
        });
    }

    /**
     * Receives the File that Luban passes to onSuccess, which may be the compressed copy in the
     * cache directory.
     */
    protected abstract void upload(File file);


    /**
     * Compresses the cropped image at destinationUri into the cache path. The filter only accepts
     * non-empty paths, onStart shows the progress dialog, onSuccess forwards the file to upload,
     * and onError closes the dialog and toasts the exception message.
     */
    private void compressAndUpload(){

        Luban.with(getApplicationContext())
                .load(destinationUri)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path);
                    }
                })
                //太小了，不压缩
                .ignoreBy(128)
                .setTargetDir(SystemUtils.getCachePath(getApplicationContext()))
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        // destinationUri.getPath() is read as a file-system path, so this size is
                        // meaningful only for a file URI.
                        LogUtils.sout("-----tag,开始压缩,压缩前大小"+new File(destinationUri.getPath()).length());
                        uploadImageDialog.show();

                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.sout("-----tag,压缩完成,压缩后大小"+file.length()+";压缩文件路径"+file.getPath());
                        upload(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.sout("-----tag,压缩出错");

                        uploadImageDialog.dismiss();

                        ToastUtils.showLovelyToast(getApplicationContext(),e.getMessage() );

                    }
                }).launch();


    }

    /**
     * Undoes the panel swap made in onBitmapCropped and reloads the original source into the crop
     * view, so a new crop overwrites the same destination; the RESULT_OK set by the earlier crop
     * is left in place.
     */
    private void cancelCropResult() {
        cropView.setVisibility(View.VISIBLE);
        tips.setVisibility(View.VISIBLE);
        cropConfirmBar.setVisibility(View.VISIBLE);

        cropResult.setVisibility(View.GONE);
        uploadConfirmBar.setVisibility(View.GONE);
        if (sourceUri != null && destinationUri != null) {
            try {
                gestureCropImageView.setImageUri(sourceUri, destinationUri);
            } catch (Exception e) {
                // Unlike the load in initData, a failure here records the error result but keeps
                // the activity open.
                setResultError(e);
            }
        }

    }

    /**
     * 点击"旋转"时进行旋转
     * 旋转90°
     */
    private void rotate() {
        try {
            // Turns the image by 90° from the button even though gesture rotation is disabled,
            // then refits it so it covers the crop frame again; a failure is only sent to Sentry,
            // and the user gets no feedback.
            gestureCropImageView.postRotate(90);
            gestureCropImageView.setImageToWrapCropBounds();
        } catch (Exception e) {
            Sentry.capture("SearchCropImageActivity->rotate");
        }
    }


    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onLoadComplete() {
            cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            // A load failure only shows a toast; the activity stays open, and the result is left
            // unchanged.
            ToastUtils.showLovelyToast(getApplicationContext(), getString(R.string.please_take_another_photo));
        }
    };


    /**
     * Saves the current crop as JPEG at quality 90 to destinationUri. On success the crop panel is
     * hidden and the preview shown, with a bitmap decoded from resultUri through
     * BitmapUtil.widthHeightCompress with 800 by 800 as its limits. On failure the error is
     * recorded with code 96 and the activity finishes.
     */
    protected void cropAndSaveImage() {
        gestureCropImageView.cropAndSaveImage(DEFAULT_COMPRESS_FORMAT, DEFAULT_COMPRESS_QUALITY, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                cropView.setVisibility(View.INVISIBLE);
                tips.setVisibility(View.INVISIBLE);
                cropConfirmBar.setVisibility(View.INVISIBLE);

                cropResult.setVisibility(View.VISIBLE);
                uploadConfirmBar.setVisibility(View.VISIBLE);
                Bitmap bitmap = BitmapUtil.widthHeightCompress(resultUri.getPath(),800,800);
                cropResult.setImageBitmap(bitmap);
                // The result data is destinationUri, not the resultUri given to the callback.
                setResultUri(destinationUri);
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                setResultError(t);
                finish();
            }
        });
    }

    protected void setResultError(Throwable throwable) {
        // Code 96 and the "com.yalantis.ucrop.Error" key match uCrop's own error result, so a
        // caller can read the Throwable the way it reads a uCrop error.
        setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", throwable));
    }


    protected void setResultUri(Uri uri) {
        setResult(RESULT_OK, new Intent().setData(uri));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and released only if it is still showing; otherwise the
        // reference is kept.
        super.onDestroy();
        if(uploadImageDialog!=null && uploadImageDialog.isShowing()){
            uploadImageDialog.dismiss();
            uploadImageDialog = null;
        }
    }


    /**
     * 简要利用反射实现设置 裁剪线颜色和大小。
     * 预先找到 OverlayView#mCropGridPaint
     *
     * @param overlayView 源OverlayView
     * @param gridColor   修改后的颜色
     */
    public void setCropGridStrokeWidthColor(OverlayView overlayView, int gridColor) {
        // getDeclaredField looks only at fields declared by the runtime class itself, so for a
        // subclass of OverlayView the lookup throws NoSuchFieldException.
        Class c = overlayView.getClass();
        Field gridPaintField;
        try {
            gridPaintField = c.getDeclaredField("mCropGridPaint");
            gridPaintField.setAccessible(true);
/*
* 这里的mCropGridPaint，在类里已经被赋值，类型是Paint，作为源数据。此处获得。
* */
            Paint tempGridPaint = (Paint) gridPaintField.get(overlayView);
            // Changes the Paint instance OverlayView itself holds, so the 0.5 px width and the
            // colour take effect on its next draw.
            tempGridPaint.setStrokeWidth(0.5f);
            tempGridPaint.setColor(gridColor);
        } catch (NoSuchFieldException e) {
            // Fallback when the field is missing: only a width of 1 is set through the public
            // setter, and the colour is not applied.
            overlayView.setCropGridStrokeWidth(1);
            Sentry.capture(e);
        } catch (IllegalAccessException e) {
            Sentry.capture(e);
        }
    }

    /**
     * Recolours the Paint that OverlayView uses for the crop frame corners; initData passes the
     * same colour as the frame.
     */
    public void setCropGridCornerColor(OverlayView overlayView, int cornerColor) {
        Class c = overlayView.getClass();
        Field gridPaintField;
        try {
            gridPaintField = c.getDeclaredField("mCropFrameCornersPaint");
            gridPaintField.setAccessible(true);
            Paint tempGridPaint = (Paint) gridPaintField.get(overlayView);
            tempGridPaint.setColor(cornerColor);
        } catch (NoSuchFieldException e) {
            Sentry.capture(e);
        } catch (IllegalAccessException e) {
            Sentry.capture(e);
        }
    }

    /**
     * Writes the minimum crop rectangle size directly; initData passes 100, and any failure is
     * only reported to Sentry, leaving the library default.
     */
    public void setCropFrameMinWidthHeight(OverlayView overlayView, int minWidthHeight) {
        Class c = overlayView.getClass();
        Field mCropRectMinSizeField;
        try {
            mCropRectMinSizeField = c.getDeclaredField("mCropRectMinSize");
            mCropRectMinSizeField.setAccessible(true);
            mCropRectMinSizeField.setInt(overlayView, minWidthHeight);
        } catch (NoSuchFieldException e) {
            Sentry.capture(e);
        } catch (IllegalAccessException e) {
            Sentry.capture(e);
        }
    }

    /**
     * Writes the private touch threshold that sets how sensitive frame dragging is; initData
     * passes 80, and a reflection failure leaves the library default.
     */
    public void setTouchPointThreshold(OverlayView overlayView, int touchPointThreshold) {
        Class c = overlayView.getClass();
        Field mTouchPointThresholdField;
        try {
            mTouchPointThresholdField = c.getDeclaredField("mTouchPointThreshold");
            mTouchPointThresholdField.setAccessible(true);
            mTouchPointThresholdField.setInt(overlayView, touchPointThreshold);
        } catch (NoSuchFieldException e) {
            Sentry.capture(e);
        } catch (IllegalAccessException e) {
            Sentry.capture(e);
        }
    }


}
