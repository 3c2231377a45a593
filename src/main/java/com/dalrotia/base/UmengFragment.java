/*
 * Adds umengEvent to HttpCompatFragment and reports through MobclickAgent with getContext(), which
 * is null while the fragment is not attached.
 */
package com.dalrotia.base;

import com.dalrotia.architecture.bases.HttpCompatFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's fragments that track their Retrofit calls.
 */
public class UmengFragment extends HttpCompatFragment {

    /**
     * 统计事件 , 事件id为传入的文字
     */
    public void umengEvent(String eventId) {
        MobclickAgent.onEvent(getContext(), eventId);
    }
}
