// Stand-in for ImmersionBar (com.gyf.barlibrary): the chained settings are kept and init() applies them to the activity's window (status bar colour, light/dark status bar text, transparent or hidden bars, fitsSystemWindows, keyboard resize and its listener); destroy() removes what init added.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.FloatRange;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity mActivity;
    private final Window mWindow;

    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mStatusBarColorSet;
    private boolean mTransparentStatusBar;
    private boolean mDarkFont;
    private float mDarkFontAlpha;
    private boolean mAutoDarkMode;
    private float mAutoDarkModeAlpha;
    private boolean mFitsSystemWindows;
    private boolean mFitsSystemWindowsSet;
    private boolean mKeyboardEnable;
    private OnKeyboardListener mOnKeyboardListener;
    private BarHide mBarHide = BarHide.FLAG_SHOW_BAR;
    private boolean mNavigationBarWithKitkat = true;

    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardWatcher;
    private boolean mKeyboardShown;
    private int mKeyboardHeight;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    /**
     * Every call builds a new instance with default settings. The library keeps one instance per
     * activity and hands it back, along with its earlier settings.
     */
    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity不能为null");
        }
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(android.support.v4.app.Fragment fragment) {
        if (fragment.getActivity() == null) {
            throw new IllegalArgumentException("Activity不能为null");
        }
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        return statusBarColorInt(ContextCompat.getColor(mActivity, statusBarColor));
    }

    public ImmersionBar statusBarColorInt(@ColorInt int statusBarColor) {
        mStatusBarColor = statusBarColor;
        mStatusBarColorSet = true;
        mTransparentStatusBar = false;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        mStatusBarColor = Color.TRANSPARENT;
        mStatusBarColorSet = true;
        mTransparentStatusBar = true;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * Dark status bar text; where the platform can't draw it, the bar colour is darkened by alpha.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, @FloatRange(from = 0f, to = 1f) float statusAlpha) {
        mDarkFont = isDarkFont;
        mDarkFontAlpha = isDarkFont ? statusAlpha : 0f;
        mAutoDarkMode = false;
        return this;
    }

    /**
     * Picks dark or light status bar text from how light the bar colour is.
     */
    public ImmersionBar autoDarkModeEnable(boolean isEnable, @FloatRange(from = 0f, to = 1f) float autoDarkModeAlpha) {
        mAutoDarkMode = isEnable;
        mAutoDarkModeAlpha = autoDarkModeAlpha;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        mFitsSystemWindowsSet = true;
        return this;
    }

    /**
     * Whether the navigation bar is made translucent too on 4.4, where the status bar is.
     */
    public ImmersionBar navigationBarWithKitkatEnable(boolean navigationBarWithKitkatEnable) {
        mNavigationBarWithKitkat = navigationBarWithKitkatEnable;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    /**
     * The window resizes for the soft keyboard.
     */
    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        mOnKeyboardListener = onKeyboardListener;
        return this;
    }

    public void init() {
        if (mWindow == null) {
            return;
        }
        int color = mStatusBarColor;
        boolean darkFont = mDarkFont;
        float darkAlpha = mDarkFontAlpha;
        if (mAutoDarkMode) {
            darkFont = isLightColor(color);
            darkAlpha = darkFont ? mAutoDarkModeAlpha : 0f;
        }
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= 21) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (mTransparentStatusBar || !mFitsSystemWindows) {
                uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            if (darkFont && Build.VERSION.SDK_INT >= 23) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else if (darkFont) {
                color = blend(color, Color.BLACK, darkAlpha);
            }
            if (mStatusBarColorSet || mTransparentStatusBar) {
                mWindow.setStatusBarColor(color);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (mNavigationBarWithKitkat) {
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
        switch (mBarHide) {
            case FLAG_HIDE_STATUS_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            default:
                break;
        }
        mWindow.getDecorView().setSystemUiVisibility(uiFlags);
        if (mFitsSystemWindowsSet) {
            ViewGroup content = mWindow.getDecorView().findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                View child = content.getChildAt(0);
                child.setFitsSystemWindows(mFitsSystemWindows);
                child.requestApplyInsets();
            }
        }
        if (mKeyboardEnable || mOnKeyboardListener != null) {
            if (mKeyboardEnable) {
                mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            watchKeyboard();
        }
    }

    private void watchKeyboard() {
        if (mKeyboardWatcher != null) {
            return;
        }
        final View decor = mWindow.getDecorView();
        mKeyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The keyboard's height comes from the window's IME insets.
                WindowInsets insets = decor.getRootWindowInsets();
                // This needs WindowInsets.Type (API 30). The library's keyboard patch instead
                // finds the height by comparing the decor view's height with its visible display
                // frame.
                int height = insets == null ? 0 : insets.getInsets(WindowInsets.Type.ime()).bottom;
                boolean shown = height > 0;
                if (shown != mKeyboardShown || (shown && height != mKeyboardHeight)) {
                    mKeyboardShown = shown;
                    mKeyboardHeight = shown ? height : 0;
                    if (mOnKeyboardListener != null) {
                        mOnKeyboardListener.onKeyboardChange(shown, mKeyboardHeight);
                    }
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardWatcher);
    }

    public void destroy() {
        if (mKeyboardWatcher != null && mWindow != null) {
            mWindow.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardWatcher);
            mKeyboardWatcher = null;
        }
        mOnKeyboardListener = null;
    }

    private static boolean isLightColor(@ColorInt int color) {
        if (Color.alpha(color) == 0) {
            return true;
        }
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }

    private static int blend(@ColorInt int from, @ColorInt int to, float ratio) {
        float inverse = 1 - ratio;
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }
}
