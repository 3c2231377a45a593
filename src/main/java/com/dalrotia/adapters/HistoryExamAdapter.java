/*
 * Binds past mock exams into rows showing a title and a colored summary of how many exams were
 * signed up for and which subjects were taken. A tap opens MockExamDetailActivity as a make-up
 * mock. The summary is built as plain text first and then colored by fixed character offsets, so
 * its wording and its span indices have to change together.
 */
package com.dalrotia.adapters;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.mockExam.HistotyMockListResponseBean;
import com.dalrotia.beans.mockExam.MockStatusResponseBean;
import com.dalrotia.enums.MockOrigin;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.view.activity.mockExam.MockExamDetailActivity;

import java.util.List;

public class HistoryExamAdapter extends BaseQuickAdapter<HistotyMockListResponseBean.MockBean, BaseViewHolder> {

    public HistoryExamAdapter(int layoutResId, @Nullable List<HistotyMockListResponseBean.MockBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HistotyMockListResponseBean.MockBean item) {

        if (item == null) return;
        helper.setText(R.id.exam_name, item.getTitle());

        TextView contentText = helper.getView(R.id.content_text);

        List<MockStatusResponseBean.StatusBean> status = item.getSubject();

        HistotyMockListResponseBean.MockBean.RecordBean record = item.getRecord();
        // With no record, or a total of zero or less, the summary line is hidden.
        if (record != null && (record.getTotal()) > 0) {
            StringBuilder s = new StringBuilder();
            s.append("你报名了 "+record.getTotal()+" 场考试，参加了其中的");
            // 报名场数在第5个字符起，其后固定文字占11个字符
            int numberEnd = 5 + String.valueOf(record.getTotal()).length();


            // Counts only subjects with a non-empty title. Each title is followed by "，" unless it
            // is the list's last element, so the titles read as a comma-separated list.
            int pagerNum=0;
            if (!ListUtils.isEmpty(status)) {
                for (int i = 0; i < status.size(); i++) {
                    MockStatusResponseBean.StatusBean statusBean = status.get(i);
                    if(statusBean==null)continue;;
                    MockStatusResponseBean.StatusBean.SubjectinfoBean subjectInfo = statusBean.getSubjectinfo();
                    if(subjectInfo!=null && !TextUtils.isEmpty(subjectInfo.getTitle())) {
                        if (i == status.size()-1) {
                            s.append(subjectInfo.getTitle());
                        }
                        else {
                            s.append(subjectInfo.getTitle() + "，");
                        }
                        pagerNum++;
                    }
                }
            }

            // When no subject qualified, "0场" is appended, so the highlighted tail shows a count
            // instead of nothing.
            if(pagerNum==0){
                s.append("0场");
            }

//            带颜色
            SpannableStringBuilder style = new SpannableStringBuilder(s.toString());
            // Both branches use the same offsets: one span colors the signed-up count and the
            // other colors everything after the fixed text. For example, a total of 12 gives
            // numberEnd 7, so indices 5 to 7 hold "12" and the second span starts at 18, covering
            // the subject titles or "0场".
            if(pagerNum>0) {
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#6494fe")), 5, numberEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#6494fe")), numberEnd + 11, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#6494fe")), 5, numberEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#6494fe")), numberEnd + 11, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(style);
        } else {
            contentText.setVisibility(View.GONE);
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives the mock id, the make-up origin value and a label
                // string naming where it was opened from.
                Intent intent = new Intent();
                intent.putExtra("origin", MockOrigin.MAKE_UP_MOCK.getValue());
                intent.putExtra("mock_id", item.getMock_id());
                intent.putExtra("from",mContext.getString(R.string.previous_mock_exam));
                intent.setClass(mContext, MockExamDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

    }


}
