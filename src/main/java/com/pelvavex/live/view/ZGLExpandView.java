/*
 * Shows a room panel with the teacher's avatar, name and description, three operation buttons (QQ
 * group, WeChat account, Weibo), a sign-in button and an evaluate button. Teacher data is
 * requested each time the view is made visible until one request succeeds. That request uses the
 * room number from setRoom_num, so set the number first. Operation data is requested on button
 * clicks until it arrives or is supplied through setOpInfo, and the click is then replayed. After
 * that, each channel button opens a bottom dialog built on a shared popup layout. The evaluate
 * button stays disabled until the server check and a 20-minute timer allow it, and release drops
 * the weakly held context so later callbacks return early.
 */
package com.pelvavex.live.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.base.base.BaseActivity;
import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.ValidateUtils;
import com.quanoto.base.util.WeakHandler;
import com.quanoto.image.ImageLoader;
import com.pelvavex.live.R;
import com.pelvavex.live.api.ApiClient;
import com.pelvavex.live.api.network.BaseResponseObserver;
import com.pelvavex.live.bean.ZGLEvaluateOrNot;
import com.pelvavex.live.bean.ZGLOperationBean;
import com.pelvavex.live.bean.ZGLTeacherBean;
import com.pelvavex.live.util.AppHelper;
import com.pelvavex.live.util.LiveUiConfig;
import com.pelvavex.live.util.ZGLSpanUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as the click listener for all five buttons, so sign-in and evaluate clicks also go through
 * the operation-info check in onClick.
 */
public class ZGLExpandView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = ZGLExpandView.class.getSimpleName();

    ImageView avatarView;
    TextView teacherNameView;
    TextView teacherDescView;

    TextView qqView;
    TextView wechatView;
    TextView weiboView;

    LinearLayout topLayout;

    TextView signinView;
    TextView evaluateView;

    /**
     * Held weakly so pending network callbacks do not keep the Activity alive; most entry points
     * check it and return early once it is cleared or collected.
     */
    private WeakReference<Context> contextRef;

    /**
     * Set by setOpInfo, whether it is called from outside or from the fetched response; while
     * false, every click first requests operation info.
     */
    private boolean opInfoSet;
    private View operationView;
    private ImageView popupCloseView;
    private TextView popupTitleView;
    private TextView popupActionView;
    private TextView popupTipView;

    /**
     * Becomes true only after a successful teacher request, so a failed or skipped request is
     * tried again on the next setVisibility(VISIBLE).
     */
    private boolean teacherLoaded;
    /**
     * One cached dialog per channel, created on first use and re-shown afterwards, so its title
     * and action keep their first values.
     */
    private BottomDialog qqPopup;
    private BottomDialog weiboPopup;
    private BottomDialog wechatPopup;
    private ZGLOperationBean operationInfo;
    /**
     * Room number passed to getTeacherInfo; it is null until setRoom_num is called.
     */
    private String roomNum;

    /**
     * Receives the delayed message queued by checkEvaluateState and, whatever the message, enables
     * the evaluate button with its normal label.
     */
    private WeakHandler.HandlerHolder handlerHolder = new WeakHandler.HandlerHolder(new WeakHandler.OnReceiveMessageListener() {
        @Override
        public void handlerMessage(Message msg) {
            evaluateView.setEnabled(true);
            evaluateView.setText("评价");
        }
    });

    /**
     * Starts the server check that decides whether and when the evaluate button is enabled;
     * startTime must match the yyyy-MM-dd HH:mm:ss pattern.
     */
    public void setLiveStartTime(String startTime) {
        checkEvaluateState(startTime);
    }

    /**
     * Sets the button directly; a delayed message already queued by checkEvaluateState can still
     * re-enable it later.
     */
    public void setEvaluateEnabled(boolean isEnabled, String text) {
        evaluateView.setEnabled(isEnabled);
        evaluateView.setText(text);
    }

    public void setRoom_num(String room_num) {
        this.roomNum = room_num;
    }

    public ZGLExpandView(Context context) {
        super(context);
        initView(context);
    }

    public ZGLExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZGLExpandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private ZGLExpandView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.contextRef = new WeakReference<>(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; a null root leaves the
        // inflated layout unattached until addView adds it.
        this.addView(inflater.inflate(R.layout.zgl_view_expand, null), new LayoutParams(-1, -2));

        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        teacherNameView = (TextView) findViewById(R.id.tv_t_name);
        teacherDescView = (TextView) findViewById(R.id.tv_t_content);

        qqView = (TextView) findViewById(R.id.tv_operation_qq);
        wechatView = (TextView) findViewById(R.id.tv_operation_wechat);
        weiboView = (TextView) findViewById(R.id.tv_operation_weibo);

        topLayout = (LinearLayout) findViewById(R.id.ll_top);

        signinView = (TextView) findViewById(R.id.tv_signin);
        evaluateView = (TextView) findViewById(R.id.tv_evaluate);

        // The button stays disabled until checkEvaluateState, setEvaluateEnabled or the delayed
        // handler message turns it on.
        evaluateView.setEnabled(false);

        signinView.setOnClickListener(this);
        evaluateView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        weiboView.setOnClickListener(this);
        wechatView.setOnClickListener(this);
        topLayout.setBackgroundColor(LiveUiConfig.ColorScheme.roomInfoBgColor);
    }

    /**
     * Call this when the host goes away. Clearing the reference makes callbacks and clicks return
     * early, and removing messages keeps the delayed evaluate re-enable from firing.
     */
    public void release() {
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        if (handlerHolder != null) {
            handlerHolder.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Each transition to VISIBLE tries the teacher request; getTeacherInfo returns at once
        // after data has loaded.
        if (visibility == View.VISIBLE) {
            getTeacherInfo();
        }
    }

    private boolean isContextUnavailable() {
        return contextRef == null || contextRef.get() == null;
    }

    /**
     * Requires that release has not run, because release sets contextRef to null; returns null
     * once the context has been collected.
     */
    private Context getContextValue() {
        return contextRef.get();
    }

    /**
     * Expects a non-null bean. The description row is hidden when desc is empty and shown
     * otherwise, so new data restores it.
     */
    public void setTeacherInfo(ZGLTeacherBean teacherInfo) {
        if (contextRef == null || contextRef.get() == null) return;
        ImageLoader.getInstance(contextRef.get()).displayByUrl(avatarView, teacherInfo.pic,null);
        teacherNameView.setText(teacherInfo.nickname);

        if (ValidateUtils.isEmpty(teacherInfo.desc)) {
            teacherDescView.setVisibility(View.GONE);
        } else {
            teacherDescView.setVisibility(View.VISIBLE);
            teacherDescView.setText(teacherInfo.desc);

        }
    }

    /**
     * Calling this before any click preloads the data, so clicks open popups without a request.
     */
    public void setOpInfo(ZGLOperationBean opInfo) {
        this.opInfoSet = true;
        this.operationInfo = opInfo;
    }

    @Override
    public void onClick(View v) {
        // Without operation info, the click is held: requestOperationInfo fetches the info and
        // then passes the same view to onOperationClick.
        if (opInfoSet) {
            onOperationClick(v);
        } else {
            requestOperationInfo(v);
        }
    }

    private void onOperationClick(View v) {
        // Inflates a fresh popup layout and rebinds the popup fields on every click; a cached
        // dialog keeps the layout it was first built with.
        initOperationPopup();
        int id = v.getId();
        if (id == R.id.tv_operation_qq) {
            showQqPopup();
        } else if (id == R.id.tv_operation_wechat) {
            showWechatPopup();
        } else if (id == R.id.tv_operation_weibo) {
            showWeiboPopup();
        } else if (id == R.id.tv_signin) {
            showSignIn();
        } else if (id == R.id.tv_evaluate) {
            showEvaluateDialog();
        }
    }

    private void getTeacherInfo() {
        if (teacherLoaded) return;
        if (isContextUnavailable()) return;
        // With no network, a toast is shown and teacherLoaded stays false, so the next visibility
        // change tries again.
        if (!CommonUtils.isNetConnected(contextRef.get())) {
            CommonUtils.showToast(contextRef.get(), R.string.net_off);
            return;
        }
        // The request runs on the io scheduler, and the result is delivered on the main thread,
        // where setTeacherInfo can update views.
        ApiClient.getService(getContextValue())
                .getTeacherInfo(roomNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ZGLTeacherBean>(getContextValue()) {
                    @Override
                    public void onSuccess(ZGLTeacherBean teacherBean) {
                        teacherLoaded = true;
                        setTeacherInfo(teacherBean);
                    }
                });
    }

    private void requestOperationInfo(final View targetView) {
        if (contextRef == null || contextRef.get() == null) return;
        if (!CommonUtils.isNetConnected(contextRef.get())) {
            CommonUtils.showToast(contextRef.get(), R.string.net_off);
            return;
        }
        ((BaseActivity)contextRef.get()).showLoading();
        ApiClient.getService(getContextValue())
                .getOperationInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ZGLOperationBean>(getContextValue()) {
                    @Override
                    public void onSuccess(ZGLOperationBean opInfo) {
                        // The data is stored before the context check, so it is kept even when the
                        // held click can no longer be shown.
                        setOpInfo(opInfo);
                        if (isContextUnavailable()) return;
                        onOperationClick(targetView);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (isContextUnavailable()) return;
                        ((BaseActivity)contextRef.get()).dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An RxJava stream ends with either onError or onComplete, not both, so
                        // this call is what dismisses the loading indicator after a failure.
                        onComplete();
                    }
                });
    }

    private void checkEvaluateState(final String startTime) {
        if (contextRef == null || contextRef.get() == null) return;
        if (!CommonUtils.isNetConnected(contextRef.get())) {
            CommonUtils.showToast(contextRef.get(), R.string.net_off);
            return;
        }
        ApiClient.getService(getContextValue())
                .checkAppraise()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ZGLEvaluateOrNot>(getContextValue()) {
                    @Override
                    public void onSuccess(ZGLEvaluateOrNot zglEvaluateOrNot) {
                        // The flags go into static LiveUiConfig fields, which outlive this view,
                        // as well as being applied to the button.
                        LiveUiConfig.evaluateDone = zglEvaluateOrNot.isDone();
                        LiveUiConfig.evaluatePop = zglEvaluateOrNot.isPop();
                        // A finished evaluation disables the button and skips the start-time check
                        // entirely.
                        if (zglEvaluateOrNot.isDone()){
                            evaluateView.setEnabled(false);
                            evaluateView.setText("已评价");
                            return;
                        }
                        // Parses in the device's default time zone; a null or malformed startTime
                        // throws, is caught below, and leaves the button as it was.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date parse = formatter.parse(startTime);
                            long systemTime = System.currentTimeMillis();
                            long timeDistence = systemTime - parse.getTime();
                            // evaluation opens 20 minutes after the live start time
                            boolean timeReached = timeDistence >= 20 * 60 * 1000;
                            LiveUiConfig.evaluateTimeReached = timeReached;
                            if (!timeReached) {
                                evaluateView.setEnabled(false);
                                evaluateView.setText("评价");
                                long delay;
                                // The delay is the time left until the 20-minute mark. A start 5
                                // minutes ago gives 1,200,000 − 300,000 = 900,000 ms; a start 10
                                // minutes from now gives 1,200,000 + 600,000 = 1,800,000 ms.
                                if (timeDistence >= 0) {
                                    delay = 20 * 60 * 1000 - timeDistence;
                                } else {
                                    delay = 20 * 60 * 1000 + Math.abs(timeDistence);
                                }
                                // handlerHolder receives this message and enables the button;
                                // release removes it if the view goes away first.
                                handlerHolder.sendEmptyMessageDelayed(0, delay);
                            }else{
                                evaluateView.setEnabled(true);
                                evaluateView.setText("评价");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public boolean interceptError(int errorCode, String errorTip) {
                        // Returns true for every error code, and nothing in this observer changes
                        // the button on error.
                        return true;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    private void showSignIn() {
        if (isContextUnavailable()) return;
        // Sign-in only shows a toast and disables the button; no request is made here.
        CommonUtils.showToast(getContextValue(), "签到成功");
        signinView.setEnabled(false);
    }

    /**
     * Public so callers can open the dialog directly. On success the button is locked as
     * evaluated; on failure it is left unchanged.
     */
    public void showEvaluateDialog() {
        EvaluateDialog.showDialog(getContextValue(), new EvaluateDialog.OnResultListener() {
            @Override
            public void onSuccess() {
                evaluateView.setEnabled(false);
                evaluateView.setText("已评价");
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void initOperationPopup() {
        // Each call replaces operationView and the four popup fields, so the show methods below
        // fill whichever layout was inflated last.
        operationView = LayoutInflater.from(contextRef.get()).inflate(R.layout.zgl_view_operation_wechat, null);

        popupCloseView = (ImageView) operationView.findViewById(R.id.iv_ope_wechat_close);
        popupActionView = (TextView) operationView.findViewById(R.id.tv_ope_wechat_action);
        popupTitleView = (TextView) operationView.findViewById(R.id.tv_ope_wechat_title);
        popupTipView = (TextView) operationView.findViewById(R.id.tv_ope_wechat_tip);

        popupCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopups();
            }
        });
    }

    private void showQqPopup() {
        if (isContextUnavailable()) return;
        // Without a group number there is nothing to show or copy, so a toast names the missing
        // channel instead.
        if (ValidateUtils.isEmpty(operationInfo.qqgroupnum)) {
            CommonUtils.showToast(contextRef.get(), String.format(getContext().getString(R.string.zgl_operation_url_empty), "QQ群"));
            return;
        }
        // A dialog built earlier is re-shown as it is, without refilling it from operationInfo.
        if (qqPopup != null) {
            qqPopup.show();
            return;
        }

        // Two-line title: the group title in dark colour at size 16, then the group number in grey
        // at size 12.
        ZGLSpanUtils spanUtils = new ZGLSpanUtils(getContextValue());
        spanUtils.append(operationInfo.qqgrouptitle).setForegroundColor(getResources().getColor(R.color.color_333333)).setFontSize(16, true);
        spanUtils.appendLine();
        spanUtils.append("群号: " + operationInfo.qqgroupnum).setForegroundColor(getResources().getColor(R.color.color_99999a)).setFontSize(12, true);
        popupTitleView.setText(spanUtils.create());

        // isQQJoin picks both this label and the click action below: open QQ with the confand key,
        // or copy the group number and close.
        if (operationInfo.isQQJoin()) {
            popupActionView.setText("一键加群");
        } else {
            popupActionView.setText("复制QQ群号");
        }

        popupActionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operationInfo.isQQJoin()) {
                    openQqChat(operationInfo.confand);
                } else {
                    CommonUtils.showToast(getContextValue(), "复制成功");
                    CommonUtils.copy(getContextValue(), operationInfo.qqgroupnum);
                    dismissPopups();
                }
            }
        });

        // The dialog is cached only after its content is filled, so an early toast return leaves
        // the field null and the check runs again on the next click.
        qqPopup = new BottomDialog(contextRef.get(), operationView);
        qqPopup.show();
    }

    private void showWeiboPopup() {
        if (isContextUnavailable()) return;
        // Either a link or a uid is enough here; both are passed to openWeiboProfile, which
        // receives the context cast to Activity.
        if (ValidateUtils.isEmpty(operationInfo.weibolink) && ValidateUtils.isEmpty(operationInfo.weibouid)) {
            CommonUtils.showToast(contextRef.get(), String.format(getContext().getString(R.string.zgl_operation_url_empty), "微博"));
            return;
        }
        if (weiboPopup != null) {
            weiboPopup.show();
            return;
        }

        popupTitleView.setText(operationInfo.weibotitle);
        popupActionView.setText("一键关注");
        popupActionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.openWeiboProfile((Activity) getContextValue(), operationInfo.weibouid, operationInfo.weibolink);
                dismissPopups();
            }
        });

        weiboPopup = new BottomDialog(contextRef.get(), operationView);
        weiboPopup.show();
    }

    private void showWechatPopup() {
        if (isContextUnavailable()) return;
        // The account title is the text that gets copied, so an empty title counts as missing.
        if (ValidateUtils.isEmpty(operationInfo.weixintitle)) {
            CommonUtils.showToast(contextRef.get(), String.format(getContext().getString(R.string.zgl_operation_url_empty), "公众号"));
            return;
        }
        if (wechatPopup != null) {
            wechatPopup.show();
            return;
        }

        popupTitleView.setText(operationInfo.weixintitle);
        // Only the WeChat popup sets the tip text; the QQ and Weibo popups keep the layout's own
        // tip.
        popupTipView.setText("点击复制公众号,然后在微信中搜索公众号");
        popupActionView.setText("复制公众号");
        popupActionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showToast(getContextValue(), "复制成功");
                CommonUtils.copy(getContextValue(), operationInfo.weixintitle);
                dismissPopups();
            }
        });

        wechatPopup = new BottomDialog(contextRef.get(), operationView);
        wechatPopup.show();
    }

    /**
     * Dismisses whichever of the three dialogs is showing; the close icon and each copy or follow
     * action call this.
     */
    public void dismissPopups() {
        if (qqPopup != null && qqPopup.isShowing()) qqPopup.dismiss();
        if (weiboPopup != null && weiboPopup.isShowing()) weiboPopup.dismiss();
        if (wechatPopup != null && wechatPopup.isShowing()) wechatPopup.dismiss();
    }

    public void openQqChat(String key) {
        if (contextRef == null || contextRef.get() == null) return;
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // If no installed app handles the URI, startActivity throws and the catch shows the
        // not-found toast.
        try {
            contextRef.get().startActivity(intent);
        } catch (Exception e) {
            CommonUtils.showToast(contextRef.get(),getContext().getString(R.string.zgl_operation_qq_not_found));
        }
    }
}
