/*
 * Shows a course PDF, downloading it first when no finished local copy exists. initData takes the
 * CourseListBean from the pdf_course_list extra and finishes when the bean or its download URL is
 * missing. When OkDownload holds a finished task for the URL and the file is still in
 * LOCAL_DOWNLOAD_PATH, the file is displayed at once. Otherwise storage permission is requested,
 * and downloadDoc starts a prioritized download whose listener displays the file on finish.
 * localFilePath is the path the share button passes on.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.constants.FileConstants;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.FileTool;
import com.dalrotia.utils.downloadutils.DownloadBean;
import com.dalrotia.view.widget.CommonTitleBar;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DocumentShowActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageScrollListener, OnPageErrorListener {
    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.pdfView)
    PDFView mPdfView;

    /**
     * Last page reported by onPageChanged. displayFromFile uses it as the default page.
     */
    private Integer pageNumber = 0;
    private String shareTitle = "";
    private String downloadUrl = "";
    /**
     * Path handed to the share action. It is set when a task for the URL already exists, and
     * replaced by the real path when a download finishes.
     */
    private String localFilePath = "";
    private DownloadTask downloadTask;
    /**
     * Priority given to the next download. downloadDoc raises it above every restored downloading
     * task.
     */
    private int mCurrentBigPriority = 0;

    @Override
    protected int getLayout() {
        return R.layout.doc_show_activity;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_BACK, CommonTitleBar.MiddleType.TEXT,
                CommonTitleBar.RightType.ICON_SHARE);
    }

    @Override
    protected void initData() {

        Bundle bundle = getIntent().getExtras();
        CourseListBean course = (CourseListBean) bundle.getSerializable("pdf_course_list");
        if (course == null) {
            finish();
            return;
        }
        shareTitle = course.getName();
        commonTitleBar.setMiddleText(shareTitle);

        downloadUrl = course.getDownloadUrl();

        if (TextUtils.isEmpty(downloadUrl)) {
            finish();
            return;
        }
        // A task for this URL means a download was started before. It counts as downloaded only
        // when its status is FINISH and the file still exists.
        DownloadTask chekeTask = OkDownload.getInstance().getTask(downloadUrl);
        if (chekeTask != null) {
            String fileName = FileTool.getFileName(downloadUrl);
            boolean isFileExit = FileTool.isFileExists(FileConstants.LOCAL_DOWNLOAD_PATH + fileName);
            localFilePath = FileConstants.LOCAL_DOWNLOAD_PATH + fileName;
            if (chekeTask.progress.status == Progress.FINISH && isFileExit) {
                //已下载
                displayFromFile(new File(localFilePath));
            } else {
                //未下载,先判断权限,再下载
                requestPermission(downloadUrl, course);
            }
        } else {
            //未下载,先判断权限,再下载
            requestPermission(downloadUrl, course);
        }

    }

    @Override
    protected void initListener() {
        commonTitleBar.setLeftClick(v -> onBackPressedSupport());
        commonTitleBar.setRightClick(v ->
                ActionUtil.jumpShare(localFilePath, getSupportFragmentManager())
        );
    }

    /**
     * Starts the download only after storage permission is granted. On denial, when the user chose
     * never to be asked again, PermissionSkipUtils shows a dialog naming the denied permissions.
     */
    private void requestPermission(final String url, final CourseListBean course) {
        AndPermission.with(mActivity).
                runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    downloadDoc(url, course);
                }).onDenied(permissions -> {
            if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                List<String> neverAskPermissions = Permission.transformText(mActivity, permissions);
                String mNeverSayMessage = mActivity.getString(R.string.message_permission_rationale, TextUtils.join("", neverAskPermissions));
                PermissionSkipUtils.getSingleInstance().showPermissionDialog(mNeverSayMessage, mActivity);
            }
        }).start();
    }

    private void downloadDoc(String url, CourseListBean courseListBean) {
        OkDownload.getInstance().setFolder(FileConstants.LOCAL_DOWNLOAD_PATH);
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        List<DownloadTask> downloadTasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());

        int size1 = downloadTasks.size();
        if (size1 > 0) {
            for (DownloadTask task : downloadTasks) {
                // Any task at or above the current value raises it to that priority plus 10.
                // Starting from 0 with tasks of priority 0 then 15, the value goes to 10, then 25,
                // so the new task outranks both.
                if (task.progress.priority >= mCurrentBigPriority) {
                    mCurrentBigPriority = task.progress.priority + 10;
                    LogUtils.d("下载当前" + mCurrentBigPriority);
                }
            }
        }
        showLoadingDialog();
        GetRequest<File> request = OkGo.<File>get(url);
        DownloadBean bean = new DownloadBean(courseListBean);
        // save stores the task in the download database. register attaches a listener tagged with
        // the URL, the same tag onDestroy unregisters.
        downloadTask = OkDownload.request(url, request)
                .extra1(bean)
                .save()//保存在数据库
                .priority(mCurrentBigPriority)
                .register(new ListDownloadListener(url));
        downloadTask.start();
        List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        // Sorted by descending priority, so index 0 holds the highest priority task.
        Collections.sort(tasks, new Comparator<DownloadTask>() {
            @Override
            public int compare(DownloadTask pDownloadBean1, DownloadTask pDownloadBean2) {
                // 根据优先级比较
                int p1 = pDownloadBean2.progress.priority - pDownloadBean1.progress.priority;
                return p1;

            }
        });

        int size = tasks.size();
        // With more than three downloading tasks, every LOADING task except the one at index 0 is
        // paused. Only the highest priority task keeps running.
        if (size > 3) {
            for (int i = 1; i < size; i++) {
                DownloadTask task = tasks.get(i);
                int status = task.progress.status;
                if (status == Progress.LOADING) {
                    task.pause();
                }
            }

        }
    }

    /**
     * Download callbacks tagged with the URL. They drive the loading dialog and show the PDF when
     * the download finishes.
     */
    private class ListDownloadListener extends DownloadListener {
        public ListDownloadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
            showLoadingDialog();
        }

        @Override
        public void onProgress(Progress progress) {
            int status = progress.status;
            long speed = progress.speed;
            LogUtils.d("下载状态太" + status);
            LogUtils.d("下载速度" + speed);
        }

        @Override
        public void onError(Progress progress) {
            // On error the stack trace is printed and the dialog hidden. Nothing is retried.
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
            dismissLoadingDialog();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // The downloaded path is stored before display, so the share button uses the real
            // file.
            localFilePath = file.getAbsolutePath();
            displayFromFile(file);
            dismissLoadingDialog();

        }

        @Override
        public void onRemove(Progress progress) {
            dismissLoadingDialog();
        }

    }

    /**
     * Opens the file in PDFView at pageNumber, with this activity handling page change, scroll,
     * load and page error events. Pages are spaced 10 dp apart and a scroll handle is added.
     */
    private void displayFromFile(File file) {
        mPdfView.fromFile(file)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .onPageScroll(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10) // in dp
                .onPageError(this)
                .load();
    }

    @Override
    public void onPageChanged(int pPage, int pPageCount) {
        pageNumber = pPage;
    }

    @Override
    public void loadComplete(int pNbPages) {
    }

    @Override
    public void onPageError(int pPage, Throwable pT) {
    }

    @Override
    public void onPageScrolled(int pPage, float pPositionOffset) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this screen's listener is detached, using its URL tag. The task itself is not
        // paused or removed here.
        if (downloadTask != null && !TextUtils.isEmpty(downloadUrl)) {
            downloadTask.unRegister(downloadUrl);
        }
    }
}
