/*
 * Dispatches a back press to the fragments of one fragment manager, newest first, until one
 * consumes it. It does not descend into nested managers by itself. A fragment that wants its
 * children to handle back can call handleBackPress(this) from its own onBackPressed.
 */
package com.quanoto.base.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 返回键分发：交给可见的、实现了HandleBackInterface的子fragment处理
 */
public class HandleBackUtil {

    public static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return false;
        }
        // Walks from the end of the list so the most recently added fragment is asked first; the
        // first true stops the walk.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            if (isFragmentBackHandled(child)) {
                return true;
            }
        }
        return false;
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean isFragmentBackHandled(Fragment fragment) {
        // Short-circuits: onBackPressed runs only on a non-null fragment that is visible, has its
        // user-visible hint set and implements HandleBackInterface.
        return fragment != null
                && fragment.isVisible()
                && fragment.getUserVisibleHint()
                && fragment instanceof HandleBackInterface
                && ((HandleBackInterface) fragment).onBackPressed();
    }
}
