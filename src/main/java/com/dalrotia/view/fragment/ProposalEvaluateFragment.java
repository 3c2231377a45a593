/*
 * Shows one evaluation exercise as a split screen: a list of reading material above and a pager of
 * questions below, with a dot indicator. The exercise bean arrives through the arguments. initData
 * copies its saved question records and then downloads the exercise content from the bean's URL.
 * On success the downloaded questions are merged into those records, the pager is built and the
 * material list is refreshed. Page changes go to the host activity, which must implement
 * CallBackValue and be a ProposalEvaluateActivity, since its counters are written directly.
 * EventBus events change the font size, jump to a question, step to the next question or hand off
 * past the last one, and resize the split.
 */
package com.dalrotia.view.fragment;

import android.app.Activity;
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
import com.dalrotia.adapters.evaluate.ProposalQuestionPagerAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.evaluate.EstimateQuestionBean;
import com.dalrotia.beans.evaluate.EstimateQuestionContentBean;
import com.dalrotia.beans.evaluate.MaterialBean;
import com.dalrotia.beans.evaluate.QuestionBean;
import com.dalrotia.events.evaluate.ChangeSpliteHightEvent;
import com.dalrotia.events.evaluate.EstimateQuestionChangeEvent;
import com.dalrotia.events.evaluate.InsideViewPagerNextExerciseEvent;
import com.dalrotia.events.evaluate.OutSideViewPagerNextExerciseEvent;
import com.dalrotia.http.callback.SimpleCallBackB;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.KeyboardUtils;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.view.activity.evaluate.ProposalEvaluateActivity;
import com.dalrotia.view.widget.SplitView;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProposalEvaluateFragment extends BaseFragment {

    @BindView(R.id.rv_material_list)
    RecyclerView rvMaterialList;
    @BindView(R.id.handler)
    ImageButton handler;
    @BindView(R.id.vp_pager)
    ViewPagerFixed vpPager;
    @BindView(R.id.split)
    SplitView split;
    @BindView(R.id.bottom_indicator)
    CircleIndicator bottomIndicator;
    private TextView materialHeaderTitle;
    private EstimateQuestionBean estimateQuestionBean;
    /**
     * Question records shown by the pager. They come first from the saved records in the
     * arguments, then are either built from or updated by the downloaded questions, and are then
     * handed to the activity and the pager adapter.
     */
    public List<QuestionBean> exerRecodeBeanList = new ArrayList<>();
    /**
     * Filled in place after download; the adapter built over it in initView is refreshed rather
     * than replaced.
     */
    public List<MaterialBean> materialList = new ArrayList<>();
    /**
     * Set in onAttach from the host activity. initListener and every page selection call it, so it
     * must be set before either runs.
     */
    CallBackValue mCallBackValue;
    private ProposalQuestionPagerAdapter proposalQuestionPagerAdapter;
    private MaterialContentAdapter materialContentAdapter;
    private String estimateQuestionUrl;
    private List<QuestionBean> estimateQuestions;

    /**
     * Packs the exercise bean as a Serializable and the position as an int under fixed keys;
     * initData reads the bean back under "estimate_question".
     */
    public static ProposalEvaluateFragment newInstance(EstimateQuestionBean estimateQuestionBean, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("estimate_question", estimateQuestionBean);
        bundle.putInt("position", position);
        ProposalEvaluateFragment proposalEvaluateFragment = new ProposalEvaluateFragment();
        proposalEvaluateFragment.setArguments(bundle);
        return proposalEvaluateFragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            estimateQuestionBean = (EstimateQuestionBean) bundle.getSerializable("estimate_question");
            // The saved records are copied before the request, so the success handler can tell a
            // fresh exercise (empty list) from one that already has records.
            estimateQuestionUrl = estimateQuestionBean.getJson_url();
            estimateQuestions = estimateQuestionBean.getExer_recode();
            exerRecodeBeanList.addAll(estimateQuestions);
            getEstimateQuestionContent(estimateQuestionUrl);
        }
    }

    @Override
    protected void initListener() {
        // EventBus throws if the same subscriber registers twice, so this check keeps repeated
        // initListener calls harmless.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Depends on materialHeaderTitle, which initView assigns.
        setTextSize();
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((ProposalEvaluateActivity) getActivity()).currentPosition.setText(position + 1 + "");
                mCallBackValue.SendPoistionValue(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // State 1 is ViewPager's dragging state, so the keyboard hides as soon as a
                    // swipe starts rather than after the page settles.
                    case 1:
                        KeyboardUtils.hideSoftInput(mContext);
                        break;
                }
            }
        });
        // Reports the starting page once, because onPageSelected does not fire for the page
        // already shown when the listener is added.
        mCallBackValue.SendPoistionValue(vpPager.getCurrentItem());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_proposal_evaluate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses getActivity rather than the parameter; either way the cast throws
        // ClassCastException unless the activity implements CallBackValue.
        mCallBackValue = (CallBackValue) getActivity();
    }

    @Override
    protected void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rvMaterialList.setLayoutManager(mLayoutManager);
        materialContentAdapter = new MaterialContentAdapter(mContext, R.layout.layout_material_content_item, materialList);
        rvMaterialList.setAdapter(materialContentAdapter);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_material_header, rvMaterialList, false);
        materialHeaderTitle = headerView.findViewById(R.id.material_header_title);
        // The header carries the title whose size setTextSize adjusts.
        materialContentAdapter.addHeaderView(headerView);
        // Starting split height; setSplitHight raises it to 800 later.
        split.setHight(500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener so a destroyed fragment stops receiving
        // events.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFontSize(FontSizeChangeEvent fontSizeChangeEvent) {
        setTextSize();
        // The material items are rebound so they can pick up the new size as well.
        materialContentAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNextPaper(InsideViewPagerNextExerciseEvent insideViewPagerNextExerciseEvent) {
        // Only the fragment the user is looking at reacts; other instances subscribed to the same
        // event return at once.
        if (!getUserVisibleHint()) {
            return;
        }
        int currentItem = vpPager.getCurrentItem();

        int nextItem = currentItem + 1;
        int size = exerRecodeBeanList.size();
        // Example: with 3 questions and item 2 showing, nextItem is 3, which is not below size.
        // The event is then passed outward instead of moving this pager.
        if (nextItem >= size) {
            // 如果当前已经在最后一页,则以外部viewPager处理
            EventBus.getDefault().post(new OutSideViewPagerNextExerciseEvent());
        } else {
            vpPager.setCurrentItem(nextItem);
        }
    }

    private void setTextSize() {
        // Reads the stored font size, falling back to the MIDDLE size, and halves it with integer
        // division, so a stored 31 becomes 15. The one-argument setTextSize takes the value in sp.
        materialHeaderTitle.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
    }

    private void getEstimateQuestionContent(String estimateQuestionUrl) {
        showLoadingDialog();
        // Clearing first stops a repeated load from appending the same materials twice.
        if (!ListUtils.isEmpty(materialList)) {
            materialList.clear();
        }
        callEnqueue(getPelvavexApi().getEstimateQuestionContent(estimateQuestionUrl), new SimpleCallBackB() {
            @Override
            public void onSuccess(String data) {
                dismissLoadingDialog();
                EstimateQuestionContentBean estimateQuestionContentBean = JsonTool.Gson2Bean(data, EstimateQuestionContentBean.class);
                List<MaterialBean> material = estimateQuestionContentBean.getMaterial();
                List<QuestionBean> question = estimateQuestionContentBean.getQuestion();
                // No saved records: one new record is built per downloaded question by copying its
                // fields. The list is then stored back on the exercise bean.
                if (ListUtils.isEmpty(exerRecodeBeanList)) {
                    for (int j = 0; j < question.size(); j++) {
                        QuestionBean questionBean = new QuestionBean();
                        List<String> answer = question.get(j).getAnswer();
                        String score = question.get(j).getScore();
                        String stem = question.get(j).getStem();
                        String note = question.get(j).getNote();
                        String question_id = question.get(j).getQuestion_id();
                        String userScore = question.get(j).getUserScore();
                        questionBean.setScore(score);
                        questionBean.setQuestion_id(question_id);
                        questionBean.setQuestion_number(question.get(j).getQuestion_number());
                        questionBean.setUserScore(userScore);
                        questionBean.setScore(score);
                        questionBean.setNote(note);
                        questionBean.setStem(stem);
                        questionBean.setAnswer(answer);
                        exerRecodeBeanList.add(questionBean);
                    }
                    estimateQuestionBean.setExer_recode(exerRecodeBeanList);
                } else {
                    // Saved records: each record keeps its own userScore and question_number. It
                    // takes answer, score, stem, note and id from the downloaded question at the
                    // same index, so the two lists are matched purely by position.
                    if (!ListUtils.isEmpty(question)) {
                        for (int i = 0; i < exerRecodeBeanList.size(); i++) {
                            List<String> answer = question.get(i).getAnswer();
                            String score = question.get(i).getScore();
                            String stem = question.get(i).getStem();
                            String note = question.get(i).getNote();
                            String question_id = question.get(i).getQuestion_id();
                            exerRecodeBeanList.get(i).setAnswer(answer);
                            exerRecodeBeanList.get(i).setScore(score);
                            exerRecodeBeanList.get(i).setStem(stem);
                            exerRecodeBeanList.get(i).setNote(note);
                            exerRecodeBeanList.get(i).setQuestion_id(question_id);
                        }
                    }
                }
                // Appended to the list the material adapter was built with, and shown by the
                // notifyDataSetChanged call at the end.
                if (!ListUtils.isEmpty(material)) {
                    materialList.addAll(material);
                }
                ((ProposalEvaluateActivity) getActivity()).tvTotalCount.setText(question.size() + "");
                ((ProposalEvaluateActivity) getActivity()).currentPosition.setText((vpPager.getCurrentItem() + 1) + "");
                ((ProposalEvaluateActivity) getActivity()).setQuestion(exerRecodeBeanList);
                // A new adapter is made on every successful load so the pager shows the merged
                // records. The indicator is re-attached after the adapter is set.
                proposalQuestionPagerAdapter = new ProposalQuestionPagerAdapter(getChildFragmentManager(), exerRecodeBeanList);
                vpPager.setAdapter(proposalQuestionPagerAdapter);
                bottomIndicator.setViewPager(vpPager);
                materialContentAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // Only the loading dialog is closed: no pager adapter is set here and both lists
                // keep their contents.
                super.onFailed(errorCode, msg);
                dismissLoadingDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePoistion(EstimateQuestionChangeEvent estimateQuestionChangeEvent) {
        // Unlike toNextPaper there is no visibility check, so every registered instance moves to
        // the given position.
        if (estimateQuestionChangeEvent != null) {
            int position = estimateQuestionChangeEvent.getPosition();
            vpPager.setCurrentItem(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSplitHight(ChangeSpliteHightEvent changeSpliteHightEvent) {
        // A fixed height larger than the 500 set in initView; nothing is read from the event.
        split.setHight(800);
    }

    /**
     * Implemented by the host activity to learn which question is current.
     */
    public interface CallBackValue {
        public void SendPoistionValue(int position);
    }
}
