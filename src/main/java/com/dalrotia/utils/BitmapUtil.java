/*
 * Measures, encodes and shrinks Bitmaps. Every size check re-encodes the image as JPEG at quality
 * 100 through bitmap2bytes, and limits are given in KB and multiplied by 1024. compress first
 * resamples toward a 512 px longer side with widthHeightCompress, which decodes bounds and then
 * pixels using calculateSampleSize. Only if the JPEG is still too large does qualityCompress step
 * the quality down.
 */
package com.dalrotia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;

import com.dalrotia.architecture.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * Bytes per KB, used to turn imgMaxSize into a byte limit.
     */
    public final static int ONE_THOUSAND = 1024;
    public final static int ONE_HUNDRED = 100;

    /**
     * bitmap图片占用内存
     */
    public static int getBitmapSize(Bitmap bitmap) {
        // Newer API levels report the whole allocation, which can exceed the pixel data when a
        // bitmap reuses a larger buffer; the oldest path computes row stride times height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * bitmap转byte[]数组
     */
    public static byte[] bitmap2bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG holds no alpha channel, so transparent pixels do not survive this conversion.
        bitmap.compress(Bitmap.CompressFormat.JPEG, ONE_HUNDRED, baos);
        return baos.toByteArray();
    }

    /**
     * bitmap转base64字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // NO_WRAP keeps the Base64 output on one line with no line breaks.
        String bitmapStr = Base64.encodeToString(bitmap2bytes(bitmap), Base64.NO_WRAP);
        LogUtils.sout("-----tag，base64之后大小为"+bitmapStr.getBytes().length);
        return bitmapStr;
    }

    /**
     * 图片压缩
     * 先像素压缩，再质量压缩
     */
    public static Bitmap compress(Bitmap image, int imgMaxSize) {
        //图片大小
        int realSize = bitmap2bytes(image).length;//单位b

        LogUtils.sout("-----tag，实际大小"+realSize +";最大限制"+imgMaxSize * ONE_THOUSAND);

        // Example: imgMaxSize 200 gives a limit of 204800 bytes; an image encoding to 300000 bytes
        // is resampled, and its quality is lowered only if the result is still above 204800.
        if (realSize > imgMaxSize * ONE_THOUSAND) {
            //图片像素压缩--分辨率重采样
            image = widthHeightCompress(image, 512, 512);
            //二次判断大小 ，质量压缩
            if (bitmap2bytes(image).length > imgMaxSize * ONE_THOUSAND) {
                image = qualityCompress(image, imgMaxSize);
            }
        } else {
            LogUtils.sout("-----tag，不需要压缩");
        }
        return image;
    }

    /**
     * 质量压缩
     */
    public static Bitmap qualityCompress(Bitmap image, int imgMaxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // Quality drops 100, 90, ... down to 0 until the JPEG fits or quality reaches 0, so there
        // are at most ten re-encodes; the stream is reset on each pass so only the latest encoding
        // is measured.
        while (baos.toByteArray().length > imgMaxSize * ONE_THOUSAND && quality > 0) {
            //单位b ,循环直到不超过imgMaxSize KB
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        //创建一个新的内存地址
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        // The returned Bitmap is decoded from the last encoded bytes, so it carries that JPEG
        // quality loss.
        image = BitmapFactory.decodeStream(bais, null, null);

        LogUtils.sout("-----tag，质量压缩，质量参数" + quality + ",压缩后大小" + bitmap2bytes(image).length);
        return image;
    }

    /**
     * 像素压缩
     */
    //图片路径
    public static Bitmap widthHeightCompress(String srcPath, int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode with inJustDecodeBounds fills only outWidth and outHeight without
        // allocating pixels, so the sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        //change to false and getting real bitmap
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(targetWidth, targetHeight, options.outWidth, options.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        return bitmap;
    }

    //图片bitmap
    public static Bitmap widthHeightCompress(Bitmap image, int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bitmap is JPEG-encoded here and again below, because the stream read for bounds
        // cannot be reused for the pixel decode.
        BitmapFactory.decodeStream(new ByteArrayInputStream(bitmap2bytes(image)), null, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(targetWidth, targetHeight, options.outWidth, options.outHeight);
        image = BitmapFactory.decodeStream(new ByteArrayInputStream(bitmap2bytes(image)), null, options);
        LogUtils.sout("-----tag，尺寸压缩，采样率" + options.inSampleSize + ",压缩后大小" + bitmap2bytes(image).length);
        return image;
    }

    //计算采样率
    private static int calculateSampleSize(int targetWidth, int targetHeight, int originalWidth, int originalHeight) {
        int sampleSize = 1;
        // Only the longer side is compared: 4000x3000 with a 512 target gives 4000/512 = 7 by
        // integer division, while square images match neither branch and keep 1.
        if (originalWidth > originalHeight && originalWidth > targetWidth) {
            sampleSize = originalWidth / targetWidth;
        } else if (originalWidth < originalHeight && originalHeight > targetHeight) {
            sampleSize = originalHeight / targetHeight;
        }
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        LogUtils.sout("-----tag，targetWidth:" + targetWidth + ",targetHeight:" + targetHeight + ",originalWidth:" + originalWidth + ",originalHeight:" + originalHeight);
        return sampleSize;
    }

}
