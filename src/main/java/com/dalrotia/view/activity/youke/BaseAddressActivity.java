/*
 * Shared base for the address screens. It binds a title bar, an address RecyclerView, an add
 * button and an error view, and in initData reads the address id, origin and tag extras from the
 * launching Intent. It wires the add button to open AddAddressActivity. Subclasses fill the list
 * and keep mSize current, because the add button passes mSize on as "address_size".
 */
package com.dalrotia.view.activity.youke;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.ShapeTextView;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

/**
 * Describe:地址一些基本配置
 */
public abstract class BaseAddressActivity extends BaseActivity {

    @BindView(R.id.common_title)
    CommonTitleBar commonTitle;
    @BindView(R.id.rv_address_list)
    RecyclerView rvAddressList;
    @BindView(R.id.shape_add_address)
    ShapeTextView addAddress;
    @BindView(R.id.error_view)
    ViewErrorView errorView;

    protected String fromWhere;
    protected String tag;
    protected String addressId;
    /**
     * Number of addresses the subclass last loaded. It stays 0 until a subclass sets it, and it is
     * read at click time, so the add screen gets the latest count.
     */
    protected int mSize;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Any of these extras may be absent, which leaves its field null; subclasses test tag with
        // TextUtils.isEmpty to choose their mode.
        Intent intent = getIntent();
        addressId = intent.getStringExtra("address_id");
        fromWhere = intent.getStringExtra("from");
        tag = intent.getStringExtra("address_tag");
    }

    @Override
    protected void initListener() {
        addAddress.setOnClickListener(v -> {
            // The bundle is built inside the click, so it carries fromWhere and mSize as they are
            // at that moment, not as they were when the listener was set.
            Bundle bundle = new Bundle();
            bundle.putString("from", fromWhere);
            bundle.putInt("address_size", mSize);
            toNextActivity(mActivity, AddAddressActivity.class, bundle);
        });
    }
}
