/*
 * Builds and commits one fragment transaction on the given FragmentManager. The transaction either
 * adds the fragment on top of what the container already holds or replaces that content. Both
 * helpers apply the same optional slide animations and optional unnamed back stack entry before
 * the add or replace, so these cover it.
 */
package com.dalrotia.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalrotia.questions.R;

/**
 * 所有和Fragment相关的操作
 * <p>
 */
public class FragmentUtil {

    /**
     * 添加一个fragment
     *
     * @param fm               FragmentManager
     * @param containerViewId  fragment所在的容器id
     * @param fragment         要添加的fragment
     * @param addToBackStack   true表示将fragment添加到返回栈
     * @param shouldAnimations true 表示显示动画
     */
    public static void addFragment(FragmentManager fm, int containerViewId, Fragment fragment, boolean addToBackStack, boolean shouldAnimations) {
        FragmentTransaction ft = fm.beginTransaction();
        if (shouldAnimations) {
            // The four resources are, in order, enter, exit, pop-enter and pop-exit; the last two
            // play when this transaction is popped from the back stack.
            ft.setCustomAnimations(
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_right_exit);
        }
        if (addToBackStack) {
            // A null name records an unnamed entry, and pressing back reverses the whole
            // transaction, including the add.
            ft.addToBackStack(null);
        }
        ft.add(containerViewId, fragment);
        ft.commit();
    }

    /**
     * 替换fragment
     *
     * @param fm               fm
     * @param containerViewId  viewid
     * @param fragment         fragment
     * @param addToBackStack   addToBackStack
     * @param shouldAnimations shouldAnimations
     */
    public static void replaceFragment(FragmentManager fm, int containerViewId, Fragment fragment, boolean addToBackStack, boolean shouldAnimations) {
        FragmentTransaction ft = fm.beginTransaction();
        if (shouldAnimations) {
            ft.setCustomAnimations(
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_right_exit);
        }
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        // replace removes every fragment currently in the container before adding the new one,
        // unlike add.
        ft.replace(containerViewId, fragment);
        ft.commit();
    }
}
