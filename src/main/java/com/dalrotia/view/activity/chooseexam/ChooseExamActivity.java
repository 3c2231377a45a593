/*
 * Sets up the exam-choosing screen: it reads an optional AddExamArgument from the launching intent
 * into two flags, titles the page from those flags, puts a ChooseExamFragment into the container
 * and may show a notice that the exam is offline. The haveSetDefaultExam flag, set in initData,
 * later decides in onBackPressedSupport whether the user may leave the screen. Both initView and
 * initData use commonTitleBar, so the view binding must already have run when they are called.
 */
package com.dalrotia.view.activity.chooseexam;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.architecture.widget.CommonDialog;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.chooseexam.AddExamArgument;
import com.dalrotia.questions.R;
import com.dalrotia.utils.FragmentUtil;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.fragment.chooseexam.ChooseExamFragment;
import com.dalrotia.view.widget.CommonTitleBar;

public class ChooseExamActivity extends BaseActivity {

    /**
     * Filled by ChooseExamActivity_ViewBinding from the id common_title; it stays null until
     * binding runs and is null again after unbind.
     */
    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(com.quanoto.base.R.id.container)
    FrameLayout container;

    //是否已经到达MainActivity
    public boolean mainActivityCreated = false;
    //是否已经设置默认考试
    public boolean haveSetDefaultExam = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_choose_exam;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_BACK, CommonTitleBar.MiddleType.TEXT,
                CommonTitleBar.RightType.NONE);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The extra may be missing; then both flags keep their default of false and the screen
        // acts as if no default exam exists.
        AddExamArgument addExamArgument = (AddExamArgument) intent.getSerializableExtra("add_exam_argument");
        if (addExamArgument != null) {
            mainActivityCreated = addExamArgument.isMainActivityCreated();
            haveSetDefaultExam = addExamArgument.isHaveSetDefaultExam();
        }
        // With no default exam set the title asks the user to add an exam, and otherwise it reads
        // as a plain choose-exam title.
        commonTitleBar.setMiddleText(getString(haveSetDefaultExam ? R.string.choose_exam : R.string.please_add_an_exam));
        ChooseExamFragment fragment = new ChooseExamFragment();
        FragmentUtil.replaceFragment(getSupportFragmentManager(), com.quanoto.base.R.id.container, fragment, true, false);
        // The offline notice needs both a present argument and one that reports an empty selected
        // exam, so a launch without the extra never shows it.
        if (addExamArgument != null && addExamArgument.isSelectExamEmpty()){
            showExamOfflineDialog();
        }
    }

    @Override
    protected void initListener() {
        commonTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    /**
     * 让回退键相应父布局设置的返回按钮
     */
    @Override
    public void onBackPressedSupport() {
        // Back handling is shared by the hardware back key and the title bar's left icon, which
        // initListener routes here.
        if (haveSetDefaultExam) {
            //已经设置了默认的考试
            super.onBackPressedSupport();
        } else {
            //未设置默认的考试
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                super.onBackPressedSupport();
            } else {
                ToastUtils.showLovelyToast(UIUtils.getContext(), getString(R.string.please_add_an_exam));
            }
        }
    }

    // 弹出考试下线提示框
    private void showExamOfflineDialog() {
        // Because the dialog cannot be cancelled, the click on rl_btn below is the only dismissal
        // path set up here.
        CommonDialog dialog_add_note = new CommonDialog.Builder(this)
                .view(R.layout.dialog_voice_tip)
                .setCancelable(false)
                .style(R.style.Dialog)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .gravityType(Gravity.CENTER)
                .setTitle(R.id.tv_dialog_title, getResources().getString(R.string.exam_is_offline))
                .setMsg(R.id.tv_dialog_msg, getResources().getString(R.string.exam_is_offline_message))
                .build();
        dialog_add_note.getTextView(R.id.tv_ok).setText(R.string.tv_guide_know);
        // The cast requires rl_btn in dialog_voice_tip to be a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout rl_btn = (RelativeLayout) dialog_add_note.findDialogViewById(R.id.rl_btn);
        rl_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_add_note.dismiss();
            }
        });
        dialog_add_note.show();
    }
}
