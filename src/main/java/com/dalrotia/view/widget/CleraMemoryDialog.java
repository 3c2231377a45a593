/*
 * Shows a progress dialog with a transparent background that closes itself. showDialog displays it
 * and queues message 1, and the handler dismisses it 2000 ms later unless the owning activity is
 * finishing. dismissDialog applies the same check on demand.
 */
package com.dalrotia.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dalrotia.questions.R;

public class CleraMemoryDialog {
    private Context mContext;
    private Dialog progressDialog;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this object, and that thread must have one.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        // The context is cast to Activity here and in dismissDialog, so the
                        // constructor must receive an Activity. A finishing activity's dialog is
                        // left as it is.
                        if (mContext == null || ((Activity) mContext).isFinishing())
                            return;
                        progressDialog.dismiss();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public CleraMemoryDialog(Context context) {
        mContext = context;
    }

    public void showDialog() {
        if (progressDialog == null) {
            // The Dialog is created once and reused, but each showDialog call queues another
            // delayed dismiss message.
            progressDialog = new Dialog(mContext, R.style.progress_dialog);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setContentView(R.layout.dialog_clera_memory);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        progressDialog.show();
        // 2 秒后自动关闭
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 2000);
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (mContext == null || ((Activity) mContext).isFinishing())
                return;
            progressDialog.dismiss();
        }
    }
}
