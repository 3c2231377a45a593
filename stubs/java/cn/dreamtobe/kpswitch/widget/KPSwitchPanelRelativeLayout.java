// Stand-in for KPSwitch's KPSwitchPanelRelativeLayout (cn.dreamtobe.kpswitch.widget): the panel that takes the soft keyboard's place.
package cn.dreamtobe.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * This is a plain RelativeLayout here, while KPSwitch's panel sizes itself to the saved keyboard
 * height.
 */
public class KPSwitchPanelRelativeLayout extends RelativeLayout {
    public KPSwitchPanelRelativeLayout(Context context) {
        super(context);
    }

    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
