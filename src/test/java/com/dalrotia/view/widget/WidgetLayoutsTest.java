/*
 * Builds a plain Activity with the app theme and constructs each custom widget from that context
 * alone. CommonTitleBar must show the middle text it is given, and TimerView, ViewErrorView,
 * NwnTitleBar and the library TimerView must each hold child views after construction.
 */
package com.dalrotia.view.widget;

import android.app.Activity;
import android.view.ViewGroup;

import com.dalrotia.learningpackage.widget.NwnTitleBar;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.timerview.TimerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The widgets that inflate a layout of their own build their views from it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetLayoutsTest {

    @Test
    public void widgetsInflateTheirLayouts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is set before any widget is built, so their layouts inflate with it.
        activity.setTheme(com.dalrotia.questions.R.style.AppTheme);
        CommonTitleBar titleBar = new CommonTitleBar(activity);
        titleBar.setMiddleText("标题");
        assertEquals("标题", titleBar.getMiddleTextView().getText().toString());
        for (ViewGroup widget : new ViewGroup[]{new TimerView(activity), new ViewErrorView(activity),
                new NwnTitleBar(activity), new com.ui.libui.timerview.TimerView(activity)}) {
            // The widget's class name is the failure message, naming the one that built no
            // children.
            assertTrue(widget.getClass().getName(), widget.getChildCount() > 0);
        }
    }
}
