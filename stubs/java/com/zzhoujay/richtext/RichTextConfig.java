// Stand-in for RichText's RichTextConfig (com.zzhoujay.richtext): the settings of one rich text load, built by RichTextConfigBuild and ended by into(textView).
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

public final class RichTextConfig {

    public final String source;
    public final CacheType cacheType;
    public final boolean autoFix;
    public final DrawableGetter placeHolder;
    public final ImageFixCallback imageFixCallback;
    public final OnImageClickListener onImageClickListener;
    public final Object tag;

    private RichTextConfig(RichTextConfigBuild build) {
        this.source = build.source;
        this.cacheType = build.cacheType;
        this.autoFix = build.autoFix;
        this.placeHolder = build.placeHolder;
        this.imageFixCallback = build.imageFixCallback;
        this.onImageClickListener = build.onImageClickListener;
        this.tag = build.tag;
    }

    public static final class RichTextConfigBuild {
        final String source;
        RichType richType = RichType.html;
        CacheType cacheType = CacheType.all;
        boolean autoFix = true;
        boolean resetSize = false;
        ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
        DrawableGetter placeHolder;
        ImageFixCallback imageFixCallback;
        OnImageClickListener onImageClickListener;
        Object tag;

        RichTextConfigBuild(String source, RichType richType) {
            this.source = source;
            this.richType = richType;
        }

        /**
         * Groups this load under a tag, so that RichText.clear(tag) drops it.
         */
        public RichTextConfigBuild bind(Object tag) {
            this.tag = tag;
            return this;
        }

        public RichTextConfigBuild type(RichType richType) {
            // The type stays in the builder and never reaches the config, so sources are always
            // read as HTML, unlike RichText, where the type also selects markdown.
            this.richType = richType;
            return this;
        }

        public RichTextConfigBuild cache(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public RichTextConfigBuild autoFix(boolean autoFix) {
            this.autoFix = autoFix;
            return this;
        }

        /**
         * Kept for the callers; images are drawn at the size the fix callback gives.
         */
        public RichTextConfigBuild resetSize(boolean resetSize) {
            this.resetSize = resetSize;
            return this;
        }

        /**
         * Kept for the callers; images are drawn at the size the fix callback gives.
         */
        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public RichTextConfigBuild placeHolder(DrawableGetter placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback callback) {
            this.imageFixCallback = callback;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            this.onImageClickListener = listener;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(new RichTextConfig(this), textView);
            richText.generateAndSet();
            return richText;
        }
    }

    static RichTextConfigBuild build(String source, RichType richType) {
        return new RichTextConfigBuild(source, richType);
    }
}
