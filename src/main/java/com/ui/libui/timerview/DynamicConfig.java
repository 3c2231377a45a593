/*
 * Carries timer settings built with the nested Builder: the count direction, the showSecond flag,
 * the start value, the stop time and the real-paper time. The config keeps a reference to its
 * Builder instead of copying the values, so setters called on that Builder after build() still
 * change what the getters return.
 */
package com.ui.libui.timerview;

public class DynamicConfig {
    private Builder mBuilder;

    private DynamicConfig(Builder builder) {
        mBuilder = builder;
    }

    public boolean isCountDown() {
        return mBuilder.isCountDown;
    }

    public boolean isShowSecond() {
        return mBuilder.showSecond;
    }

    public int getTotalStartTime() {
        return mBuilder.totalStartTime;
    }


    public int getRealPaperTime() {
        return mBuilder.realPaperTime;
    }

    public int getStopTime() {
        return mBuilder.stopTime;
    }

    public static class Builder {
        /**
         * Defaults: counting up, showSecond off, and all three times 0.
         */
        private boolean isCountDown = false;
        private boolean showSecond = false;
        private int totalStartTime = 0;
        private int stopTime = 0;
        private int realPaperTime = 0;

        public Builder setCountDown(boolean countDown) {
            isCountDown = countDown;
            return this;
        }

        public Builder setShowSecond(boolean showSecond) {
            this.showSecond = showSecond;
            return this;
        }

        public Builder setTotalStartTime(int startTime) {
            totalStartTime = startTime;
            return this;
        }

        /**
         * @param stopTime 时间到点设置，-1无效
         */
        public Builder setStopTime(int stopTime) {
            this.stopTime = stopTime;
            return this;
        }


        /**
         * @param realPaperTime 真卡点，-1无效
         */
        public Builder setRealPaperTime(int realPaperTime) {
            this.realPaperTime = realPaperTime;
            return this;
        }

        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }
}
