/*
 * Shows a guide bubble next to an anchor view. It inflates the guide layout and hides its text and
 * close icon, so only the guide image background shows, and a tap on the bubble dismisses it. The
 * popup is measured before it is shown so that its width can drive the horizontal offset.
 */
package com.dalrotia.utils.downloadutils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonPopupWindow;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class GuideFirstPopupWindowUtil {

    private Context context;


    public GuideFirstPopupWindowUtil(Context context) {
        this.context = context;
    }

    public void showNotesGuideFirst(View view) {
        View popView = View.inflate(context, R.layout.layout_guide_popwindow, null);

        TextView centerTextView = popView.findViewById(R.id.tv_show_popwindow);
        ImageView iconDelete = popView.findViewById(R.id.icon_delete);
        centerTextView.setVisibility(View.GONE);

        iconDelete.setVisibility(View.GONE);

        RelativeLayout rlParent = popView.findViewById(R.id.rl_parent);
        rlParent.setBackground(context.getResources().getDrawable(R.mipmap.icon_notes_guide_first));
        centerTextView.setText("除了在线答题，你也可以将试卷下\n载到本地，并批量快速录入答题卡");

        CommonPopupWindow.Builder builder = new CommonPopupWindow.Builder(context).setView(popView)
                .setOutsideTouchable(true);

        final CommonPopupWindow commonPopupWindow = builder.create();

        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while the popup is showing, so repeated taps do nothing.
                if (context != null && commonPopupWindow != null && commonPopupWindow.isShowing()) {
                    commonPopupWindow.dismiss();
                }
            }
        });

        try {
            // Measuring first is needed because a freshly inflated view reports a measured width
            // of 0.
            commonPopupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // 以弹窗宽度向左偏移，使其右侧对齐锚点
           int i = -commonPopupWindow.getContentView().getMeasuredWidth();

            // Example: with a width of 300px and 38dp = 114px at density 3, x = -300 + 114 =
            // -186px. The bubble's right edge then sits 114px right of the anchor's left edge, and
            // the bubble is raised by 30px.
            commonPopupWindow.showAsDropDown(view, i + DensityUtil.dp2px(38), -DensityUtil.dp2px(10));
        } catch (Exception e) {
            return;
        }
    }
}
