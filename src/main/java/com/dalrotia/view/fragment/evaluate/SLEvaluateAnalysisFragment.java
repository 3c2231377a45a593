/*
 * Displays the parsed analysis of an estimated paper: a list of material texts topped by a header,
 * and a pager of per-question analyses with a dot indicator. The content bean arrives through the
 * arguments. initData splits it into materials and questions, refills both lists, rebuilds the
 * pager and writes the total count into the host EstimateParseActivity, whose current-position
 * label follows page changes. Font-size events rescale the header and redraw the materials. A
 * sticky event can jump the pager to a chosen question.
 */
package com.dalrotia.view.fragment.evaluate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.evaluate.MaterialContentAdapter;
import com.dalrotia.adapters.evaluate.SLQAnalysisPagerAdapter;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.evaluate.EstimateQuestionParseContentBean;
import com.dalrotia.beans.evaluate.MaterialBean;
import com.dalrotia.beans.evaluate.ParseQuestionBean;
import com.dalrotia.events.evaluate.QuestionReport2ParsePaperEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.view.activity.evaluate.EstimateParseActivity;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SLEvaluateAnalysisFragment extends BaseFragment {
    @BindView(R.id.rv_material_parse_list)
    RecyclerView rvMaterialParseList;
    @BindView(R.id.handler)
    ImageButton handler;
    @BindView(R.id.vp_pager)
    ViewPagerFixed vpPager;
    @BindView(R.id.bottom_indicator)
    CircleIndicator bottomIndicator;
    private List<ParseQuestionBean> parseQuestions = new ArrayList<>();
    private List<MaterialBean> parseMaterials = new ArrayList<>();
    private SLQAnalysisPagerAdapter slqAnalysisPagerAdapter;
    private TextView materialHeaderTitle;
    private MaterialContentAdapter materialContentAdapter;

    public static SLEvaluateAnalysisFragment newInstance(EstimateQuestionParseContentBean estimateQuestionParseContentBean, int position) {
        Bundle bundle = new Bundle();
        // This key must match the one initData reads. If the bean is missing, initData skips
        // parsing entirely.
        bundle.putSerializable("parse_question_list", estimateQuestionParseContentBean);
        bundle.putInt("position", position);
        SLEvaluateAnalysisFragment pAnalysisFragment = new SLEvaluateAnalysisFragment();
        pAnalysisFragment.setArguments(bundle);
        return pAnalysisFragment;
    }

    @Override
    protected void initData() {
        EstimateQuestionParseContentBean estimateQuestionReportListBean = (EstimateQuestionParseContentBean) getArguments().getSerializable("parse_question_list");
        if (estimateQuestionReportListBean != null) {
            List<MaterialBean> materials = estimateQuestionReportListBean.getMaterial();
            List<ParseQuestionBean> questions = estimateQuestionReportListBean.getQuestion();
            parseEstimatQuestionsInfo(materials, questions);
        }
    }

    /**
     * 解析习题的信息
     *
     * @param materials
     * @param questions
     */
    private void parseEstimatQuestionsInfo(List<MaterialBean> materials, List<ParseQuestionBean> questions) {
        // Both lists are cleared and refilled in place because parseMaterials is the same list the
        // material adapter was built on in initView.
        if (!ListUtils.isEmpty(parseQuestions)) {
            parseQuestions.clear();
        }
        if (!ListUtils.isEmpty(parseMaterials)) {
            parseMaterials.clear();
        }
        if (!ListUtils.isEmpty(materials)) {
            parseMaterials.addAll(materials);
        }
        // The host must be an EstimateParseActivity, since the count is written straight into its
        // tvTotalCount; 12 questions show "12". With no questions the label is left unchanged.
        if (!ListUtils.isEmpty(questions)) {
            ((EstimateParseActivity) getActivity()).tvTotalCount.setText("" + questions.size());
            parseQuestions.addAll(questions);
        }

        // A fresh pager adapter is built over parseQuestions on every call, replacing any earlier
        // one on vpPager.
        slqAnalysisPagerAdapter = new SLQAnalysisPagerAdapter(getChildFragmentManager(), parseQuestions);
        vpPager.setAdapter(slqAnalysisPagerAdapter);
        bottomIndicator.setViewPager(vpPager);
    }


    @Override
    protected void initListener() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // setTextSize uses the header title and adapter created in initView, so initView must have
        // run before this.
        setTextSize();

        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((EstimateParseActivity) getActivity()).tvCurrentPoistion.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_estimate_question_parse;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvMaterialParseList.setLayoutManager(linearLayoutManager);
        materialContentAdapter = new MaterialContentAdapter(mContext, R.layout.layout_material_content_item, parseMaterials);
        rvMaterialParseList.setAdapter(materialContentAdapter);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_material_header, rvMaterialParseList, false);
        materialHeaderTitle = (TextView) headerView.findViewById(R.id.material_header_title);
        materialContentAdapter.addHeaderView(headerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFontSize(FontSizeChangeEvent event) {
        setTextSize();
    }

    private void setTextSize() {
        // The stored "font" value, defaulting to the MIDDLE size, is halved with integer division
        // before use as the header size; for example, 31 becomes 15.
        materialHeaderTitle.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        materialContentAdapter.notifyDataSetChanged();
    }

    /**
     * Because the subscription is sticky, an event posted before this fragment registered is still
     * delivered when initListener registers it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void jumpQuestionParsePaper(QuestionReport2ParsePaperEvent event) {
        if (event != null) {
            int position = event.getPosition();
            vpPager.setCurrentItem(position);
        }
    }

}
