/*
 * Shows a side menu that lists one lesson's documents under a title. Tapping an entry wraps it in
 * a CourseListBean and opens it through ActionUtil.toPdfView. Tapping the menu area hides the
 * whole view. Both constructors call initUi before setListener, because setListener uses the
 * adapter and views that initUi creates. The adapter starts on the view's own empty list. update
 * later swaps in new data and sets the title, which each opened entry then carries as its course
 * name.
 */
package com.dalrotia.view.widget.youke;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.adapters.youke.MenuNoteAdapter;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.beans.youke.DocumentBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuNoteListView extends RelativeLayout {

    private RecyclerView mRecyclerView;
    private MenuNoteAdapter mAdapter;
    private OnMenuItemClickListener onMenuItemClickListener;
    private ImageView ivBack;
    private TextView tvName;
    private LinearLayout llNoteMenu;
    /**
     * Starts empty so the adapter has a non-null list before update is called; update replaces
     * this reference rather than filling the list.
     */
    private List<DocumentBean> listBeans = new ArrayList<>();

    public MenuNoteListView(Context context) {
        super(context);
        initUi();
        setListener();
    }

    public MenuNoteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi();
        setListener();
    }

    private void initUi() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children here, so the lookups
        // below search the inflated tree.
        View view = inflater.inflate(R.layout.menu_note_list_layout, this);
        mRecyclerView = view.findViewById(R.id.menu_recyclerView);
        ivBack = view.findViewById(R.id.iv_menu_back);
        llNoteMenu = view.findViewById(R.id.ll_note_menu);
        tvName = view.findViewById(R.id.tv_name);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutmanager);
        mAdapter = new MenuNoteAdapter(R.layout.layout_menu_video_item, listBeans);
        mRecyclerView.setAdapter(mAdapter);
    }


    private void setListener() {

        mAdapter.setClickItemListener(new MenuNoteAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(final DocumentBean documentBean, int position) {
                // The opened item takes its name from the document and its course name from the
                // title last set by update; the document URL serves as both the download URL and
                // the data path.
                CourseListBean courseListBean = new CourseListBean(false, "");
                courseListBean.setDocumentBean(documentBean);
                courseListBean.setlType(4);
                courseListBean.setName(documentBean.getName());
                courseListBean.setCourseName(tvName.getText().toString());
                courseListBean.setDownloadUrl(documentBean.getUrl());
                courseListBean.setDataPath(documentBean.getUrl());
                // The cast requires the view to be built with an Activity context; any other
                // Context throws ClassCastException at this point.
                ActionUtil.toPdfView((Activity) getContext(), courseListBean);
            }
        });

        // Only hides this view; it stays attached and shows again after setVisibility(VISIBLE).
        llNoteMenu.setOnClickListener(v -> setVisibility(GONE));
    }

    public int getVisibility() {
        return super.getVisibility();
    }

    public void update(List<DocumentBean> list, String qusetionId) {
        // When ListUtils.isEmpty reports the list empty, nothing changes, so the previous entries
        // and title stay on screen.
        if (!ListUtils.isEmpty(list)) {
            listBeans = list;
            tvName.setText(qusetionId);
            mAdapter.setNewData(listBeans);
        }
    }

    public void setOnMenuItemClick(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public interface OnMenuItemClickListener {
        void menuItemClick(DocumentBean lesson, int position);
    }
}
