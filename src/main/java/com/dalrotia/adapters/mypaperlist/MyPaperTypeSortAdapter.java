/*
 * Binds a three-level tree of paper categories to a RecyclerView, with view types 0, 1 and 2
 * holding level A, B and C items, each in its own layout. On levels A and B, a tap on the inner
 * header area expands or collapses that node's children. A tap anywhere else on a row, at any
 * level, packs the node's level number, category id, count and name into a SkipMyPaper.
 * toPaperList then puts it in a Bundle, and toNextActivity starts MyPaperListActivity with it.
 */
package com.dalrotia.adapters.mypaperlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.beans.mypaper.MyPaperLevelA;
import com.dalrotia.beans.mypaper.MyPaperLevelB;
import com.dalrotia.beans.mypaper.MyPaperLevelC;
import com.dalrotia.beans.mypaper.SkipMyPaper;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.MyPaperListActivity;

import java.util.List;

public class MyPaperTypeSortAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {


    /**
     * Each item's view type must be 0, 1 or 2, and must agree with its class, because convert
     * casts the item by view type: a level B item reporting type 0 would throw ClassCastException.
     */
    public MyPaperTypeSortAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.fragment_my_paper_onefloor);
        addItemType(1, R.layout.fragment_my_paper_second_floor);
        addItemType(2, R.layout.fragment_my_paper_third_floor);

    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {

            case 0:
                final MyPaperLevelA paperLevelA = (MyPaperLevelA) item;
                // The row shows the name and the count followed by a fixed suffix. The arrow shows
                // the close icon while expanded and the open icon while collapsed, so it is
                // refreshed on every rebind after expand or collapse.
                holder.setText(R.id.tv_fragment_mypaper_one, paperLevelA.getName())
                        .setText(R.id.tv_mypaper_onefloor_more, paperLevelA.getCount()+"题")
                        .setImageResource(R.id.iv_onefloor_mypaper_iv, paperLevelA.isExpanded() ? R.mipmap.icon_level_close : R.mipmap.icon_level_open);
                holder.getView(R.id.rl_firstloor_mypaper_rv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not captured at bind time.
                        // Expanding or collapsing rows above this one shifts its index, so a bound
                        // value would point at the wrong row.
                        int pos = holder.getAdapterPosition();
                        if (paperLevelA.isExpanded()) {
                            MyPaperTypeSortAdapter.this.collapse(pos, false);
                        }else {
                            MyPaperTypeSortAdapter.this.expand(pos, false);
                        }
                    }
                });
                // The arrow is shown only when the node has children. A childless node still
                // reacts to the header tap, but nothing visible changes.
                if(paperLevelA.hasSubItem()){
                    holder.setVisible(R.id.iv_onefloor_mypaper_iv,true);

                }else {
                    holder.setVisible(R.id.iv_onefloor_mypaper_iv,false);
                }
                // This listener covers the rest of the row. A tap on the clickable header area is
                // consumed by that child view's own listener, so it toggles expansion instead of
                // opening the list.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SkipMyPaper skipMyPaper = new SkipMyPaper();
                        // Level 1 marks cate_id as a top-tier category. Levels 2 and 3 mark the
                        // deeper tiers in the other branches.
                        skipMyPaper.setLevel(1);
                        skipMyPaper.setCate_id(paperLevelA.getCate_id());
                        skipMyPaper.setCount(paperLevelA.getCount());
                        skipMyPaper.setName(paperLevelA.getName());
                        toPaperList(skipMyPaper);
                    }
                });

                break;
            case 1:
                final MyPaperLevelB myPaperLevelB = (MyPaperLevelB) item;
                // Same expand and collapse logic as level A, using the second-level layout's own
                // view ids.
                holder.getView(R.id.rl_secondloor_mypaper_rv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (myPaperLevelB.isExpanded()) {
                            MyPaperTypeSortAdapter.this.collapse(pos, false);
                        }else {
                            MyPaperTypeSortAdapter.this.expand(pos, false);
                        }
                    }
                });

                holder.setText(R.id.tv_fragment_mypaper_two, myPaperLevelB.getName())
                        .setText(R.id.tv_mypaper_secondfloor_more, myPaperLevelB.getCount()+"题")
                        .setImageResource(R.id.iv_secondloor_mypaper_iv, myPaperLevelB.isExpanded() ? R.mipmap.icon_level_close : R.mipmap.icon_level_open);
                if(myPaperLevelB.hasSubItem()){
                    holder.setVisible(R.id.iv_secondloor_mypaper_iv,true);
                }else {
                    holder.setVisible(R.id.iv_secondloor_mypaper_iv,false);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SkipMyPaper skipMyPaper = new SkipMyPaper();
                        skipMyPaper.setLevel(2);
                        skipMyPaper.setName(myPaperLevelB.getName());
                        skipMyPaper.setCate_id(myPaperLevelB.getCate_id());
                        skipMyPaper.setCount(myPaperLevelB.getCount());
                        toPaperList(skipMyPaper);
                    }
                });
                break;
            case 2:
                // Level C is a leaf: it has no expand toggle, and only opens the paper list with
                // level 3.
                final MyPaperLevelC paperLevelC = (MyPaperLevelC) item;
                holder.setText(R.id.tv_fragment_mypaper_third, paperLevelC.getName())
               .setText(R.id.tv_mypaper_secondfloor_more, paperLevelC.getCount()+"题");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SkipMyPaper skipMyPaper = new SkipMyPaper();
                        skipMyPaper.setLevel(3);
                        skipMyPaper.setCount(paperLevelC.getCount());
                        skipMyPaper.setCate_id(paperLevelC.getCate_id());
                        skipMyPaper.setName(paperLevelC.getName());
                        toPaperList(skipMyPaper);
                    }
                });

                // The last child of its parent swaps the divider for the closing line, so the
                // group ends without a separator.
                if(paperLevelC.isLastItem()){
                    holder.setVisible(R.id.view_third_floor_devider,false);
                    holder.setVisible(R.id.view_mypaper_third_line,true);
                }else {
                    holder.setVisible(R.id.view_third_floor_devider,true);
                    holder.setVisible(R.id.view_mypaper_third_line,false);
                }
                int itemPosition = paperLevelC.getItemPosition();
                boolean lastItem = paperLevelC.isLastItem();
                // The connectors join neighbouring children: the up circle shows unless
                // itemPosition is 0, and the down circle shows unless the item is last. A single
                // child (position 0, last) shows neither, a first of three shows only down, and a
                // middle child shows both.
                if(itemPosition==0){
                    if(lastItem){
                        holder.setVisible(R.id.view_level_forth_circle_up,false);
                        holder.setVisible(R.id.view_level_forth_circle_down,false);
                    }else {
                        holder.setVisible(R.id.view_level_forth_circle_up,false);
                        holder.setVisible(R.id.view_level_forth_circle_down,true);
                    }
                }else {
                    if(lastItem){
                        holder.setVisible(R.id.view_level_forth_circle_up,true);
                        holder.setVisible(R.id.view_level_forth_circle_down,false);
                    }else {
                        holder.setVisible(R.id.view_level_forth_circle_up,true);
                        holder.setVisible(R.id.view_level_forth_circle_down,true);
                    }
                }

                break;
        }

    }

    /**
     * 跳转到试卷列表页
     */

    private void toPaperList(SkipMyPaper skipMyPaper){
        Bundle bundle = new Bundle();
        bundle.putSerializable("my_paper_skip",skipMyPaper);
        // mContext is the context field held by the base adapter.
        toNextActivity(mContext, MyPaperListActivity.class,bundle);

    }


    /**
     * 跳转至下个Activity
     * @param mContext
     * @param clazz
     */
    private void toNextActivity(Context mContext, Class<?> clazz,Bundle bundle) {
        // A null context or target class makes the navigation silently do nothing.
        if(mContext==null||clazz==null){
            return ;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an Activity,
        // which Android otherwise rejects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
