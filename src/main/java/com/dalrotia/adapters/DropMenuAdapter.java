/*
 * Feeds the filter_lib drop-down menu with one tab per ExamPaperBean in data. Each tab's title is
 * the parent's name or, when selectedList records a matching choice, the chosen child's name.
 * Opening a tab builds a SingleListView of child names with that choice preselected, and tapping a
 * row forwards its index and text to the OnFilterDoneListener. selectedList is read by the same
 * index as data, so it needs at least as many entries.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrotia.beans.oldexambean.ExamPaperBean;
import com.dalrotia.beans.oldexambean.PaperTabSelectBean;
import com.dalrotia.filter_lib.adapter.MenuAdapter;
import com.dalrotia.filter_lib.adapter.SimpleTextAdapter;
import com.dalrotia.filter_lib.interfaces.OnFilterDoneListener;
import com.dalrotia.filter_lib.interfaces.OnFilterItemClickListener;
import com.dalrotia.filter_lib.type.SingleListView;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.filter_lib.view.LinePagerIndicator;
import com.dalrotia.questions.R;

import java.util.ArrayList;
import java.util.List;

public class DropMenuAdapter implements MenuAdapter {
    private final Context mContext;
    private List<ExamPaperBean> data;
    private OnFilterDoneListener onFilterDoneListener;
    private List<PaperTabSelectBean> selectedList;

    public DropMenuAdapter(Context context, List<ExamPaperBean> entities, OnFilterDoneListener onFilterDoneListener, List<PaperTabSelectBean> selectedList) {
        mContext=context;
        this.data=entities;
        this.onFilterDoneListener=onFilterDoneListener;
        this.selectedList=selectedList;
    }


    @Override
    public int getMenuCount() {
        return data.size();
    }

    @Override
    public String getMenuTitle(int position) {
        // -1 means no stored choice, in which case the parent's own name is the title.
        int selectedPosition=isSelect(position);
        if (selectedPosition!=-1)
        {
            return data.get(position).getChildren().get(selectedPosition).getName();
        }
        return data.get(position).getName();
    }

    /**
     * Returns the index of the child whose id equals the stored second level, but only if the
     * stored first level equals this parent's id, next is 1 and children exist; otherwise -1.
     * Example: parent id 7 with children ids 10 and 12, stored levels 7 and 12, gives 1.
     */
    private int isSelect(int position)
    {
        PaperTabSelectBean paperTabSelectBean=selectedList.get(position);
        ExamPaperBean fistData=data.get(position);
        if (paperTabSelectBean.getFirstLevel()==fistData.getId()
                &&fistData.getNext()==1
                &&fistData.getChildren()!=null)
        {
            List<ExamPaperBean> children=fistData.getChildren();
            for (int i=0;i<children.size();i++)
            {
                if (children.get(i).getId()==paperTabSelectBean.getSecondLevel())
                {
                    return i;
                }
            }
        }
        return -1;
    }
    /**
     * Both sizes are the same for every tab: a 150 dp bottom margin here and a 350 dp panel height
     * below.
     */
    @Override
    public int getBottomMargin(int position) {
        return DensityUtil.dp2px(150);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        return createSingleListView(position);
    }

    @Override
    public List getData(int position) {
        List<String> items=new ArrayList<>();
        // Children are listed only when next is 1 and the list is non-empty; any other parent
        // gives an empty list.
        if (data.get(position)!=null&&data.get(position).getNext()==1
                &&data.get(position).getChildren()!=null
                &&data.get(position).getChildren().size()>0)
        {
            for (int i=0;i<data.get(position).getChildren().size();i++)
            {
                items.add(data.get(position).getChildren().get(i).getName());
            }
        }
        return items;
    }

    @Override
    public LinePagerIndicator getIndicator(Context context) {

        LinePagerIndicator linePagerIndicator=new LinePagerIndicator(context);
        linePagerIndicator.setMode(1);
        // The colour is read through the constructor's context, not the one passed to this method.
        linePagerIndicator.setColors(mContext.getResources().getColor(R.color.c6494fe));
        return linePagerIndicator;
    }

    @Override
    public int getHeight(int position) {
        return DensityUtil.dp2px(350);
    }

    private View createSingleListView(int position) {
        SingleListView<String> singleList = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String item) {
                        return item;
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {

                    // This position is the row index inside the panel, not the tab index; it
                    // shadows the method's own parameter.
                    @Override
                    public void onItemClick(int position, String item) {
                        onFilterDone(position, item);
                    }
                });

        List<String> items=new ArrayList<>();
        // Unlike getData, this also needs type 0, so a parent of any other type opens an empty
        // panel.
        if (data.get(position)!=null&&data.get(position).getType()==0&&data.get(position).getNext()==1
           &&data.get(position).getChildren()!=null
           &&data.get(position).getChildren().size()>0)
        {
            for (int i=0;i<data.get(position).getChildren().size();i++)
            {
                items.add(data.get(position).getChildren().get(i).getName());
            }
        }
        // isSelect gives the preselected row, or -1 for none.
        singleList.setList(items,isSelect(position));
        return singleList;
    }

    private void onFilterDone(int position, String item) {
        // Taps are dropped when no listener was given.
        if (onFilterDoneListener!=null) {
            onFilterDoneListener.onFilterDone(position,item, "",1);
        }
    }



}
