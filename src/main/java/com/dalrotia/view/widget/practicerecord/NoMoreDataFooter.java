/*
 * A ClassicsFooter that shows a no-more-records title once the list reports there is no more data;
 * in every other state it behaves like its superclass.
 */
package com.dalrotia.view.widget.practicerecord;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 练习记录列表的加载更多底部: 全部加载完后显示没有更多记录
 */
public class NoMoreDataFooter extends ClassicsFooter {

    public NoMoreDataFooter(Context context) {
        this(context, null);
    }

    public NoMoreDataFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        super.setNoMoreData(noMoreData);
        if (noMoreData) {
            // This is set after the superclass call, so this text replaces whatever title that
            // call set.
            mTitleText.setText("没有更多记录了");
        }
        return true;
    }
}
