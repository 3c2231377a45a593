/*
 * Starts an Alipay payment through the SDK and reports the outcome as an EventBus event. aliToPay
 * runs the blocking PayTask.payV2 call on a new thread, wraps its result map in a Message tagged
 * SDK_PAY_FLAG, and sends it to mHandler. mHandler turns the map into a PayResult and posts a
 * PayStatusEvent carrying true or false. h5Pay instead opens a WebView-based activity with a fixed
 * URL in its extras.
 */
package com.dalrotia.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.dalrotia.events.youke.PayStatusEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AliPay {
    /**
     * The Message.what tags that mHandler switches on; only SDK_PAY_FLAG is sent by code in this
     * class.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private Activity mActivity;

    public AliPay(Activity activity) {
        mActivity = activity;
    }

    /**
     * payV2 blocks until the payment flow ends, so it runs on its own thread; the result map
     * travels in msg.obj to mHandler, so the event is posted from mHandler's thread.
     */
    public void aliToPay(String order_string) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(order_string, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that builds it, which is the thread
     * constructing AliPay, so that thread needs a Looper, normally the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only an exact "9000" status posts true; any other value, including a missing
                    // one, posts false, and subscribers get only that flag.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PayStatusEvent(true));
                    } else {
                        EventBus.getDefault().post(new PayStatusEvent(false));
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 授权成功，暂不处理
                    } else {
                        // 其他状态值则为授权失败，暂不处理
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * In debuggable builds it also turns on WebView remote debugging before launching
     * H5PayDemoActivity with the URL passed under the "url" extra.
     */
    public void h5Pay() {
        if ((mActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        Intent intent = new Intent(mActivity, H5PayDemoActivity.class);
        Bundle extras = new Bundle();
        /**
         * url是测试的网站，在app内部基于webview打开。
         */
        String url = "https://m.taobao.com";
        extras.putString("url", url);
        intent.putExtras(extras);
        mActivity.startActivity(intent);
    }
}
