/*
 * A FrameLayout that inflates a pull-to-refresh container holding a vertical RecyclerView and
 * attaches a ChatAdapter built from this view's context. Every constructor runs the same setup.
 */
package com.pelvavex.live.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvavex.live.R;
import com.pelvavex.live.adapter.ChatAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZGLChatRefreshView extends FrameLayout {

    /**
     * Taken from the inflated layout, so these IDs must exist in it, or the later calls fail.
     */
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ChatAdapter chatAdapter;

    public ZGLChatRefreshView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ZGLChatRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZGLChatRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }


    private void initView() {
        // Because the layout is inflated without a parent, its root layout params are ignored.
        // addView then gives it FrameLayout's default, which fills this view in both directions.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zgl_view_chat_refresh, null);
        addView(view);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created here and kept in chatAdapter. The RecyclerView needs the layout
        // manager set above to lay out its rows.
        recyclerView.setAdapter(chatAdapter = new ChatAdapter(getContext()));
    }


}
