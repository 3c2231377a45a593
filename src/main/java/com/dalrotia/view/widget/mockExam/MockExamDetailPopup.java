/*
 * A popup with a vertical list of TitleListBean rows for choosing a second-level item under a
 * first-level position. The caller sets the rows with setDataList and the first-level index with
 * setCurrentPosition, and gets results through OnSecondLevelSelect. Tapping a row reports onSelect
 * unless its title equals oldTitle, in which case onDismiss is reported. The popup then closes,
 * and its dismiss listener also reports onDismiss.
 */
package com.dalrotia.view.widget.mockExam;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrotia.adapters.MockExamPopupWindowAdapter;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.droptablayout.TitleListBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MockExamDetailPopup extends BasePopupWindow {
    private RecyclerView recyclerView;
    private MockExamPopupWindowAdapter simpleRecycleAdapter;
    private List<TitleListBean> dataList;
    private String oldTitle;
    /**
     * The first-level index passed back in both callbacks. It is read when a callback fires, so it
     * can change between shows.
     */
    private int currentPosition;

    private LinearLayout llParent;

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public MockExamDetailPopup(Context context) {
        super(context);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // dataList is still null at this point; the rows arrive later through setDataList.
        simpleRecycleAdapter = new MockExamPopupWindowAdapter(R.layout.layout_mock_exam_popwindow_item, dataList);
        recyclerView.setAdapter(simpleRecycleAdapter);
        simpleRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the popup's own list, which setDataList keeps the same as the adapter's
                // data.
                TitleListBean titleListBean = dataList.get(position);
                String currentTitle = titleListBean.getTitle();
                // A null or empty oldTitle counts as a new choice, so onSelect fires. A title
                // equal to oldTitle reports onDismiss instead.
                if (TextUtils.isEmpty(oldTitle) || !oldTitle.equals(currentTitle)) {
                    if (onSecondLevelSelect != null) {
                        onSecondLevelSelect.onSelect(titleListBean, MockExamDetailPopup.this.currentPosition, position);
                    }
                } else {
                    if (onSecondLevelSelect != null) {
                        onSecondLevelSelect.onDismiss(MockExamDetailPopup.this.currentPosition);
                    }
                }
                // Closing here also runs the dismiss listener set below, so a selection is
                // followed by an onDismiss call for the same position.
                dismiss();
            }
        });
        setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onSecondLevelSelect != null) {
                    onSecondLevelSelect.onDismiss(currentPosition);
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_mock_exam_popup);
        // Cached for setLlParentBg, which can only work once this view exists.
        llParent = view.findViewById(R.id.ll_parent);
        return view;
    }

    public void setLlParentBg(Drawable resource) {
        llParent.setBackground(resource);
    }

    /**
     * Replaces both the adapter's data and the list used to resolve taps, keeping the two on the
     * same list.
     */
    public void setDataList(List<TitleListBean> titleListBean) {
        dataList = titleListBean;
        simpleRecycleAdapter.setNewData(dataList);
    }

    private OnSecondLevelSelect onSecondLevelSelect;

    public void setOnSecondLevelSelect(OnSecondLevelSelect onSecondLevelSelect) {
        this.onSecondLevelSelect = onSecondLevelSelect;
    }

    public interface OnSecondLevelSelect {
        /**
         * position is the first-level index from setCurrentPosition, and secondPosition is the row
         * that was tapped.
         */
        void onSelect(TitleListBean titleListBean, int position, int secondPosition);

        void onDismiss(int position);
    }
}
