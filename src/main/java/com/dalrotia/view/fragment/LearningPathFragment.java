/*
 * Shows a learning-path report: a list of per-subject progress rows under a header that holds a
 * job-type label, a score text, a horizontal category list and a line chart of scores. initData,
 * the seek bar, the job-picker result and the error view's retry button each call getGrowth.
 * getGrowth requests the data, caches the raw response locally and, on failure, redraws from that
 * cached copy. showGrowthInfoData refills growthList for the list adapter and keeps six score
 * series in fields. setData then turns the series picked by category position into chart entries
 * and x labels, and highlights the first point. The response handler uses the adapters and chart
 * built in initView and initListener, so both must have run before a response arrives.
 */
package com.dalrotia.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.ClassifyListAdapter;
import com.dalrotia.adapters.LearningPathAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseLazyFragment;
import com.dalrotia.beans.GeneralBean;
import com.dalrotia.beans.LearnHistoryBean;
import com.dalrotia.beans.LogicBean;
import com.dalrotia.beans.MeansBean;
import com.dalrotia.beans.NumBean;
import com.dalrotia.beans.SpeaksBean;
import com.dalrotia.beans.TotalBean;
import com.dalrotia.beans.datareportlist.ClassifyListBean;
import com.dalrotia.beans.datareportlist.DatainfoBean;
import com.dalrotia.beans.datareportlist.GrowthInfoBean;
import com.dalrotia.beans.datareportlist.LearningPathItem;
import com.dalrotia.beans.datareportlist.PreScoreBean;
import com.dalrotia.events.ChangeFragmentEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.StringUtils;
import com.dalrotia.view.activity.DataContrastActivity;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 学习情况 -- 学习路径
 */
public class LearningPathFragment extends BaseLazyFragment {

    /**
     * Used both as the suffix of the saved job-position pref key, built as
     * userId_examId_learningPath, and as the data_report_flag extra sent to DataContrastActivity.
     */
    public static final String FROM_LEARN_PATH_FLAG = "learningPath";
    @BindView(R.id.rv_learning_path_list)
    RecyclerView rvLearningPathList;
    @BindView(R.id.isb_bar)
    IndicatorSeekBar isbBar;

    // 学习路径数据 bean
    private List<LearningPathItem> growthList = new ArrayList<>();
    /**
     * Created in initListener from growthList; the header view and the empty or error view are
     * attached to it.
     */
    private LearningPathAdapter learningPathAdapter;//学习路径适配器
    /**
     * Inflated with a null parent in initView, then added as the adapter's header in initListener,
     * so it scrolls with the list.
     */
    private View headerView;

    // 学习路径头部视图
    private TextView tvJobType;
    private LinearLayout llJobType;
    private TextView tvGrade;//分数
    private RecyclerView rvClassifyList;
    private LineChart lcChart;

    private LayoutInflater mInflater;

    // 分类列表适配器相关数据
    private List<ClassifyListBean> classifyList;
    private ClassifyListAdapter classifyListAdapter;

    /**
     * Sent as isPosition when no job position is saved for this user and exam; the saved-position
     * branch sends 1 instead.
     */
    public static final int DEFAULT_IS_POSITION = 0;// 初始化默认岗位信息为岗位 不是考生

    /**
     * Raw pre_score text of the point setData is building, overwritten on each loop pass; an empty
     * value plots as 0.
     */
    private String score;
    private XAxis xAxis;
    /**
     * Set by handLongPressed to the y of the entry whose index equals the highlighted x, then
     * shown in tvGrade.
     */
    private float grade;                // 选中点的分数
    /**
     * These two are scratch values reused for every row in showGrowthInfoData; only their
     * truncated integer parts reach each LearningPathItem.
     */
    private float noStudyProgress;      // 未学习进度百分比
    private float studyProgress;        // 已学习进度百分比
    /**
     * Last point the user selected, re-applied when the chart reports nothing selected, so tapping
     * empty space keeps the previous point highlighted.
     */
    private Highlight lastHlight;
    /**
     * Rebuilt by setData so that label i belongs to entry i; the x-axis formatter reads it by
     * index.
     */
    private List<String> xData = new ArrayList<>();     // x轴标签
    /**
     * These six series are replaced on each showGrowthInfoData call; category positions 0 to 5 map
     * to total, speaks, num, logic, means and general, both in the click listener and in setData.
     */
    private List<TotalBean> totalList;
    private List<SpeaksBean> speaksList;
    private List<LogicBean> logicList;
    private List<GeneralBean> generalList;
    private List<NumBean> numList;
    private List<MeansBean> meanList;
    /**
     * A new data set is built on every setData call and replaces the chart's data.
     */
    private LineDataSet scoreSet;

    @Override
    protected int getLayout() {
        return R.layout.fragment_learning_path;
    }

    @Override
    protected void initView() {
        // The header views are looked up by hand because they live in a separately inflated
        // layout, outside the fragment's bound layout.
        mInflater = LayoutInflater.from(mContext);
        headerView = mInflater.inflate(R.layout.layout_learning_path_header, null);

        tvJobType = (TextView) headerView.findViewById(R.id.tv_job_type);
        llJobType = (LinearLayout) headerView.findViewById(R.id.ll_job_type);
        tvGrade = (TextView) headerView.findViewById(R.id.tv_grade);
        rvClassifyList = (RecyclerView) headerView.findViewById(R.id.rv_classify_list);
        lcChart = (LineChart) headerView.findViewById(R.id.lc_chart);

    }

    @Override
    protected void initData() {
        // 初始化分类列表数据
        classifyList = getClassifyList();
        // History type read from pref key "3". An empty value falls back to "0" in every request
        // below.
        String historyType = Sputils.getString("3", "");
        // 根据 userId 和 examId 获取保存在本地的岗位类型
        int userPositionId = Sputils.getInt(String.format("%s_%s_%s", LoginUtils.getLoginUserId(), LoginUtils.getUserExamId(), FROM_LEARN_PATH_FLAG), -1);
        // -1 is the default returned when no position was saved, so it selects the fallback
        // request with DEFAULT_IS_POSITION and an empty id.
        if (-1 != userPositionId) {
            // 本地有记录信息
            getGrowth(LoginUtils.getLoginUserId(), TextUtils.isEmpty(historyType) ? "0" : historyType, LoginUtils.getUserExamId(), 1, String.valueOf(userPositionId));
        } else {
            // 本地没有记录信息 进行初始化为 岗位信息
            getGrowth(LoginUtils.getLoginUserId(), TextUtils.isEmpty(historyType) ? "0" : historyType, LoginUtils.getUserExamId(), DEFAULT_IS_POSITION, "");
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded guards getString, since this hint can arrive while the fragment is not attached;
        // the analytics event fires only when the page becomes visible.
        if (isVisibleToUser && isAdded()) {
            // 友盟统计
            umengEvent(getString(R.string.data_report_umeng_learning_path));
        }
    }

    /**
     * Shows a loading dialog and enqueues the request; both callback paths dismiss it first. Only
     * the success path sets the job label; the cache fallback leaves the label unchanged.
     */
    private void getGrowth(String loginUserId, String historyType, String examId, int isPosition, String userPositionId) {
        showLoadingDialog();
        callEnqueue(getPelvavexApi().getLearningPathInfo(loginUserId, historyType, examId, isPosition, userPositionId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errno, String errmsg, String resposeData) {
                LogUtils.e(resposeData);
                dismissLoadingDialog();
                // A non-zero errno or an empty body shows error code 1 and skips both caching and
                // parsing.
                if (errno != 0 || TextUtils.isEmpty(resposeData)) {
                    showErrorView(1);
                    return;
                }

                // 请求成功保存数据到表里面
                LearnHistoryBean learnHistoryBean = new LearnHistoryBean();
                // The raw JSON is stored before parsing, so a later failed request can redraw from
                // the most recent successful body.
                learnHistoryBean.setResposeData(resposeData);
                BoxStoreManager.getInstance().saveOrUpdate(LearnHistoryBean.class, learnHistoryBean);

                GrowthInfoBean growthInfoBean = JsonTool.Gson2Bean(resposeData, GrowthInfoBean.class);
                if (null != growthInfoBean) {
                    int isPosition = growthInfoBean.getIs_position();
                    String itemName = growthInfoBean.getItem_name();
                    // is_position 0 shows the response's item name with 考试 replaced by 考生, and an
                    // empty name leaves the old label. Any other value shows the fixed student
                    // label.
                    if (isPosition == 0) {
                        if (!TextUtils.isEmpty(itemName)) {
                            tvJobType.setText(itemName.replace("考试", "考生"));
                        }
                    } else {
                        tvJobType.setText(getString(R.string.as_job_info_student));
                    }
                    // 获取growth
                    PreScoreBean preScore = growthInfoBean.getPre_score();
                    List<DatainfoBean> datainfos = growthInfoBean.getDatainfo();
                    // Drawing needs both the score block and at least one datainfo row; otherwise
                    // the list and chart keep their previous contents.
                    if (null != preScore && !ListUtils.isEmpty(datainfos)) {
                        showGrowthInfoData(preScore, datainfos);
                    }
                } else {
                    // A body that parses to null shows error code 3, even though it has already
                    // been cached.
                    showErrorView(3);
                }

            }

            @Override
            public void onFailed(int status, String errmsg) {
                super.onFailed(status, errmsg);
                dismissLoadingDialog();
                // On failure the cached response is parsed and drawn the same way; the error view
                // with the failure status appears only when no non-empty cached body exists.
                LearnHistoryBean learnHistoryBean = BoxStoreManager.getInstance().queryObject(LearnHistoryBean.class);
                if (null != learnHistoryBean && !TextUtils.isEmpty(learnHistoryBean.getResposeData())){
                    GrowthInfoBean growthInfoBean  = JsonTool.Gson2Bean(learnHistoryBean.getResposeData(), GrowthInfoBean.class);
                    if (null != growthInfoBean) {
                        // 获取growth
                        PreScoreBean preScore = growthInfoBean.getPre_score();
                        List<DatainfoBean> datainfos = growthInfoBean.getDatainfo();
                        if (null != preScore && !ListUtils.isEmpty(datainfos)) {
                            showGrowthInfoData(preScore, datainfos);
                        }
                    }

                } else {
                    showErrorView(status);
                }

            }
        });
    }

    /**
     * Clears and refills growthList, the list given to LearningPathAdapter, and notifies the
     * adapter. It then stores the six score series and redraws the chart with category 0.
     */
    private void showGrowthInfoData(PreScoreBean preScore, List<DatainfoBean> datainfos) {
        // 计算完成百分比
        if (!ListUtils.isEmpty(growthList)) {
            growthList.clear();
        }
        // Null rows are skipped, so the list can be shorter than datainfos.
        for (DatainfoBean dataInfo : datainfos) {
            if (null != dataInfo) {
                String name = dataInfo.getName();
                int userNum = dataInfo.getUser();
                int total = dataInfo.getTotal();
                if (total != 0) {
                    // Both shares are taken of user + total. For example, user 30 and total 70
                    // give 30 and 70. User 1 and total 2 give 33.33 and 66.67, which the int casts
                    // below truncate to 33 and 66.
                    studyProgress = (userNum * 100f) / (total + userNum);

                    noStudyProgress = (total * 100f) / (total + userNum);
                } else {
                    // A total of 0 forces both shares to 0, even when userNum is above zero.
                    studyProgress = 0;
                    noStudyProgress = 0;
                }


                LearningPathItem learningPathItem = new LearningPathItem();
                learningPathItem.setTitle(name);
                learningPathItem.setTotalNum(total);
                learningPathItem.setStudyProgress((int) studyProgress);
                learningPathItem.setNoStudyProgress((int) noStudyProgress);
                learningPathItem.setUserNum(userNum);
                growthList.add(learningPathItem);
            }
        }

        if (null != preScore) {

            totalList = preScore.getTotal();
            speaksList = preScore.getSpeaks();

            logicList = preScore.getLogic();
            generalList = preScore.getGeneral();
            numList = preScore.getNum();
            meanList = preScore.getMeans();

        }

        // 更新数据
        learningPathAdapter.notifyDataSetChanged();

        // Always redraws category 0 (total), with one point per total entry.
        setData(totalList.size(), 100, 0);

    }

    /**
     * 获取分类列表
     */
    private List<ClassifyListBean> getClassifyList() {
        // The array order sets the category positions that the click listener and setData switch
        // on, so reordering the array changes which series each tab shows.
        String[] classifyTitle = getResources().getStringArray(R.array.learnPathClassifyTitle);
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
        rvLearningPathList.setLayoutManager(new LinearLayoutManager(mContext));
        learningPathAdapter = new LearningPathAdapter(growthList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassifyList.setLayoutManager(linearLayoutManager);
        // Uses classifyList, which initData builds from the string array.
        classifyListAdapter = new ClassifyListAdapter(classifyList);
        rvClassifyList.setAdapter(classifyListAdapter);
        // Marks the tapped category and redraws the chart from that category's series; a position
        // above 5 only re-animates the current data.
        classifyListAdapter.setOnItemClickListener((adapter, view, position) -> {

            classifyListAdapter.setItemSel(position);

            switch (position) {
                case 0:
                    setData(totalList.size(), 100, position);
                    break;
                case 1:
                    setData(speaksList.size(), 100, position);
                    break;
                case 2:
                    setData(numList.size(), 100, position);
                    break;
                case 3:
                    setData(logicList.size(), 100, position);
                    break;
                case 4:
                    setData(meanList.size(), 100, position);
                    break;
                case 5:
                    setData(generalList.size(), 100, position);
                    break;
                default:
                    break;
            }
            lcChart.animateX(2000);
            lcChart.invalidate();
        });

        // The header must be attached before the list can show the chart and category tabs, which
        // live only inside headerView.
        learningPathAdapter.addHeaderView(headerView);
        //加个空白避免滚动时候底部半露页面
        learningPathAdapter.setEmptyView(new View(getActivity()));

        rvLearningPathList.setAdapter(learningPathAdapter);

        isbBar.setProgress(100);
        isbBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

                // Each of four thumb positions saves a history type under pref key 3 and reloads,
                // in reverse order: 0 gives 3, 1 gives 2, 2 gives 1 and 3 gives 0. Any other
                // position does nothing.
                int thumbPosition = seekParams.thumbPosition;
                switch (thumbPosition) {
                    case 0:
                        // 查看学习情况数据 友盟统计
                        umengEvent(getString(R.string.learn_history));
                        Sputils.saveString("3", "3");
                        loadHistoryData("3");
                        break;
                    case 1:
                        // 查看三个月情况数据 友盟统计
                        umengEvent(getString(R.string.learn_three_history));
                        Sputils.saveString("3", "2");
                        loadHistoryData("2");
                        break;
                    case 2:
                        // 查看一个月情况数据 友盟统计
                        umengEvent(getString(R.string.learn_month_history));
                        Sputils.saveString("3", "1");
                        loadHistoryData("1");
                        break;
                    case 3:
                        // 查看一周情况数据 友盟统计
                        umengEvent(getString(R.string.learn_week_history));
                        Sputils.saveString("3", "0");
                        loadHistoryData("0");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });


        // Opens the job picker with request code 100; onActivityResult reads the chosen isPosition
        // and userPositionId.
        llJobType.setOnClickListener(v -> {
            // 获取岗位信息
            Intent intent = new Intent(mContext, DataContrastActivity.class);
            intent.putExtra("data_report_flag", FROM_LEARN_PATH_FLAG);
            startActivityForResult(intent, 100);
        });

        lcChart.setDrawGridBackground(false);
        lcChart.getDescription().setEnabled(false);

        lcChart.setTouchEnabled(true);

        // Dragging and scaling are off, so the chart stays fixed, while touch stays on for
        // tap-to-highlight.
        lcChart.setDragEnabled(false);
        lcChart.setScaleEnabled(false);
        lcChart.animateX(200);
        lcChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        // 获取x轴和y轴
        YAxis leftAxis = lcChart.getAxisLeft();
        xAxis = lcChart.getXAxis();
        // Labels come from xData by index, and the modulo wraps larger values; for example, value
        // 7 with 5 labels shows label 2.
        xAxis.setValueFormatter((value, axis) -> {
            String xAxis = xData.get((int) value % xData.size());
            return xAxis;
        });
        leftAxis.removeAllLimitLines();
        // The y range is fixed at 0 to 100 whatever the plotted scores are, so the scale does not
        // change between categories.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        lcChart.getAxisRight().setEnabled(false);
        lcChart.animateX(2000);

        // 隐藏图例
        Legend l = lcChart.getLegend();
        // With a single data set, the legend would show nothing useful.
        l.setEnabled(false);

        lcChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight highLight) {
                // Stored so that onNothingSelected can restore it.
                lastHlight = highLight;
                handLongPressed(highLight);
            }

            @Override
            public void onNothingSelected() {
                // Re-highlighting the last point keeps a score on screen after a tap that selects
                // nothing.
                if (lastHlight != null && lcChart != null) {
                    lcChart.highlightValue(lastHlight);
                }
            }
        });
    }


    /**
     * 默认选中第一个点
     */
    private void showFistPoint() {
        // Highlights the first entry (x 0, data set 0) and updates the score text as if it had
        // been tapped. handLongPressed reads only the x of this Highlight, not its y of 20.
        LineData lineData = lcChart.getLineData();
        List<ILineDataSet> dataSets = lineData.getDataSets();
        if (null != dataSets && dataSets.size() > 0) {
            final Highlight highlight = new Highlight(0f, 20f, 0);

            if (lcChart != null) {
                lcChart.highlightValue(highlight);
            }
            handLongPressed(highlight);
        }
    }

    /**
     * 处理 手势点击 显示标点的内容
     */
    private void handLongPressed(Highlight highLight) {
        // Scans the first data set and keeps the y of the entry whose index equals the highlighted
        // x, truncated to int. If no index matches, grade keeps its previous value and that value
        // is shown.
        LineData lineData = lcChart.getLineData();
        List<ILineDataSet> dataSets = lineData.getDataSets();
        if (null != highLight) {

            int x = (int) highLight.getX();

            if (!ListUtils.isEmpty(dataSets)) {
                LineDataSet lineDataSet = (LineDataSet) dataSets.get(0);
                List<Entry> values = lineDataSet.getValues();
                for (int i = 0; i < values.size(); i++) {
                    Entry entry = values.get(i);
                    if (x == i) {
                        grade = entry.getY();
                    }
                }
                tvGrade.setText(StringUtils.floatTrans(grade)); //  分数

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pref key "3" (the history type read by the requests) is dropped when the fragment is
        // destroyed.
        Sputils.remove("3");
        // Only drops the stored highlight; the chart and lists are left as they are.
        if (lastHlight != null) {
            lastHlight = null;
        }
    }

    /**
     * 设置数据
     *
     * @param count    点的数量
     * @param range    分数范围
     * @param position 分类位置
     */
    private void setData(int count, int range, int position) {
        // Builds one Entry per index from 0 to count-1, with x set to the index and y set to the
        // parsed pre_score, and adds the matching name to xData. count must not exceed the size of
        // the series chosen by position.
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        // Clearing first keeps the label count equal to the entry count.
        if (!ListUtils.isEmpty(xData)) {
            xData.clear();
        }
        for (int i = 0; i < count; i++) {

            switch (position) {
                case 0:// 综合

                    score = totalList.get(i).getPre_score();
                    String totalName = totalList.get(i).getName();
                    xData.add(totalName);
                    break;
                case 1: // 言语

                    score = speaksList.get(i).getPre_score();
                    String speakName = speaksList.get(i).getName();
                    xData.add(speakName);
                    break;
                case 2: // 数量

                    score = numList.get(i).getPre_score();
                    String logicName = numList.get(i).getName();
                    xData.add(logicName);
                    break;
                case 3: // 判断

                    score = logicList.get(i).getPre_score();
                    String generalName = logicList.get(i).getName();
                    xData.add(generalName);
                    break;
                case 4: // 资料

                    score = meanList.get(i).getPre_score();
                    String numName = meanList.get(i).getName();
                    xData.add(numName);
                    break;
                case 5: // 常识

                    score = generalList.get(i).getPre_score();
                    String meanName = generalList.get(i).getName();
                    xData.add(meanName);
                    break;
                default:
                    break;
            }
            float valueScore;
            // An empty score plots as 0; a non-numeric string makes Float.parseFloat throw
            // NumberFormatException.
            if (TextUtils.isEmpty(score)) {
                valueScore = 0;
            } else {
                valueScore = Float.parseFloat(score);
            }
            // x is the index i, which is what handLongPressed matches against and the formatter
            // uses to pick a label.
            yVals.add(new Entry(i, valueScore, ""));
        }

        LogUtils.e(xData.size() + "");
        LogUtils.e(yVals.size() + "");
        // Forcing one label per point asks the formatter for each index.
        xAxis.setLabelCount(xData.size(), true);
        // create a dataset and give it a type
        scoreSet = new LineDataSet(yVals, "");

        scoreSet.setDrawIcons(false);

        // 设置节点颜色，填充颜色   #709CFE
        scoreSet.setColor(getResources().getColor(R.color.c709cfe));
        scoreSet.setCircleColor(getResources().getColor(R.color.c709cfe));

        //  设置线宽
        scoreSet.setLineWidth(1f);
        scoreSet.setHighlightLineWidth(1f);

        scoreSet.setDrawHorizontalHighlightIndicator(false);
        scoreSet.setCircleRadius(3f);
        scoreSet.setDrawCircleHole(false);
        scoreSet.setValueTextSize(12f);

        scoreSet.setHighLightColor(getResources().getColor(R.color.colorMainBlue));
        scoreSet.setFillDrawable(getResources().getDrawable(R.drawable.shape_chart_blue));
        scoreSet.setDrawFilled(true);

        scoreSet.setFormLineWidth(1f);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        dataSets.add(scoreSet);

        LineData data = new LineData(dataSets);
        // Point values are hidden on the chart; the selected score appears in tvGrade instead.
        data.setDrawValues(false);

        // Data is set and notified before showFistPoint, because showFistPoint reads
        // lcChart.getLineData().
        lcChart.setData(data);
        lcChart.notifyDataSetChanged();

        showFistPoint();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The chosen position drives a new request with the stored
        // history type, and the category selection resets to 0.
        if (-1 == resultCode && null != data) {
            Bundle extras = data.getExtras();
            int isPosition = extras.getInt("isPosition");
            String userPositionId = extras.getString("userPositionId");
            String historyType = Sputils.getString("3", "");

            getGrowth(LoginUtils.getLoginUserId(), TextUtils.isEmpty(historyType) ? "0" : historyType, LoginUtils.getUserExamId(), isPosition, userPositionId);
            classifyListAdapter.setItemSel(0);
        }
    }

    /**
     * Same branching as initData, except that the history type comes straight from the seek bar
     * instead of the pref store.
     */
    private void loadHistoryData(String historyType) {
        int userPositionId = Sputils.getInt(String.format("%s_%s_%s", LoginUtils.getLoginUserId(), LoginUtils.getUserExamId(), FROM_LEARN_PATH_FLAG), -1);
        if (-1 != userPositionId) {
            // 本地有记录信息
            getGrowth(LoginUtils.getLoginUserId(), historyType, LoginUtils.getUserExamId(), 1, String.valueOf(userPositionId));
        } else {
            // 本地没有记录信息 进行初始化为 岗位信息
            getGrowth(LoginUtils.getLoginUserId(), historyType, LoginUtils.getUserExamId(), DEFAULT_IS_POSITION, "");
        }
        // 滑动进度条更新分类列表为第一个
        classifyListAdapter.setItemSel(0);
        // Refreshes the tabs so the reset selection shows, since the redraw from the new response
        // always uses category 0.
        classifyListAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps the list's empty view for an error view for errorCode. Retry requests again with the
     * default position and an empty id, ignoring any saved job position. The other button posts
     * ChangeFragmentEvent(1) and finishes the host activity.
     */
    private void showErrorView(int errorCode) {
        ViewErrorView viewErrorView = new ViewErrorView(getActivity());
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setOtherEmptyString(R.string.mock_empty)
                .setShowImageId(R.mipmap.mold_test_empty)
                .setErrorCode(errorCode)
                .setBtnString(R.string.go_to_sign_up)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String historyType = Sputils.getString("3", "");
                        getGrowth(LoginUtils.getLoginUserId(), TextUtils.isEmpty(historyType) ? "0" : historyType, LoginUtils.getUserExamId(), DEFAULT_IS_POSITION, "");
                    }
                }).setMyClickListener((v) -> {
                    EventBus.getDefault().post(new ChangeFragmentEvent(1));// 模考
                    getActivity().finish();// 结束当前所在界面
                });
        viewErrorView.setConfig(builder.build());
        learningPathAdapter.setEmptyView(viewErrorView);
    }

}
