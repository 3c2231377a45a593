/*
 * Backs the pre-answer notes screen for past papers, using the same activity and base presenter as
 * the mock flow. fetchData requests the blocks of the activity's pagerId for the current user and
 * exam. On code 0 it calls dealData and then posts a JoinedExamEvent carrying PracticeManager's
 * exam paper id. dealData copies the response onto the activity and its oldExamListItemBean. It
 * uses contentStatus to choose between a plain teacher description and the collapsible notes, and
 * paper_pattern to decide whether the more icon and guide popup appear. submitConsumeTime reports
 * time spent against the recordId that dealData stored.
 */
package com.dalrotia.presenter;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.retrofit.RequestUtils;
import com.dalrotia.architecture.utils.FileTool;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.PagerModuleResponseBean;
import com.dalrotia.events.JoinedExamEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.activity.mockExam.NotesBeforeAnswerAty;
import com.dalrotia.view.widget.CustomDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 历年真题的presenter
 *
 */

public class RealNotesBeforePresenter extends BaseNotesBeforePresenter {

    /**
     * fromWhereTxt gets the past-paper label and must be bound before construction.
     */
    public RealNotesBeforePresenter(NotesBeforeAnswerAty activity) {
        super(activity);
        notesBeforeAnswerAty.fromWhereTxt.setText(notesBeforeAnswerAty.getString(R.string.main_old_exam));
    }

    @Override
    public void fetchData(boolean showDialog) {
        // The loading dialog is shown on every call; the showDialog argument is not read in this
        // method.
        notesBeforeAnswerAty.showLoadingDialog();
        String pelvavexId = LoginUtils.getLoginUserId();
        String examId = LoginUtils.getUserExamId();
        // The trailing argument is the constant 1, and the paper is identified by pagerId together
        // with the user's exam id.
        notesBeforeAnswerAty.callEnqueue(notesBeforeAnswerAty.getPelvavexApi().getRealPagerBolcks(notesBeforeAnswerAty.pagerId, pelvavexId, examId, 1), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                notesBeforeAnswerAty.dismissLoadingDialog();
                notesBeforeAnswerAty.mIconMore.setEnabled(true);
                setContentVisible();
                // The event is posted after dealData returns, even if dealData stopped at its
                // error guard. On a full parse, the id is read after setPracticeManagerParams has
                // run.
                if (responseCode == 0) {
                    dealData(resposeData);
                    //通知已参加该试卷
                    JoinedExamEvent event = new JoinedExamEvent();
                    event.setId(PracticeManager.getInstance().getExamPaperId());
                    EventBus.getDefault().post(event);
                } else {
                    // Here the icon is disabled before the error view appears; a toast follows
                    // only for a non-empty server message.
                    notesBeforeAnswerAty.mIconMore.setEnabled(false);
                    notesBeforeAnswerAty.showError(1);
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showLovelyToast(UIUtils.getContext(), message);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                notesBeforeAnswerAty.dismissLoadingDialog();
                notesBeforeAnswerAty.mIconMore.setEnabled(false);
                // Code 3 skips the error view, as in the mock presenter.
                if (errorCode != 3) {
                    notesBeforeAnswerAty.showError(errorCode);
                }
            }
        });
    }


    @Override
    public void submitConsumeTime(int consumeTime) {
        // The report is sent through RequestUtils rather than the activity's callEnqueue, and its
        // result is discarded. recordId holds whatever the last successful dealData stored.
        RequestUtils.callEnqueue(notesBeforeAnswerAty.getPelvavexApi().updateConsumeTime(notesBeforeAnswerAty.recordId, consumeTime, 1), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
            }
        });
    }

    @Override
    public void showExitDialog() {
        // Unlike the mock dialog, only a title is set and no message; cancel dismisses, and exit
        // dismisses and finishes the activity.
        exitDialog = new CustomDialog(notesBeforeAnswerAty);
        exitDialog.mMsgView.setVisibility(View.GONE); //隐藏展示信息
        exitDialog.setTitle(notesBeforeAnswerAty.getString(R.string.confirm_exit)); //设置标题
        exitDialog.setPositiveButton(notesBeforeAnswerAty.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        exitDialog.setNegativeButton(notesBeforeAnswerAty.getString(R.string.exit), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                notesBeforeAnswerAty.finish();
            }
        });
        exitDialog.show();
    }



    /**
     * 绑定数据
     *
     * @param responseData
     */
    public void dealData(String responseData) {
        // An unparsable response or an empty module list shows error 1 and returns before any
        // state changes.
        PagerModuleResponseBean responseBean = JsonTool.Gson2Bean(responseData, PagerModuleResponseBean.class);
        if (null == responseBean) {
            notesBeforeAnswerAty.showError(1);
            return;
        }
        final List<PagerModuleResponseBean.ListBean> moduleList = responseBean.getList();

        if (null == moduleList || 0 == moduleList.size()) {
            notesBeforeAnswerAty.showError(1);
            return;
        }
        notesBeforeAnswerAty.title = responseBean.getTitle();
        notesBeforeAnswerAty.url = responseBean.getCdn_download_url();
        notesBeforeAnswerAty.recordId = responseBean.getRecordId();
        notesBeforeAnswerAty.duration = responseBean.getDuration();
        notesBeforeAnswerAty.currentTime = responseBean.getCurrentTime();
        notesBeforeAnswerAty.consumeTime = responseBean.getConsumetime();
        notesBeforeAnswerAty.pdf_size = responseBean.getPdf_size();
        notesBeforeAnswerAty.oldExamListItemBean.setDownload_url(notesBeforeAnswerAty.url);
        notesBeforeAnswerAty.oldExamListItemBean.setPaper_id(Integer.valueOf(notesBeforeAnswerAty.pagerId));
        notesBeforeAnswerAty.oldExamListItemBean.setPdf_size(FileTool.changeFileSize(notesBeforeAnswerAty.pdf_size));
        // The past-paper bean gets record_id, where the mock flow sets record_sub_id instead; the
        // app name is just the title.
        notesBeforeAnswerAty.oldExamListItemBean.setRecord_id(notesBeforeAnswerAty.recordId);
        notesBeforeAnswerAty.oldExamListItemBean.setApp_name(responseBean.getTitle());
        notesBeforeAnswerAty.contentStatus = responseBean.getContent_status();
        notesBeforeAnswerAty.oldExamListItemBean.setPaper_pattern(responseBean.getPaper_pattern());  //测评试卷还是纯试卷
        notesBeforeAnswerAty.oldExamListItemBean.setDifficulty(responseBean.getDifficulty());//试卷难易度
        String content = responseBean.getContent();
        if (!TextUtils.isEmpty(content)) {
            // tvTeacherPaperDesc gets the same HTML text as the two notes views, with the flags
            // overload used only on API 24 and above.
            if (Build.VERSION.SDK_INT >= 24) {
                notesBeforeAnswerAty.tvTeacherPaperDesc.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
                notesBeforeAnswerAty.notes.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
                notesBeforeAnswerAty.notesAll.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
            } else {
                notesBeforeAnswerAty.notes.setText(Html.fromHtml(content));
                notesBeforeAnswerAty.notesAll.setText(Html.fromHtml(content));
                notesBeforeAnswerAty.tvTeacherPaperDesc.setText(Html.fromHtml(content));
            }
            // A contentStatus of 0 shows the teacher description text directly and hides the arrow
            // and collapsible block. Any other value reverses this.
            if (notesBeforeAnswerAty.contentStatus == 0) {
                notesBeforeAnswerAty.rlArrowImg.setVisibility(View.GONE);
                notesBeforeAnswerAty.rlDesc.setVisibility(View.GONE);
                notesBeforeAnswerAty.tvTeacherPaperDesc.setVisibility(View.VISIBLE);
            } else {
                notesBeforeAnswerAty.rlArrowImg.setVisibility(View.VISIBLE);
                notesBeforeAnswerAty.rlDesc.setVisibility(View.VISIBLE);
                notesBeforeAnswerAty.tvTeacherPaperDesc.setVisibility(View.GONE);
            }
            notesBeforeAnswerAty.mLayoutDescribe.setVisibility(View.VISIBLE);
        } else {
            notesBeforeAnswerAty.mLayoutDescribe.setVisibility(View.GONE);
        }
        // Only pattern 1 opens the guide popup and shows the more icon. Unlike the mock flow, the
        // popup waits until parsing succeeds.
        if (responseBean.getPaper_pattern() == 1) {//查看全部试卷按钮只有测评试卷才显示
            //显示更多早点的引导弹窗
            showGuidePopupWindow();
            notesBeforeAnswerAty.mIconMore.setVisibility(View.VISIBLE);
        } else {
            notesBeforeAnswerAty.mIconMore.setVisibility(View.GONE);
        }

        //显示下载提示
        notesBeforeAnswerAty.mDownloadTip.setVisibility(View.VISIBLE);
        //试卷标题
        if (!TextUtils.isEmpty(notesBeforeAnswerAty.title)) {
            // The header shows the plain title, not a joined string.
            notesBeforeAnswerAty.pagerTitle.setText(notesBeforeAnswerAty.title);
            notesBeforeAnswerAty.pagerTitle.setVisibility(View.VISIBLE);
        } else {
            notesBeforeAnswerAty.pagerTitle.setVisibility(View.GONE);
        }

        // As in the mock flow, the download list and receiver are set up only when a CDN url is
        // present.
        if (!TextUtils.isEmpty(notesBeforeAnswerAty.url)) {//历年真题试卷
            //下载成功广播
            notesBeforeAnswerAty.updateDownLoadList();
            notesBeforeAnswerAty.registerTask1();
        }

        // setPracticeManagerParams runs after all fields are copied, which is what lets fetchData
        // read the exam paper id afterwards.
        setPracticeManagerParams();

        //处理moduleList
        dealModuleList(responseBean.getTitle(), moduleList, true);

        // dealTimer runs last, after duration, currentTime and consumeTime are set on the
        // activity.
        dealTimer();
    }


}
