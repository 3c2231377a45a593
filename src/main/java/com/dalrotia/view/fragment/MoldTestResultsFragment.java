/*
 * Shows a user's mock exam history as a line chart, a swipeable pager with one page per record,
 * and a horizontal category bar that picks which score is plotted. initData decides whether to
 * request results for a saved position, and getMockInfoData fetches the records and caches them
 * locally. showMockInfoData copies the records into mockList, and setData then builds the chart
 * series for the selected category. Chart, pager and category bar stay in step through shared
 * fields: tapping a point moves the pager, turning a page highlights the matching point, and
 * handLongPressed reads scoreList and defeatList, which setData refills, to fill the summary text.
 * When the request fails, records cached by an earlier success are shown instead.
 */
package com.dalrotia.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.ClassifyListAdapter;
import com.dalrotia.adapters.MoldTestResultAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseLazyFragment;
import com.dalrotia.beans.datareportlist.ClassifyListBean;
import com.dalrotia.beans.datareportlist.MockBean;
import com.dalrotia.beans.datareportlist.MockInfoBean;
import com.dalrotia.events.ChangeFragmentEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.StringUtils;
import com.dalrotia.view.activity.DataContrastActivity;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MoldTestResultsFragment extends BaseLazyFragment {

    /**
     * is_position value for comparing against all candidates of the exam; initData sends 1 instead
     * when a saved position id exists.
     */
    public static final int DEFAULT_IS_POSITION = 0;
    /**
     * Used both as the suffix of the saved-position preference key and as the data_report_flag
     * extra sent to DataContrastActivity.
     */
    public static final String FROM_MOCK_FLAG = "mock";
    @BindView(R.id.rv_classify_list)
    RecyclerView rvClassifyList;//测试结果--模考
    @BindView(R.id.lc_chart)
    LineChart lcChart;
    @BindView(R.id.cp_pager)
    ViewPager cpPager;
    @BindView(R.id.rl_legend)
    RelativeLayout rlLegend;
    @BindView(R.id.fl_empty)
    FrameLayout flEmpty;
    @BindView(R.id.ll_contrastive_term)
    LinearLayout llContrastivieTerm;
    @BindView(R.id.tv_contrastive_term)
    TextView tvContrastiveTerm;
    @BindView(R.id.ll_one_data)
    LinearLayout llOneData;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ll_two_data)
    LinearLayout llTwoData;
    @BindView(R.id.tv_total_grade)
    TextView tvTotalGrade;
    @BindView(R.id.tv_beat_than)
    TextView tvBeatThan;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_yaxis_unit)
    TextView tvYAxisUnit;
    /**
     * Rebuilt by every setData call; holds the defeat-rate line and is added to the chart only
     * while isTotal is true.
     */
    private LineDataSet winRateSet;
    private MoldTestResultAdapter moldTestResultAdapter;
    /**
     * Assigned in initListener and dereferenced by setData, so setData must not run before
     * initListener has run.
     */
    private XAxis xAxis;
    /**
     * True while category 0 is selected; setData reads it to decide whether to add the defeat-rate
     * line, so the click handler sets it before calling setData.
     */
    private boolean isTotal = true;
    /**
     * Records in chart order: record i is plotted at x = i and shown on pager page i.
     */
    private List<MockBean> mockList = new ArrayList<>();
    private List<String> frequencyList = new ArrayList<>();
    /**
     * Raw score strings for the current category, refilled by setData and indexed by chart x in
     * handLongPressed.
     */
    private List<String> scoreList = new ArrayList<>();
    /**
     * Raw defeat strings, one per record, refilled by setData alongside scoreList.
     */
    private List<String> defeatList = new ArrayList<>();
    private List<ClassifyListBean> classifyList;
    /**
     * Last highlight chosen by tapping; onNothingSelected re-applies it.
     */
    private Highlight lastHlight;
    /**
     * Category index kept across reloads so new data is drawn for the category already chosen.
     */
    private int selectedPosition = 0;


    public MoldTestResultsFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mold_test_results;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        classifyList = getClassifyList();
        // Key is user id, exam id and "mock" joined by underscores, e.g. "u1_e2_mock"; the default
        // -1 means no position was saved, which selects the DEFAULT_IS_POSITION request.
        int userPositionId = Sputils.getInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_" + FROM_MOCK_FLAG, -1);
        //有保存的职位时按职位获取
        if (-1 != userPositionId) {
            getMockInfoData(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId(), 1, String.valueOf(userPositionId));
        } else {
            getMockInfoData(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId(), DEFAULT_IS_POSITION, "");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded guards getString, which needs the fragment attached, since this hint can arrive
        // before attachment.
        if (isVisibleToUser && isAdded()) {
            umengEvent(getString(R.string.data_report_mock_trace));
        }
    }

    /**
     * 获取模考记录数据
     *
     * @param userId
     * @param examId
     * @param isPosition
     * @param userPositionId
     */
    private void getMockInfoData(String userId, String examId, int isPosition, String userPositionId) {
        // Both callbacks below hide the dialog and the loading frame before anything else.
        showLoadingDialog();
        flLoading.setVisibility(View.VISIBLE);
        callEnqueue(getPelvavexApi().getMoldTestResultInfo(userId, examId, isPosition, userPositionId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                MoldTestResultsFragment.this.dismissLoadingDialog();
                flLoading.setVisibility(View.GONE);
                // Only response code 0 with a non-empty body counts as data; every other outcome
                // shows the empty view with code 4.
                if (responseCode == 0 && !TextUtils.isEmpty(resposeData)) {
                    flEmpty.setVisibility(View.GONE);
                    MockInfoBean mockInfoBean = JsonTool.Gson2Bean(resposeData, MockInfoBean.class);
                    if (mockInfoBean != null) {
                        int isPosition = mockInfoBean.getIs_position();
                        String itemName = mockInfoBean.getItem_name();
                        // With is_position 0 the label comes from the item name; otherwise a fixed
                        // job-comparison string is used.
                        if (isPosition == DEFAULT_IS_POSITION) {
                            //将“考试”替换为“考生”
                            if (!TextUtils.isEmpty(itemName)) {
                                tvContrastiveTerm.setText(itemName.replace("考试", "考生"));
                            }
                        } else {
                            tvContrastiveTerm.setText(getString(R.string.as_job_info_student));
                        }

                        // The fetched list reaches saveOrUpdateList below whether or not it was
                        // empty, so the cache follows the latest response.
                        List<MockBean> mock = mockInfoBean.getMock();
                        if (!ListUtils.isEmpty(mock)) {
                            showMockInfoData(mock);
                        } else {
                            flEmpty.setVisibility(View.VISIBLE);
                            showErrorView(4);
                        }
                        //保存数据
                        BoxStoreManager.getInstance().saveOrUpdateList(MockBean.class, mock);
                    } else {
                        flEmpty.setVisibility(View.VISIBLE);
                        showErrorView(4);

                    }
                } else {
                    flEmpty.setVisibility(View.VISIBLE);
                    showErrorView(4);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                MoldTestResultsFragment.this.dismissLoadingDialog();
                flLoading.setVisibility(View.GONE);
                //加载本地缓存
                List<MockBean> mock = BoxStoreManager.getInstance().selectAll(MockBean.class);
                if (!ListUtils.isEmpty(mock)) {
                    flEmpty.setVisibility(View.GONE);
                    showMockInfoData(mock);
                } else {
                    flEmpty.setVisibility(View.VISIBLE);
                    // Unlike the success path, the server's own error code is passed to the empty
                    // view here.
                    showErrorView(errorCode);
                }
            }
        });
    }

    private void showMockInfoData(List<MockBean> mock) {
        // Clearing first keeps repeated loads, such as those after returning from the contrast
        // screen, from appending to old records.
        if (!ListUtils.isEmpty(mockList)) {
            mockList.clear();
        }

        if (!ListUtils.isEmpty(frequencyList)) {
            frequencyList.clear();
        }
        // Null beans are skipped here but still copied into mockList below.
        for (MockBean mockBean : mock) {
            if (mockBean != null) {
                frequencyList.add(mockBean.getFrequency());
            }
        }

        mockList.addAll(mock);
        // Redraws with the selected category for the new records before the pager adapter is
        // built on the same list.
        setData(mockList.size(), 100, selectedPosition);
        // A fresh adapter is built over mockList on every load.
        moldTestResultAdapter = new MoldTestResultAdapter(getChildFragmentManager(), mContext, mockList);
        cpPager.setAdapter(moldTestResultAdapter);
        lcChart.invalidate();
        // Moves to the last page, e.g. page 6 for 7 records; the page listener then highlights
        // point 6 and fills the summary.
        cpPager.setCurrentItem(mockList.size() - 1);
    }

    /**
     * 加载类别数据源
     */
    private List<ClassifyListBean> getClassifyList() {
        // The array order defines the category indexes that setData switches on: 0 for the overall
        // score, 1 to 5 for the individual score fields.
        String[] classifyTitle = getResources().getStringArray(R.array.mockClassifyTitle);
        List<ClassifyListBean> titles = new ArrayList<>();
        for (int i = 0; i < classifyTitle.length; i++) {
            ClassifyListBean classifyListBean = new ClassifyListBean();
            classifyListBean.setTitle(classifyTitle[i]);
            titles.add(classifyListBean);
        }
        return titles;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        //测试结果--模考title数据
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassifyList.setLayoutManager(linearLayoutManager);

        ClassifyListAdapter classifyListAdapter = new ClassifyListAdapter(classifyList);
        rvClassifyList.setAdapter(classifyListAdapter);

        lcChart.setDrawGridBackground(false);
        lcChart.getDescription().setEnabled(false);
        lcChart.setTouchEnabled(true);
        // Drag and scale are off so the axis range chosen in setData stays fixed; touch stays on
        // only so taps can select points.
        lcChart.setDragEnabled(false);
        lcChart.setHighlightPerDragEnabled(false);
        lcChart.setScaleEnabled(false);

        lcChart.animateX(200);

        XAxis xAxisChart = lcChart.getXAxis();
        xAxisChart.setPosition(XAxis.XAxisPosition.BOTTOM);

        lcChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight highLight) {
                // Stored so that a tap on an empty area can restore this selection.
                lastHlight = highLight;
                // The entry's x equals the record index because setData uses the loop index as x,
                // so it doubles as the pager page.
                int xValue = (int) e.getX();
                cpPager.setCurrentItem(xValue);
                handLongPressed(highLight);
            }

            @Override
            public void onNothingSelected() {
                // A tap that hits no point would clear the highlight; re-applying the last one
                // keeps a point selected at all times.
                if (lastHlight != null && lcChart != null) {
                    lcChart.highlightValue(lastHlight);
                }
            }
        });

        //左侧y轴
        YAxis leftAxis = lcChart.getAxisLeft();
        //获取 x坐标对象
        xAxis = lcChart.getXAxis();
        // Shifts labels by one so index 0 reads "1", giving 1-based record numbers.
        xAxis.setValueFormatter((value, axis) -> "" + (int) (value + 1));

        //设置左侧y轴的自定义标签
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMaximum(100f);
        // One label serves both lines: value 60 becomes "60/60" followed by the per_cent string,
        // score and defeat rate sharing the 0–100 axis.
        leftAxis.setValueFormatter((value, axis) -> {
            return (int) value + "/" + (int) value + getString(R.string.per_cent);
        });
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(false);
        //限制线绘制在数据下层
        leftAxis.setDrawLimitLinesBehindData(true);


        //设置右侧y轴不显示数据
        YAxis axisRight = lcChart.getAxisRight();
        axisRight.setEnabled(false);

        classifyListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The pager returns to page 0 and showFistPoint below highlights index 0, so chart and
            // pager agree on the first record after a category change.
            cpPager.setCurrentItem(0);
            classifyListAdapter.setItemSel(position);
            selectedPosition = position;
            // Category 0 plots score plus defeat rate, so the legend and the dual label stay
            // visible; other categories plot a single score line.
            if (position == 0) {
                leftAxis.setAxisMaximum(100f);
                //“测试结果--模考”被选中
                isTotal = true;
                tvYAxisUnit.setText(getString(R.string.score_or_proportion));
                rlLegend.setVisibility(View.VISIBLE);
                leftAxis.setValueFormatter((value, axis) -> {
                    return (int) value + "/" + (int) value + getString(R.string.per_cent);
                });
            } else {
                leftAxis.setAxisMaximum(100f);
                //否则  不展示击败率
                isTotal = false;
                tvYAxisUnit.setText(getString(R.string.score));
                rlLegend.setVisibility(View.GONE);
                leftAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return "" + (int) value;
                    }
                });
            }
            //改变数据
            if (!ListUtils.isEmpty(mockList)) {
                setData(mockList.size(), 100, position);
                lcChart.animateX(200);
            }
            showFistPoint();
        });


        cpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // x is the page index, which equals the record's chart x; handLongPressed reads
                // only x from this highlight.
                Highlight highlight = new Highlight(position, 20, 0);
                handLongPressed(highlight);
                if (null != lcChart) {
                    lcChart.highlightValue(highlight);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        lcChart.animateX(200);
        Legend l = lcChart.getLegend();
        l.setEnabled(false);
        // The result of this screen, request code 100, is handled in onActivityResult, which
        // reloads data for the chosen comparison.
        llContrastivieTerm.setOnClickListener(v -> {
            //点击对比
            Intent intent = new Intent(mContext, DataContrastActivity.class);
            //跳转到结果模考
            intent.putExtra("data_report_flag", FROM_MOCK_FLAG);
            startActivityForResult(intent, 100);
        });
    }

    /**
     * Highlights x = 0 on dataset 0 and fills the summary for it; any exception is caught and
     * dropped so a chart without data leaves the view unchanged.
     */
    private void showFistPoint() {
        try {
            if (lcChart == null) {
                return;
            }
            //源码中让默认中间点击，这里让第一个位置被点击
            LineData lineData = lcChart.getLineData();
            if (lineData != null) {
                List<ILineDataSet> dataSets = lineData.getDataSets();
                if (dataSets != null && dataSets.size() > 0) {

                    Highlight highlight = new Highlight(0, 20, 0);
                    if (null != lcChart) {
                        lcChart.highlightValue(highlight);
                    }
                    handLongPressed(highlight);
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * 长按
     */
    private void handLongPressed(Highlight highlight) {
        if (highlight != null) {
            // x indexes scoreList and defeatList, which setData filled in the same record order.
            int x = (int) highlight.getX();
            LineData lineData = lcChart.getLineData();
            List<ILineDataSet> dataSets = lineData.getDataSets();
            // Two datasets exist only when setData ran with isTotal true, so this branch shows
            // score plus defeat rate and the other shows score alone.
            if (dataSets.size() == 2) {
                String defeat = "";
                String score = "";
                try {
                    // An index outside the lists is caught and leaves empty strings, e.g. a
                    // category beyond 5 adds nothing to scoreList.
                    defeat = defeatList.get(x);
                    score = scoreList.get(x);
                } catch (Exception e) {

                }
                llOneData.setVisibility(View.GONE);
                llTwoData.setVisibility(View.VISIBLE);
                tvBeatThan.setText(defeat);
                tvTotalGrade.setText(StringUtils.floatTransA(score));
            } else {
                String score = "";
                try {
                    score = scoreList.get(x);
                } catch (Exception e) {

                }

                llTwoData.setVisibility(View.GONE);
                llOneData.setVisibility(View.VISIBLE);
                tvGrade.setText(StringUtils.floatTransA(score));
            }
        }
    }

    /**
     * 设置数据
     *
     * @param count
     * @param range
     * @param position
     */
    private void setData(int count, int range, int position) {
        // Fixes the x range so points keep their spacing: 7 records force 10 labels over 0–9
        // (shown 1–10); 15 records give a maximum of 20 with 11 labels, one every 2. Counts above
        // 100 match no branch and keep the previous axis settings.
        if (count <= 10) {
            xAxis.setLabelCount(10, true);
            xAxis.setAxisMaximum(9);
        } else if (count > 10 && count <= 20) {
            xAxis.setLabelCount(11, true);
            xAxis.setAxisMaximum(20);
        } else if (count > 20 && count <= 30) {
            xAxis.setLabelCount(11, true);
            xAxis.setAxisMaximum(30);
        } else if (count > 30 && count <= 40) {
            xAxis.setLabelCount(11, true);
            xAxis.setAxisMaximum(40);
        } else if (count > 40 && count <= 50) {
            xAxis.setLabelCount(11, true);
            xAxis.setAxisMaximum(50);
        } else if (count > 50 && count <= 60) {
            xAxis.setLabelCount(11, true);
            xAxis.setAxisMaximum(60);
        } else if (count > 60 && count <= 70) {
            xAxis.setLabelCount(11, true);
            xAxis.setAxisMaximum(70);
        } else if (count > 70 && count <= 80) {
            xAxis.setLabelCount(11, true);
            xAxis.setAxisMaximum(80);
        } else if (count > 80 && count <= 90) {
            xAxis.setLabelCount(11, true);
            xAxis.setAxisMaximum(90);
        } else if (count > 90 && count <= 100) {
            xAxis.setLabelCount(11, true);
            xAxis.setAxisMaximum(100);
        }

        ArrayList<Entry> totalValues = new ArrayList<>();
        //击败率数据
        ArrayList<Entry> winRateValues = new ArrayList<>();

        float mScore;
        // scoreList is rebuilt in record order so its index matches each entry's x.
        scoreList.clear();
        // The category decides which score field is read; an empty string is plotted as 0 while
        // the raw string is still stored for the summary text.
        for (int i = 0; i < count; i++) {
            switch (position) {
                case 0: {
                    String score = mockList.get(i).getScore();
                    scoreList.add(score);
                    if (TextUtils.isEmpty(score)) {
                        mScore = 0f;
                    } else {
                        mScore = Float.valueOf(score);
                    }
                    break;
                }
                case 1: {
                    String lalognosisScore = mockList.get(i).getLalognosis_score();
                    scoreList.add(lalognosisScore);
                    if (TextUtils.isEmpty(lalognosisScore)) {
                        mScore = 0f;
                    } else {
                        mScore = Float.valueOf(lalognosisScore);
                    }
                    break;
                }
                case 2: {
                    String logicScore = mockList.get(i).getLogic_score();
                    scoreList.add(logicScore);
                    if (TextUtils.isEmpty(logicScore)) {
                        mScore = 0f;
                    } else {
                        mScore = Float.valueOf(logicScore);
                    }
                    break;
                }
                case 3: {
                    String commonsenseScore = mockList.get(i).getCommonsense_score();
                    scoreList.add(commonsenseScore);
                    if (TextUtils.isEmpty(commonsenseScore)) {
                        mScore = 0f;
                    } else {
                        mScore = Float.valueOf(commonsenseScore);
                    }
                    break;
                }
                case 4: {
                    String numrelationScore = mockList.get(i).getNumrelation_score();
                    scoreList.add(numrelationScore);
                    if (TextUtils.isEmpty(numrelationScore)) {
                        mScore = 0f;
                    } else {
                        mScore = Float.valueOf(numrelationScore);
                    }
                    break;
                }
                case 5: {
                    String dataanalysisScore = mockList.get(i).getDataanalysis_score();
                    scoreList.add(dataanalysisScore);
                    if (TextUtils.isEmpty(dataanalysisScore)) {
                        mScore = 0f;
                    } else {
                        mScore = Float.valueOf(dataanalysisScore);
                    }
                    break;
                }
                // Unknown categories plot 0 and add no scoreList entry.
                default:
                    mScore = 0f;
                    break;
            }
            // The loop index becomes x, tying the point to record i and pager page i.
            totalValues.add(new Entry((float) i, mScore, ""));
        }
        defeatList.clear();
        // The defeat text has the per_cent string removed before parsing, e.g. "85" plus that
        // suffix gives 85; a null or non-numeric value lands in the catch and plots 0, while
        // defeatList keeps the raw text.
        for (int i = 0; i < count; i++) {
            MockBean mockBean = mockList.get(i);
            String defeat = mockBean.getDefeat();
            defeatList.add(defeat);
            float put;
            try {
                defeat = defeat.replaceAll(getString(R.string.per_cent), "");
                put = Float.valueOf(defeat);
            } catch (Exception e) {
                put = 0f;
            }
            winRateValues.add(new Entry((float) i, put, ""));
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        LineDataSet totalSet;
        totalSet = new LineDataSet(totalValues, "");
        // Both sets are always built; only the isTotal check decides whether the defeat-rate set
        // is added to the chart.
        winRateSet = new LineDataSet(winRateValues, "");


        //是否为“测试结果--模考”被选中
        if (isTotal) {
            //设置线的颜色
            winRateSet.setColor(getResources().getColor(R.color.ce8bd47));
            //设置顶点的颜色
            winRateSet.setCircleColor(getResources().getColor(R.color.ce8bd47));
            //设置选择点是否绘制线 宽
            winRateSet.setHighlightLineWidth(1f);
            //点击后点的颜色
            winRateSet.setHighLightColor(getResources().getColor(R.color.c709cfe));
            //设置点击是是否显示线
            winRateSet.setDrawHorizontalHighlightIndicator(false);
            //设置fillDrawable 画一个渐变的色块
            winRateSet.setDrawFilled(true);
            //设置线下面的颜色
            winRateSet.setFillDrawable(getResources().getDrawable(R.drawable.shape_chart_yellow));
            winRateSet.setLineWidth(1f);
            winRateSet.setCircleRadius(3f);
            winRateSet.setDrawCircleHole(false);
            winRateSet.setFormLineWidth(1f);
            //添加结果数据集
            dataSets.add(winRateSet);
        }
        //设置总成绩线颜色
        totalSet.setColor(getResources().getColor(R.color.c709cfe));
        totalSet.setCircleColor(getResources().getColor(R.color.c709cfe));
        totalSet.setHighlightLineWidth(1f);
        totalSet.setHighLightColor(getResources().getColor(R.color.c709cfe));
        totalSet.setDrawHorizontalHighlightIndicator(false);
        totalSet.setDrawFilled(true);
        totalSet.setFillDrawable(getResources().getDrawable(R.drawable.shape_chart_blue));
        totalSet.setLineWidth(1f);
        totalSet.setCircleRadius(3f);
        totalSet.setDrawCircleHole(false);
        totalSet.setFormLineWidth(1f);
        //总成绩总数据集
        dataSets.add(totalSet);
        // With isTotal true the chart holds two sets, which is what handLongPressed tests for.
        LineData data = new LineData(dataSets);
        //设置不显示点上面的文字
        data.setDrawValues(false);
        // Replaces any earlier data; notifyDataSetChanged below recomputes the axes for the new
        // entries.
        lcChart.setData(data);
        //刷新图表
        lcChart.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; the request code is not checked, so any OK result carrying
        // data triggers a reload.
        if (-1 == resultCode && null != data) {
            Bundle bundle = data.getExtras();
            // Bundle.getInt returns 0 for a missing key, which matches DEFAULT_IS_POSITION.
            int isPosition = bundle.getInt("isPosition");
            String userPositionId = bundle.getString("userPositionId");
            getMockInfoData(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId(), isPosition, userPositionId);

        }
    }

    private void showErrorView(int errorCode) {
        // A new error view is built on each call; removeAllViews below keeps only one inside
        // flEmpty.
        ViewErrorView viewErrorView = new ViewErrorView(getActivity());

        EmptyViewConfig.Builder builder = new EmptyViewConfig
                .Builder()
                .setErrorCode(errorCode)
                .setBtnString(R.string.go_to_sign_up)
                .setShowImageId(R.mipmap.mold_test_empty)
                .setOtherEmptyString(R.string.mock_empty)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Retry requests with the default comparison and no position id,
                        // regardless of any saved position.
                        getMockInfoData(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId(), DEFAULT_IS_POSITION, "");
                    }
                })
                .setMyClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts a fragment-change event with index 1, then closes the host
                        // activity.
                        EventBus.getDefault().post(new ChangeFragmentEvent(1));
                        //关闭当前页面
                        getActivity().finish();
                    }
                });
        viewErrorView.setConfig(builder.build());
        flEmpty.removeAllViews();
        flEmpty.addView(viewErrorView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the stored highlight when the fragment is destroyed.
        if (lastHlight != null) {
            lastHlight = null;
        }
    }
}
