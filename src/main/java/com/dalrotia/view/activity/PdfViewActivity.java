/*
 * Shows a locally stored PDF with three bottom actions: export or share the file, open the
 * answer-card flow, and delete the download. The answer-card button asks the server through
 * getIsDone, and toNext turns the JSON reply's type and subType into a screen to open. Delete
 * removes the matching finished download tasks, flags the stored record, posts it on EventBus and
 * closes the screen. Click listeners are attached last, after the extras are read and the views
 * are found.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseCustomTitleActivity;
import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.beans.oldexambean.OldExamListItemBean_;
import com.dalrotia.beans.zxbean.PdfLocalIsjoin;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.mockExam.MockExamScoreReportActivity;
import com.dalrotia.view.widget.CustomDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class PdfViewActivity extends BaseCustomTitleActivity implements
        OnPageChangeListener, OnLoadCompleteListener, OnPageScrollListener, OnPageErrorListener {
    private PDFView mPdfView;
    /**
     * All three come from intent extras: shareUrl is matched against stored download_url values on
     * delete, and shareDownloadPath is the local file that is shown and shared.
     */
    private String shareTitle, shareUrl, shareDownloadPath;
    /**
     * Last page reported by onPageChanged, used as the start page when displayFromFile loads; it
     * starts at 0.
     */
    private Integer pageNumber = 0;
    private TextView mExport, mAnswerCard, mDelete;
    /**
     * paperPattern 2 or 3 hides the answer card button and shares without the first-time notice.
     */
    private int paperId, paperPattern;
    /**
     * Stays null unless origin is 3, but getIsDone sends it either way.
     */
    private String mockSubjectId;
    /**
     * Origin code from the extras, -1 when that key is absent; only 3 causes mock_subject_id to be
     * read.
     */
    private int orgin;
    private LinearLayout mBottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_view_activity, "");
        initView();
        // Extras must be read before initViews, which uses shareTitle, paperPattern and
        // shareDownloadPath.
        getBundle();
        initViews();
        initListeners();
    }

    /**
     * With no extras at all, every field keeps its Java default: strings null and ints 0, so orgin
     * is 0 rather than -1.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shareTitle = bundle.getString("shareTitle");
            shareUrl = bundle.getString("shareUrl");
            orgin = bundle.getInt("origin", -1);
            paperId = bundle.getInt("paper_id", 0);
            paperPattern = bundle.getInt("paper_pattern", 0);
            if (orgin == 3) {
                mockSubjectId = bundle.getString("mock_subject_id");
            }
            shareDownloadPath = bundle.getString("shareDownloadPath");
        }
    }

    private void initListeners() {
        //导出
        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Patterns 2 and 3 share at once; any other value goes through firstShare, which
                // may show a one-time notice first.
                if (paperPattern == 2 || paperPattern == 3) {
                    ActionUtil.jumpShare(shareDownloadPath, getSupportFragmentManager());
                } else {
                    firstShare();
                }
            }
        });
        //答题卡
        mAnswerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //答题卡
                getIsDone();
            }
        });
        //删除
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除下载+更新缓存数据
                List<OldExamListItemBean> list = BoxStoreManager.getInstance().selectAllForEq(OldExamListItemBean.class, OldExamListItemBean_.download_url, shareUrl);
                // Only the first matching stored record is used; if none matches, the screen just
                // finishes.
                if (list != null && list.size() >= 1) {
                    // Restores a task for every finished download and removes each one whose
                    // progress url equals the record's download_url, passing true so the
                    // downloaded file is removed too.
                    List<DownloadTask> taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
                    if (!ListUtils.isEmpty(taskList)) {
                        for (DownloadTask downloadTask : taskList) {
                            if (!TextUtils.isEmpty(list.get(0).getDownload_url()) && downloadTask.progress != null && list.get(0).getDownload_url().equals(downloadTask.progress.url)) {
                                downloadTask.remove(true);
                            }
                        }
                    }
                    // The flag is set to 1 on the record before posting, so subscribers receive
                    // the changed object.
                    list.get(0).setDeleteOrAdd(1);
                    EventBus.getDefault().post(list.get(0));
                }
                // finish runs whether or not a record matched.
                finish();
            }
        });
    }

    /**
     * isDone
     */
    private void getIsDone() {
        // The dialog is dismissed in both callbacks; a non-zero responseCode or empty data only
        // dismisses it.
        showLoadingDialog();
        // Sends the mock subject id (null unless origin was 3), the logged-in user id and paperId
        // as a string.
        callEnqueue(getPelvavexApi().getIsDone(mockSubjectId, LoginUtils.getLoginUserId(), String.valueOf(paperId)), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                if (responseCode == 0) {
                    if (TextUtils.isEmpty(resposeData)) return;
                    toNext(resposeData);
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Parses the reply into PdfLocalIsjoin and dispatches on type, then subType; empty or
     * unparseable data, or any pair not listed, does nothing. Example: type 2 with subType 13 and
     * a paper_id opens WriteAnswerSheetActivity with origin 3 and both mock ids.
     */
    public void toNext(String resposeData) {
        if (TextUtils.isEmpty(resposeData)) {
            return;
        }
        PdfLocalIsjoin param = JsonTool.Gson2Bean(resposeData, PdfLocalIsjoin.class);
        if (param == null) {
            return;
        }

        int type = param.getType();
        int subType = param.getSubType();

        switch (type) {
            // For type 1, subType 1 opens the answer sheet with origin 1 when paper_id is present,
            // and subType 2 opens the score report with no extras.
            case 1:
                switch (subType) {
                    case 1:
                        String paper_id = param.getPaper_id();
                        if (!TextUtils.isEmpty(paper_id)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("paper_id", paper_id);
                            bundle.putInt("origin", 1);
                            toNextActivity(mActivity, WriteAnswerSheetActivity.class, bundle);
                        }
                        break;
                    case 2:
                        toNextActivity(mActivity, OldPaperScoreReportActivity.class);
                        break;
                }
                break;
            // Type 2 refreshes the mock index page in every subType except 9 and 10.
            case 2:
                switch (subType) {
                    // SubTypes 1, 2, 11 and 12 show the same notice and return to MainActivity
                    // with mIndex 1.
                    case 1:
                        ActionUtil.refreshMockIndexPage();
                        //提示从模考大赛首页进入考场
                        ToastUtils.showLovelyToast(mActivity, "参加模考大赛请先从模考大赛首页进入考场");
                        Bundle bundleMain = new Bundle();
                        bundleMain.putInt("mIndex", 1);
                        toNextActivity(mActivity, MainActivity.class, bundleMain);
                        break;
                    case 2:
                    case 11:
                    case 12:
                        ActionUtil.refreshMockIndexPage();
                        //提示从模考大赛首页进入考场
                        ToastUtils.showLovelyToast(mActivity, "参加模考大赛请先从模考大赛首页进入考场");
                        Bundle bundle = new Bundle();
                        bundle.putInt("mIndex", 1);
                        toNextActivity(mActivity, MainActivity.class, bundle);
                        break;
                    // SubTypes 3, 13 and 4 all open the answer sheet with origin 3,
                    // mock_subject_id and mock_id, but only when paper_id is non-empty.
                    case 3:
                    case 13://填写答题卡
                        ActionUtil.refreshMockIndexPage();
                        if (!TextUtils.isEmpty(param.getPaper_id())) {
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("paper_id", param.getPaper_id());
                            bundle3.putInt("origin", 3);
                            bundle3.putString("mock_subject_id", param.getMock_subject_id());
                            bundle3.putString("mock_id", param.getMock_id());
                            toNextActivity(mActivity, WriteAnswerSheetActivity.class, bundle3);
                        }
                        break;
                    case 4:
                        ActionUtil.refreshMockIndexPage();
                        //去填涂
                        if (!TextUtils.isEmpty(param.getPaper_id())) {
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("paper_id", param.getPaper_id());
                            bundle3.putInt("origin", 3);
                            bundle3.putString("mock_subject_id", param.getMock_subject_id());
                            bundle3.putString("mock_id", param.getMock_id());
                            toNextActivity(mActivity, WriteAnswerSheetActivity.class, bundle3);
                        }
                        break;
                    // SubTypes 5 and 6 show one tip and 7 and 8 show another; each then returns to
                    // MainActivity with mIndex 1.
                    case 5:
                        ActionUtil.refreshMockIndexPage();
                        ToastUtils.showLovelyToast(mActivity, getString(R.string.mock_examed_tip));
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("mIndex", 1);
                        toNextActivity(mActivity, MainActivity.class, bundle1);

                        break;
                    case 6:
                        ActionUtil.refreshMockIndexPage();
                        ToastUtils.showLovelyToast(mActivity, getString(R.string.mock_examed_tip));
                        Bundle bundle6 = new Bundle();
                        bundle6.putInt("mIndex", 1);
                        toNextActivity(mActivity, MainActivity.class, bundle6);
                        break;
                    case 7:
                        ActionUtil.refreshMockIndexPage();
                        ToastUtils.showLovelyToast(mActivity, getString(R.string.mock_exam_calculating_tip));
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("mIndex", 1);
                        toNextActivity(mActivity, MainActivity.class, bundle2);
                        break;
                    case 8:

                        ActionUtil.refreshMockIndexPage();
                        ToastUtils.showLovelyToast(mActivity, getString(R.string.mock_exam_calculating_tip));
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("mIndex", 1);
                        toNextActivity(mActivity, MainActivity.class, bundle3);

                        break;
                    // SubTypes 9 and 10 store the record and mock subject ids on the
                    // PracticeManager singleton first, because MockExamScoreReportActivity is
                    // opened with no extras.
                    case 9:
                        //到本科目成绩页
                        ToastUtils.showLovelyToast(mActivity, getString(R.string.mock_examed_tip));
                        PracticeManager.getInstance().setRecordSubId(param.getRecord_sub_id());
                        PracticeManager.getInstance().setMockSubjectId(param.getMock_subject_id());
                        toNextActivity(mActivity, MockExamScoreReportActivity.class);
                        break;
                    case 10:
                        //到本科目成绩页
                        ToastUtils.showLovelyToast(mActivity, getString(R.string.mock_examed_tip));
                        PracticeManager.getInstance().setRecordSubId(param.getRecord_sub_id());
                        PracticeManager.getInstance().setMockSubjectId(param.getMock_subject_id());
                        toNextActivity(mActivity, MockExamScoreReportActivity.class);
                        break;
                }
                break;
        }
    }

    private void initViews() {
        mExport = findViewById(R.id.export);
        mAnswerCard = findViewById(R.id.answer_card);
        mDelete = findViewById(R.id.delete);
        mPdfView = findViewById(R.id.pdfView);
        mBottomView = findViewById(R.id.bottom_view);
        if (!TextUtils.isEmpty(shareTitle)) {
            titleTextView.setText(shareTitle);
        } else {
            titleTextView.setText("");
        }
        if (paperPattern == 2 || paperPattern == 3) {
            mAnswerCard.setVisibility(View.GONE);
        }
        // Runs only after mPdfView has been found above, since displayFromFile uses it.
        afterViews();
    }

    public void afterViews() {
        // With no path, no PDF is loaded and only the title and buttons show.
        if (!TextUtils.isEmpty(shareDownloadPath)) {
            displayFromFile();
        }
    }

    private void displayFromFile() {
        // Starts at pageNumber and routes page change, scroll, load and page error callbacks to
        // this activity. The scroll handle is placed in mBottomView, with a spacing of 10 between
        // pages.
        mPdfView.fromFile(new File(shareDownloadPath))
                .defaultPage(pageNumber)
                .onPageChange(this)
                .onPageScroll(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this, mBottomView))
                .spacing(10)//设置页面间距
                .onPageError(this)
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Only page changes are tracked; the scroll, load and error callbacks below are empty.
        pageNumber = page;
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {

    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    void firstShare() {
        // The key defaults to true, so the notice appears on the first export; it is written false
        // as soon as the dialog is shown, not when it is closed.
        boolean telShare = Sputils.getBoolean(SpConstants.FIRST_SHARE_PDF, true);
        if (telShare) {
            final CustomDialog customDialog = showCustomDialog(mActivity.getString(R.string.paper_export), mActivity.getString(R.string.scan_text_tip), mActivity.getString(R.string.tv_guide_know), mActivity.getString(R.string.tv_guide_know), new CustomDialogInterface() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {
                    // Only the right button shares; the left handler is empty.
                    ActionUtil.jumpShare(shareDownloadPath, getSupportFragmentManager());
                }
            });
            customDialog.setRightVisible();
            customDialog.setmMsgColor(com.dalrotia.lib_share.R.color.c2a2e3d);
            Sputils.saveBoolean(SpConstants.FIRST_SHARE_PDF, false);
        } else {
            ActionUtil.jumpShare(shareDownloadPath, getSupportFragmentManager());
        }
    }
}
