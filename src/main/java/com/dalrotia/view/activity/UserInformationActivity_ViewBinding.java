/*
 * Binds the twelve @BindView fields of UserInformationActivity by looking each id up in a root
 * view and assigning it to the activity's field. The two-argument constructor does the lookups,
 * and unbind sets the same fields back to null. The one-argument constructor uses the window's
 * decor view as the root, so the layout must already be set when it runs.
 */
package com.dalrotia.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInformationActivity_ViewBinding implements Unbinder {
    private UserInformationActivity target;

    @UiThread
    public UserInformationActivity_ViewBinding(UserInformationActivity target) {
        // Searching from the decor view covers the whole content layout set by the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInformationActivity_ViewBinding(UserInformationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // names the field in the message.
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.rlNickName = Utils.findRequiredViewAsType(source, R.id.rl_nick_name, "field 'rlNickName'", RelativeLayout.class);
        target.tvCurrentTest = Utils.findRequiredViewAsType(source, R.id.tv_current_test, "field 'tvCurrentTest'", TextView.class);
        target.tvJobVacancy = Utils.findRequiredViewAsType(source, R.id.tv_job_vacancy, "field 'tvJobVacancy'", TextView.class);
        target.rlJobVacancy = Utils.findRequiredViewAsType(source, R.id.rl_job_vacancy, "field 'rlJobVacancy'", RelativeLayout.class);
        target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.rlDetailJob = Utils.findRequiredViewAsType(source, R.id.rl_detail_job, "field 'rlDetailJob'", RelativeLayout.class);
        target.tvDetailJob = Utils.findRequiredViewAsType(source, R.id.tv_detail_job, "field 'tvDetailJob'", TextView.class);
        target.llJobInfo = Utils.findRequiredViewAsType(source, R.id.ll_job_info, "field 'llJobInfo'", LinearLayout.class);
        target.tvNoJobInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_job_info, "field 'tvNoJobInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInformationActivity target = this.target;
        // target is cleared below, so a second unbind fails here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field stops the activity holding views after unbind.
        target.commonTitleBar = null;
        target.tvNickName = null;
        target.rlNickName = null;
        target.tvCurrentTest = null;
        target.tvJobVacancy = null;
        target.rlJobVacancy = null;
        target.civHeader = null;
        target.rlHeader = null;
        target.rlDetailJob = null;
        target.tvDetailJob = null;
        target.llJobInfo = null;
        target.tvNoJobInfo = null;
    }
}
