/*
 * Shows a three-level expandable tree of exercise-book categories in one list, binding each row by
 * its view type: 0, 1 or 2 for the first, second and third level. Rows with children expand or
 * collapse when tapped. Rows without children build a DoBookArgument carrying the category path,
 * then either open the score report when the questions are all done, or start practice and log an
 * analytics event. Every level shows done/total progress and a rounded correct rate based on done
 * questions, not total ones. Third-level rows also draw connector lines and dots from their place
 * among siblings.
 */
package com.dalrotia.adapters.exercisebook;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.beans.DoBookArgument;
import com.dalrotia.beans.exercisebook.detail.ExerciseDetailLevelFirst;
import com.dalrotia.beans.exercisebook.detail.ExerciseDetailLevelSecond;
import com.dalrotia.beans.exercisebook.detail.ExerciseDetialLevelThird;
import com.dalrotia.practice.bean.BookScoreReportArgument;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ExerciseBookExpandableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>{
    /**
     * The data holds items of all three levels in one flat list. Expanding a row inserts its
     * sub-items right after it and collapsing removes them, which is how the tree appears as a
     * single list.
     */
    public ExerciseBookExpandableAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each item's type must be 0, 1 or 2 and must match its bean class, because convert casts
        // by view type; a mismatch throws ClassCastException on bind.
        addItemType(0, R.layout.layout_item_exercise_firstfloor);
        addItemType(1, R.layout.layout_item_exercise_secondfloor);
        addItemType(2, R.layout.layout_item_exercise_thirdfloor);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // The holder's view type is the item's type, so it picks both the layout registered above
        // and the bean class cast to in each case.
        switch (holder.getItemViewType()) {
            //第一层
            case 0:
                // Final so the click listener below can still read the bean when the tap happens.
                final ExerciseDetailLevelFirst levelFirst = (ExerciseDetailLevelFirst) item;

                final int correctA = levelFirst.getCorrect_count();
                int totalCountA = levelFirst.getTotal_count();
                int doneCountA = levelFirst.getDone_count();

                // A fresh listener is attached on every bind, replacing the one left by whatever
                // item this recycled view showed before.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Parent rows only expand or collapse and never open practice or a report.
                        if (levelFirst.hasSubItem()) {
                            if (levelFirst.isExpanded()) {
                                // The adapter position is read at click time, not bind time,
                                // because expanding or collapsing other rows shifts positions;
                                // false turns off the animation.
                                collapse(holder.getAdapterPosition(),false);
                            } else {
                                expand(holder.getAdapterPosition(),false);
                            }
                        } else {

                            // A first-level row without children is itself a practice target, so
                            // the argument names only this category and passes empty strings for
                            // the second and third names.
                            DoBookArgument doBookArgument = new DoBookArgument();
                            doBookArgument.setPractice_id(levelFirst.getPractice_id());
                            doBookArgument.setBookCateId(levelFirst.getId());
                            doBookArgument.setBookCateLevel(levelFirst.getType());
                            doBookArgument.setBookCate1Name(levelFirst.getName());
                            doBookArgument.setBookCate2Name("");
                            doBookArgument.setBookCate3Name("");
                            doBookArgument.setFromWhere(mContext.getString(R.string.exercise_list_detial));

                            //已经全部做完，跳转到成绩报告页面
                            if (levelFirst.getDone_count()>=levelFirst.getTotal_count()){
                                // Reached when done is at least total. The report opens with this
                                // row's record id, stage 1 and null question ids; otherwise
                                // practice starts and the first-level event is logged.
                                BookScoreReportArgument bookScoreReportArgument = new BookScoreReportArgument();
                                bookScoreReportArgument.setDoBookArgument(doBookArgument);
                                bookScoreReportArgument.setRecordId(levelFirst.getRecordId());
                                bookScoreReportArgument.setQuestionIds(null);
                                bookScoreReportArgument.setStage(1);
                                ActionUtil.exerciseBookScoreReport(mContext,bookScoreReportArgument);
                            }else {
                                ActionUtil.doPracticeFromBook(mContext,doBookArgument);

                                //集成的统计
                                umengEvent(R.string.exercise_detial_first_floor_doexercise);
                            }

                        }
                    }
                });

                // Progress shows done then total through the main_current_total format, and the
                // arrow icon follows isExpanded at the moment of binding.
                holder.setText(R.id.tv_main_item_second_progress,mContext.getString(R.string.main_current_total ,doneCountA,totalCountA))
                        .setText(R.id.tv_second_floor_title, levelFirst.getItemTitle())
                        .setImageResource(R.id.iv_second_floor_down, levelFirst.isExpanded() ? R.mipmap.icon_level_close : R.mipmap.icon_level_open);


                // The rate divides correct by done, not by total, and is shown only once at least
                // one question is done, so the division never uses zero. Example: 7 correct of 9
                // done gives 77.78, rounded to 78 and shown as 78%.
                if (doneCountA>0){
                    float correctRateA = correctA * 100.0f / doneCountA;
                    int correctInt = Math.round(correctRateA);
                    holder.setText(R.id.dctv_second_floor_subjects,mContext.getString(R.string.main_correct_rate ,correctInt+"%"));
                }else {
                    holder.setText(R.id.dctv_second_floor_subjects,mContext.getString(R.string.main_correct_no_rate));
                }

                // Leaf rows hide the arrow and show the last-studied tag only when isLastStudy is
                // true; parent rows show the arrow and always hide the tag. Every branch sets both
                // views, so a recycled row never keeps the previous item's state.
                if (!levelFirst.hasSubItem()) {
                    holder.getView(R.id.iv_second_floor_down).setVisibility(View.GONE);
                    //是否是上次所做的试题
                    if (levelFirst.isLastStudy()) {
                        holder.itemView.findViewById(R.id.tv_last_do).setVisibility(View.VISIBLE);
                    } else {
                        holder.itemView.findViewById(R.id.tv_last_do).setVisibility(View.GONE);
                    }

                } else {
                    holder.getView(R.id.iv_second_floor_down).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.tv_last_do).setVisibility(View.GONE);
                }

                break;
            //第二层
            case 1:
                // Second-level bean, final for the same reason as the first-level one.
                final ExerciseDetailLevelSecond levelSecond = (ExerciseDetailLevelSecond) item;
                holder.setText(R.id.tv_three_floor_title, levelSecond.getName());

                // Same click rule as the first level: toggle when the row has children, otherwise
                // open the report or start practice.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (levelSecond.hasSubItem()) {
                            if (levelSecond.isExpanded()) {
                                collapse(holder.getAdapterPosition(),false);
                            } else {
                                expand(holder.getAdapterPosition(),false);
                            }
                        } else {

                            // A second-level leaf passes its parent's name from getFirstName as
                            // the first name and its own name as the second, leaving the third
                            // empty.
                            DoBookArgument doBookArgument = new DoBookArgument();
                            doBookArgument.setPractice_id(levelSecond.getPractice_id());
                            doBookArgument.setBookCateId(levelSecond.getId());
                            doBookArgument.setBookCateLevel(levelSecond.getType());
                            doBookArgument.setBookCate1Name(levelSecond.getFirstName());
                            doBookArgument.setBookCate2Name(levelSecond.getName());
                            doBookArgument.setBookCate3Name("");
                            doBookArgument.setFromWhere(mContext.getString(R.string.exercise_list_detial));

                            //已经全部做完，跳转到成绩报告页面
                            if (levelSecond.getDone_count()>=levelSecond.getTotal_count()){
                                // Same completion test and report arguments as the first level,
                                // using this row's record id; an unfinished row logs the
                                // second-level event instead.
                                BookScoreReportArgument bookScoreReportArgument = new BookScoreReportArgument();
                                bookScoreReportArgument.setDoBookArgument(doBookArgument);
                                bookScoreReportArgument.setRecordId(levelSecond.getRecordId());
                                bookScoreReportArgument.setQuestionIds(null);
                                bookScoreReportArgument.setStage(1);
                                ActionUtil.exerciseBookScoreReport(mContext,bookScoreReportArgument);
                            }else {
                                ActionUtil.doPracticeFromBook(mContext,doBookArgument);

                                //集成的统计
                                umengEvent(R.string.exercise_detial_second_floor_doexercise);
                            }

                        }
                    }
                });

                // The bottom line is shown while expanded and hidden while collapsed only when
                // isLastLast is true; for other rows its visibility is not set here.
                boolean lastItem = levelSecond.isLastLast();
                if (lastItem) {
                    if (levelSecond.isExpanded()) {
                        holder.getView(R.id.view_line_mainpage_thirdfloor).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.view_line_mainpage_thirdfloor).setVisibility(View.GONE);
                    }
                }

                int totalNumB = levelSecond.getTotal_count();
                int doneCountB = levelSecond.getDone_count();
                int correctNumB = levelSecond.getCorrect_count();
                // Title, arrow state and done/total progress use the same formats as the first
                // level, but with the second-level view ids.
                holder.setText(R.id.tv_three_floor_title, levelSecond.getName())
                        .setImageResource(R.id.iv_main_item_down, levelSecond.isExpanded() ? R.mipmap.icon_level_close : R.mipmap.icon_level_open)
                        .setText(R.id.tv_main_item_third_progress,mContext.getString(R.string.main_current_total ,doneCountB,totalNumB));


                // Same rate rule as the first level: 3 correct of 4 done shows 75%, and 0 done
                // shows the no-rate text.
                if (doneCountB>0){
                    float correctRateB = correctNumB * 100.0f / doneCountB;
                    int correctInt = Math.round(correctRateB);
                    holder.setText(R.id.dctv_subjects_three,mContext.getString(R.string.main_correct_rate ,correctInt+"%"));
                }else {
                    holder.setText(R.id.dctv_subjects_three,mContext.getString(R.string.main_correct_no_rate));
                }

                // Same leaf-versus-parent handling of the arrow and last-studied tag as the first
                // level.
                if (!levelSecond.hasSubItem()) {
                    holder.getView(R.id.iv_main_item_down).setVisibility(View.GONE);
                    //是否是上次所做的试题
                    if (levelSecond.isLastStudy()) {
                        holder.itemView.findViewById(R.id.tv_last_do).setVisibility(View.VISIBLE);
                    } else {
                        holder.itemView.findViewById(R.id.tv_last_do).setVisibility(View.GONE);
                    }

                } else {
                    holder.getView(R.id.iv_main_item_down).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.tv_last_do).setVisibility(View.GONE);
                }
                break;
            //第三层
            case 2:
                // Third-level rows have no expand branch, so every tap goes to practice or to the
                // report.
                final ExerciseDetialLevelThird levelThird = (ExerciseDetialLevelThird) item;

                int correntCount = levelThird.getCorrect_count();
                int toutalCountC = levelThird.getTotal_count();
                int doneCountC = levelThird.getDone_count();

                //是否是上次所做的试题
                if (levelThird.isLastStudy()) {
                    // Here the last-studied tag depends only on isLastStudy, with both states set
                    // so recycled rows are reset.
                    holder.itemView.findViewById(R.id.tv_last_do).setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.findViewById(R.id.tv_last_do).setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_fourth_floor_title, levelThird.getName())
                        .setText(R.id.tv_main_item_fourth_progress,mContext.getString(R.string.main_current_total ,doneCountC,toutalCountC));



                // Same rate rule: 1 correct of 3 done is 33.33, rounded to 33%.
                if (doneCountC>0){
                    float correctRateC = correntCount * 100.0f / doneCountC;
                    int correctInt = Math.round(correctRateC);
                    holder.setText(R.id.dctv_subjects_forth,mContext.getString(R.string.main_correct_rate ,correctInt+"%"));
                }else {
                    holder.setText(R.id.dctv_subjects_forth,mContext.getString(R.string.main_correct_no_rate));
                }

                //排列方式
                int itemPosition = levelThird.getItemPosition();
                //是否是最后一个元素
                boolean isLastPosition = levelThird.isLastPosition();
                // Connector drawing follows three rules. The upper dot shows only when
                // itemPosition is non-zero. The middle line and lower dot show only when
                // isLastPosition is false, and the bottom line only when it is true. setVisible
                // hides by making views invisible, so they keep their space. Example: itemPosition
                // 0 with isLastPosition true shows just the bottom line.
                if (itemPosition == 0) {
                    if (isLastPosition){

                        //最下面的线
                        holder.setVisible(R.id.view_line_mathparent,true);
                        //中间的线
                        holder.setVisible(R.id.view_line_fourthfloor,false);
                        //顶点的小圆点
                        holder.setVisible(R.id.view_level_forth_circle_up,false);
                        //下面每个的小圆点
                        holder.setVisible(R.id.view_level_forth_circle_down,false);

                    }else {
                        //最下面的线
                        holder.setVisible(R.id.view_line_mathparent,false);
                        //中间的线
                        holder.setVisible(R.id.view_line_fourthfloor,true);
                        //顶点的小圆点
                        holder.setVisible(R.id.view_level_forth_circle_up,false);
                        //下面每个的小圆点
                        holder.setVisible(R.id.view_level_forth_circle_down,true);
                    }
                } else {
                    if (isLastPosition){

                        //最下面的线
                        holder.setVisible(R.id.view_line_mathparent,true);
                        //中间的线
                        holder.setVisible(R.id.view_line_fourthfloor,false);
                        //顶点的小圆点
                        holder.setVisible(R.id.view_level_forth_circle_up,true);
                        //下面每个的小圆点
                        holder.setVisible(R.id.view_level_forth_circle_down,false);



                    }else {
                        //最下面的线
                        holder.setVisible(R.id.view_line_mathparent,false);
                        //中间的线
                        holder.setVisible(R.id.view_line_fourthfloor,true);
                        //顶点的小圆点
                        holder.setVisible(R.id.view_level_forth_circle_up,true);
                        //下面每个的小圆点
                        holder.setVisible(R.id.view_level_forth_circle_down,true);
                    }
                }

                //跳转时传递当前层级的id
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // A third-level row carries the full path: the first and second names come
                        // from its own getFirstName and getSecondName, and the third is its own
                        // name.
                        DoBookArgument doBookArgument = new DoBookArgument();
                        doBookArgument.setPractice_id(levelThird.getPractice_id());
                        doBookArgument.setBookCateId(levelThird.getId());
                        doBookArgument.setBookCateLevel(levelThird.getType());
                        doBookArgument.setBookCate1Name(levelThird.getFirstName());
                        doBookArgument.setBookCate2Name(levelThird.getSecondName());
                        doBookArgument.setBookCate3Name(levelThird.getName());
                        doBookArgument.setFromWhere(mContext.getString(R.string.exercise_list_detial));

                        //已经全部做完，跳转到成绩报告页面
                        if (levelThird.getDone_count()== levelThird.getTotal_count()){
                            // Reached only when done equals total exactly, and the report gets the
                            // record id, stage 1 and null question ids. Any other count starts
                            // practice and logs the third-level event.
                            BookScoreReportArgument bookScoreReportArgument = new BookScoreReportArgument();
                            bookScoreReportArgument.setDoBookArgument(doBookArgument);
                            bookScoreReportArgument.setRecordId(levelThird.getRecordId());
                            bookScoreReportArgument.setQuestionIds(null);
                            bookScoreReportArgument.setStage(1);
                            ActionUtil.exerciseBookScoreReport(mContext,bookScoreReportArgument);
                        }else {
                            ActionUtil.doPracticeFromBook(mContext,doBookArgument);

                            //集成的统计
                            umengEvent(R.string.exercise_detial_third_floor_doexercise);
                        }


                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 友盟统计事件
     */
    private void umengEvent(int StringId){
        // The event id is the text of the given string resource, resolved through mContext, so it
        // follows the app's current locale resources.
        MobclickAgent.onEvent(mContext,mContext.getString(StringId));
    }

}
