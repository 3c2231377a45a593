/*
 * Downloads a PDF into a local folder and displays it, with optional sharing of the saved file.
 * initView builds the local path from the URL's file name and chooses the title bar's right
 * button, and initData sets up the shared download folder and thread pool and then asks for
 * storage permission. Once permission is granted, an existing local file is shown at once;
 * otherwise downLoad queues the file at a priority above every task already downloading and pauses
 * lower-priority tasks when more than three are pending. ListDownloadListener reports back: a
 * finished download swaps in the saved path and shows the PDF, and an error shows a retry view
 * that restarts the permission check.
 */
package com.dalrotia.learningpackage.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.constant.FileConstants;
import com.dalrotia.architecture.utils.FileTool;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.NetWorkManager;
import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.base.NwnBaseActivity;
import com.dalrotia.learningpackage.widget.NwnTitleBar;
import com.dalrotia.lib_share.fragment.ShareSelectDialogFragment;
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
import com.ui.libui.emptyview.EmptyViewConfig;
import com.ui.libui.emptyview.ViewErrorView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LearnPdfShowActivity extends NwnBaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageScrollListener, OnPageErrorListener {
	private NwnTitleBar commonTitleBar;
	private PDFView mPdfView;
	/**
	 * Updated by onPageChanged, so a later displayFromFile opens at the last viewed page.
	 */
	private int pageNumber;
	private ViewErrorView emptyView;
	private String shareTitle="";
	private String downloadUrl = "";
	private int shareEnable;
	private String pdfShowFile = "";

	@Override
	protected void initView() {
		commonTitleBar = (NwnTitleBar) findViewById(R.id.nwn_common_title);
		mPdfView = (PDFView) findViewById(R.id.pdfView);
		emptyView = (ViewErrorView) findViewById(R.id.empty_view);
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			shareTitle = bundle.getString("shareTitle");
			downloadUrl = bundle.getString("url");
			shareEnable= bundle.getInt("share_enable",0);
			// Local folder plus the URL's file name; it stays empty when there are no extras, and
			// then sharing reports a missing file.
			pdfShowFile = FileConstants.NWN_LOCAL_PDF_PATH+FileTool.getFileName(downloadUrl);

		}
		// The share icon appears only when the channel is 1 and share_enable is 1; in every other
		// case the right side is NONE.
		if (NwnConfig.getChanel() == 1) {
			if(shareEnable == 1){
				commonTitleBar.initTitleBar(NwnTitleBar.LeftType.ICON_BACK, NwnTitleBar.MiddleType.TEXT, NwnTitleBar.RightType.ICON_SHARE);
			}else{
				commonTitleBar.initTitleBar(NwnTitleBar.LeftType.ICON_BACK, NwnTitleBar.MiddleType.TEXT, NwnTitleBar.RightType.NONE);
			}

		} else {
			commonTitleBar.initTitleBar(NwnTitleBar.LeftType.ICON_BACK, NwnTitleBar.MiddleType.TEXT, NwnTitleBar.RightType.NONE);
		}
		if (!TextUtils.isEmpty(shareTitle)) {
			commonTitleBar.setMiddleText(shareTitle);
		}else{
			commonTitleBar.setMiddleText("");
		}
	}
	@Override
	protected void initData() {
		// This is the same folder that pdfShowFile is built from in initView.
		OkDownload.getInstance().setFolder(FileConstants.NWN_LOCAL_PDF_PATH);
		// Three core threads, in line with the limit of three pending downloads that downLoad
		// enforces.
		OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
		checkAndDownLoad();
	}

	@Override
	protected void initListener() {
		commonTitleBar.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressedSupport();
			}
		});
		commonTitleBar.setRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				jumpShare(pdfShowFile,getSupportFragmentManager());
			}
		});
	}

	@Override
	protected int getLayout() {
		return R.layout.learn_activity_pdf_layout;
	}

	/*
   * 检查权限并开始下载
   * */
	private void checkAndDownLoad() {
		AndPermission.with(mActivity)
				.runtime()
				.permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
				.rationale(new RuntimeRationale())
				.onGranted(permissions -> {
					// An already downloaded file is displayed without touching the network.
					if (FileTool.fileIsExists(pdfShowFile)){
						displayFromFile();
					}else {
						downLoad();
					}
				})
				.onDenied(permissions -> {
					// Only a permanently denied permission brings up the settings dialog; an
					// ordinary denial leaves the screen as it is.
					if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
						List<String> permissionNames =
								Permission.transformText(mActivity, permissions);
						String message =
								mActivity.getString(R.string.message_permission_rationale,
										TextUtils.join("", permissionNames));
						//需要权限dialog
						PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, mActivity);
					}
				})
				.start();
	}

	private void displayFromFile() {
		emptyView.setVisibility(View.GONE);
		mPdfView.setVisibility(View.VISIBLE);
		// The views are swapped first, so if the file vanished the PDF view is shown but nothing
		// is loaded.
		if (FileTool.fileIsExists(pdfShowFile)){
			mPdfView.fromFile(new File(pdfShowFile))
					.defaultPage(pageNumber)
					.onPageChange(LearnPdfShowActivity.this)
					.onPageScroll(LearnPdfShowActivity.this)
					.enableAnnotationRendering(true)
					.onLoad(LearnPdfShowActivity.this)
					.scrollHandle(new DefaultScrollHandle(this, null))
					.spacing(10)
					.onPageError(this)
					.load();
		}
	}
	/**
	 * 跳转分享
	 */
	private void jumpShare(String shareUrl,FragmentManager fm) {
		// Checks the file on disk, not only the path, so a path whose download never finished is
		// refused.
		if (TextUtils.isEmpty(shareUrl) || !FileTool.fileIsExists(shareUrl)) {
			ToastUtils.showLovelyToast(getString(R.string.file_does_not_exist));
			return;
		}
		ShareSelectDialogFragment shareSelectDialogFragment = new ShareSelectDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString("file_path", shareUrl);
		bundle.putString("content_type", "application/pdf");
		shareSelectDialogFragment.setArguments(bundle);
		shareSelectDialogFragment.show(fm, "shareSelectDialogFragment");

	}

	@Override
	public void onPageError(int page, Throwable t) {

	}

	@Override
	public void loadComplete(int nbPages) {

	}

	@Override
	public void onPageChanged(int page, int pageCount) {
		pageNumber = page;
	}

	@Override
	public void onPageScrolled(int page, float positionOffset) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
    //在界面退出时必须移除下载进度监听
		if (downloadTask != null && !TextUtils.isEmpty(downloadUrl)) downloadTask.unRegister(downloadUrl);

	}
    private DownloadTask downloadTask;

    /**
     * Kept across downLoad calls and only ever raised.
     */
    private int mCurrentBigPriority = 0;
	/**
	 * 下载
	 */
	public void downLoad() {
		if (TextUtils.isEmpty(downloadUrl)) {
			// Type 1 marks a missing URL; type 0 marks network or download failures.
			showError(1);
			return;
		}
		if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_NULL) {
			ToastUtils.showLovelyToast(mActivity.getResources().getString(R.string.tv_error_net));
			showError(0);
			return;
		}
		// Raises the new priority above every pending task: for restored priorities 0 and 5 in
		// that order, 0 >= 0 sets 10 and then 5 < 10 keeps it at 10; in the order 5, 0 the result
		// is 15. Either way it ends above the highest one.
		List<DownloadTask> downloadingList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
		if (downloadingList.size() > 0) {
			for (DownloadTask task : downloadingList) {
				if (task.progress.priority >= mCurrentBigPriority) {
					mCurrentBigPriority = task.progress.priority + 10;
					LogUtils.d("下载当前" + mCurrentBigPriority);
				}

			}
		}
		showLoadingDialog();
		//noinspection unchecked
		GetRequest<File> request = OkGo.<File>get(downloadUrl);
		// The listener tag is downloadUrl, the same key onDestroy unregisters.
		downloadTask = OkDownload.request(downloadUrl, request)
				.save()
				.priority(mCurrentBigPriority)
				.register(new ListDownloadListener(downloadUrl));
		downloadTask.start();
		List<DownloadTask> downloadingList1 = OkDownload.restore(DownloadManager.getInstance().getDownloading());
		// Subtracting task0 from task1 sorts in descending priority, so index 0 is the
		// highest-priority task.
		Collections.sort(downloadingList1, new Comparator<DownloadTask>() {

			public int compare(DownloadTask task0, DownloadTask task1) {

				return task1.progress.priority - task0.progress.priority;

			}

		});
		// With five pending tasks, indexes 1 to 4 are paused if they are LOADING, and only the
		// top-priority task keeps running.
		if (downloadingList1.size() > 3) {//限制下载数量
			for (int i = 1; i < downloadingList1.size(); i++) {
				DownloadTask downloadTask = downloadingList1.get(i);
				if (downloadTask.progress.status == Progress.LOADING) {
					downloadTask.pause();
				}
			}
		}

	}

	private void showError(int type) {
		emptyView.setVisibility(View.VISIBLE);
		mPdfView.setVisibility(View.GONE);
		EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder();
		// Retry goes back through the permission check instead of calling downLoad directly, so a
		// file that now exists is shown at once.
		builder.setErrorCode(type).setRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkAndDownLoad();
			}
		});
		emptyView.setConfig(builder.build());
	}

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
			long progress1 = progress.speed;
			LogUtils.d("下载状态太" + status);
			LogUtils.d("下载速度" + progress1);
		}

		@Override
		public void onError(Progress progress) {
			Throwable throwable = progress.exception;
			if (throwable != null) {
				throwable.printStackTrace();
			}
			dismissLoadingDialog();
			showError(0);
		}

		@Override
		public void onFinish(File file, Progress progress) {
			// Replaces the derived path with the file's actual location, so later sharing and
			// redisplay use the saved file.
			pdfShowFile = file.getAbsolutePath();
			displayFromFile();
			dismissLoadingDialog();
		}

		@Override
		public void onRemove(Progress progress) {

			// A removed task ends the wait: the dialog is closed and nothing is displayed.
			dismissLoadingDialog();
		}
	}

}
