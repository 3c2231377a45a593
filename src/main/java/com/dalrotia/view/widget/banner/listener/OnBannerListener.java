/*
 * Single-method callback; implementers receive the int position passed to OnBannerClick.
 */
package com.dalrotia.view.widget.banner.listener;

public interface OnBannerListener {
  void OnBannerClick(int position);
}
