/*
 * Binds a list of offices into rows grouped under alphabetical headers. Each row shows a name
 * chosen from the office, department or position fields, and shows its initials header only when
 * it is the first row of its letter. The header test uses two lookups over the same list handed to
 * the base adapter: one gives a row's section code and the other gives the first row with that
 * code.
 */
package com.dalrotia.adapters;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.OfficeListBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;

import java.util.List;

public class HireOrginizationAdapter extends BaseQuickAdapter<OfficeListBean, BaseViewHolder> {

    private List<OfficeListBean> data;

    public HireOrginizationAdapter(int layoutResId, @Nullable List<OfficeListBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficeListBean item) {
        TextView tvCatagory = helper.itemView.findViewById(R.id.tv_catagory);
        TextView tvJobName = helper.itemView.findViewById(R.id.tv_job_name);
        ImageView ivRightArrow = helper.itemView.findViewById(R.id.iv_right_arrow);

        String catagory = item.getInitials();
        item.getId();
        String job_code = item.getJob_code();
        String department_name = item.getDepartment_name();
        String office_name = item.getOffice_name();
        String position_name = item.getPosition_name();
        // The name falls back from office to department to position. For example, with empty
        // office and department names, position "Clerk" and job code "07", the row reads
        // "Clerk(07)".
        String jobName = "";
        if (!TextUtils.isEmpty(office_name)) {
            jobName = office_name;
        }
        else if (!TextUtils.isEmpty(department_name)) {
            jobName = department_name;
        }
        else {
            jobName = position_name + "(" + job_code + ")";
        }
        int position = helper.getAdapterPosition();

            int section = getSectionForPosition(position);


            // A header shows only when this row is the first with its section. For initials "A",
            // "A", "B", rows 0 and 2 get headers and row 1 does not.
            if (position == getPositionForSection(section)) {
                tvCatagory.setVisibility(View.VISIBLE);
                tvCatagory.setText(catagory);
            } else {
                tvCatagory.setVisibility(View.GONE);
            }

        if (!TextUtils.isEmpty(job_code)) {
            ivRightArrow.setVisibility(View.GONE);
        }
        else {
            ivRightArrow.setVisibility(View.VISIBLE);
        }
        tvJobName.setText(jobName);
    }


    public int getSectionForPosition(int position) {
        if (!ListUtils.isEmpty(data)) {
            OfficeListBean officeListBean = data.get(position);
            if (officeListBean != null) {
                String personIndex = officeListBean.getInitials();
                if (!TextUtils.isEmpty(personIndex)) {

                    // Returns the first character's code unchanged, so 'B' gives 66. A result of
                    // -1 means no section: an empty list, a null row or empty initials.
                    return personIndex.charAt(0);

                }
                else {
                    return -1;
                }

            }
            else {
                return -1;
            }

        }
        else {
            return -1;
        }
    }

    public int getPositionForSection(int section) {
        for (int i = 0; i < data.size(); i++) {
            OfficeListBean city = data.get(i);
            if (city != null) {
                String sortStr = city.getInitials();


                    if (!TextUtils.isEmpty(sortStr)) {
                        // Uppercases before comparing. A row whose initials start lowercase
                        // therefore gets a code from getSectionForPosition that this scan never
                        // matches, so the scan returns -1 and that row's header stays hidden.
                        char firstChar = sortStr.toUpperCase().charAt(0);
                        if (firstChar == section) {
                            return i;
                        }
                    }



            }
        }

        return -1;
    }

}
