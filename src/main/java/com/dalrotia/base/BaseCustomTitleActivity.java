/*
 * Fills BaseActivity's hooks: getLayout sets the base layout, initView looks up the title bar
 * views by id, and the back button calls onBackPressedSupport. setContentView(layoutResID, title)
 * needs contentContainer and titleTextView, which stay null until initView has run.
 */
package com.dalrotia.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.questions.R;

/**
 * Base for screens with the shared title bar. layout_base_container supplies the bar and
 * content_FrameLayout, and subclasses add their layout through setContentView(layoutResID, title).
 */
public class BaseCustomTitleActivity extends BaseActivity {

    public LinearLayout btnBack;
    protected FrameLayout contentContainer;
    public TextView titleTextView;
    public TextView shareImg;

    @Override
    protected int getLayout() {
        return R.layout.layout_base_container;
    }

    @Override
    protected void initView() {
        btnBack = (LinearLayout) findViewById(R.id.btnBack);
        contentContainer = (FrameLayout) findViewById(R.id.content_FrameLayout);
        titleTextView = (TextView) findViewById(R.id.title_textView);
        shareImg = (TextView) findViewById(R.id.share_img);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
    }

    /**
     * 子类调用 , 把布局放进内容区并设置标题
     */
    public void setContentView(int layoutResID, String title) {
        // Each call adds one more view, so calling it twice stacks two layouts in the container.
        // With no layout params given, FrameLayout makes the new view fill it.
        View rootView = getLayoutInflater().inflate(layoutResID, null);
        contentContainer.addView(rootView);
        titleTextView.setText(title);
    }
}
