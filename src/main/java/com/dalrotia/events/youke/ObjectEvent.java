/*
 * Wraps a MainActivity reference so it can travel as an event; it stays null until setMainActivity
 * is called.
 */
package com.dalrotia.events.youke;

import com.dalrotia.view.activity.MainActivity;

public class ObjectEvent {
    MainActivity mainActivity;

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
