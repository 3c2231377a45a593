/*
 * Shows a bottom-anchored dialog listing the second-level course entries that another screen has
 * placed in the CourseSkipUtils singleton. initView builds the adapter and sizes the list.
 * initData then flattens each CourseLeafBean into an optional header item followed by its leaf
 * items, and sets the title. initListener opens CourseListActivity for a tapped leaf. The
 * singleton fields are read when the dialog opens and cleared when it is dismissed, so the caller
 * must fill them again before each show.
 */
package com.dalrotia.view.widget.youke;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.youke.CourseLeafAdapter;
import com.dalrotia.base.BaseDialogFragment;
import com.dalrotia.beans.youke.CourseLeafBean;
import com.dalrotia.beans.youke.CourseLeafBeanItem;
import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.utils.youke.CourseSkipUtils;
import com.dalrotia.view.activity.youke.CourseListActivity;
import com.dalrotia.view.widget.MaxHeightLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ChildCourseDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_dialog_title)
    LinearLayout llDialogTitle;
    private CourseLeafAdapter courseChildAdapter;

    /**
     * Flat list that mixes header items (built with true and the tag) and leaf items, in the order
     * they appear across all CourseLeafBeans; the adapter is built over this same list.
     */
    private List<CourseLeafBeanItem> courseLeafBeanItems = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.dialog_fragment_child_course;
    }

    @Override
    protected void initData() {

        // 显示二级目录数据
        List<CourseLeafBean> beanOnes = CourseSkipUtils.getInstance().courseLeafBeans;
        // A null list means nothing was handed over, so the dialog closes instead of showing an
        // empty sheet.
        if (beanOnes != null) {
            int beanSize = beanOnes.size();
            for (int i = 0; i < beanSize; i++) {
                CourseLeafBean leafBean = beanOnes.get(i);
                String tag = leafBean.getTag();
                // A bean with an empty tag adds only its leaves and no header row. For example, a
                // bean tagged "A" with two leaves and an untagged bean with one leaf give four
                // rows: header A, two leaves, then one leaf.
                if (!TextUtils.isEmpty(tag)) {
                    CourseLeafBeanItem courseLeafBeanItem = new CourseLeafBeanItem(true, tag);
                    courseLeafBeanItems.add(courseLeafBeanItem);
                }
                List<CourseLeafBeanItem> leafList = leafBean.getLeaf();
                courseLeafBeanItems.addAll(leafList);
            }
            // This uses courseChildAdapter, so initView must already have run before initData.
            courseChildAdapter.setNewData(courseLeafBeanItems);
        } else {
            dismiss();
        }
        // 设置导航条
        String courseLeafName = CourseSkipUtils.getInstance().courseLeafName;
        // With an empty name the title keeps whatever text the layout sets.
        if (!TextUtils.isEmpty(courseLeafName)) {
            tvDialogTitle.setText(courseLeafName);
        }
    }

    @Override
    protected void initView() {
        // 设置数据样式
        courseChildAdapter = new CourseLeafAdapter(R.layout.layout_my_course_child_item, R.layout.layout_my_course_child_header, courseLeafBeanItems);
        recyclerView.setAdapter(courseChildAdapter);

        //  设置RecyclerView 高度自适应
        int minHeight = UIUtils.getScreenHeight(getContext()) / 2 - UIUtils.dip2px(80);
        int height = UIUtils.getScreenHeight(getContext()) - UIUtils.dip2px(200);
        recyclerView.setLayoutManager(new MaxHeightLayoutManager(mActivity, height));
        recyclerView.setMinimumHeight(minHeight);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        getDialog().setCanceledOnTouchOutside(true);
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Wrap-content height lets the sheet shrink to the list, within the min and max set in
        // initView. The fully transparent drawable removes the default window background around
        // it.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be dropped before super inflates the content, because a window
        // feature cannot be requested after content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initListener() {
        courseChildAdapter.setOnAdapterClick(new CourseLeafAdapter.OnAdapterClick() {
            @Override
            public void onItemClick(CourseLeafBeanItem item) {
                Bundle bundle = new Bundle();
                // The target screen receives the tapped leaf under the keys "cid" and
                // "course_name".
                bundle.putString("cid", item.getCid());
                bundle.putString("course_name", item.getName());
                toNextActivity(mActivity, CourseListActivity.class, bundle);
            }

        });
        llDialogTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the shared fields stops a later open from showing this list again; with the
        // list null, the next initData dismisses at once.
        CourseSkipUtils.getInstance().courseLeafBeans = null;
        CourseSkipUtils.getInstance().courseLeafName = "";
    }
}
