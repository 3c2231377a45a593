/*
 * Shows the lower levels of an exam-paper category as pages in a tabbed pager. The category bean,
 * its index and the user's saved selections arrive as arguments. The bean's next value picks the
 * layout: 0 shows the bean itself as one page, and 2 turns its children into pages. A value of 1
 * looks up which child the user selected and then applies the same rule to that child. A later
 * PaperTabEvent swaps the pages when a different child is chosen, and every update goes through
 * the adapter's setData, with list holding the pages shown.
 */
package com.dalrotia.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.adapters.OldPagerTabListAdapter;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.oldexambean.ExamPaperBean;
import com.dalrotia.beans.oldexambean.PaperTabEvent;
import com.dalrotia.beans.oldexambean.PaperTabSelectBean;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamTabFragment extends BaseFragment {
    @BindView(R.id.tabsMagic)
    DalrotiaMagicIndicator tabsMagic;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.empty_view)
    ViewErrorView errorView;
    /**
     * Starts empty so the adapter created in initView has a list before initData fills or replaces
     * it.
     */
    private List<ExamPaperBean> list = new ArrayList<>();
    private List<PaperTabSelectBean> selectList;
    private OldPagerTabListAdapter oldPagerTabListAdapter;
    private ExamPaperBean examPaperBean;

    /**
     * The bundle is expected to carry "exam", "position" and "select_list", which initData reads.
     */
    public static Fragment getInstance(Bundle bundle) {
        ExamTabFragment fragment = new ExamTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_exam_tab;
    }

    @Override
    protected void initView() {
        // initData and onMessageEvent both call setData on this adapter, so the view must be set
        // up before either of them runs.
        oldPagerTabListAdapter = new OldPagerTabListAdapter(getChildFragmentManager(), list);
        mPager.setAdapter(oldPagerTabListAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaperTabEvent paperTabEvent) {
        // examPaperBean is dereferenced here, so initData must have set it before any event
        // arrives.
        List<ExamPaperBean> children = examPaperBean.getChildren();
        // The event applies only when it names this fragment's category and the child at its
        // position has the event's second-level id. Example: bean id 5, event first level 5,
        // position 1, second level 12 matches only if children.get(1) has id 12. The position must
        // lie within the children list.
        if (!ListUtils.isEmpty(children) && paperTabEvent.getFirstLevelId() == examPaperBean.getId()) {
            if (examPaperBean.getChildren().get(paperTabEvent.getPosition()).getId() == paperTabEvent.getSecondLevelId()) {
                if (children.get(paperTabEvent.getPosition()).getNext() == 1) {
                } else if (children.get(paperTabEvent.getPosition()).getNext() == 2) {
                    if (!ListUtils.isEmpty(children.get(paperTabEvent.getPosition()).getChildren())) {
                        list = children.get(paperTabEvent.getPosition()).getChildren();
                        oldPagerTabListAdapter.setData(list);
                        tabsMagic.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                    } else {
                        setEmptyData(Collections.singletonList(children.get(paperTabEvent.getPosition())));
                    }
                } else if (children.get(paperTabEvent.getPosition()).getNext() == 0) {
                    setEmptyData(Collections.singletonList(children.get(paperTabEvent.getPosition())));
                }
                // Each matched event returns to the first page and rebinds the indicator so the
                // tabs follow the new page set.
                mPager.setCurrentItem(0);
                tabsMagic.bindViewPager(mPager);
            }
        }
    }

    @Override
    protected void initData() {
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        examPaperBean = getArguments().getParcelable("exam");
        // Index of this category's entry in select_list.
        int thisPosition = getArguments().getInt("position");
        selectList = getArguments().getParcelableArrayList("select_list");
        if(examPaperBean != null) {

            if (examPaperBean.getNext() == 1) {
                boolean isSelect = false;
                int position = -1;
                List<ExamPaperBean> children = examPaperBean.getChildren();
                if(!ListUtils.isEmpty(selectList)) {
                    // Only the entry at thisPosition is consulted, so thisPosition must be a valid
                    // index into selectList.
                    if(selectList.get(thisPosition).getFirstLevel() == examPaperBean.getId()
                            &&
                            !ListUtils.isEmpty(children)) {
                        // Finds the child whose id equals the saved second-level id; for example,
                        // child ids [11, 12, 13] with saved id 12 give position 1. With no match,
                        // isSelect stays false.
                        for (int i = 0; i < children.size() ; i++) {
                            if (children.get(i).getId() == selectList.get(thisPosition).getSecondLevel()) {
                                isSelect = true;
                                position = i;
                                break;
                            }
                        }
                    }
                }
                // Empty children fall back to a single page for the category itself, even when a
                // selection was saved.
                if (ListUtils.isEmpty(children)) {
                    setEmptyData(Collections.singletonList(examPaperBean));
                }
                else if (isSelect) {
                    if (children.get(position).getNext() == 0) {
                        setEmptyData(Collections.singletonList(children.get(position)));
                    } else if (children.get(position).getNext() == 2) {
                        list = children.get(position).getChildren();
                        if (ListUtils.isEmpty(list)) {
                            setEmptyData(Collections.singletonList(children.get(position)));
                        } else {
                            oldPagerTabListAdapter.setData(list);
                            tabsMagic.setVisibility(View.VISIBLE);
                            errorView.setVisibility(View.GONE);
                        }
                    }
                }
                else {
                    // Nothing is selected for this category, so the error view is shown with code
                    // 3 and the tabs are hidden, while the pager keeps its current, initially
                    // empty, list.
                    showError(3);
                    tabsMagic.setVisibility(View.GONE);
                }
            } else if (examPaperBean.getNext() == 2) {
                if (!ListUtils.isEmpty(examPaperBean.getChildren())) {
                    list = examPaperBean.getChildren();
                    oldPagerTabListAdapter.setData(list);
                } else {
                    setEmptyData(Collections.singletonList(examPaperBean));
                }
            } else if (examPaperBean.getNext() == 0) {
                setEmptyData(Collections.singletonList(examPaperBean));
            }
        }
        // Bound after the data is set, so the indicator reflects the final page list.
        tabsMagic.bindViewPager(mPager);

    }

    private void showError(int errorCode) {
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setEmptyString(R.string.no_select_subject_tip)
                .setShowImageId(R.mipmap.icon_no_select_subjects);
        errorView.setConfig(emptyViewConfig.build());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initData.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Shows one page for the single bean given, with no tabs and no error view; this also hides an
     * error shown earlier by showError.
     */
    private void setEmptyData(List<ExamPaperBean> list) {
        this.list = list;
        oldPagerTabListAdapter.setData(this.list);
        tabsMagic.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }
}
