// Stand-in for RichText's ImageHolder (com.zzhoujay.richtext): one image of the text, its source, index and the size it is drawn at.
package com.zzhoujay.richtext;

public class ImageHolder {

    public enum ScaleType {
        /**
         * Only two values here, unlike RichText, whose ScaleType also has center, center_crop,
         * fit_xy and others.
         */
        none, fit_center
    }

    /**
     * The image's own size as loaded.
     */
    public static class SizeHolder {
        private final int width;
        private final int height;

        SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final String source;
    private final int position;
    private int width = -1;
    private int height = -1;

    ImageHolder(String source, int position) {
        this.source = source;
        this.position = position;
    }

    public String getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * True when the holder carries a usable size of its own (both sides above zero), which then
     * stands instead of the size the image was loaded at.
     */
    public boolean isInvalidateSize() {
        return width > 0 && height > 0;
    }
}
