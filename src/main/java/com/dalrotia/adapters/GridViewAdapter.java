/*
 * Adapts a list of answer items to an answer-card grid, reusing cell views through a tag-held
 * ViewHolder. Each status code from 0 to 7 picks a text color, a background and a red flag
 * visibility. Tapping a cell either routes through PracticeUtil or posts a WriteAnswerEvent
 * carrying the question number, depending on the from value. After that, the tap always closes the
 * host, which must be an AnswerCardForOfficial.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.events.WriteAnswerEvent;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.AnswerCardForOfficial;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 答题卡列表数据适配
 */

public class GridViewAdapter extends BaseAdapter {

    private List<AnswerAnalysis> mData = new ArrayList<>();
    private Context mContext;
    private GridViewAdapter.OnItemClickListener onItemClickListener;

    /**
     * Chooses the tap behaviour: 1 calls PracticeUtil and 2 posts a WriteAnswerEvent. Any other
     * value only closes the card.
     */
    private int from;

    public GridViewAdapter(Context context,List<AnswerAnalysis> list,int from) {
        this.mContext = context;
        // The list is held by reference, and getCount reads its size on every call.
        this.mData = list;
        this.from = from;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AnswerAnalysis answerAnalysis = mData.get(position);
        ViewHolder holder ;
        // A new cell is inflated only when no view is passed in for recycling. Otherwise its
        // ViewHolder comes back from the view's tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.itemview_answer_analysis_list,parent,false);
            holder.index = (TextView) convertView.findViewById(R.id.index);
            holder.redFlag = (ImageView) convertView.findViewById(R.id.red_flag);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Status 0 and 1 use the c7d829a color and the undo background, while 2 to 7 use c6494fe
        // with do, correct or incorrect backgrounds in pairs. Within each pair, odd codes show the
        // red flag. A status outside 0 to 7 leaves a recycled cell with its previous style. Colors
        // and drawables are looked up from resources on every call.
        if(answerAnalysis.getStatus() == 0) {
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c7d829a));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            holder.redFlag.setVisibility(View.GONE);
        }else if(answerAnalysis.getStatus() == 1){
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c7d829a));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            holder.redFlag.setVisibility(View.VISIBLE);
        } else if(answerAnalysis.getStatus() == 2){
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            holder.redFlag.setVisibility(View.GONE);
        }else if(answerAnalysis.getStatus() == 3){
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            holder.redFlag.setVisibility(View.VISIBLE);
        }else if(answerAnalysis.getStatus() == 4){
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.GONE);
        }else if(answerAnalysis.getStatus() == 5){
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.VISIBLE);
        }else if(answerAnalysis.getStatus() == 6){
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            holder.redFlag.setVisibility(View.GONE);
        }else if(answerAnalysis.getStatus() == 7){
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            holder.redFlag.setVisibility(View.VISIBLE);
        }



        holder.index.setText(answerAnalysis.getQuestionNumber());

        // A new listener is set on each getView call, so it captures the item at this position
        // rather than the one the recycled view showed earlier.
        holder.index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(from == 1){
                    PracticeUtil.onAnswerCardItemClick(answerAnalysis);
                }else if(from == 2){
                    // An empty number skips the event. Otherwise the text is parsed, so "12" gives
                    // 12, and non-numeric text throws a NumberFormatException.
                    if (!TextUtils.isEmpty(answerAnalysis.getQuestionNumber())) {
                        //发送事件，切换至所点的题
                        WriteAnswerEvent writeAnswerEvent = new WriteAnswerEvent();
                        writeAnswerEvent.setNumber(Integer.valueOf(answerAnalysis.getQuestionNumber()));
                        EventBus.getDefault().post(writeAnswerEvent);
                    }
                }

                ((AnswerCardForOfficial) mContext).closeThis(true);

            }
        });

        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(AnswerAnalysis answerAnalysis);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder {
        public TextView index;
        public ImageView redFlag;

    }
}
