/*
 * Tags each root fragment with its class name, which is how findFragment finds it again, so one
 * instance per class can be found in an activity. Loading commits and then runs the transaction at
 * once, so the fragments exist as soon as the call returns. Switching uses show/hide, which keeps
 * every root added with its state.
 */
package com.dalrotia.architecture.bases;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity that hosts root fragments: adds several of them into one container (tagged by class
 * name, only one shown), finds them again by class and switches between them with show/hide.
 * The back key goes through onBackPressedSupport.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * 返回键 : 有回退栈时先退栈 , 否则结束页面
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        // Back leaves the activity only once no transaction is on the back stack; the show/hide
        // switches here add no entries to it.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * 按类名找已加入的fragment , 没有时返回null
     */
    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
        // The isInstance check returns null when a fragment of another type holds the same tag.
        if (fragment != null && fragmentClass.isInstance(fragment)) {
            return (T) fragment;
        }
        return null;
    }

    /**
     * 把多个根fragment加入containerId , 只显示showPosition位置的那个
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            SupportFragment fragment = fragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            // Example: three fragments with showPosition 1 hide the first and third; a
            // showPosition outside the range hides them all.
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        // Does not throw when the state is already saved, as commit would; such a transaction can
        // be lost if the state is restored.
        ft.commitAllowingStateLoss();
        // Runs the transaction now, so findFragment and show/hide work right after this returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * 把根fragment加入containerId
     */
    public void loadRootFragment(int containerId, SupportFragment fragment) {
        loadMultipleRootFragment(containerId, 0, fragment);
    }

    /**
     * 显示showFragment , 隐藏hideFragment
     */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        // One fragment both shown and hidden would end hidden; returning early leaves it as it is.
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().show(showFragment);
        // A null hideFragment just shows the other one, as when nothing was shown before.
        if (hideFragment != null) {
            ft.hide(hideFragment);
        }
        ft.commitAllowingStateLoss();
    }
}
