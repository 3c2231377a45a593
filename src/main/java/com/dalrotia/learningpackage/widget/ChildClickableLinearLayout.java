/*
 * Subclass of the shared layout with the same name, passing each of the three usual view
 * constructors straight to it and adding no behaviour.
 */
package com.dalrotia.learningpackage.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可以整体禁止子View点击的LinearLayout (暂停时用), 与主应用的同名控件相同.
 */
public class ChildClickableLinearLayout extends com.dalrotia.view.widget.ChildClickableLinearLayout {

    public ChildClickableLinearLayout(Context context) {
        super(context);
    }

    /**
     * The layout inflater calls this constructor when the view is declared in XML.
     */
    public ChildClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
