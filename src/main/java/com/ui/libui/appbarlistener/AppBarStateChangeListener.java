package com.ui.libui.appbarlistener;

/**
 * 学习包模块使用的 AppBarLayout 状态监听，与 com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener
 * 是同一个类（State 也继承自它）。
 */
public abstract class AppBarStateChangeListener extends com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener {
}
