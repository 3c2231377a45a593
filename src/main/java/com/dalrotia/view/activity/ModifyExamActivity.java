/*
 * Shows a non-cancellable dialog asking the user to confirm changing the exam, with the exam name
 * from the Intent inserted into an HTML-formatted message. Confirming marks the MainPushEvent from
 * the Intent to switch tabs, posts it on the default EventBus and opens MainActivity. Cancelling
 * finishes this activity.
 */
package com.dalrotia.view.activity;

import android.text.Html;
import android.view.View;

import com.dalrotia.base.BaseActivity;
import com.dalrotia.events.MainPushEvent;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;

public class ModifyExamActivity extends BaseActivity {
    
    @Override
    protected int getLayout() {
        return R.layout.activity_global_exit;
    }
    
    @Override
    protected void initView() {
        
    }
    
    @Override
    protected void initData() {
        // Both extras are read once here and passed straight into the dialog. The event is
        // captured by the confirm button's listener.
        String exam = getIntent().getStringExtra("exam");
        MainPushEvent mainPushEvent = (MainPushEvent) getIntent().getSerializableExtra("main_push_event");
        showLogoutDialog(exam, mainPushEvent);
    }
    
    @Override
    protected void initListener() {
        
    }
    
    public void showLogoutDialog(String exam, MainPushEvent mainPushEvent) {
        final CustomDialog customDialog = new CustomDialog(mActivity);
        customDialog.setTitle(getString(R.string.modify_exam));
        // The dialog can't be dismissed by touching outside it, so the user has to choose one of
        // the two buttons.
        customDialog.setCanceledOnTouchOutside(false);
        // Html.fromHtml turns markup in the formatted string resource into styled text after the
        // exam name is substituted.
        customDialog.setMessage(Html.fromHtml(getString(R.string.if_you_modify_exam, exam)));
        customDialog.setmMsgColor(R.color.c0d0d0d);
        customDialog.setNegativeButton(getString(R.string.modify_exam), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the switch-tab flag before posting, so subscribers receive the event with
                // it already set.
                mainPushEvent.setSwitchTab(true);
                EventBus.getDefault().post(mainPushEvent);
                toNextActivity(mActivity, MainActivity.class);
                customDialog.dismiss();
            }
        });
        customDialog.setPositiveButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the activity as well as the dialog, since the activity exists only
                // to host this prompt.
                finish();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
    
}
