/*
 * Lists downloaded and in-progress files in two tabs and shows how much device storage is in use.
 * initView() configures the shared OkDownload instance and restores its tasks before building the
 * pager. initData() fills the storage bar and text. initListener() wires the title bar buttons,
 * the collapsing title, and whether the right-hand button shows on each page.
 */
package com.dalrotia.view.activity.youke;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.CommonFragmentPagerAdapter;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.constants.FileConstants;
import com.dalrotia.questions.R;
import com.dalrotia.utils.FileTool;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.fragment.youke.AlreadyDownloadFragment;
import com.dalrotia.view.fragment.youke.DownloadingFragment;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.NoScrollViewPager;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

import java.util.ArrayList;
import java.util.List;

public class LocalDownLoadActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.tab_layout)
    DalrotiaMagicIndicator tabLayout;

    @BindView(R.id.no_scroll_view_pager)
    NoScrollViewPager commonViewpager;

    @BindView(R.id.tv_common_head_title)
    TextView commonHeadTitle;

    @BindView(R.id.txt_download_desc)
    TextView downloadDesc;

    @BindView(R.id.progress_download)
    ProgressBar downloadProgress;

    @Override
    protected int getLayout() {
        return R.layout.activity_common_tab_noscroll;
    }

    @Override
    protected void initView() {
        commonHeadTitle.setText(R.string.me_download);

        //设置下载路径
        OkDownload.getInstance().setFolder(FileConstants.LOCAL_DOWNLOAD_PATH);
        //设置最大下载数
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        // Comes after the download folder and the three-thread core pool are set on the same
        // singleton, and re-creates tasks from every record DownloadManager returns.
        OkDownload.restore(DownloadManager.getInstance().getAll());

        // The title array and the fragment list are passed together. The fragments sit at index 0
        // (already downloaded) and index 1 (downloading), and onPageSelected relies on that order.
        String[] downLoadList = UIUtils.getStringArray(R.array.localDownload);
        List<Fragment> downloadFragments = new ArrayList<>();
        downloadFragments.add(new AlreadyDownloadFragment());
        downloadFragments.add(new DownloadingFragment());
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), downloadFragments, downLoadList);
        commonViewpager.setAdapter(adapter);

        tabLayout.bindViewPager(commonViewpager);

        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.TEXT);
        commonTitleBar.setMiddleColor(com.dalrotia.lib_share.R.color.c2a2e3d);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftText(R.string.main_me);
        commonTitleBar.setRightText(R.string.shenlun_input_edit);
    }

    @Override
    protected void initData() {
        //获取可用内存大小
        String availableSpace = FileTool.getAvailableSize();
        //获取总内存
        String totalSpace = FileTool.getTotalMemorySize();
        //获取可用空间百分比
        int percentProgress = FileTool.getAvailablePercent();

        // The percentage is written directly as progress, so it reads as a share only while the
        // bar's max stays 100.
        downloadProgress.setProgress(percentProgress);
        // The format arguments go in as total first, then available; the string resource must keep
        // its placeholders in that order.
        downloadDesc.setText(getString(R.string.downloading_phone_space, totalSpace, availableSpace));
    }

    @Override
    protected void initListener() {
        commonTitleBar.setLeftClick(v -> finish());
        // Opens DownloadEditActivity; the button is hidden while the downloading page is selected.
        commonTitleBar.setRightClick(v -> toNextActivity(mActivity, DownloadEditActivity.class));

        //监听父布局滚动状态，设置标题变化
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded clears the title, collapsed shows the download title at full opacity,
                // and any other state dims it to 0.2. Scrolling from expanded passes through the
                // middle state with empty text, then collapsed sets the text. Scrolling back dims
                // the shown title before expanded clears it.
                if (state == State.EXPANDED) { //展开状态
                    //开始展开
                    commonTitleBar.setMiddleText("");
                } else if (state == State.COLLAPSED) { //折叠状态
                    commonTitleBar.setMiddleText(getString(R.string.me_download));
                    commonTitleBar.getMiddleTextView().setAlpha(1);
                } else { //中间状态
                    commonTitleBar.getMiddleTextView().setAlpha(0.2f);
                }
            }
        });

        //监听ViewPager切换fragment
        commonViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // onPageSelected fires only on a change, so the first page's button visibility
                // comes from initTitleBar.
                if (i == 0) {
                    commonTitleBar.setRightVisible(true);
                } else {
                    commonTitleBar.setRightVisible(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
}
