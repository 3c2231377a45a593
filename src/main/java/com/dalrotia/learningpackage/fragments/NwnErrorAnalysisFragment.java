/*
 * Shows an error analysis in the web view provided by NwnWebviewFragment, passing it the
 * "position" string from the arguments. On setup it reads the stored "font" pixel value, maps it
 * to a NwnFontSizeDialog.Size, sets the web view's text zoom from that size and turns off page
 * caching. While alive it listens on EventBus and applies the size carried by each
 * ChangeFontSizeEvent, so the zoom follows the same font setting as the native question pages.
 */
package com.dalrotia.learningpackage.fragments;

import android.os.Bundle;
import android.webkit.WebSettings;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.base.NwnWebviewFragment;
import com.dalrotia.learningpackage.event.ChangeFontSizeEvent;
import com.dalrotia.learningpackage.widget.NwnFontSizeDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NwnErrorAnalysisFragment extends NwnWebviewFragment {

    @Override
    protected int getLayout() {
        return R.layout.learn_fragment_error_analysis;
    }

    @Override
    protected void initView() {
        initSettings();
    }

    /**
     * Returns the string given to newInstance unchanged, for the base class to use.
     */
    @Override
    protected String initWebViewData() {
        String position = getArguments().getString("position");
        return  position;
    }

    private void initSettings() {

        // Only an exact match to a known size_px picks that size; any other stored value, or no
        // stored value, falls back to MIDDLE.
        int fontPx = Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px);
        NwnFontSizeDialog.Size size = NwnFontSizeDialog.Size.MIDDLE;
        if (fontPx == NwnFontSizeDialog.Size.SMALL.size_px) {
            size = NwnFontSizeDialog.Size.SMALL;
        } else if (fontPx == NwnFontSizeDialog.Size.MIDDLE.size_px) {
            size = NwnFontSizeDialog.Size.MIDDLE;
        } else if (fontPx == NwnFontSizeDialog.Size.BIG.size_px) {
            size = NwnFontSizeDialog.Size.BIG;
        } else if (fontPx == NwnFontSizeDialog.Size.SUPER_BIG.size_px) {
            size = NwnFontSizeDialog.Size.SUPER_BIG;
        }
        webViewChangeTextSize(size);
        WebSettings settings = webview.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        settings.setAppCacheEnabled(false);
    }

    public static NwnErrorAnalysisFragment newInstance(String position) {
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        NwnErrorAnalysisFragment fragment = new NwnErrorAnalysisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Registration is guarded so repeated setup does not register twice; onDestroy removes it.
     */
    @Override
    protected void initListener() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(ChangeFontSizeEvent event) {
        // This path takes the size from the event directly instead of reading the stored pixel
        // value.
        webViewChangeTextSize(event.getSize());
    }

    /**
     * Each case sets its own constant's zoom_percent, so the zoom always equals size.zoom_percent
     * for the four listed sizes.
     */
    private void webViewChangeTextSize(NwnFontSizeDialog.Size size) {
        WebSettings settings = webview.getSettings();
        switch (size) {
            case SMALL:
                settings.setTextZoom(NwnFontSizeDialog.Size.SMALL.zoom_percent);
                break;
            case MIDDLE:
                settings.setTextZoom(NwnFontSizeDialog.Size.MIDDLE.zoom_percent);
                break;
            case BIG:
                settings.setTextZoom(NwnFontSizeDialog.Size.BIG.zoom_percent);
                break;
            case SUPER_BIG:
                settings.setTextZoom(NwnFontSizeDialog.Size.SUPER_BIG.zoom_percent);
                break;

        }
    }

}
