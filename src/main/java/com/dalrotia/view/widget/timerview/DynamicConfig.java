/*
 * Holds the timer settings that TimerView copies in setConfig. A Builder collects the count
 * direction, the display mode, the start value, the stop value and the paper-arrival value, and
 * build() wraps that same builder. The getters read straight from the builder's fields, so a
 * setter called on the builder after build() still changes what the config returns.
 */
package com.dalrotia.view.widget.timerview;

public class DynamicConfig {

    /**
     * Kept by reference rather than copied, so each getter shows the builder's current value.
     */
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

        private boolean isCountDown = false;
        private boolean showSecond = false;
        /**
         * Seconds. TimerView changes it by one per second and shows it as minutes and seconds.
         */
        private int totalStartTime = 0;
        /**
         * Count at which TimerView calls timeOver. The default 0 matches the value a countdown
         * clamps to.
         */
        private int stopTime = 0;
        /**
         * Count at which TimerView calls realPaperOver.
         */
        private int realPaperTime = 0;


        /**
         * 是否是倒计时
         *
         * @param countDown
         * @return
         */
        public Builder setCountDown(boolean countDown) {
            isCountDown = countDown;
            return this;
        }


        /**
         * 是否显示具体秒钟 默认false不显示
         *
         * @param showSecond
         * @return
         */
        public Builder setShowSecond(boolean showSecond) {
            this.showSecond = showSecond;
            return this;
        }


        /**
         * 设置开始时间，单位秒
         *
         * @param totalStartTime
         * @return
         */
        public Builder setTotalStartTime(int totalStartTime) {
            this.totalStartTime = totalStartTime;
            return this;
        }


        /**
         * 设置停止时间
         * @param stopTime
         * @return
         */
        public Builder setStopTime(int stopTime) {
            this.stopTime = stopTime;
            return this;
        }

        public Builder setRealPaperTime(int realPaperTime) {
            this.realPaperTime = realPaperTime;
            return this;
        }



        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }


}
