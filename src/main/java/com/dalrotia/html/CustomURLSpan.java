/*
 * URLSpan whose click goes to a listener, which receives the clicked view; the url is kept by
 * URLSpan itself.
 */
package com.dalrotia.html;

import android.view.View;
import android.text.style.URLSpan;

/**
 * 链接span : 点击交给 listener , 不走系统默认的打开方式
 */
public class CustomURLSpan extends URLSpan {

    private final OnLinkClickListener listener;

    public CustomURLSpan(String url, OnLinkClickListener listener) {
        super(url);
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener a click does nothing at all.
        if (listener != null) {
            listener.onLinkClick(widget);
        }
    }

    public interface OnLinkClickListener {
        void onLinkClick(View v);
    }
}
