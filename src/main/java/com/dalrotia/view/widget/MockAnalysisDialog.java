/*
 * Dialog showing a list of analysis entries: the constructor builds the list with an empty
 * adapter, wires the close button and sizes the window, and setData later fills the list.
 */
package com.dalrotia.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dalrotia.adapters.MockAnalysisAdapter;
import com.dalrotia.beans.MockAnalysisBean;
import com.dalrotia.questions.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 模考解析课程列表弹窗：每一行是一门科目的解析，点击打开其链接。
 */
public class MockAnalysisDialog extends Dialog {

    private final MockAnalysisAdapter adapter;

    public MockAnalysisDialog(Context context) {
        super(context, R.style.CustomListAlertDialog);
        setContentView(R.layout.dialog_mock_analysis);
        setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_mock_analysis);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with an empty list so the dialog can be built and shown before any data arrives.
        adapter = new MockAnalysisAdapter(R.layout.item_mock_analysis, new ArrayList<MockAnalysisBean>());
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_mock_analysis_close).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width is 80% of the screen width in pixels, e.g. 864 on a screen 1080 pixels wide;
            // the height is left as the window attributes already give it.
            attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    /**
     * Hands the new list to the adapter created in the constructor.
     */
    public void setData(List<MockAnalysisBean> data) {
        adapter.setNewData(data);
    }
}
