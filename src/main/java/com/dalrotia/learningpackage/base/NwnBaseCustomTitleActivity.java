/*
 * Base activity built on a shared container layout with a back button and a title bar. Subclasses
 * call one of the setContentView overloads to inflate their own layout into the content frame and
 * set the title. The views are looked up in initView, so the overloads and title helpers work only
 * after onCreate has run it.
 */
package com.dalrotia.learningpackage.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;

public class NwnBaseCustomTitleActivity extends NwnBaseActivity {
    public LinearLayout btnBack;
    protected FrameLayout contentContainer;
    public TextView titleTextView;
    public TextView addDefine;
    public TextView shareImg;
    protected LinearLayout shareLayout;
    public ImageView addDefineImg;
    protected View titlelayout = null;
    protected View rootView;

    @Override
    protected void initView() {

        btnBack = (LinearLayout) findViewById(R.id.btnBack);
        contentContainer = (FrameLayout) findViewById(R.id.content_FrameLayout);
        titleTextView = (TextView) findViewById(R.id.title_textView);
        addDefine = (TextView) findViewById(R.id.addDefine);
        addDefineImg = (ImageView) findViewById(R.id.addDefineImg);
        shareImg = (TextView) findViewById(R.id.share_img);
        shareLayout = (LinearLayout) findViewById(R.id.share_layout);
        titlelayout = findViewById(R.id.title_layout);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Back is routed through onBackPressedSupport instead of finishing directly.
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.learn_layout_base_container;
    }

    /**
     * 子类调用，传递布局文件
     *
     * @param layoutResID
     * @param title
     */
    public void setContentView(int layoutResID, String title) {
        // Inflated without a parent and then added to the frame, so the layout_ attributes on the
        // inflated root are not applied.
        rootView = getLayoutInflater().inflate(layoutResID, null);
        contentContainer.addView(rootView);
        titleTextView.setText(title);
    }

    /**
     * A String argument selects this overload over Activity.setTitle(CharSequence); it writes to
     * addDefine, not titleTextView, and does nothing if that view is absent.
     */
    public void setTitle(String title) {
        if (addDefine != null) {
            addDefine.setText(title);
        }
    }

    public void setTitleViewColor(int id) {
        // Expects a color resource id, not a color value.
        titlelayout.setBackgroundColor(mActivity.getResources().getColor(id));
    }

    /**
     * 子类调用，传递布局文件
     *
     * @param layoutResID
     * @param titleId
     */
    public void setContentView(int layoutResID, int titleId) {
        rootView = getLayoutInflater().inflate(layoutResID, null);
        contentContainer.addView(rootView);
        titleTextView.setText(titleId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
