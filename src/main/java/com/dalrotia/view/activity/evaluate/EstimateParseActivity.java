/*
 * Shows the answer analysis of a finished estimate paper in a ViewPager. initView sets up the
 * pager adapter over mParseQuestionList. initData reads record_id, paper_id and a start position,
 * then getEstimateParses fetches the analysis. parseEstimateParseQuestion adds the parsed bean to
 * the list, notifies the adapter and posts a sticky QuestionReport2ParsePaperEvent carrying the
 * start position. The font button posts FontSizeChangeEvent for the pages, and a failed or empty
 * load swaps rlRoot for an error view that retries the same request.
 */
package com.dalrotia.view.activity.evaluate;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.evaluate.ParseQuestionPagerAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.evaluate.EstimateQuestionParseContentBean;
import com.dalrotia.events.evaluate.QuestionReport2ParsePaperEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.widget.DraftPaperView;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 解析页面
 */
public class EstimateParseActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_font_size)
    ImageView ivFontSize;
    @BindView(R.id.tv_up_paper_name)
    TextView tvUpPaperName;
    @BindView(R.id.tv_current_poistion)
    public TextView tvCurrentPoistion;
    @BindView(R.id.tv_total_count)
    public TextView tvTotalCount;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.draft_paper_view)
    DraftPaperView draftPaperView;
    @BindView(R.id.empty_view)
    ViewErrorView emptyView;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * record_id and paper_id extras; both are sent with the request and reused unchanged on every
     * retry.
     */
    private String recordId;
    private String paperId;
    /**
     * Zero-based page to start on, from the position extra with 0 as default; it is also the value
     * sent in the sticky event.
     */
    private int position;
    //存储所有解析题目
    private List<EstimateQuestionParseContentBean> mParseQuestionList = new ArrayList<>();
    private ParseQuestionPagerAdapter parseQuestionPagerAdapter;

    @Override
    protected void initView() {
        parseQuestionPagerAdapter = new ParseQuestionPagerAdapter(getSupportFragmentManager(), mParseQuestionList);
        viewPager.setAdapter(parseQuestionPagerAdapter);
    }

    @Override
    protected void initData() {
        recordId = getIntent().getStringExtra("record_id");
        paperId = getIntent().getStringExtra("paper_id");
        //最开始打开页面的位置决定了开始给用户批阅显示的答案
        position = getIntent().getIntExtra("position", 0);
        getEstimateParses(LoginUtils.getLoginUserId(), recordId, paperId);

        tvTotalCount.setText("" + mParseQuestionList.size());


    }

    @Override
    protected void initListener() {
        RichText.initCacheDir(UIUtils.getContext());
        tvUpPaperName.setText("解析报告");

        ivBack.setOnClickListener(v -> finish());
        ivFontSize.setOnClickListener(v -> showFontSizeDialog());

        // Shown one-based: a start position of 2 displays "3".
        tvCurrentPoistion.setText("" + (position + 1));
        viewPager.setCurrentItem(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * On a zero code with a body the data is parsed; a nonzero code or an empty body both show the
     * error view with code 1, and a network failure shows it with the failure's errorCode. The
     * success path first shows rlRoot, and shErrorView hides it again when it runs.
     */
    private void getEstimateParses(String userId, String recordId, String paperId) {
        showLoadingDialog();
        callEnqueue(getPelvavexApi().getEstimateParse(userId, recordId, paperId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                dismissLoadingDialog();
                rlRoot.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if (responseCode == 0) {
                    if (!TextUtils.isEmpty(responseData)) {
                        parseEstimateParseQuestion(responseData);
                    } else {
                        //数据为空
                        shErrorView(1);
                    }
                } else {
                    shErrorView(1);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                emptyView.setVisibility(View.VISIBLE);
                rlRoot.setVisibility(View.GONE);
                dismissLoadingDialog();
                shErrorView(errorCode);
            }
        });
    }

    /**
     * The whole response becomes a single bean, so each successful load appends at most one item.
     * Even when parsing gives null, the adapter is notified and the event is still posted; being
     * sticky, it stays with EventBus so subscribers registered after the post still receive the
     * start position.
     */
    private void parseEstimateParseQuestion(String responseData) {
        EstimateQuestionParseContentBean estimateQuestionContentBean = JsonTool.Gson2Bean(responseData, EstimateQuestionParseContentBean.class);
        if (estimateQuestionContentBean != null) {
            mParseQuestionList.add(estimateQuestionContentBean);
        }
        parseQuestionPagerAdapter.notifyDataSetChanged();
        QuestionReport2ParsePaperEvent questionReport2ParsePaperEvent = new QuestionReport2ParsePaperEvent();
        questionReport2ParsePaperEvent.setPosition(position);
        EventBus.getDefault().postSticky(questionReport2ParsePaperEvent);
    }

    /**
     * Each size picked in the dialog is broadcast as a FontSizeChangeEvent for the pages to apply.
     */
    private void showFontSizeDialog() {
        FontSizeDialog fontSizeDialog = new FontSizeDialog(this);
        fontSizeDialog.setOnSizeSelectedListener(size -> {
            FontSizeChangeEvent event = new FontSizeChangeEvent();
            event.setSize(size);
            //发送通知给每条item改变字号
            EventBus.getDefault().post(event);
        });
        fontSizeDialog.show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_estimate_parse;
    }


    //数据获取失败状态
    private void shErrorView(int errorCode) {
        final ViewErrorView viewErrorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder().setErrorCode(errorCode).
                setRetryClickListener(v -> getEstimateParses(LoginUtils.getLoginUserId(), recordId, paperId));
        viewErrorView.setConfig(builder.build());
        emptyView.removeAllViews();
        emptyView.addView(viewErrorView);
        emptyView.setVisibility(View.VISIBLE);
        rlRoot.setVisibility(View.GONE);
    }
}
