/*
 * Declares what a guide overlay component supplies: an anchor side relative to the target view, a
 * finger fit position, x and y offsets and an inflated view. The ANCHOR codes (0x01 to 0x05) and
 * FIT codes (0x10 to 0x30) use separate ranges, and ROUNDRECT and CIRCLE name shape styles.
 */
package com.ui.libui.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    /**
     * 锚点在view上面
     */
    int ANCHOR_TOP = 0x02;
    /**
     * 锚点在view左边
     */
    int ANCHOR_LEFT = 0x01;
    /**
     * 锚点在view右边
     */
    int ANCHOR_RIGHT = 0x03;
    /**
     * 锚点下面
     */
    int ANCHOR_BOTTOM = 0x04;
    /**
     * 盖住view
     */
    int ANCHOR_OVER = 0x05;

    /**
     * 矩形样式
     */
    int ROUNDRECT = 0x00;
    /**
     * 圆形样式
     */
    int CIRCLE = 0x01;

    /**
     * 小手指方向向上位于，锚点（目标）中心向右偏移的位置
     */
    int FIT_START = 0x10;
    /**
     * 小手指方向向上位于，锚点（目标）正中间的位置
     */
    int FIT_CENTER = 0x20;
    /**
     * 小手指方向向上位于，锚点（目标）中心向左偏移的位置
     */
    int FIT_END = 0x30;

    int getAnchor();

    int getFitPosition();

    View getView(LayoutInflater inflater);

    int getXOffset();

    int getYOffset();
}
