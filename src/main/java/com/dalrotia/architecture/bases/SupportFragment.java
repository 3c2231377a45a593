/*
 * Tracks visibility in four fields: mViewCreated says a view exists, mIsSupportVisible holds the
 * last reported state, mLazyInitDone limits onLazyInitView to once per view, and
 * mSavedInstanceState is kept for that call. Every lifecycle and visibility hook ends in
 * dispatchVisible, which reports only changes. onDestroyView clears the flags, so a rebuilt view
 * gets its own first call.
 */
package com.dalrotia.architecture.bases;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Fragment that reports when it becomes visible to the user (not hidden, and the current page of
 * a pager): onLazyInitView once for each view it builds, the first time that view is shown, and
 * onSupportVisible / onSupportInvisible on every change. A view's first dispatch comes when the fragment
 * resumes with it (after the subclass's own set-up, before lists lay out their rows), or from a
 * post after onActivityCreated, whichever comes first.
 */
public class SupportFragment extends Fragment {

    /**
     * Set only when the host is a FragmentActivity; stays null otherwise.
     */
    protected FragmentActivity _mActivity;
    private boolean mIsSupportVisible;
    private boolean mLazyInitDone;
    private boolean mViewCreated;
    private Bundle mSavedInstanceState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            _mActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From here on, resume, hidden and hint changes may dispatch.
        mViewCreated = true;
        mSavedInstanceState = savedInstanceState;
        // The first dispatch is posted, so that subclasses finish their own onActivityCreated
        // (views set up after super) before onLazyInitView runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The post can run after onResume already dispatched, or after the view is
                // destroyed; these checks stop a second first call and a call on a dead view.
                if (mViewCreated && !mLazyInitDone) {
                    dispatchVisible(isShownToUser());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before onActivityCreated there is no view to report on, so a resume is ignored.
        if (mViewCreated) {
            dispatchVisible(isShownToUser());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always means invisible; dispatchVisible drops it when already invisible.
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mViewCreated) {
            // A fragment just shown still counts as invisible if its pager hint or its parent says
            // so.
            dispatchVisible(!hidden && isShownToUser());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager often sets the hint before the page resumes; those early calls are left for
        // onResume to handle.
        if (mViewCreated && isResumed()) {
            dispatchVisible(isVisibleToUser && isShownToUser());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a later view of the same instance gets onLazyInitView again and starts as
        // invisible.
        mViewCreated = false;
        mLazyInitDone = false;
        mIsSupportVisible = false;
    }

    private boolean isShownToUser() {
        Fragment parent = getParentFragment();
        // Only the direct parent is checked: parent hidden and child hint true gives false.
        boolean parentShown = parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
        return !isHidden() && getUserVisibleHint() && parentShown;
    }

    private void dispatchVisible(boolean visible) {
        // Repeats of the same state are dropped, so onSupportVisible and onSupportInvisible
        // alternate.
        if (visible == mIsSupportVisible) {
            return;
        }
        mIsSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                // Set before the callback, so a dispatch started inside onLazyInitView does not
                // run it twice.
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }

    /**
     * 第一次对用户可见时调用一次
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public final boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    /**
     * 把子fragment作为根加入containerId
     */
    public void loadRootFragment(int containerId, SupportFragment fragment) {
        // Adds to the child manager under the class-name tag; the commit runs later, not at once.
        getChildFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Prefers the focused view's window token and falls back to this fragment's own view.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = getView();
        }
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
