/*
 * Lists live files in a pull-to-refresh list, loading them through FilePresenter on the first lazy
 * load and on each refresh or error retry. Tapping a file opens its detail page after guards
 * against double taps, missing network and files without images. On mobile data it first asks for
 * confirmation, once per fragment instance. EventBus messages add, remove or update single files
 * in the adapter without a reload, switching between the list and the empty view as the contents
 * change.
 */
package com.pelvavex.live.biz.file.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.quanoto.base.base.BaseFragment;
import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.EventBusCenter;
import com.quanoto.base.util.ValidateUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.adapter.LiveFileAdapter;
import com.pelvavex.live.bean.ZGLLiveFileBean;
import com.pelvavex.live.biz.file.FileContract;
import com.pelvavex.live.biz.file.FilePresenter;
import com.pelvavex.live.util.GsonUtils;
import com.pelvavex.live.view.ZGLLinearLayoutManagerWrapper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZGLLiveFileFragment extends BaseFragment implements FileContract.FileView {

    private static final String TAG = ZGLLiveFileFragment.class.getSimpleName();
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    private LiveFileAdapter fileAdapter;
    private FilePresenter presenter;

    /**
     * Set once the user confirms on mobile data; after that, taps in this fragment open files
     * without asking.
     */
    private boolean mobileDataAllowed = false;

    public static Fragment newInstance(){
        return new ZGLLiveFileFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.zgl_fragment_live_file;
    }

    @Override
    protected void init(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh);
        initList();
    }

    @Override
    protected boolean setLoadAlways() {
        return false;
    }

    @Override
    protected View isNeedEmpty() {
        return refreshLayout;
    }


    @Override
    protected void initEmptyResource() {
        setEmptyRes(R.string.zgl_file_list_empty,0);

        // Only the error view gets a retry click; no listener is set on the empty view.
        setErrorClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData2();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The presenter is created and attached on the first lazy load, which then fetches the
        // list.
        presenter = new FilePresenter(getActivity());
        presenter.attachView(this);
        loadData2();
    }

    private void loadData2() {
        // Restores the normal content before each request so a previous empty or error view does
        // not cover the list while it reloads.
        showNormalContent();
        presenter.loadFiles();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Stops the refresh spinner when the fragment is hidden, so it is not left spinning.
        onRequestComplete();
    }

    @Override
    public void onRequestNetOff() {
        showNoNetView();
    }

    @Override
    public void onRequestStart() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void showFiles(List<ZGLLiveFileBean> list) {
        // Each successful load replaces the whole list instead of appending to it.
        fileAdapter.clear();
        fileAdapter.addAll(list);
    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @Override
    public void showNoMore() {

    }

    @Override
    public void onRequestComplete() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRequestError(int code, String msg) {
        setErrorRes(getString(R.string.server_error),0);
        showErrorView();
    }

    private void initList() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData2();
            }
        });
        LinearLayoutManager manager = new ZGLLinearLayoutManagerWrapper(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        fileAdapter = new LiveFileAdapter(getActivity());
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Guards run in order: double taps are dropped, offline taps toast, and a file
                // with no images toasts instead of opening.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if(!CommonUtils.isNetConnected(getActivity())){
                    CommonUtils.showToast(getActivity(), R.string.net_off);
                    return;
                }
                if(ValidateUtils.isEmpty(fileAdapter.getItem(position).img)){
                    CommonUtils.showToast(getActivity(),"该资料文件暂无图片");
                    return;
                }

                // On mobile data, until confirmed, a dialog shows the file's size; its negative
                // button sets the flag and opens the file, while the positive button only closes
                // the dialog.
                if(CommonUtils.isNetMobile(getActivity()) && !mobileDataAllowed){
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.zgl_file_item_title)
                            .setMessage(String.format(getString(R.string.zgl_file_item_message),fileAdapter.getItem(position).files_size))
                            .setNegativeButton(R.string.zgl_file_item_click_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mobileDataAllowed = true;
                                    openDetail(position);
                                }
                            })
                            .setPositiveButton(R.string.zgl_file_item_click_cancel,null)
                            .create()
                            .show();
                }else {
                    openDetail(position);
                }


            }

            private void openDetail(int position) {
                ZGLFileDetailActivity.start(getActivity(),fileAdapter.getItem(position));
            }
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusCenter center) {
        // Events without data are ignored; for each handled code, the data's string form is parsed
        // as JSON into a file bean.
        if (center.getData() == null) {
            return;
        }
        String data = String.valueOf(center.getData());
        switch (center.getEvenCode()) {
            case 23:
                //添加的文件
                showNormalContent();
                ZGLLiveFileBean bean = GsonUtils.fromJson2(data,ZGLLiveFileBean.class);
                // Only beans reporting isPublic are appended at the end, but showNormalContent has
                // already run either way.
                if(bean.isPublic()){
                    fileAdapter.addLast(bean);
                }
                break;
            case 24:
                //删除的文件bean
                ZGLLiveFileBean deletedBean = GsonUtils.fromJson2(data,ZGLLiveFileBean.class);
                // The parsed bean is handed to the adapter for removal, and a count of zero
                // afterwards shows the empty view.
                fileAdapter.remove(deletedBean);
                if(fileAdapter.getItemCount()==0){
                    showEmptyView();
                }
                break;
            case 25:
                ZGLLiveFileBean updatedBean = GsonUtils.fromJson2(data,ZGLLiveFileBean.class);
                if(updatedBean !=null){
                    showNormalContent();
                    // The empty view is shown here only if the adapter invokes the onEmpty
                    // callback during the update.
                    fileAdapter.updateFile(updatedBean, new LiveFileAdapter.OnEmptyListener() {
                        @Override
                        public void onEmpty() {
                            showEmptyView();
                        }
                    });
                }
                break;
        }
    }
}
