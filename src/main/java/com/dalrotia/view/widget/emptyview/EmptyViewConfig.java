/*
 * Settings for an empty or error view, built through the nested Builder and read back by getters,
 * which ViewErrorView.setConfig copies out. Builder fields hold resource ids, an error code, click
 * listeners and a back-button flag. build() keeps a reference to the builder rather than copying
 * it, so later setter calls on the same builder still change what an already built config reports.
 */
package com.dalrotia.view.widget.emptyview;

import android.view.View;

/**
 * 描述     配置显示ErrorView类容
 */
public class EmptyViewConfig {

    private Builder mBuilder;

    /**
     * Private, so instances come only from Builder.build().
     */
    private EmptyViewConfig(Builder builder) {
        this.mBuilder = builder;
    }

    public int getDefaultImageId() {
        return mBuilder.showImageId;
    }

    public int getDefaultEmptyStringId() {
        return mBuilder.showEmptyStringId;
    }

    /**
     * ViewErrorView uses this text id only when the error code is 4.
     */
    public int getOtherEmptyStringId() {
        return mBuilder.showOtherEmptyString;
    }

    public int getBtnStringId() {
        return mBuilder.showBtnStringId;
    }

    public int getErrorCode() {
        return mBuilder.errorCode;
    }

    /**
     * 错误页面按钮的点击事件，当errorCode == 4
     */
    public View.OnClickListener getMyClick() {
        return mBuilder.myClick;
    }

    /**
     * 重新加载按钮的点击事件
     */
    public View.OnClickListener getRefreshClick() {
        return mBuilder.refreshClick;
    }

    public View.OnClickListener getBackClick() {
        return mBuilder.backClick;
    }

    /**
     * 是否显示返回按钮
     */
    public boolean isBackVisible() {
        return mBuilder.backVisible;
    }

    public static class Builder {
        //其余界面，没有条目的图片、文字显示。其余界面没有条目是errorCode == 4有按钮，
        int showImageId = -1;
        /**
         * A value of -1 marks an id as unset; ViewErrorView then falls back to a default for code
         * 3, or keeps the previous content for code 4.
         */
        int showEmptyStringId = -1;
        int showOtherEmptyString = -1;
        int showBtnStringId = -1;
        //errorCode   0,网络错误 2，服务器错误 3，没有数据,4,有按钮没有数据，其他 数据错误
        int errorCode=3;
        //其余界面按钮点击出发，当errorCode == 4
        View.OnClickListener myClick=null;

        /**
         * Retry listener, which ViewErrorView attaches for code 0 and for unrecognized codes.
         */
        View.OnClickListener refreshClick=null;
        View.OnClickListener backClick=null;

        boolean backVisible=false;

        public Builder setMyClickListener(View.OnClickListener click) {
            this.myClick = click;
            return this;
        }

        public Builder setRetryClickListener(View.OnClickListener click) {
            this.refreshClick = click;
            return this;
        }

        public Builder setBackVisible(boolean backVisible) {
            this.backVisible = backVisible;
            return this;
        }

        public Builder setBackClick(View.OnClickListener backClick) {
            this.backClick = backClick;
            return this;
        }

        public Builder setShowImageId(int id) {
            this.showImageId = id;
            return this;
        }

        /**
         * Takes a string resource id, not the text itself.
         */
        public Builder setEmptyString(int showEmptyStringId) {
            this.showEmptyStringId = showEmptyStringId;
            return this;
        }

        public Builder setOtherEmptyString(int showOtherEmptyString) {
            this.showOtherEmptyString = showOtherEmptyString;
            return this;
        }

        public Builder setBtnString(int btnStringId) {
            this.showBtnStringId = btnStringId;
            return this;
        }

        public Builder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }


        /**
         * Each call returns a new config that shares this builder, so every config built from it
         * reports the same current values.
         */
        public EmptyViewConfig build() {
            return new EmptyViewConfig(this);
        }

    }
}
