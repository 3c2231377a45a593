/*
 * Builds a dialog that shows an annotation. The scoring-point text and the score are merged into
 * one formatted resource string, and the annotation body is shown as given.
 */
package com.dalrotia.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;

/**
 * 申论批注Dialog
 */
public class PiZhuDialog extends Dialog {

    public PiZhuDialog(@NonNull Context context, String caiFenDianText, String score,
                       String piZhuContent) {
        this(context, R.style.PiZhuDialog, caiFenDianText, score, piZhuContent);
    }

    public PiZhuDialog(@NonNull Context context, int themeResId, String caiFenDianText, String score,
                       String piZhuContent) {
        super(context, themeResId);
        setContentView(R.layout.dialog_pizhu);
        WindowManager.LayoutParams params = getWindow().getAttributes();  //获取属性&赋值
        // Width is three quarters of the screen width, truncated to int, e.g. 1080 px gives 810;
        // height wraps the content.
        params.width = (int) (UIUtils.getScreenWidth() * 0.75);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((TextView)findViewById(R.id.caiFenDianText)).setText(getContext().getResources().getString(
                R.string.shenlun_analysis_pizhu_dialog_caifendian_text, caiFenDianText, score));
        ((TextView)findViewById(R.id.piZhuContent)).setText(piZhuContent);
    }

}
