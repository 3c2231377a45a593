// Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting.animation): the easing curves a chart animation may name.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear,
        EaseInOutQuad
    }
}
