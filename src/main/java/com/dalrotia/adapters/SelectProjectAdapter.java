/*
 * Lists subjects with their names and question counts. The row whose subject id equals
 * mCurrentSubjectId is drawn in c6493fe, and all other rows use the normal colours.
 * setmCurrentSubjectId only stores the id, so rows already on screen keep their colours until the
 * caller makes the adapter rebind them.
 */
package com.dalrotia.adapters;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.beans.SelectProjectBean;
import com.dalrotia.questions.R;

import java.util.List;

public class SelectProjectAdapter extends BaseQuickAdapter<SelectProjectBean,BaseViewHolder>{
    /**
     * equals is called on this field in convert, so passing null to the setter makes binding
     * throw.
     */
    private String mCurrentSubjectId = "";
    public SelectProjectAdapter(int layoutResId, @Nullable List<SelectProjectBean> data) {
        super(layoutResId, data);
    }

    public void setmCurrentSubjectId(String currentSubjectId) {
        mCurrentSubjectId = currentSubjectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectProjectBean item) {
        String subjectId = item.getSubject_id();
        TextView tvProjectName = (TextView) helper.itemView.findViewById(R.id.tv_project_name);
        TextView tvProjectNumber = (TextView) helper.itemView.findViewById(R.id.tv_project_number);

        String projectName = item.getSubject_name();
        int num = item.getNum();
        // The highlight colours both the name and the count of the matching row.
        if (mCurrentSubjectId.equals(subjectId)) {
            tvProjectName.setTextColor(UIUtils.getColor(R.color.c6493fe));
            tvProjectNumber.setTextColor(UIUtils.getColor(R.color.c6493fe));
        } else {
            tvProjectName.setTextColor(UIUtils.getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
            tvProjectNumber.setTextColor(UIUtils.getColor(R.color.c7d829a));
        }
        tvProjectName.setText(projectName);
        // The count is followed by the 道 suffix, so a num of 25 shows as "25道".
        tvProjectNumber.setText(num+"道");

    }
}
