// Stand-in for Luban (top.zibin.luban): compresses pictures into JPEG files in a background thread: scaled down by a power of two, quality 60; small files or filtered paths are passed on as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final List<Uri> sources;
    private final int ignoreSizeKb;
    private final String targetDir;
    private final CompressionPredicate predicate;
    private final OnRenameListener renameListener;
    private final OnCompressListener compressListener;

    private Luban(Builder builder) {
        context = builder.context;
        sources = builder.sources;
        ignoreSizeKb = builder.ignoreSizeKb;
        targetDir = builder.targetDir;
        predicate = builder.predicate;
        renameListener = builder.renameListener;
        compressListener = builder.compressListener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private void launch() {
        if (sources.isEmpty() && compressListener != null) {
            compressListener.onError(new NullPointerException("image file cannot be null"));
        }
        for (final Uri source : sources) {
            if (compressListener != null) {
                MAIN.post(compressListener::onStart);
            }
            // Each source gets its own thread, so pictures compress at the same time and may
            // finish out of order, unlike Luban, which runs them one after another on a serial
            // executor.
            new Thread(() -> {
                try {
                    final File result = compress(source);
                    if (compressListener != null) {
                        MAIN.post(() -> compressListener.onSuccess(result));
                    }
                } catch (final Exception e) {
                    if (compressListener != null) {
                        MAIN.post(() -> compressListener.onError(e));
                    }
                }
            }, "luban").start();
        }
    }

    private File compress(Uri source) throws IOException {
        String path = "file".equals(source.getScheme()) || source.getScheme() == null ? source.getPath() : source.toString();
        File sourceFile = path == null ? null : new File(path);
        boolean local = sourceFile != null && sourceFile.isFile();
        // Filtered paths and files no bigger than ignoreBy are handed on unchanged.
        if (local && ((predicate != null && !predicate.apply(path)) || sourceFile.length() <= ignoreSizeKb * 1024L)) {
            return sourceFile;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + source);
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = open(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        File dir = new File(TextUtils.isEmpty(targetDir) ? context.getCacheDir().getAbsolutePath() : targetDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = renameListener == null ? null : renameListener.rename(path);
        if (TextUtils.isEmpty(name)) {
            name = System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg";
        }
        File target = new File(dir, name);
        try (OutputStream out = new FileOutputStream(target)) {
            // No EXIF rotation and always JPEG here, unlike Luban, which turns JPEG pictures
            // upright by their orientation tag and can keep alpha as PNG through setFocusAlpha.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
        bitmap.recycle();
        return target;
    }

    private InputStream open(Uri source) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        return in;
    }

    /** The power of two that brings the shorter side near 1080 pixels (at most). */
    static int sampleSize(int width, int height) {
        // The sampling here differs from Luban, whose computeSize picks the factor from the
        // picture's aspect ratio and longer side.
        int shorter = Math.min(width, height);
        int sample = 1;
        while (shorter / (sample * 2) >= 1080) {
            sample *= 2;
        }
        return sample;
    }

    public static class Builder {
        private final Context context;
        private final List<Uri> sources = new ArrayList<>();
        private int ignoreSizeKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnRenameListener renameListener;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        public Builder load(Uri uri) {
            if (uri != null) {
                sources.add(uri);
            }
            return this;
        }

        /** Files up to this size (KB) are not compressed. */
        public Builder ignoreBy(int sizeKb) {
            ignoreSizeKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            compressListener = listener;
            return this;
        }

        public void launch() {
            new Luban(this).launch();
        }
    }
}
