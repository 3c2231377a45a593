/*
 * Shows a user's capability analysis for an exam: a header with a predicted score, a percentile, a
 * job-type selector and a radar chart, above an expandable three-level list of ability categories.
 * initData picks the position saved in preferences and calls getAbiltyInfo, which fetches JSON,
 * caches it and hands it to parseAbilityData; on network failure the cached JSON is parsed
 * instead. parseAbilityData fills abilityItemList and capabilityAnalysisItemFirsts with the same
 * first-level items, then setData builds the radar from them, so chart axes and list rows share
 * one order. The header views and the adapter must exist before a response arrives, because both
 * the data path and the error path write to them.
 */
package com.dalrotia.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.adapters.CapabilityAnalysisListAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseLazyFragment;
import com.dalrotia.beans.datareportlist.AbilityBean;
import com.dalrotia.beans.datareportlist.AbilityInfoBean;
import com.dalrotia.beans.datareportlist.AbilityTableBean;
import com.dalrotia.beans.datareportlist.CapabilityAnalysisItemFirst;
import com.dalrotia.beans.datareportlist.CapabilityAnalysisItemSecond;
import com.dalrotia.beans.datareportlist.CapabilityAnalysisItemThrred;
import com.dalrotia.beans.datareportlist.ChildrenBean;
import com.dalrotia.beans.datareportlist.RankBean;
import com.dalrotia.events.ChangeFragmentEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.NumberUtil;
import com.dalrotia.view.activity.DataContrastActivity;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CapabilityAnalysisFragment extends BaseLazyFragment {
    /**
     * Value of rank.getIs_position() that selects the normal-position label; any other value shows
     * the fixed special-position text.
     */
    public static final int DEFAULT_IS_POSITION = 0;
    /**
     * Used both as the suffix of the saved-position preference key and as the "data_report_flag"
     * extra sent to DataContrastActivity, so both sides refer to this screen.
     */
    public static final String FROM_CAPABILITY_FLAG = "capability";
    private CapabilityAnalysisListAdapter expandableItemDataReportAdapter;
    /**
     * The adapter is built on this exact list, so it is cleared and refilled in place rather than
     * replaced; a new list would not reach the adapter.
     */
    private ArrayList<MultiItemEntity> abilityItemList = new ArrayList<>();
    private LayoutInflater mInflater;
    private View headerView;
    private TextView tvAbilityScore;
    private RelativeLayout rlHasScore;
    private RelativeLayout rlCannotBeCalculated;
    private TextView tvData;
    private RadarChart rcChart;
    /**
     * Scratch value overwritten for each first-level item while building the list; it holds no
     * meaning between loads.
     */
    private float totalProgressNum = 0;
    /**
     * Holds the same first-level objects as abilityItemList, in the same order; the x-axis
     * formatter reads titles from here to label radar axes.
     */
    List<CapabilityAnalysisItemFirst> capabilityAnalysisItemFirsts = new ArrayList<>();
    private TextView tvJobType;
    private LinearLayout llJobType;

    @BindView(R.id.rv_special_list)
    RecyclerView rvSpecialList;

    @Override
    protected int getLayout() {
        return R.layout.fragment_capability_analysis;
    }

    @Override
    protected void initView() {
        mInflater = LayoutInflater.from(mContext);
        headerView = mInflater.inflate(R.layout.layout_capability_analysis_header, null);
        tvAbilityScore = headerView.findViewById(R.id.tv_ability_score);
        rlHasScore = headerView.findViewById(R.id.rl_has_score);
        rlCannotBeCalculated = headerView.findViewById(R.id.rl_cannot_be_calculated);
        tvData = headerView.findViewById(R.id.tv_data);
        rcChart = headerView.findViewById(R.id.rc_chart);
        tvJobType = headerView.findViewById(R.id.tv_job_type);
        llJobType = headerView.findViewById(R.id.ll_job_type);
    }

    @Override
    protected void initData() {
        // Reads a position id saved per user and exam under a key like "42_7_capability"; -1 means
        // none was saved.
        int userPositionId = Sputils.getInt(LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_"
                + FROM_CAPABILITY_FLAG, -1);
        // A saved id requests the special-position report for that id; otherwise the normal report
        // is requested with an empty position id.
        if (-1 != userPositionId) {
            getAbiltyInfo(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId(), 1, String.valueOf(userPositionId));
        } else {
            // 岗位类型，0为正常岗位的，1为特殊岗位
            getAbiltyInfo(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId(), 0, "");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            umengEvent(getString(R.string.data_report_ability));
        }
    }

    /**
     * Shows a loading dialog, sends the request, and on either outcome dismisses the dialog before
     * rendering data or an error view.
     */
    private void getAbiltyInfo(String userId, String userExamId, int isPosition, String positionId) {
        showLoadingDialog("");
        callEnqueue(getPelvavexApi().getCapabilityAnalysisInfo(userId, userExamId, isPosition, positionId),
                new SimpleCallBackA() {

                    @Override
                    public void onSuccess(Call<String> call, int code, String msg, String data) {
                        LogUtils.e(data);
                        dismissLoadingDialog();
                        // Code 0 with a non-empty body is treated as success; any other code or an
                        // empty body shows error view 1.
                        if (code == 0 && !TextUtils.isEmpty(data)) {
                            AbilityTableBean abilityTableBean = new AbilityTableBean();
                            abilityTableBean.setAbilityData(data);
                            // Stores the raw JSON so onFailed can render the last good report when
                            // the network is unavailable.
                            BoxStoreManager.getInstance().saveOrUpdate(AbilityTableBean.class, abilityTableBean);
                            parseAbilityData(data);
                        } else {
                            showErrorView(1);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        super.onFailed(errorCode, msg);
                        dismissLoadingDialog();
                        // Falls back to the cached report; only when nothing is cached does the
                        // network error code reach the error view.
                        AbilityTableBean abilityTableBean = BoxStoreManager.getInstance().queryObject(AbilityTableBean.class);
                        if (null != abilityTableBean) {
                            String abilityData = abilityTableBean.getAbilityData();
                            if (!TextUtils.isEmpty(abilityData)) {
                                parseAbilityData(abilityData);
                            }
                        } else {
                            showErrorView(errorCode);
                        }
                    }
                }
        );
    }

    /**
     * Parses the JSON into AbilityInfoBean and renders it only when the bean, its rank and a
     * non-empty ability list are all present; otherwise shows error view 3. The list is rendered
     * before setData because the chart reads the rebuilt items.
     */
    private void parseAbilityData(String data) {
        AbilityInfoBean abilityInfoBean = JsonTool.Gson2Bean(data, AbilityInfoBean.class);
        RankBean rank = abilityInfoBean == null ? null : abilityInfoBean.getRank();
        List<AbilityBean> totalAbility = abilityInfoBean == null ? null : abilityInfoBean.getAbility();
        if (abilityInfoBean == null || rank == null || ListUtils.isEmpty(totalAbility)) {
            showErrorView(3);
            return;
        }
        showAbiltityData(abilityInfoBean, rank, totalAbility);
        setData();
    }

    @SuppressLint("SetTextI18n")
    private void showAbiltityData(AbilityInfoBean abilityInfoBean, RankBean
            rank, List<AbilityBean> totalAbility) {
        //先清除原先存储的数据
        if (!ListUtils.isEmpty(abilityItemList)) {
            abilityItemList.clear();
        }

        // A score of "-" is shown as-is; any other score is formatted to one decimal place.
        String preScore = abilityInfoBean.getPreScore();
        if (!preScore.equals("-")) {
            preScore = NumberUtil.saveOnePostionAfterPoint(preScore);
        }
        tvAbilityScore.setText(preScore);

        rank.getPosition_name();
        String specificJobname = rank.getItem_name();

        int posistionId = rank.getIs_position();

        if (posistionId == DEFAULT_IS_POSITION) {
            //正常岗位显示回来的岗位名称
            if (!TextUtils.isEmpty(specificJobname)) {
                // The item name from the server is shown with "考试" replaced by "考生".
                tvJobType.setText(specificJobname.replace("考试", "考生"));
            }
        } else {
            tvJobType.setText(getString(R.string.as_job_info_student));
        }

        float mineNum = rank.getBelow_num();

        float total = rank.getTotal_num();

        // Share of users scoring below this one, as a percentage; for example 30 below out of 120
        // gives 3000 / 120 = 25.0, shown as "25" plus the percent string.
        float per = mineNum * 100 / total;

        // With nobody below, the percentile block is hidden and the cannot-be-calculated block is
        // shown instead.
        if (mineNum <= 0) {
            rlHasScore.setVisibility(View.GONE);
            rlCannotBeCalculated.setVisibility(View.VISIBLE);
        } else {
            rlHasScore.setVisibility(View.VISIBLE);
            rlCannotBeCalculated.setVisibility(View.GONE);
            tvData.setText((int) per + getString(R.string.per_cent));
        }

        //先清楚原先存储的数据
        if (!ListUtils.isEmpty(capabilityAnalysisItemFirsts)) {
            capabilityAnalysisItemFirsts.clear();
        }
        // Builds each first-level item with its second-level children and their third-level
        // children; a null entry is skipped but i still advances, so item positions keep the
        // server's indexes.
        for (int i = 0; i < totalAbility.size(); i++) {
            if (totalAbility.get(i) == null) {
                continue;
            }
            CapabilityAnalysisItemFirst capabilityAnalysisItemFirst = new CapabilityAnalysisItemFirst();
            //一级item
            capabilityAnalysisItemFirst.setItemPoistion(i);

            //二级Item
            List<ChildrenBean> childrenList = totalAbility.get(i).getChildren();
            if (!ListUtils.isEmpty(childrenList)) {

                for (int j = 0; j < childrenList.size(); j++) {
                    CapabilityAnalysisItemSecond capabilityAnalysisItemSecond = new CapabilityAnalysisItemSecond();
                    capabilityAnalysisItemSecond.setItemPoistion(j);
                    String secondChildrenName = childrenList.get(j).getName();
                    //二级名字
                    capabilityAnalysisItemSecond.setTitle(secondChildrenName);
                    //回去的原始数据
                    capabilityAnalysisItemSecond.setSpecificValue(childrenList.get(j).getStats());

                    //三级 item
                    List<ChildrenBean> childrenLists = childrenList.get(j).getChildren();
                    if (!ListUtils.isEmpty(childrenLists)) {
                        for (int k = 0; k < childrenLists.size(); k++) {
                            CapabilityAnalysisItemThrred capabilityAnalysisItemThrred = new CapabilityAnalysisItemThrred();
                            //三级列表的最后一项
                            if (k == childrenLists.size() - 1) {
                                capabilityAnalysisItemThrred.setLastPoistion(true);
                            }
                            capabilityAnalysisItemThrred.setThirdItemPoistion(k);
                            String cateId = childrenLists.get(k).getCate_id();
                            String thirdChildrenName = childrenLists.get(k).getName();
                            capabilityAnalysisItemThrred.setCateId(cateId);
                            //三级名字
                            capabilityAnalysisItemThrred.setTitle(thirdChildrenName);
                            //原始数据
                            capabilityAnalysisItemThrred.setSpecificValue(childrenLists.get(k).getStats());

                            capabilityAnalysisItemSecond.addSubItem(capabilityAnalysisItemThrred);
                        }
                    }

                    capabilityAnalysisItemFirst.addSubItem(capabilityAnalysisItemSecond);
                }
            }
            //总进度的
            float totalCorrentProgressNum = totalAbility.get(i).getTotal_correct_num();
            capabilityAnalysisItemFirst.setTotalCorrectNum(totalCorrentProgressNum);

            float totalTotalProgressNum = totalAbility.get(i).getTotal_num();
            capabilityAnalysisItemFirst.setTotalNum(totalTotalProgressNum);

            // Overall progress is correct over total as a percentage, e.g. 45 correct of 60 gives
            // 75; a zero total yields 0 instead of a division by zero.
            if (0f != totalTotalProgressNum) {
                totalProgressNum = (totalCorrentProgressNum * 100) / totalTotalProgressNum;
            } else {
                totalProgressNum = 0f;
            }

            capabilityAnalysisItemFirst.setTitle(totalAbility.get(i).getName());
            capabilityAnalysisItemFirst.setTotalProgress(totalProgressNum);
            //个人进度的
            capabilityAnalysisItemFirst.setUserProgress(totalAbility.get(i).getStats());

            // The same object goes into both lists so the list row and the chart axis for index i
            // describe the same category.
            abilityItemList.add(capabilityAnalysisItemFirst);
            capabilityAnalysisItemFirsts.add(capabilityAnalysisItemFirst);

        }

        // Refreshes the list; the adapter must already exist, since it is created in initListener.
        expandableItemDataReportAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {

        // The adapter wraps abilityItemList directly and carries the inflated header, so the
        // score, percentile and chart scroll with the list.
        expandableItemDataReportAdapter = new CapabilityAnalysisListAdapter(abilityItemList);
        expandableItemDataReportAdapter.addHeaderView(headerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvSpecialList.setLayoutManager(linearLayoutManager);
        //为显示空数据占位图
        expandableItemDataReportAdapter.setEmptyView(new View(getActivity()));
        rvSpecialList.setAdapter(expandableItemDataReportAdapter);

        // The job-type text is disabled, leaving clicks to the surrounding layout.
        tvJobType.setEnabled(false);

        // Opens the position picker with request code 100; its result comes back through
        // onActivityResult, which reloads the report.
        llJobType.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, DataContrastActivity.class);
            intent.putExtra("data_report_flag", FROM_CAPABILITY_FLAG);
            startActivityForResult(intent, 100);
        });


        // Chart styling is applied once here; setData later only swaps the data.
        chartBanding();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void chartBanding() {
        rcChart.getDescription().setEnabled(false);
        rcChart.getViewPortHandler().setZoom(0, 0);
        rcChart.setWebLineWidth(1f);
        rcChart.setWebColor(Color.LTGRAY);
        rcChart.setWebLineWidthInner(1f);
        rcChart.setWebColorInner(Color.LTGRAY);
        rcChart.setWebAlpha(100);
        rcChart.setRotationEnabled(false);
        // Animates both axes over 1400 ms with ease-in-out easing.
        rcChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);
        XAxis xAxis = rcChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(getResources().getColor(R.color.c424661));
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setAxisMinValue(1);
        // Maps each radar axis index to the title of the first-level item at that index; the
        // modulo keeps the index inside the list, and an empty title becomes a space.
        xAxis.setValueFormatter((value, axis) -> {
            String title = capabilityAnalysisItemFirsts.get((int) value % capabilityAnalysisItemFirsts.size()).getTitle();
            if (TextUtils.isEmpty(title)) {
                title = " ";
            }
            return title;
        });

        xAxis.setTextColor(getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));

        YAxis yAxis = rcChart.getYAxis();
        // Six forced labels over the fixed 0 to 100 range give ticks at 0, 20, 40, 60, 80 and 100,
        // matching the percentage values plotted.
        yAxis.setLabelCount(6, true);
        yAxis.setTextSize(10f);
        yAxis.setTextColor(getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100f);
        //设置是否绘制刻度参数
        yAxis.setDrawLabels(true);
        Legend l = rcChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Builds two radar series from abilityItemList, user progress and overall progress, one point
     * per first-level item in list order, then assigns them to the chart and redraws it.
     */
    private void setData() {

        ArrayList<RadarEntry> entries1 = new ArrayList<>();
        ArrayList<RadarEntry> entries2 = new ArrayList<>();
        if (!ListUtils.isEmpty(entries1)) {
            entries1.clear();
            entries2.clear();
        }
        for (int i = 0; i < abilityItemList.size(); i++) {

            // Casts each entry to CapabilityAnalysisItemFirst, which holds because
            // showAbiltityData adds only first-level items to this list.
            float abilityBeanProgress = ((CapabilityAnalysisItemFirst) abilityItemList.get(i)).getUserProgress();
            LogUtils.d(abilityBeanProgress + "");
            entries1.add(new RadarEntry(abilityBeanProgress));

            float abilityBeanTotalProgressNum = ((CapabilityAnalysisItemFirst) abilityItemList.get(i)).getTotalProgress();
            LogUtils.e(abilityBeanTotalProgressNum + "");
            entries2.add(new RadarEntry(abilityBeanTotalProgressNum));

        }

        RadarDataSet set1 = new RadarDataSet(entries1, "");
        set1.setColor(getResources().getColor(R.color.c91BBF8));
        set1.setFillColor(getResources().getColor(R.color.c91BBF8));
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawValues(true);
        set1.setDrawHighlightCircleEnabled(false);
        set1.setDrawHighlightIndicators(false);

        RadarDataSet set2 = new RadarDataSet(entries2, "");
        set2.setColor(getResources().getColor(R.color.ceaba39));
        set2.setFillColor(getResources().getColor(R.color.ceaba39));
        set2.setDrawFilled(true);
        set2.setFillAlpha(180);
        set2.setLineWidth(2f);
        set2.setDrawHighlightCircleEnabled(false);
        set2.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        if (!ListUtils.isEmpty(sets)) {
            sets.clear();
        }
        // The overall series is added first and the user series last, so the user's shape is drawn
        // on top.
        sets.add(set2);
        sets.add(set1);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.BLACK);

        rcChart.setRotationEnabled(false);
        // Replaces any previous data; invalidate triggers the redraw.
        rcChart.setData(data);
        rcChart.invalidate();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (null != data) {
                Bundle mBundle = data.getExtras();
                int isPosition = mBundle.getInt("isPosition");
                String userPositionId = mBundle.getString("userPositionId");
                getAbiltyInfo(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId(), isPosition, userPositionId);
            }
        }
    }

    /**
     * Swaps the adapter's empty view for a configured error view. errorCode is 1 for a server
     * failure, 3 for unusable data, or the network error code. Retry requests the normal-position
     * report; the other button posts ChangeFragmentEvent(1) and finishes the host activity.
     */
    private void showErrorView(int errorCode) {
        ViewErrorView viewErrorView = new ViewErrorView(getActivity());
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setBtnString(R.string.go_to_sign_up)
                .setErrorCode(errorCode)
                .setShowImageId(R.mipmap.mold_test_empty)
                .setOtherEmptyString(R.string.mock_empty)
                .setRetryClickListener(view -> getAbiltyInfo(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId(), 0, ""))
                .setMyClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ChangeFragmentEvent(1));
                        getActivity().finish();
                    }
                });
        viewErrorView.setConfig(builder.build());
        expandableItemDataReportAdapter.setEmptyView(viewErrorView);
    }
}
