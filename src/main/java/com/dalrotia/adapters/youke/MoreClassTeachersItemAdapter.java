/*
 * Reuses TeachersItemAdapter's binding for each teacher, then hides the teacher header image.
 */
package com.dalrotia.adapters.youke;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.TeachersBean;

import java.util.List;

public class MoreClassTeachersItemAdapter extends TeachersItemAdapter {
    public MoreClassTeachersItemAdapter(int layoutResId, @Nullable List<TeachersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachersBean item) {
        super.convert(helper, item);
        // This runs after super.convert, so it overrides any visibility that the base binding
        // sets.
        ivTeacherHeader.setVisibility(View.GONE);
    }
}
