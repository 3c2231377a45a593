// Stand-in for KPSwitch's KPSwitchConflictUtil (cn.dreamtobe.kpswitch.util): a button switches between the panel and the soft keyboard.
package cn.dreamtobe.kpswitch.util;

import android.view.View;

public class KPSwitchConflictUtil {

    public interface SwitchClickListener {
        /** @param switchToPanel true when the panel was shown, false when the keyboard was. */
        void onClickSwitch(boolean switchToPanel);
    }

    public static void attach(final View panelLayout, View switchPanelKeyboardBtn, final View focusView,
                              final SwitchClickListener switchClickListener) {
        if (switchPanelKeyboardBtn != null) {
            switchPanelKeyboardBtn.setOnClickListener(v -> {
                boolean switchToPanel = switchPanelAndKeyboard(panelLayout, focusView);
                if (switchClickListener != null) {
                    switchClickListener.onClickSwitch(switchToPanel);
                }
            });
        }
        if (focusView != null) {
            // Touching the input brings the keyboard back in place of the panel.
            focusView.setOnTouchListener((v, event) -> {
                if (event.getAction() == android.view.MotionEvent.ACTION_UP && panelLayout.getVisibility() == View.VISIBLE) {
                    panelLayout.setVisibility(View.GONE);
                }
                return false;
            });
        }
    }

    public static boolean switchPanelAndKeyboard(View panelLayout, View focusView) {
        boolean switchToPanel = panelLayout.getVisibility() != View.VISIBLE;
        if (switchToPanel) {
            if (focusView != null) {
                // With a null focusView the keyboard is left up here, whereas the library hides it
                // through the activity's current focus.
                KeyboardUtil.hideKeyboard(focusView);
            }
            panelLayout.setVisibility(View.VISIBLE);
        } else {
            panelLayout.setVisibility(View.GONE);
            if (focusView != null) {
                KeyboardUtil.showKeyboard(focusView);
            }
        }
        return switchToPanel;
    }

    public static void hidePanelAndKeyboard(View panelLayout) {
        panelLayout.setVisibility(View.GONE);
        // Unlike the library, the focused view keeps its focus after the keyboard is hidden.
        View focus = panelLayout.getRootView().findFocus();
        if (focus != null) {
            KeyboardUtil.hideKeyboard(focus);
        }
    }
}
