/*
 * Navigator contract: three callbacks that mirror ViewPager's page listener, plus attach and
 * detach hooks that a host calls around adding and removing the navigator.
 */
package com.ui.libui.pageindicator.abs;

/**
 * 由 DalrotiaMagicIndicator 承载的导航器：接收 ViewPager 的页面事件。
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * 被添加到 DalrotiaMagicIndicator 时调用
     */
    void onAttachToMagicIndicator();

    /**
     * 从 DalrotiaMagicIndicator 移除时调用
     */
    void onDetachFromMagicIndicator();
}
