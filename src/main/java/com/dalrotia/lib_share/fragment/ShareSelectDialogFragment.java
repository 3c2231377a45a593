/*
 * Shows a bottom-sheet dialog that lists the apps able to receive a shared file and sends the file
 * to the one the user taps. onCreateView reads the file path and content type from the fragment
 * arguments, inflates the layout, fills the list from the package manager and attaches the click
 * handler. The tapped position indexes the same list handed to the adapter, and that entry's
 * package and activity become the explicit target of an ACTION_SEND intent. onStart then pins the
 * window to the screen bottom at full width and a fixed height.
 */
package com.dalrotia.lib_share.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.dalrotia.lib_share.AppShareInfo;
import com.dalrotia.lib_share.R;
import com.dalrotia.lib_share.adapter.ShareSelectAdapter;
import com.dalrotia.lib_share.utils.DensityUtil;
import com.dalrotia.lib_share.utils.FileTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareSelectDialogFragment extends DialogFragment {

    private RecyclerView ShareSelectRecyclerView;
    private ShareSelectAdapter shareSelectAdapter;
    /**
     * Both are filled only from the fragment arguments; contentType drives both the app query and
     * the URI built for the file.
     */
    private String filePath;
    private String contentType;
    /**
     * The same list instance is given to the adapter, so an adapter position is a valid index
     * here.
     */
    private List<AppShareInfo> shareInfoList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before findView, because building the app list queries with contentType.
        init();
        View fileListView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_share_select, container, false);
        findView(fileListView);
        setListener();
        return fileListView;
    }

    private void init() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The caller supplies these under the keys "file_path" and "content_type"; without
            // arguments both stay null.
            filePath = bundle.getString("file_path");
            contentType = bundle.getString("content_type");
        }
    }

    private void findView(View fileListView) {
        ShareSelectRecyclerView = fileListView.findViewById(R.id.recycler_view_share_select);
        shareSelectAdapter = new ShareSelectAdapter(getActivity());
        ShareSelectRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ShareSelectRecyclerView.setAdapter(shareSelectAdapter);
        // Built synchronously on the UI thread, loading each app's label and icon before the
        // dialog appears.
        shareInfoList = getShareAppList();
        shareSelectAdapter.setData(shareInfoList);
        if (null != getActivity()) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(getActivity().getResources().getDrawable(R.drawable.divider_select_share_line));
            ShareSelectRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    private void setListener() {
        shareSelectAdapter.setOnItemClickListener(new ShareSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The path is checked at tap time, not at creation, so each of the three checks
                // below gives the same toast and starts nothing.
                if (TextUtils.isEmpty(filePath)) {
                    Toast.makeText(getContext(), getString(R.string.file_does_not_exist), Toast.LENGTH_SHORT).show();
                    return;
                }
                File file = new File(filePath);
                if (!file.exists()) {
                    Toast.makeText(getContext(), getString(R.string.file_does_not_exist), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A null URI from FileTool is handled the same way as a missing file.
                Uri uri = FileTool.getUriFromFile(getActivity(), file, contentType);
                if (null == uri) {
                    Toast.makeText(getContext(), getString(R.string.file_does_not_exist), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setType(FileTool.getPdfMimeType(file.getAbsolutePath()));
                // Package and activity name from the selected entry make this an explicit intent
                // aimed at that single app.
                AppShareInfo appInfo = shareInfoList.get(position);
                share.setComponent(new ComponentName(appInfo.getAppPkgName(), appInfo.getAppLauncherClassName()));

                // setFlags replaces all existing flags, so it has to come before addFlags; in the
                // other order the read-URI grant would be wiped.
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                /**
                 * 授予目标应用临时读取该文件的权限
                 **/
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The explicit intent is wrapped in a chooser titled with the string shown, and
                // that chooser is what gets started.
                share = Intent.createChooser(share, "分享");
                startActivity(share);
            }
        });
    }

    /**
     * 查询支持应用分享的app
     *
     * @param context 上下文
     * @return List
     */
    public List<ResolveInfo> getShareApps(Context context) {
        List<ResolveInfo> mApps;
        // Queries every activity that accepts ACTION_SEND for contentType, with no extra resolve
        // flags.
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.setType(contentType);
        PackageManager packageManager = context.getPackageManager();
        mApps = packageManager.queryIntentActivities(intent, 0);
        return mApps;
    }

    /**
     * 构建支持分享应用信息
     *
     * @return List
     */
    private List<AppShareInfo> getShareAppList() {
        List<AppShareInfo> shareAppList = new ArrayList<>();
        // Returns null rather than an empty list when the fragment is not attached or the query
        // yields null.
        if(null==getActivity()) return null;
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> resolveList = getShareApps(getActivity());
        if (null == resolveList) return null;
        for (ResolveInfo resolveInfo : resolveList) {
            AppShareInfo appInfo = new AppShareInfo();
            // activityInfo.name is the activity class that onItemClick later targets through
            // ComponentName.
            appInfo.setAppPkgName(resolveInfo.activityInfo.packageName);
            appInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);
            appInfo.setAppName(resolveInfo.loadLabel(packageManager).toString());
            appInfo.setAppIcon(resolveInfo.loadIcon(packageManager));
            shareAppList.add(appInfo);
        }
        return shareAppList;
    }

    /**
     * 调整弹窗大小 显示在底部
     */
    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog and its window exist before their attributes are
        // changed.
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height is a fixed 458 dp, converted with the system display density.
            wlp.height = DensityUtil.dp2px(458);
            window.setAttributes(wlp);
            // A color of 0 is fully transparent, so the layout's own background shows instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
