// Stand-in for RichText (com.zzhoujay.richtext): renders the given HTML into the TextView with android.text.Html; images show the placeholder, load in the background (OkHttp, data: urls or files), are sized through the fix callback and redrawn; taps on images go to the image click listener.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.ImageFixCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RichText {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    private static OkHttpClient client;
    private static File cacheDir;

    /** Loaded images by source; kept until recycle(). */
    private static final Map<String, Bitmap> BITMAPS = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    /** Sources that could not be loaded, so they are not tried again on each redraw. */
    private static final Set<String> FAILED = Collections.synchronizedSet(new HashSet<String>());
    /** The load each TextView shows now; a late image only redraws the view it still belongs to. */
    private static final Map<TextView, RichText> CURRENT = new WeakHashMap<>();
    /** Loads grouped by the tag given to bind(tag). */
    private static final Map<Object, List<RichText>> BOUND = new HashMap<>();

    private final RichTextConfig config;
    private final TextView textView;
    private final List<String> imageUrls = new ArrayList<>();
    private final Set<String> loading = new HashSet<>();
    private boolean cleared;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return RichTextConfig.build(source, RichType.html);
    }

    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "_rt");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir;
    }

    /**
     * Drops the loads bound to the tag: their pending images no longer redraw.
     */
    public static void clear(Object tag) {
        List<RichText> list;
        synchronized (BOUND) {
            list = BOUND.remove(tag);
        }
        if (list != null) {
            for (RichText richText : list) {
                richText.cancel();
            }
        }
    }

    /**
     * Drops every load and every kept image.
     */
    public static void recycle() {
        List<Object> tags;
        synchronized (BOUND) {
            tags = new ArrayList<>(BOUND.keySet());
        }
        for (Object tag : tags) {
            clear(tag);
        }
        BITMAPS.clear();
        FAILED.clear();
    }

    private void cancel() {
        cleared = true;
        synchronized (CURRENT) {
            if (CURRENT.get(textView) == this) {
                CURRENT.remove(textView);
            }
        }
    }

    void generateAndSet() {
        if (config.tag != null) {
            synchronized (BOUND) {
                List<RichText> list = BOUND.get(config.tag);
                if (list == null) {
                    list = new ArrayList<>();
                    BOUND.put(config.tag, list);
                }
                list.add(this);
            }
        }
        synchronized (CURRENT) {
            CURRENT.put(textView, this);
        }
        render();
    }

    private boolean isCurrent() {
        synchronized (CURRENT) {
            return !cleared && CURRENT.get(textView) == this;
        }
    }

    private void render() {
        String source = config.source == null ? "" : config.source;
        imageUrls.clear();
        final int[] index = {0};
        Spanned spanned = Html.fromHtml(source, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                imageUrls.add(src);
                return imageDrawable(src, index[0]++);
            }
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // Html ends paragraphs with blank lines; drop the trailing ones.
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        if (config.onImageClickListener != null) {
            ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
            for (ImageSpan span : spans) {
                final int position = imageUrls.indexOf(span.getSource());
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        config.onImageClickListener.imageClicked(new ArrayList<>(imageUrls), position);
                    }
                }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
    }

    private Drawable imageDrawable(String src, int position) {
        ImageHolder holder = new ImageHolder(src, position);
        ImageFixCallback fix = config.imageFixCallback;
        if (fix != null) {
            fix.onInit(holder);
        }
        Bitmap bitmap = src == null ? null : BITMAPS.get(src);
        if (bitmap != null) {
            return sized(holder, bitmap);
        }
        if (src != null && !FAILED.contains(src) && !loading.contains(src)) {
            loading.add(src);
            if (fix != null) {
                fix.onLoading(holder);
            }
            load(holder);
        }
        Drawable placeHolder = config.placeHolder != null ? config.placeHolder.getDrawable(holder, config, textView) : null;
        if (placeHolder == null) {
            placeHolder = new ColorDrawable(Color.TRANSPARENT);
            placeHolder.setBounds(0, 0, 0, 0);
        }
        return placeHolder;
    }

    /**
     * The image at its loaded size, or the size the fix callback set in onImageReady; wider than
     * the view it is scaled down when autoFix is on.
     */
    private Drawable sized(ImageHolder holder, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ImageFixCallback fix = config.imageFixCallback;
        if (fix != null) {
            fix.onSizeReady(holder, width, height, new ImageHolder.SizeHolder(width, height));
            fix.onImageReady(holder, width, height);
        }
        if (holder.getWidth() > 0 && holder.getHeight() > 0) {
            width = holder.getWidth();
            height = holder.getHeight();
        }
        int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (config.autoFix && max > 0 && width > max) {
            height = (int) ((long) height * max / width);
            width = max;
        }
        BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
        drawable.setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
        return drawable;
    }

    private void load(final ImageHolder holder) {
        final String src = holder.getSource();
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    bitmap = decode(src, config.cacheType == CacheType.all ? cacheDir : null);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Exception failure = error != null ? error : new IllegalStateException("图片无法解码: " + src);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.remove(src);
                        if (result == null) {
                            FAILED.add(src);
                            if (config.imageFixCallback != null && isCurrent()) {
                                config.imageFixCallback.onFailure(holder, failure);
                            }
                            return;
                        }
                        if (config.cacheType != CacheType.none) {
                            BITMAPS.put(src, result);
                        }
                        if (isCurrent()) {
                            if (config.cacheType == CacheType.none) {
                                BITMAPS.put(src, result);
                                render();
                                BITMAPS.remove(src);
                            } else {
                                render();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Network images are kept as files in the cache dir (when one is set) and read from there
     * next time.
     */
    private static Bitmap decode(String src, File dir) throws Exception {
        if (src.startsWith("data:")) {
            int comma = src.indexOf(',');
            byte[] bytes = Base64.decode(src.substring(comma + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        if (src.startsWith("http://") || src.startsWith("https://") || src.startsWith("//")) {
            String url = src.startsWith("//") ? "http:" + src : src;
            synchronized (RichText.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
            File cached = dir == null ? null : new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
            if (cached != null && cached.length() > 0) {
                return BitmapFactory.decodeFile(cached.getPath());
            }
            byte[] bytes;
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("HTTP " + response.code() + ": " + url);
                }
                bytes = response.body().bytes();
            }
            if (cached != null) {
                try (FileOutputStream out = new FileOutputStream(cached)) {
                    out.write(bytes);
                }
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        String path = src.startsWith("file://") ? src.substring(7) : src;
        return BitmapFactory.decodeFile(path);
    }
}
