/*
 * Read-only settings for ViewErrorView, built through the nested Builder. The config keeps a
 * reference to its Builder rather than copying fields. Every getter therefore reads the builder's
 * current value, and later setter calls on the same builder show through. Resource ids left at -1
 * mean unset, and ViewErrorView then uses its own default or leaves that part of the view as it
 * is.
 */
package com.ui.libui.emptyview;

import android.view.View.OnClickListener;

public class EmptyViewConfig {
    private Builder mBuilder;

    private EmptyViewConfig(Builder builder) {
        this.mBuilder = builder;
    }

    public int getDefaultImageId() {
        return this.mBuilder.showImageId;
    }

    public int getDefaultEmptyStringId() {
        return this.mBuilder.showEmptyStringId;
    }

    public int getOtherEmptyStringId() {
        return this.mBuilder.showOtherEmptyString;
    }

    public int getBtnStringId() {
        return this.mBuilder.showBtnStringId;
    }

    public int getErrorCode() {
        return this.mBuilder.errorCode;
    }

    public OnClickListener getMyClick() {
        return this.mBuilder.myClick;
    }

    public OnClickListener getRefreshClick() {
        return this.mBuilder.refreshClick;
    }

    public OnClickListener getBackClick() {
        return this.mBuilder.backClick;
    }

    public boolean isBackVisible() {
        return this.mBuilder.backVisible;
    }

    public static class Builder {

        /**
         * -1 marks an id as unset; ViewErrorView checks for -1 before applying it.
         */
        int showImageId = -1;

        int showEmptyStringId = -1;

        int showOtherEmptyString = -1;

        int showBtnStringId = -1;

        /**
         * Without setErrorCode the empty-data page is shown.
         */
        int errorCode = ErrorConstant.ERROR_DATA_EMPTY;

        /**
         * Click for the button on the ERROR_EMPETY_OTHER_TYPE page.
         */
        OnClickListener myClick = null;

        /**
         * Click for the retry button on the network-error page and on the fallback page used for
         * every other unlisted code.
         */
        OnClickListener refreshClick = null;

        OnClickListener backClick = null;

        /**
         * The back button stays hidden unless this is set to true.
         */
        boolean backVisible = false;

        /**
         * 设置------->按钮的点击事件
         *
         * @param onClickListener
         * @return
         */
        public Builder setMyClickListener(OnClickListener onClickListener) {
            this.myClick = onClickListener;
            return this;
        }

        /**
         * 设置-------->重试的点击事件
         *
         * @param refreshClick
         * @return
         */
        public Builder setRetryClickListener(OnClickListener refreshClick) {
            this.refreshClick = refreshClick;
            return this;
        }

        public Builder setBackVisible(boolean backVisible) {
            this.backVisible = backVisible;
            return this;
        }

        public Builder setBackClick(OnClickListener backClick) {
            this.backClick = backClick;
            return this;
        }

        /**
         * 设置-------->要显示的图片
         *
         * @param showImageId
         * @return
         */
        public Builder setShowImageId(int showImageId) {
            this.showImageId = showImageId;
            return this;
        }

        /**
         * 设置------->数据为空时候的描述
         *
         * @param showEmptyStringid
         * @return
         */
        public Builder setEmptyString(int showEmptyStringid) {
            this.showEmptyStringId = showEmptyStringid;
            return this;
        }

        /**
         * 设置-------->其它占位页面的描述
         *
         * @param showOtherEmptyString
         * @return
         */
        public Builder setOtherEmptyString(int showOtherEmptyString) {
            this.showOtherEmptyString = showOtherEmptyString;
            return this;
        }

        /**
         * 设置------->其它页面按钮的描述
         *
         * @param showbuttonString
         * @return
         */
        public Builder setBtnString(int showbuttonString) {
            this.showBtnStringId = showbuttonString;
            return this;
        }

        /**
         * Expected to be an ErrorConstant value; ERROR_DATA and any unknown value get the generic
         * data-error page in ViewErrorView.
         */
        public Builder setErrorCode(int errCode) {
            this.errorCode = errCode;
            return this;
        }

        /**
         * Each build wraps this same builder, so configs built from one builder share state.
         */
        public EmptyViewConfig build() {
            EmptyViewConfig loadConfig = new EmptyViewConfig(this);
            return loadConfig;
        }
    }
}
