/*
 * Binds the subject rows nested in each mock-exam card: title, explanation text, an optional time
 * range, a parse-course block and a divider line.
 */
package com.dalrotia.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.mockExam.MockSubjectBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;

import java.util.List;

public class MainMockItemAdapter extends BaseQuickAdapter<MockSubjectBean, BaseViewHolder> {

    private List<MockSubjectBean> data;

    public MainMockItemAdapter(int layoutResId, @Nullable List<MockSubjectBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MockSubjectBean item) {

        // 考试名称

        // 主讲老师 讲次说明
        helper.setText(R.id.tv_subject_name, item.getTitle());
        helper.setText(R.id.tv_teacher_desc, item.getExplain_desc());

        //考试时间

        if (item.getSubject_begin() > 0) {
            // The time shows only when subject_begin is positive; otherwise the text is cleared so
            // a recycled row shows no stale time.
            helper.setText(R.id.tv_subject_time, DateUtil.getTimebetween(false, item.getSubject_begin(), item.getSubject_end()));
        } else {
            helper.setText(R.id.tv_subject_time, "");
        }

        // setGone(id, true) makes the view visible and false hides it, so the parse-course block
        // appears only when has_explain is exactly 1.
        if (item.getHas_explain() == 1) {
            helper.setGone(R.id.ll_parse_course, true);
        } else {
            helper.setGone(R.id.ll_parse_course, false);
        }

        //第一个不显示分割线
        if (helper.getAdapterPosition() == 0) {
            // Every later row shows the divider; the position is read at bind time, so rows keep
            // this state until they are rebound.
            helper.setGone(R.id.main_mock_bottom_line, false);
        } else {
            helper.setGone(R.id.main_mock_bottom_line, true);
        }
    }
}
