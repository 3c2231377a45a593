/*
 * Loads a shenlun paper report from the network, fills a header card with its title, submit time
 * and difficulty, and hands the parsed report to other screens over the EventBus. initView reads
 * the record id, ViewPager position, origin, origin id and channel from the arguments and starts
 * the request at once, so the views must already be bound by then. A parsed report posts
 * ShenLunRefreshBottomEvent tagged with this page's position. A non-zero code, empty body, failed
 * parse or network failure posts ShenlunShowErrorEvent instead.
 */
package com.dalrotia.view.fragment.shenlun;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.shenlun.ShenLunResponseBean;
import com.dalrotia.events.ShenLunRefreshBottomEvent;
import com.dalrotia.events.ShenlunShowErrorEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CardReportFragment extends BaseFragment {

    /**
     * Looked up through butterknife.R.id.title, the same id the binding class uses, while the
     * other views use the app's R ids.
     */
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.difficulty)
    TextView difficulty;
    //报告卡片
    @BindView(R.id.shenlun_exam_score_report_card)
    RelativeLayout rlScoreReport;
    private String recordId;
    //在ViewPager中的位置
    private int position;
    //申论试卷响应对象
    public ShenLunResponseBean paperReportResponse = new ShenLunResponseBean();
    /**
     * Holds the value newInstance received as answer_key. It is passed to the report request
     * unchanged, together with originId and channel.
     */
    private int origin;
    private String originId;
    private int channel;

    /**
     * answer_key is stored under "origin" and channel_key under "channel_key". initView reads back
     * exactly these keys.
     */
    public static Fragment newInstance(String id, int position, int answer_key, String origin_id, int channel_key) {
        CardReportFragment cardReportFragment = new CardReportFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("position", position);
        args.putInt("origin", answer_key);
        args.putInt("channel_key", channel_key);
        args.putString("origin_id", origin_id);
        cardReportFragment.setArguments(args);
        return cardReportFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shenlun_report_header;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        // Without arguments no request is made and the card stays as laid out.
        if (null != args) {
            recordId = args.getString("id");
            position = args.getInt("position");
            origin = args.getInt("origin");
            channel = args.getInt("channel_key");
            originId = args.getString("origin_id");
            fetchNormalPaperReport();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    /**
     * Description : 获取常规的试卷报告
     */
    private void fetchNormalPaperReport() {
        // The loading dialog is dismissed in both the success and failure callbacks.
        showLoadingDialog();
        callEnqueue(getPelvavexApi().getShenLunResponseBean(recordId, origin, originId, channel), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String json) {
                dismissLoadingDialog();
                // Code 0 with a non-empty body is the only path to a report. Any other code is
                // reported as errorCode 1 rather than the server's code, while onFailed forwards
                // its own code.
                if (code == 0 && !TextUtils.isEmpty(json)) {
                    paperReportResponse = JsonTool.Gson2Bean(json, ShenLunResponseBean.class);
                    // A body that Gson2Bean cannot turn into a bean is also reported as error code
                    // 1, leaving paperReportResponse null.
                    if (paperReportResponse == null) {
                        ShenlunShowErrorEvent fetchErrorEvent = new ShenlunShowErrorEvent();
                        fetchErrorEvent.errorCode = 1;
                        EventBus.getDefault().post(fetchErrorEvent);
                    } else {
                        refreshCardView(paperReportResponse);
                        ShenLunRefreshBottomEvent refreshEvent = new ShenLunRefreshBottomEvent();
                        // The position lets subscribers tell which ViewPager page's report has
                        // arrived.
                        refreshEvent.position = position;
                        refreshEvent.shenLunResponseBean = paperReportResponse;
                        EventBus.getDefault().post(refreshEvent);
                    }
                } else {
                    ShenlunShowErrorEvent fetchErrorEvent = new ShenlunShowErrorEvent();
                    fetchErrorEvent.errorCode = 1;
                    EventBus.getDefault().post(fetchErrorEvent);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                dismissLoadingDialog();
                ShenlunShowErrorEvent fetchErrorEvent = new ShenlunShowErrorEvent();
                fetchErrorEvent.errorCode = code;
                EventBus.getDefault().post(fetchErrorEvent);
            }
        });
    }


    /**
     * Public so a bean can also be pushed in from outside. A null bean leaves the card untouched
     * and hidden state unchanged.
     */
    public void refreshCardView(ShenLunResponseBean paperReportResponse) {
        if (paperReportResponse == null) {
            return;
        }
        rlScoreReport.setVisibility(View.VISIBLE);
        title.setText(paperReportResponse.getTitle());
        // The submit time is formatted by DateUtil and inserted into the R.string.submit_time
        // template.
        submitTime.setText(getString(R.string.submit_time, DateUtil.secondsToyyyyMdHHmm_style2(paperReportResponse.getSubmit_time())));
        // Only the exact string "0.00" hides the label, so "0" or "0.0" would still be shown. The
        // comparison needs a non-null difficulty.
        if (paperReportResponse.getDifficulty().equals("0.00")) {
            difficulty.setVisibility(View.GONE);
        } else {
            difficulty.setVisibility(View.VISIBLE);
            difficulty.setText(getString(R.string.difficulty, paperReportResponse.getDifficulty()));
        }
    }
}
