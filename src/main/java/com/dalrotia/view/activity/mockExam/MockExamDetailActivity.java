/*
 * Shows the detail screen for one mock exam contest. A presenter, chosen by a factory from the
 * "origin" intent extra, loads the data and fills most of the views, while the activity handles
 * layout wiring, click routing and lifecycle hooks. initView reads the extras, then initData
 * builds the presenter and calls fetchData. The activity's view fields and testBeans are public,
 * and the activity reads and writes presenter fields such as mockSubjectBean and currentTime
 * directly. Each subject gets one pager fragment and one tab entry at the same index, and tab
 * clicks look the subject up by that index.
 */
package com.dalrotia.view.activity.mockExam;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.CommonFragmentPagerAdapter;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.mockExam.MockSubjectBean;
import com.dalrotia.factory.ConcreteMockDetailFactory;
import com.dalrotia.presenter.BaseMockDetailPresenter;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.view.fragment.mockexam.MockExamPieceFragment;
import com.dalrotia.view.widget.ImpactTextView;
import com.dalrotia.view.widget.MockExamDetailHead;
import com.dalrotia.view.widget.ShapeBackGroundView;
import com.dalrotia.view.widget.ViewPagerForScrollView;
import com.dalrotia.view.widget.droptablayout.SlidingTabLayoutWithDrop;
import com.dalrotia.view.widget.droptablayout.TitleListBean;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.mockExam.MockExamDetailPopup;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 模考大赛详情界面
 */
public class MockExamDetailActivity extends BaseActivity implements OnRefreshListener {
    public static final String TAG = "MockExamDetailActivity";
    //练习时间较长,进入练习页面后切回app,
    // 那么手机时间与计时时间差,保存,回到该页面的时候加上这个差
    public long phoneTimeMillsWhenLeavePage = -1;
    /**
     * -1 means "not yet recorded"; onPause stores System.currentTimeMillis() in the leave field
     * and onResume the back field, so both hold wall-clock milliseconds.
     */
    public long phoneTimeMillsWhenBackPage = -1;
    //计时器暂停计时
    public long timerViewTimeMillsWhenLeavePage = -1;
    /**
     * Snapshots of the presenter's currentTime taken on pause and rebuilt on resume; the same -1
     * sentinel applies until the first pause.
     */
    public long timerViewTimeMillsWhenBackPage = -1;
    @BindView(R.id.tv_mock_exam_describe)
    public TextView tvMockExamDescribe;
    @BindView(R.id.tv_video_describe)
    public TextView tvVideoDescribe;
    @BindView(R.id.tv_mock_exam_piece_time)
    public TextView tvMockExamPieceTime;
    @BindView(R.id.ll_subject_time)
    public LinearLayout llSubjectTime;
    @BindView(R.id.shape_text_report)
    public ShapeBackGroundView shapeTextReport;
    @BindView(R.id.tv_score_report_my_score)
    public ImpactTextView scoreReportMyScore;
    @BindView(R.id.tv_score_report_total)
    public ImpactTextView scoreReportTotalScore;
    @BindView(R.id.tv_scan_report)
    public TextView tvScoreReport;
    @BindView(R.id.video_img)
    public TextView tvVideo;
    @BindView(R.id.tv_mock_exam_status)
    public TextView mockExamStatus;
    @BindView(R.id.rl_report)
    public RelativeLayout rlReport;
    @BindView(R.id.ll_look_course)
    public LinearLayout llLookCourse;
    @BindView(R.id.tv_look_course)
    public TextView tvLookCourse;
    @BindView(R.id.ll_sub_mock_desc)
    public LinearLayout llSubMockDesc;
    @BindView(R.id.mock_detail_head)
    public MockExamDetailHead mockDetailHead;
    @BindView(R.id.mock_exam_viewpager)
    ViewPagerForScrollView mockExamViewPager;
    @BindView(R.id.mock_exam_detail_exercise_tabs)
    public SlidingTabLayoutWithDrop slidingTabLayout;
    @BindView(R.id.ll_total_report)
    public LinearLayout llTotalReport;
    @BindView(R.id.empty_view)
    public ViewErrorView errorView;
    @BindView(R.id.ll_content)
    public ScrollView llContent;
    @BindView(R.id.bottom_layout)
    public LinearLayout bottomLayout;
    @BindView(R.id.bottom_empty_view)
    public RelativeLayout bottomEmptyView;
    @BindView(R.id.ll_detail_piece)
    public RelativeLayout llDetailPiece;
    /**
     * Created in initData; nearly every listener and lifecycle hook dereferences it, so those
     * paths assume initData has already run.
     */
    public BaseMockDetailPresenter mockDetailPresenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.title_iv_back)
    ImageView titleIvBack;
    /**
     * One MockExamPieceFragment per subject, rebuilt by setTabView; its indexes match testBeans
     * and the presenter's subject list.
     */
    private List<Fragment> mockExamDetails = new ArrayList<>();
    /**
     * 用来解析多个科目的列表
     */
    public List<TitleListBean> testBeans = new ArrayList<>();


    /**
     * 0-2
     * 意味着进来时看到的页面是准备模考阶段
     * 即:未开始 还是倒计时 还是 查看报告
     */
    private int origin;
    public MockExamDetailPopup detailPopup;

    /**
     * 当前tab位置
     */
    public int oldTabPosition = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_mock_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // origin defaults to 0 when the extra is absent; it is kept for initData, which passes it
        // to the factory that picks the presenter.
        origin = intent.getIntExtra("origin", 0);
        String fromClass = intent.getStringExtra("from");

        // The caller's "from" extra becomes the clickable back label shown next to the back arrow.
        tvLeftTitle.setText(fromClass);
        titleIvBack.setVisibility(View.VISIBLE);
        tvLeftTitle.setVisibility(View.VISIBLE);
        //刷新
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used: loading more is turned off, and this activity's onRefresh
        // handles the pull.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity).setColorSchemeColors(getResources().getColor(R.color.c6494fe)));
    }

    @Override
    protected void initData() {
        ConcreteMockDetailFactory concreteMockDetailFactory = new ConcreteMockDetailFactory();
        // The factory picks a presenter implementation from origin and binds it to this activity;
        // fetchData then starts the initial load.
        mockDetailPresenter = concreteMockDetailFactory.createMockDetailPresenter(origin, this);
        mockDetailPresenter.fetchData();
    }

    @Override
    protected void initListener() {
        // The back arrow and the left title both go through onBackPressedSupport, so the timer
        // teardown and index refresh there also run for these taps.
        titleIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        tvLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        //选择城市点击事件
        mockDetailHead.shape_tv_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mockDetailPresenter.showChoiceCityPopWindow();
            }
        });
        mockDetailHead.llCompareTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更换对比目标
                ActionUtil.mockDetailChangeCompareTarget(MockExamDetailActivity.this);
            }
        });
        mockDetailHead.shape_btn_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击报名
                mockDetailPresenter.applyMockExamSeat();
            }
        });
        // The explanation is requested only when a current subject exists and its has_link flag is
        // 1; any other tap does nothing.
        llLookCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //模考讲解按钮
                if (mockDetailPresenter.mockSubjectBean != null && mockDetailPresenter.mockSubjectBean.getHas_link() == 1) {
                    mockDetailPresenter.getMockExplain();
                }
            }
        });
        shapeTextReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我要做题
                mockDetailPresenter.goExercise();
            }
        });
        slidingTabLayout.setOnItemClickListener(new SlidingTabLayoutWithDrop.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean open) {
                // position indexes the subject list directly, which works because setTabView built
                // one tab per subject in the same order. Professional subjects (type 1) fetch
                // their list of choices, anchored to the tapped tab view. Other subjects become
                // the current subject at once, and the bottom bar replaces the empty view.
                MockSubjectBean mockSubjectBean = mockDetailPresenter.makeUpMockBean.getSubject().get(position);
                if (mockSubjectBean.getType() == 1) {
                    mockDetailPresenter.getMockListExplain(position, mockSubjectBean.getMock_subject_id(), view);
                } else {
                    //非专业课,无法点击tab打开弹出列表
                    bottomLayout.setVisibility(View.VISIBLE);
                    bottomEmptyView.setVisibility(View.GONE);
                    mockDetailPresenter.mockSubjectBean = mockSubjectBean;
                }


                // Both refreshes run on every tap, whatever the subject type, before the tab
                // position is recorded.
                mockDetailPresenter.refreshtoNextViewNow();
                mockDetailPresenter.refreshTabContentAll();

                oldTabPosition = position;

                //刷新计时器,判断是否继续考试
                if (mockDetailPresenter.makeUpMockBean != null && mockDetailPresenter.makeUpMockBean.getStatus() != null) {
                    // The status query runs only when the contest data carries a status object,
                    // and it uses that object's record id.
                    mockDetailPresenter.getSubjectStatus(mockDetailPresenter.makeUpMockBean.getStatus().getRecord_id());
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        //练习内做题结束返回, 继续做答
        if (phoneTimeMillsWhenLeavePage != -1) {
            // This block runs only once an earlier onPause has recorded a leave time.
            phoneTimeMillsWhenBackPage = System.currentTimeMillis();
            //加上离开该页面前,Tab总计时在暂停计时器时能拿到的时间
            long leaveDurationMockExam = (phoneTimeMillsWhenBackPage - phoneTimeMillsWhenLeavePage) / 1000;
            // Elapsed milliseconds are divided by 1000, so the timer counts whole seconds. For
            // example, leaving at 10,000 ms with the timer at 300 and returning at 75,500 ms gives
            // 65 (65.5 truncated) and a new timer value of 365.
            timerViewTimeMillsWhenBackPage = timerViewTimeMillsWhenLeavePage + leaveDurationMockExam;
            //更新计时器时间
            mockDetailPresenter.currentTime = timerViewTimeMillsWhenBackPage;

        }
        // Once a record id is known, the subject status is read again on every resume, so
        // returning from the exercise screen reloads it; with no id nothing is requested.
        if (!TextUtils.isEmpty(mockDetailPresenter.mockRecordId)) {
            mockDetailPresenter.getSubjectStatus(mockDetailPresenter.mockRecordId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both snapshots are taken on every pause, so onResume always works from the most recent
        // departure.
        phoneTimeMillsWhenLeavePage = System.currentTimeMillis();
        timerViewTimeMillsWhenLeavePage = mockDetailPresenter.currentTime;
    }

    /**
     * 设置tab
     */
    public void setTabView() {
        // Both lists are emptied first, so repeated calls rebuild the tabs rather than append to
        // them.
        mockExamDetails.clear();
        testBeans.clear();

        if (!ListUtils.isEmpty(mockDetailPresenter.makeUpMockBean.getSubject())) {
            // The first subject becomes the current one. If it is a professional subject (type 1)
            // with no chosen sub-subject id, the bottom bar is hidden and the empty view shown;
            // otherwise the bottom bar is shown.
            mockDetailPresenter.mockSubjectBean = mockDetailPresenter.makeUpMockBean.getSubject().get(0);

            if (mockDetailPresenter.mockSubjectBean != null && mockDetailPresenter.mockSubjectBean.getType() == 1 && (mockDetailPresenter.mockSubjectBean.getSubjectSelectBean() == null || TextUtils.isEmpty(mockDetailPresenter.mockSubjectBean.getSubjectSelectBean().getMock_subject_id()))) {
                bottomLayout.setVisibility(View.GONE);
                bottomEmptyView.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                bottomEmptyView.setVisibility(View.GONE);
            }
        }


        if (mockDetailPresenter.makeUpMockBean != null && !ListUtils.isEmpty(mockDetailPresenter.makeUpMockBean.getSubject())) {
            for (int i = 0; i < mockDetailPresenter.makeUpMockBean.getSubject().size(); i++) {
                MockSubjectBean mockSubjectBean = mockDetailPresenter.makeUpMockBean.getSubject().get(i);
                // One fragment and one TitleListBean are added on each pass, keeping pager pages,
                // tabs and subjects aligned by index.
                mockExamDetails.add(MockExamPieceFragment.newInstance());
                TitleListBean testBean = new TitleListBean();
                if (mockSubjectBean.getType() == 1) {
                    //如果是专业课
                    MockSubjectBean subjectSelectBean = mockSubjectBean.getSubjectSelectBean();
                    if (subjectSelectBean != null && !TextUtils.isEmpty(subjectSelectBean.getMock_subject_id())) {
                        // For a professional subject with a chosen sub-subject, the professional
                        // list is requested with the parent's id. The tab shows the chosen title
                        // and id, and the choice is added to the presenter's two selection lists.
                        mockDetailPresenter.getMockProfessionalSubject(mockSubjectBean.getMock_subject_id());
                        testBean.setType(1);
                        testBean.setMock_subject_id(subjectSelectBean.getMock_subject_id());
                        testBean.setTitle(subjectSelectBean.getTitle());

                        //学科选择，底部弹出的学科列表
                        mockDetailPresenter.popSelectMockSubjectList.add(subjectSelectBean);
                        mockDetailPresenter.subjectSelectBeans.add(subjectSelectBean);
                    } else {
                        // Without a choice the tab keeps type 1 but shows the parent subject's own
                        // id and title.
                        testBean.setType(1);
                        testBean.setMock_subject_id(mockSubjectBean.getMock_subject_id());
                        testBean.setTitle(mockSubjectBean.getTitle());
                    }
                } else {
                    // Other subjects copy their own type, id and title onto the tab.
                    testBean.setType(mockSubjectBean.getType());
                    testBean.setMock_subject_id(mockSubjectBean.getMock_subject_id());
                    testBean.setTitle(mockSubjectBean.getTitle());
                }
                //添加到集合里
                testBeans.add(testBean);
            }


            //第一门是专业课且已选择科目时,使用已选科目
            MockSubjectBean mockSubjectBean0 = mockDetailPresenter.makeUpMockBean.getSubject().get(0);
            // After the loop, a chosen sub-subject of the first professional subject replaces the
            // parent set as current above, so the presenter works with the selected subject.
            if (mockSubjectBean0.getType() == 1) {
                MockSubjectBean subjectSelectBean = mockSubjectBean0.getSubjectSelectBean();
                if (subjectSelectBean != null && !TextUtils.isEmpty(subjectSelectBean.getMock_subject_id())) {
                    mockDetailPresenter.mockSubjectBean = subjectSelectBean;
                }
            }
        }
        // 设置TAB
        CommonFragmentPagerAdapter tabPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mockExamDetails);
        // The pager and the tab layout receive the fragment and title lists built above, which
        // share the same order.
        mockExamViewPager.setAdapter(tabPagerAdapter);
        slidingTabLayout.setViewPager(mockExamViewPager, testBeans);

        // Status and tab contents are refreshed only after the tabs and pages exist.
        mockDetailPresenter.getHasStatus();

        mockDetailPresenter.refreshTabContentAll();
    }

    public void showError(int errorCode) {
        // The error view replaces the whole scrollable content, and its retry button reruns the
        // full initial fetchData.
        errorView.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setShowImageId(R.mipmap.mold_test_empty)
                .setEmptyString(R.string.no_mock_competeion)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mockDetailPresenter.fetchData();
                    }
                });
        errorView.setConfig(emptyViewConfig.build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1000 that come back with RESULT_OK and non-null data are
        // handled. The returned userPositionId becomes the presenter's position_id before the
        // total report is reloaded.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            data.getExtras().getInt("isPosition");
            String userPositionId = data.getExtras().getString("userPositionId");
            mockDetailPresenter.position_id = userPositionId;
            mockDetailPresenter.getMockTotalReport();
        }

    }

    @Override
    public void onBackPressedSupport() {
        // The timer is torn down both here and in onDestroy, so it stops whether the screen is
        // left by back or by another route. The mock index page is also asked to refresh.
        super.onBackPressedSupport();
        //销毁计时器
        mockDetailPresenter.destoryTimeTask();
        ActionUtil.refreshMockIndexPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁计时器
        mockDetailPresenter.destoryTimeTask();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // A null layout ends the call with nothing done.
        if (refreshLayout == null) {
            return;
        }

        // With no record id there is nothing to reload, so the refresh animation is finished at
        // once; otherwise this method does not finish it itself.
        if (!TextUtils.isEmpty(mockDetailPresenter.mockRecordId)) {
            mockDetailPresenter.getSubjectStatus(mockDetailPresenter.mockRecordId);
        } else {
            refreshLayout.finishRefresh();
        }

    }
}
