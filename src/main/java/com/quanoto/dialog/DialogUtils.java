/*
 * Static helpers that build, configure and show a ConfirmDialog in one call, returning it so the
 * caller can dismiss it later. Each helper returns null instead when the context is null or is an
 * Activity that is finishing.
 */
package com.quanoto.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class DialogUtils {
    
    /**
     * 一个按钮的Dialog
     */
    public static Dialog showOneChoiceDialog(Context context,String title, String content,String btnText,
            View.OnClickListener listener) {
        // A Context that is not an Activity passes this check. The check runs before construction,
        // so no dialog is created for a finishing activity.
        if (null == context || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }

        ConfirmDialog dialog = new ConfirmDialog(context, content);
        // An empty title leaves the title hidden. The listener runs after the dialog dismisses
        // itself.
        dialog.setTitleText(title).
                hideCancelButton().setConfirm(btnText, listener);
        dialog.show();
        return dialog;
    }
    
    
    /**
     * 两个按钮的Dialog
     */

    public static Dialog showTwoChoicesDialog(Context context, String strTitle, String content,String btnPosText,String btnNegText,
                                              View.OnClickListener okListener,View.OnClickListener cancelListener,boolean isWarn) {
        if (null == context || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }

        ConfirmDialog dialog = new ConfirmDialog(context, content);
        dialog.setTitleText(strTitle)
              .setConfirm(btnPosText, okListener).setCancelText(btnNegText)
              .setCancelClick(cancelListener);
        // The variant is chosen before show(), so the dialog first appears in either the normal or
        // the warning form.
        dialog.setIsWarn(isWarn);
        dialog.show();
        return dialog;
    }


    /**
     * 一个按钮的Dialog回调
     */
    public interface OnDialogOneListener {
        void onClick();
    }

    /**
     * 两个按钮的dialog回调
     */
    public interface OnDialogTwoListener {
        void onOk();

        void onCancel();
    }
}
