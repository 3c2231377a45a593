/*
 * Builds a layout with a title bar on top, a content view below it, and a hidden translucent
 * overlay. The overlay drops down a list of exams that the user can pick, delete or make the
 * default. setContentView must run first, and onFinishInflate calls it with the inflated content
 * view; setMenuAdapter then fills the overlay, and verifyContainer throws if that order is broken.
 * The list data is read from the BoxStoreManager store, and the DropMenuListener is asked to fetch
 * exams when that store is empty or when a menu slide animation ends. getUserAreaOk, deleteIsOk
 * and setDefaultExamOk keep data, the adapter, the stored copy, the title text and the LoginUtils
 * exam values in step, posting UpdateUserSelectExam when the chosen exam changes.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrotia.adapters.SimpleMainFilterAdapter;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.beans.indexbean.MainTitleBean;
import com.dalrotia.events.UpdateUserSelectExam;
import com.dalrotia.filter_lib.util.CommonUtil;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.filter_lib.util.SimpleAnimationListener;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DropDownMenuTitleBar extends RelativeLayout {
    private FrameLayout frameLayoutContainer;
    private DropMenuListener dropMenuListener;
    private HomeDropTitleBar dropTitleBar;
    private Animation alphaDismissAnimation;
    private Animation alphaOccurAnimation;
    private Animation dismissAnimation;
    private Animation occurAnimation;

    private SimpleMainFilterAdapter adapter;
    private List<MainTitleBean> data = new ArrayList<>();
    private View currentView;//当前View
    private MainTitleBean currentTitleBean;

    public DropDownMenuTitleBar(Context context) {
        super(context);
    }

    public DropDownMenuTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDownMenuTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once inflation ends, so the child with id mFilterContentView can be found before it
        // is re-added below the title bar.
        setContentView(findViewById(R.id.mFilterContentView));
    }

    public void setContentView(View contentView) {
        // Clears every child, including the content view itself, so that view can be added again
        // with new layout params; calling this again rebuilds the bar and the overlay.
        this.removeAllViews();

        dropTitleBar = new HomeDropTitleBar(getContext());

        // RelativeLayout.BELOW in the params for the content view and the overlay refers to this
        // id.
        dropTitleBar.setId(R.id.common_title);
        dropTitleBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(R.dimen.dpsize_48)));
        // addView with a width and height replaces the FrameLayout params set just above, so the
        // bar ends up 48dp tall.
        this.addView(dropTitleBar, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(getContext(), 48));


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.common_title);
        this.addView(contentView, params);

        // The overlay shares params with the content view and is added after it, so it sits below
        // the bar and draws on top of the content.
        frameLayoutContainer = new FrameLayout(getContext());
        frameLayoutContainer.setBackgroundColor(getResources().getColor(R.color.c80000000));
        // the container stays hidden until the menu is shown
        this.addView(frameLayoutContainer, params);
        frameLayoutContainer.setVisibility(GONE);

        // Listeners and animations refer to frameLayoutContainer and dropTitleBar, so they are set
        // only after both exist.
        initListener();
        initAnimation();
    }


    /**
     * Rebuilds the popup on each call. Emptying the container first means findViewAtPosition finds
     * no child, so it reloads data from the store and creates a fresh list and adapter. Half of
     * height becomes the popup's bottom margin.
     */
    public void setMenuAdapter(int height) {
        verifyContainer();
        if ((frameLayoutContainer != null) && (frameLayoutContainer.getChildCount() > 0))
            frameLayoutContainer.removeAllViews();

        View popView = findViewAtPosition();
        setPositionView(popView, height);
    }

    /**
     * Shows a confirmation dialog for deleting an exam. Only the delete button forwards the bean
     * to the listener's onDelete; the button set with setPositiveButton carries the cancel label
     * and only dismisses. Removal from the store and the list is done separately in deleteIsOk.
     */
    private void showExamDeleteDialog(final MainTitleBean mainTitleBean) {
        try {
            CustomDialog customDialog = new CustomDialog(getContext());
            customDialog.setTitle(getContext().getResources().getString(R.string.ensure_delete));
            customDialog.setMessage(getContext().getResources().getString(R.string.test_delete_tip));
            customDialog.setPositiveButton(getContext().getResources().getString(R.string.str_cancel), v -> {
                customDialog.dismiss();
            });
            customDialog.setNegativeButton(getContext().getResources().getString(R.string.str_delete), true, v -> {
                if (dropMenuListener != null) {
                    dropMenuListener.onDelete(mainTitleBean);
                }
                customDialog.dismiss();
            });
            if (!customDialog.isShowing()) {
                customDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the bean from the store, from data and from the adapter, then makes the first
     * remaining exam current and flags it default with if_default = 1. At least one exam must
     * remain, because data.get(0) is read. If that exam's id differs from the saved user exam id,
     * the listener is asked to make it the default.
     */
    public void deleteIsOk(MainTitleBean mainTitleBean) {
        BoxStoreManager.getInstance().delete(mainTitleBean,MainTitleBean.class);
        data.remove(mainTitleBean);
        adapter.setList(data);
        currentTitleBean = data.get(0);
        currentTitleBean.setIf_default(1);
        dropTitleBar.setTitle(currentTitleBean.getExamName());
        if (currentTitleBean != null) {
            String id = currentTitleBean.getExamId();
            String userExamId = LoginUtils.getUserExamId();
            if (!userExamId.equals(id)) {
                setMainTitleData();
            }
        }
    }

    /**
     * A non-empty list replaces data and the stored copy. The entry with if_default == 1, or else
     * the first entry, becomes current and titles the bar. An empty list keeps only the current
     * exam: the store is cleared and refilled with that exam alone, while data itself is left
     * unchanged. With an empty list and no current exam, nothing changes.
     */
    public void getUserAreaOk(List<MainTitleBean> data) {
        if (!ListUtils.isEmpty(data)) {
            // 更新界面
            this.data = data;
            BoxStoreManager.getInstance().saveOrUpdateList(MainTitleBean.class,this.data);
            currentTitleBean = getSelectItem();
            dropTitleBar.setTitle(currentTitleBean.getExamName());
            adapter.setList(this.data);
            // For example, with a saved id "A" and a default entry id "B", the three values switch
            // to B's id, type and name and the event is posted. If both ids are "A", nothing is
            // saved or posted.
            if (!(LoginUtils.getUserExamId().equals(currentTitleBean.getExamId()))) {
                // 更新SP，pop ， //题库列表 ，me界面
                LoginUtils.saveUserExamId(currentTitleBean.getExamId());
                LoginUtils.saveUserExamType(currentTitleBean.getExam_Type());
                LoginUtils.saveUserExamArea(currentTitleBean.getExamName());
                EventBus.getDefault().post(new UpdateUserSelectExam());
            }
        } else {
            if (currentTitleBean != null) {
                BoxStoreManager.getInstance().deleteAll(MainTitleBean.class);
                adapter.setList(Collections.singletonList(currentTitleBean));
                BoxStoreManager.getInstance().saveOrUpdateList(MainTitleBean.class,Collections.singletonList(currentTitleBean));
            }
        }
    }

    /**
     * Applies a chosen default exam by saving its id, type and name, retitling the bar and posting
     * UpdateUserSelectExam. It does not touch data, the adapter or the store.
     */
    public void setDefaultExamOk(MainTitleBean mainTitleBean) {
        LoginUtils.saveUserExamId(mainTitleBean.getExamId());
        LoginUtils.saveUserExamType(mainTitleBean.getExam_Type());
        LoginUtils.saveUserExamArea(mainTitleBean.getExamName());
        dropTitleBar.setTitle(mainTitleBean.getExamName());
        EventBus.getDefault().post(new UpdateUserSelectExam());

    }




    // asks the listener to make the current exam the default
    private void setMainTitleData() {
        if (dropMenuListener != null) {
            dropMenuListener.setDefaultExam(currentTitleBean);
        }
    }



    /**
     * Matches by exam id rather than by object and returns true on the first entry whose id equals
     * the given one. Each entry in data needs a non-null exam id.
     */
    private boolean containItem(MainTitleBean mainTitleBean) {
        for (MainTitleBean items : data) {
            if (items.getExamId().equals(mainTitleBean.getExamId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the first entry flagged if_default == 1; flags [0,1,1] give the second entry. With no
     * entry flagged it falls back to the first, so data must not be empty.
     */
    private MainTitleBean getSelectItem() {
        for (MainTitleBean mainTitleBean : data) {
            if (mainTitleBean.getIf_default() == 1) {
                return mainTitleBean;
            }
        }
        return data.get(0);
    }

    /**
     * Returns the popup already in the container, or builds one when the container is empty. To
     * build one, data is reloaded from the store, and an empty result asks the listener for exams.
     * The list is still built, empty, and getUserAreaOk can fill it later through the adapter.
     */
    public View findViewAtPosition() {
        verifyContainer();
        View popupView = frameLayoutContainer.getChildAt(0);
        if (popupView == null) {
            data = BoxStoreManager.getInstance().selectAll(MainTitleBean.class);

            if (ListUtils.isEmpty(data)) {
                if (dropMenuListener != null) {
                    dropMenuListener.getUserArea();
                }
            }

            FilterRecyclerView singleListView = new FilterRecyclerView(getContext());
            adapter = new SimpleMainFilterAdapter(data, getContext());
            adapter.setFilterListener(new SimpleMainFilterAdapter.OnFilterListener() {
                @Override
                public void onItemClick(int position, MainTitleBean mainTitleBean) {
                    // Picking an item makes it current, and the listener is asked to set it as
                    // default only when its id differs from the saved user exam id. The menu
                    // closes either way. The title is not changed here; setDefaultExamOk does
                    // that.
                    currentTitleBean = mainTitleBean;
                    if (currentTitleBean != null) {
                        String id = currentTitleBean.getExamId();
                        String userExamId = LoginUtils.getUserExamId();
                        if (!userExamId.equals(id)) {
                            setMainTitleData();
                        }
                    }
                    closeDropMenu();
                }


                @Override
                public void onDelete(MainTitleBean mainTitleBean) {
                    // A delete tap goes through the confirmation dialog rather than straight to
                    // the listener.
                    showExamDeleteDialog(mainTitleBean);
                }
            });
            singleListView.setAdapterA(adapter);
            popupView = singleListView;
        }
        return popupView;
    }

    /**
     * wraps the popup view with a divider line and adds it to the container
     */
    private void setPositionView(View popupView, int height) {
        verifyContainer();
        // A view can have only one parent, so the popup is detached from any earlier wrapper
        // before it is added to the new one; otherwise addView would throw.
        if (popupView.getParent() != null) {
            ViewGroup parent = (ViewGroup) popupView.getParent();
            parent.removeView(popupView);
        }
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getContext().getResources().getColor(R.color.cf5f5f5));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int margin = UIUtils.dp2px(getContext(), 15);
        int margin_0_5 = UIUtils.dp2px(getContext(), getContext().getResources().getDimension(R.dimen.dpsize_2));
        lp.setMargins(margin, margin_0_5, 0, 0);


        // 分割线
        View view = new View(getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                UIUtils.dip2px(0.5f)));
        view.setBackgroundColor(getContext().getResources().getColor(R.color.ce6e6e6));

        ll.addView(view);
        ll.addView(popupView, lp);


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Half the height given to setMenuAdapter becomes the bottom margin. For example, 400
        // leaves 200px of overlay below the list, and taps there close the menu.
        params.bottomMargin = height / 2;

        // Index 0 is the slot that showDropMenu and findViewAtPosition read as the current popup.
        frameLayoutContainer.addView(ll, 0, params);
        popupView.setVisibility(VISIBLE);
        // A tap on the panel outside the list only leaves delete mode. Because ll handles the
        // click, it does not reach the overlay's close listener.
        ll.setOnClickListener(v -> {
            if (adapter.getIsDeleteState()) {
                adapter.setDeleteState(false);
            }
        });

    }

    public boolean isShowing() {
        verifyContainer();
        // isShown is true only when the overlay and all its ancestors are visible, so this also
        // reads false while this bar itself is hidden.
        return frameLayoutContainer.isShown();
    }

    /**
     * show frame layout container
     */
    public void showDropMenu() {
        // Refreshes the adapter with the latest data before showing. The adapter must already
        // exist, which means setMenuAdapter has run.
        if(!ListUtils.isEmpty(data)){
            adapter.setList(data);
        }
        // just show the first one
        currentView = frameLayoutContainer.getChildAt(0);
        // Without a popup in the container there is nothing to animate, so the call does nothing.
        if (currentView == null)
            return;

        // Shows the menu with a fade on the overlay and a slide on the popup. If the menu is
        // already showing, this branch hides it at once, without animation and without resetting
        // the title icon.
        if (!isShowing()) {
            frameLayoutContainer.setVisibility(VISIBLE);
            frameLayoutContainer.startAnimation(alphaOccurAnimation);
            currentView.startAnimation(occurAnimation);
            dropTitleBar.setTitleDrawableOpen();
        } else {
            frameLayoutContainer.setVisibility(GONE);
        }
    }


    /**
     * dismiss frame layout container
     */
    public void closeDropMenu() {
        // Delete mode is reset and the title icon is set to closed even when the menu is already
        // hidden.
        if (adapter.getIsDeleteState()) {
            adapter.setDeleteState(false);
        }
        dropTitleBar.setTitleDrawableClose();
        if (!isShowing()) {
            return;
        }

        // Visibility is not changed here; the overlay goes GONE when alphaDismissAnimation or
        // dismissAnimation ends.
        frameLayoutContainer.startAnimation(alphaDismissAnimation);
        if (currentView != null) {
            currentView.startAnimation(dismissAnimation);
        }
    }

    private void initListener() {
        frameLayoutContainer.setOnClickListener(v -> {
            // Rapid repeat taps are ignored through CommonUtil.isFastDoubleClick.
            if (CommonUtil.isFastDoubleClick()) {
                return;
            }
            if (isShowing()) {
                closeDropMenu();
            }
        });

        // The middle of the title toggles the menu, while a tap elsewhere on the bar only closes
        // it.
        dropTitleBar.setMiddleClickListener(v -> {
            if (CommonUtil.isFastDoubleClick()) {
                return;
            }
            if (isShowing()) {
                closeDropMenu();
            } else {
                showDropMenu();
            }
        });
        dropTitleBar.setOnClickListener(v -> {
            if (isShowing()) {
                closeDropMenu();
            }
        });
    }

    private void initAnimation() {

        // When the slide-in ends the listener is asked for exams, so a fetch is requested each
        // time the menu opens, and again when it slides out.
        SimpleAnimationListener simpleAnimationListenerget = new SimpleAnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                if (dropMenuListener != null) {
                    dropMenuListener.getUserArea();
                }
            }
        };

        occurAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.top_in);
        occurAnimation.setAnimationListener(simpleAnimationListenerget);
        SimpleAnimationListener simpleAnimationListener1 = new SimpleAnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                frameLayoutContainer.setVisibility(GONE);
            }
        };
        // Both dismiss animations hide the overlay when they end, and the slide-out also requests
        // exams.
        SimpleAnimationListener simpleAnimationListener2 = new SimpleAnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                frameLayoutContainer.setVisibility(GONE);
                if (dropMenuListener != null) {
                    dropMenuListener.getUserArea();
                }
            }
        };

        dismissAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.top_out);
        dismissAnimation.setAnimationListener(simpleAnimationListener2);
        alphaDismissAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_to_zero);
        // Both fades are fixed at 300 ms regardless of their animation resources.
        alphaDismissAnimation.setDuration(300);
        alphaDismissAnimation.setAnimationListener(simpleAnimationListener1);
        alphaOccurAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_to_one);
        alphaOccurAnimation.setDuration(300);


    }

    /**
     * Guards the calls that need the overlay, which exists only after setContentView has run.
     */
    private void verifyContainer() {
        if (frameLayoutContainer == null) {
            throw new IllegalStateException("you must initiation setContentView() before");
        }
    }


    /**
     * The listener is optional: every call site checks it for null, so without one the fetch,
     * delete and default requests are skipped.
     */
    public void setDropMenuListener(DropMenuListener dropMenuListener) {
        this.dropMenuListener = dropMenuListener;
    }

    /**
     * 设置中间title
     *
     * @param title the title you want to set
     */
    public void setTitle(String title) {
        dropTitleBar.setTitle(title);
    }


    public void setMoreListener(OnClickListener listener) {
        dropTitleBar.setMoreListener(listener);
    }


    public HomeDropTitleBar getDropTitleBar() {
        return dropTitleBar;
    }

    /**
     * Callbacks to the owner: getUserArea requests the exam list, onDelete carries a confirmed
     * deletion, and setDefaultExam carries a change of default exam.
     */
    public interface DropMenuListener {
        void getUserArea();

        void onDelete(MainTitleBean mainTitleBean);

        void setDefaultExam(MainTitleBean mainTitleBean);
    }


}
