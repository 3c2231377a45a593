/*
 * Shows a list of titled entries in a popup and reports the tapped entry's title. The constructor
 * fills a RecyclerView from the given list. A click looks up the entry in the current list, passes
 * its title to the optional onCitySelect callback and closes the popup. setDataList swaps both the
 * lookup list and the adapter's rows, so click positions keep matching the shown rows.
 */
package com.dalrotia.view.widget.mockExam;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrotia.adapters.MockExamPopupWindowAdapter;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.droptablayout.TitleListBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MockExamProvincePopup extends BasePopupWindow {
    private onCitySelect onSecondLevelSelect;
    private List<TitleListBean> dataList;
    private MockExamPopupWindowAdapter simpleRecycleAdapter;
    private RecyclerView recyclerView;

    public MockExamProvincePopup(Context context, final List<TitleListBean> dataList) {
        super(context);
        this.dataList = dataList;
        // The view can be found right after super(context) because the content view comes from
        // onCreateContentView, which inflates the layout holding this RecyclerView.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        simpleRecycleAdapter = new MockExamPopupWindowAdapter(R.layout.layout_mock_exam_popwindow_item, dataList);
        recyclerView.setAdapter(simpleRecycleAdapter);
        simpleRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the field rather than the constructor parameter, so a list set later
                // through setDataList is the one indexed here.
                TitleListBean titleListBean = MockExamProvincePopup.this.dataList.get(position);
                String currentTitle = titleListBean.getTitle();

                //调用外部回调
                if (onSecondLevelSelect != null) {
                    // Only the title carries data; the second argument is always an empty string
                    // here.
                    onSecondLevelSelect.onSelect(currentTitle, "");
                }
                // Runs whether or not a callback is set, so every click closes the popup.
                dismiss();
            }
        });

    }

    public interface onCitySelect {
        void onSelect(String currentTitle, String province);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_mock_exam_popup);
    }

    /**
     * 更新数据表
     *
     * @param dataList
     */
    public void setDataList(List<TitleListBean> dataList) {
        this.dataList = dataList;
        simpleRecycleAdapter.setNewData(dataList);
    }

    /**
     * 设置监听
     *
     * @param onSecondLevelSelect
     */

    public void setOnSecondLevelSelect(onCitySelect onSecondLevelSelect) {
        this.onSecondLevelSelect = onSecondLevelSelect;
    }

}
