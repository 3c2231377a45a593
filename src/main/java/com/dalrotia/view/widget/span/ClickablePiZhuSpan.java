/*
 * A clickable span that, on a tap, logs the wrapped PiZhuSpan's annotation text, key text and
 * score, then opens a PiZhuDialog built from those same three values in the tapped view's context.
 */
package com.dalrotia.view.widget.span;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.view.widget.PiZhuDialog;

public class ClickablePiZhuSpan extends ClickableSpan {

    private PiZhuSpan piZhuSpan;

    public ClickablePiZhuSpan(PiZhuSpan piZhuSpan) {
        this.piZhuSpan = piZhuSpan;
    }

    @Override
    public void onClick(View widget) {
        LogUtils.sout("-----" + piZhuSpan.pizhuText + "," + piZhuSpan.keyText + "," + piZhuSpan.score);
        PiZhuDialog dialog = new PiZhuDialog(widget.getContext(), piZhuSpan.keyText, piZhuSpan.score, piZhuSpan.pizhuText);
        dialog.show();
    }
}
