// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components): the key of the data sets.
package com.github.mikephil.charting.components;

/**
 * Empty here, unlike the library's legend, which has its own form, layout and entry settings.
 */
public class Legend extends ComponentBase {
}
