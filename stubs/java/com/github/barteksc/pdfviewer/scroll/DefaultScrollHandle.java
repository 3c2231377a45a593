// Stand-in for AndroidPdfViewer's DefaultScrollHandle (com.github.barteksc.pdfviewer.scroll): a plain handle that keeps its context and the bottom view beside it.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.view.View;

/**
 * A plain object here that draws nothing and is never attached. In the library the handle is a
 * view, and its two-argument constructor takes a boolean, not a view.
 */
public class DefaultScrollHandle {
    private final Context context;
    private final View bottomView;

    public DefaultScrollHandle(Context context) {
        this(context, null);
    }

    public DefaultScrollHandle(Context context, View bottomView) {
        this.context = context;
        this.bottomView = bottomView;
    }
}
