/*
 * Custom RelativeLayout that shows a vertical list of CourseListBean entries and forwards item
 * taps to a listener set by its owner. Each constructor inflates the layout into this view and
 * creates the adapter, then wires the click callback. update swaps in new data and marks the
 * playing position.
 */
package com.dalrotia.view.widget.youke;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrotia.adapters.youke.MenuCourseAdapter;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuCourseListView extends RelativeLayout {

    private RecyclerView mRecyclerView;

    private MenuCourseAdapter adapter;

    /**
     * Starts empty; update replaces it with the caller's list rather than copying into it.
     */
    private List<CourseListBean> listBeans=new ArrayList<>();

    public MenuCourseListView(Context context) {
        super(context);
        initUi();
        // setListener uses the adapter made in initUi, so these two calls must stay in this order.
        setListener();
    }

    public MenuCourseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi();
        setListener();
    }

    private void initUi() {
       // Inflating with this as root attaches the layout to this view and returns this, so the
       // lookup below searches this view's children.
       View mView= ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.menu_course_list_layout,this);


        mRecyclerView =mView.  findViewById(R.id.menu_recyclerView);

        LinearLayoutManager layoutmanager=new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutmanager);
        adapter=new MenuCourseAdapter(R.layout.layout_menu_video_item,R.layout.layout_common_icon_textview,listBeans);
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener(){
        adapter.setClickItemListener(new MenuCourseAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(CourseListBean item, int position) {
                // Taps made before a listener is set are dropped.
                if(onMenuItemClickListener!=null){
                   onMenuItemClickListener.menuItemClick(item,position);
                }
            }
        });
    }

    @Override
    public int getVisibility() {

        return super.getVisibility();
    }

    /**
     *
     * @param list 新的列表数据，为空时保留原列表
     * @param position 当前正在播放的位置，如果不再当前列表的默认-1
     */
    public void update(List<CourseListBean> list,int position){
        // An empty list keeps the current data while position is still applied. For example,
        // update(emptyList, 3) keeps the list and sets play position 3, and update(list, -1) swaps
        // the data but leaves the play position alone.
        if(!ListUtils.isEmpty(list)) {
            listBeans = list;
            adapter.setNewData(listBeans);
        }
        if(position>=0){
            adapter.setPlayPosition(position);
        }
    }

    private OnMenuItemClickListener onMenuItemClickListener;
    public void setOnMenuItemClick(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }
    public interface OnMenuItemClickListener{

        /**
         * 菜单列表中的item点击的处理
         * @param item 当前点击的item对象
         * @param position  当前点击item的位置坐标
         */
        void menuItemClick(CourseListBean item,int position);
    }
}
