/*
 * Backs the pre-answer notes screen for a mock exam by filling the shared NotesBeforeAnswerAty
 * from one server response. The constructor labels the screen's source. fetchData requests the
 * paper's blocks for the activity's mockSubjectId and the logged-in user. A success with code 0
 * goes to dealData, which copies the response onto the activity's public fields and its
 * oldExamListItemBean, renders the notes and toggles views. It then calls the inherited
 * setPracticeManagerParams, dealModuleList and dealTimer in that order, so those run only after
 * every activity field has been written.
 */
package com.dalrotia.presenter;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.utils.FileTool;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.PagerModuleResponseBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.activity.mockExam.NotesBeforeAnswerAty;
import com.dalrotia.view.widget.CustomDialog;

import java.util.List;

import retrofit2.Call;

/**
 * 模考说明页的presenter
 *
 */

public class MockNotesBeforePresenter extends BaseNotesBeforePresenter {

    /**
     * The activity's views are touched at construction, so fromWhereTxt must already be bound when
     * this presenter is created.
     */
    public MockNotesBeforePresenter(NotesBeforeAnswerAty activity) {
        super(activity);
        notesBeforeAnswerAty.fromWhereTxt.setText(notesBeforeAnswerAty.getString(R.string.main_competition));
    }
    /**
     * 请求数据
     *
     * @param showLoading 是否加载开始加载动画
     */
    @Override
    public void fetchData(final boolean showLoading) {
        // The loading dialog is optional here, but the callbacks dismiss it either way.
        if (showLoading) {
            notesBeforeAnswerAty.showLoadingDialog();
        }
        // The request carries the subject id as a string plus the current login user id; the paper
        // id is not sent.
        String pelvavexId = LoginUtils.getLoginUserId();
        notesBeforeAnswerAty.callEnqueue(notesBeforeAnswerAty.getPelvavexApi().getMockPagerBolcks(String.valueOf(notesBeforeAnswerAty.mockSubjectId), pelvavexId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                // The loading dialog is dismissed and the more icon enabled before the code is
                // checked; the error branch disables the icon again.
                notesBeforeAnswerAty.dismissLoadingDialog();
                notesBeforeAnswerAty.mIconMore.setEnabled(true);
                setContentVisible();
                // Code 0 is the only success value. The guide popup opens before dealData parses,
                // so it still appears when dealData then reports an error.
                if (responseCode == 0) {
                    //显示更多早点的引导弹窗
                    showGuidePopupWindow();
                    dealData(responseData, showLoading);
                } else {
                    // A non-zero business code always shows error view 1; the server message is
                    // toasted only when it is non-empty.
                    notesBeforeAnswerAty.showError(1);
                    notesBeforeAnswerAty.mIconMore.setEnabled(false);
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showLovelyToast(UIUtils.getContext(), message);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Error code 3 skips showError, so no error view appears, but the dialog is still
                // dismissed and the more icon disabled.
                super.onFailed(errorCode, message);
                notesBeforeAnswerAty.dismissLoadingDialog();
                notesBeforeAnswerAty.mIconMore.setEnabled(false);
                if (errorCode != 3) {
                    notesBeforeAnswerAty.showError(errorCode);
                }
            }
        });
    }


    @Override
    public void submitConsumeTime(int consumeTime) {
    }

    @Override
    public void showExitDialog() {
        // A new dialog replaces the exitDialog reference on each call. The button labelled cancel
        // only dismisses, and the one labelled exit also finishes the activity.
        exitDialog = new CustomDialog(notesBeforeAnswerAty);
        exitDialog.mMsgView.setVisibility(View.GONE); //隐藏展示信息
        exitDialog.setTitle(notesBeforeAnswerAty.getString(R.string.confirm_exit_mock_exam));
        exitDialog.setMessage(notesBeforeAnswerAty.getString(R.string.confirm_exit_mock_exam_content));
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
     * 处理数据，绑定UI
     *
     * @param responseData
     * @param showLoading
     */
    public void dealData(String responseData, boolean showLoading) {
        // A null parse result or an empty module list shows error 1 and returns before any
        // activity field is written, so earlier values stay in place.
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
        // The display title joins three parts with no separator: "A", "B" and "C" give "ABC". A
        // null part is written out as the text "null".
        String paper_title_content = responseBean.getMock_title() + responseBean.getMock_sub_title() + responseBean.getMock_subject_title();
        notesBeforeAnswerAty.title = responseBean.getTitle();
        notesBeforeAnswerAty.url = responseBean.getCdn_download_url();
        notesBeforeAnswerAty.recordId = responseBean.getRecordId();
        notesBeforeAnswerAty.duration = responseBean.getDuration();
        notesBeforeAnswerAty.currentTime = responseBean.getCurrentTime();
        notesBeforeAnswerAty.consumeTime = responseBean.getConsumetime();
        notesBeforeAnswerAty.pdf_size = responseBean.getPdf_size();
        // recordSubId is copied onto the bean below as the record_sub_id.
        notesBeforeAnswerAty.recordSubId = responseBean.getRecord_sub_id();//模考id
        notesBeforeAnswerAty.oldExamListItemBean.setDownload_url(notesBeforeAnswerAty.url);
        notesBeforeAnswerAty.oldExamListItemBean.setPaper_id(Integer.valueOf(notesBeforeAnswerAty.pagerId));
        // The activity keeps the raw pdf_size, while the bean gets the string formatted by
        // FileTool.changeFileSize.
        notesBeforeAnswerAty.oldExamListItemBean.setPdf_size(FileTool.changeFileSize(notesBeforeAnswerAty.pdf_size));
        notesBeforeAnswerAty.oldExamListItemBean.setApp_name(paper_title_content);
        notesBeforeAnswerAty.oldExamListItemBean.setPaper_pattern(responseBean.getPaper_pattern());  //测评试卷还是纯试卷
        notesBeforeAnswerAty.oldExamListItemBean.setDifficulty(responseBean.getDifficulty());//试卷难易度
        notesBeforeAnswerAty.oldExamListItemBean.setMockSubjectId(notesBeforeAnswerAty.mockSubjectId);//模考科目id
        //recordSubId 练习或者模考id
        notesBeforeAnswerAty.oldExamListItemBean.setRecord_sub_id(notesBeforeAnswerAty.recordSubId);
        String content = responseBean.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Html.fromHtml with a flags argument exists only from API 24. Older devices use the
            // single-argument form, and both views get the same text.
            if (Build.VERSION.SDK_INT >= 24) {
                notesBeforeAnswerAty.notes.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
                notesBeforeAnswerAty.notesAll.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
            } else {
                notesBeforeAnswerAty.notes.setText(Html.fromHtml(content));
                notesBeforeAnswerAty.notesAll.setText(Html.fromHtml(content));
            }
            notesBeforeAnswerAty.mLayoutDescribe.setVisibility(View.VISIBLE);

        } else {
            notesBeforeAnswerAty.mLayoutDescribe.setVisibility(View.GONE);
        }

        //试卷标题
        if (!TextUtils.isEmpty(notesBeforeAnswerAty.title)) {
            notesBeforeAnswerAty.pagerTitle.setText(paper_title_content);
            notesBeforeAnswerAty.pagerTitle.setVisibility(View.VISIBLE);
        } else {
            notesBeforeAnswerAty.pagerTitle.setVisibility(View.GONE);
        }

        //显示查看全部试卷按钮
        notesBeforeAnswerAty.mIconMore.setVisibility(View.VISIBLE);
        //显示下载提示
        notesBeforeAnswerAty.mDownloadTip.setVisibility(View.VISIBLE);

        //更新一下DownLoadList
        if (!TextUtils.isEmpty(notesBeforeAnswerAty.url)) {//模考试卷
            // The download list is refreshed and the download receiver registered only when a CDN
            // url came back.
            notesBeforeAnswerAty.updateDownLoadList();
            //下载成功广播
            notesBeforeAnswerAty.registerTask1();
        }

        // These three steps run only after duration, currentTime, consumeTime and the bean were
        // filled. dealModuleList receives the joined title and the caller's showLoading flag.
        setPracticeManagerParams();
        //处理ModuleList
        dealModuleList(paper_title_content, moduleList, showLoading);

        dealTimer();
    }

}
