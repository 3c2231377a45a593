/*
 * Subclass of IconfontView that adds nothing but the three usual constructors, each passed
 * straight to the parent.
 */
package com.dalrotia.learningpackage.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrotia.view.widget.IconfontView;

/**
 * 显示知识点路径(含图标字符)的TextView, 与主应用的IconfontView相同.
 */
public class NwnIconfontView extends IconfontView {

    public NwnIconfontView(Context context) {
        super(context);
    }

    public NwnIconfontView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NwnIconfontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
