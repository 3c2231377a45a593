/*
 * Shows a lottery dialog that cycles through participant names during the draw, then switches
 * panels to show the result. setUsers stores the list, shows a user and starts a 200 ms loop on a
 * HandlerHolder; each message shows the next user and posts another. setState picks which of three
 * panels is visible and stops the loop in states 2 and 3; dismiss stops it too. showResult fills a
 * grid with the winners and picks the win or lose image and text by whether the current user's
 * uuid is among them.
 */
package com.pelvavex.live.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.base.util.WeakHandler;
import com.pelvavex.live.R;
import com.pelvavex.live.adapter.LotteryPersonAdapter;
import com.pelvavex.live.bean.ZGLLotteryUserBean;
import com.pelvavex.live.util.AppHelper;
import com.pelvavex.live.util.UserSession;

import java.util.List;

public class LotteryDialog extends Dialog implements View.OnClickListener {

    Context context;
    LinearLayout startContainer;
    LinearLayout endContainer;
    LinearLayout cancelContainer;
    TextView headText;
    TextView nameText;
    ImageView resultImage;
    TextView resultText;
    RecyclerView lotteryList;
    LotteryPersonAdapter adapter;
    private List<ZGLLotteryUserBean> users;
    /**
     * Starts at 0 and is incremented before each read. With 3 users the order is index 1, 2, 0, 1
     * and so on.
     */
    private int index;

    public LotteryDialog(@NonNull Context context) {
        super(context, R.style.ZGLDialog);
        init(context);
    }

    /**
     * Each message shows the next user and posts another delayed message, so the loop runs until
     * its messages are removed.
     */
    WeakHandler.OnReceiveMessageListener messageListener = new WeakHandler.OnReceiveMessageListener() {
        @Override
        public void handlerMessage(Message msg) {
            showNextUser();
            handler.sendEmptyMessageDelayed(0, 200);
        }
    };
    /**
     * Field initializers run in order after the superclass constructor, so messageListener exists
     * here and both are ready before init runs.
     */
    private WeakHandler.HandlerHolder handler = new WeakHandler.HandlerHolder(messageListener);

    /**
     * 切换下一个
     */
    private void showNextUser() {
        index++;
        // Wraps back to the first user. The list must be non-null and non-empty, or the get call
        // below throws.
        if (index > users.size() - 1) {
            index = 0;
        }
        ZGLLotteryUserBean user = users.get(index);
        headText.setText(AppHelper.getFirstChar(user.nickname));
        nameText.setText(AppHelper.abbreviate(user.nickname));
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.zgl_view_lottery, null);
        startContainer = view.findViewById(R.id.container_start);
        endContainer = view.findViewById(R.id.container_end);
        cancelContainer = view.findViewById(R.id.container_cancel);
        headText = view.findViewById(R.id.tv_head);
        nameText = view.findViewById(R.id.tv_name);
        resultImage = view.findViewById(R.id.iv_result);
        resultText = view.findViewById(R.id.tv_result);

        view.findViewById(R.id.iv_lottery_close).setOnClickListener(this);

        lotteryList = view.findViewById(R.id.rv_lottery);
        // Lays the winner list out as four columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        lotteryList.setLayoutManager(gridLayoutManager);
        lotteryList.setAdapter(adapter = new LotteryPersonAdapter(getContext()));

        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void show() {
        if (context instanceof Activity) {
            if ((Activity) context != null && !((Activity) context).isFinishing()) {
                super.show();
            }
        }
    }

    @Override
    public void dismiss() {
        if (context instanceof Activity) {
            if ((Activity) context != null && !((Activity) context).isFinishing()) {
                if (handler != null) {
                    // Removes the pending loop messages so the name cycling stops; this is skipped
                    // when the Activity is finishing.
                    handler.removeCallbacksAndMessages(null);
                }
                super.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_lottery_close) {
            dismiss();
        }
    }

    /**
     * 设置当前状态
     *
     * @param state
     */
    public void setState(int state) {
        // Values 1, 2 and 3 pick the start, end and cancel panels, and any other value is ignored.
        // State 1 does not start the loop, which only setUsers starts.
        switch (state) {
            case 1:
                startContainer.setVisibility(View.VISIBLE);
                endContainer.setVisibility(View.GONE);
                cancelContainer.setVisibility(View.GONE);
                break;

            case 2:
                startContainer.setVisibility(View.GONE);
                endContainer.setVisibility(View.VISIBLE);
                cancelContainer.setVisibility(View.GONE);
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                break;

            case 3:
                startContainer.setVisibility(View.GONE);
                endContainer.setVisibility(View.GONE);
                cancelContainer.setVisibility(View.VISIBLE);
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 设置用户数据
     *
     * @param users
     */
    public void setUsers(List<ZGLLotteryUserBean> users) {
        this.users = users;
        // Shows a user at once, then every 200 ms after that.
        showNextUser();
        handler.sendEmptyMessageDelayed(0, 200);
    }

    /**
     * 展示获奖结果
     *
     * @param names
     */
    public void showResult(List<ZGLLotteryUserBean> names) {
        // Replaces any earlier winners rather than adding to them.
        adapter.clear();
        adapter.addAll(names);
        //判断是否中奖
        if (names.contains(new ZGLLotteryUserBean(UserSession.getInstance().getUser(getContext()).uuid))) {
            resultImage.setImageResource(R.mipmap.zgl_ic_lottery_result_y);
            resultText.setText(R.string.zgl_lottery_y);

        } else {
            resultImage.setImageResource(R.mipmap.zgl_ic_lottery_result_n);
            resultText.setText(R.string.zgl_lottery_n);
        }
    }

}
