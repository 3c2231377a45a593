/*
 * Shared base for the past mock exam lists. It supplies the common list layout, registers itself
 * with the default EventBus when its views are set up, and asks the subclass to build its adapter.
 * Refresh and paging requests from BaseRefreshFragment are forwarded to fetchData. The bus
 * registration is dropped in onDestroy.
 */
package com.dalrotia.view.fragment.mockexam;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrotia.base.BaseRefreshFragment;
import com.dalrotia.questions.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 往期模考列表(全部/参与过)的父类:一个可刷新分页的列表,
 * 子类建立适配器并按页请求数据,并通过EventBus接收报名成功的事件
 */
public abstract class BaseHistoryMockFragment extends BaseRefreshFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * 初始化列表的适配器
     */
    public abstract void initAdapter();

    /**
     * 请求数据
     *
     * @param isRefresh 是否从第一页重新加载
     */
    public abstract void fetchData(boolean isRefresh);

    @Override
    protected int getLayout() {
        return R.layout.layout_common_recycleview;
    }

    @Override
    protected void initView() {
        // The check prevents a second register call, which EventBus rejects, if initView runs
        // again for the same instance. EventBus also refuses a class with no @Subscribe method, so
        // subclasses must declare one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initAdapter();
    }

    @Override
    protected void requestData(boolean isRefresh) {
        fetchData(isRefresh);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, the bus no longer holds or notifies the destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
