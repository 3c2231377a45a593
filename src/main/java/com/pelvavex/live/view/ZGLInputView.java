/*
 * Runs the chat or question input bar: it inflates its layout, switches between the soft keyboard
 * and an emotion panel through the kpswitch helpers, and posts the typed content on the event bus
 * as a list of text and face pieces. Sending goes through sendMessage, which may start a cooldown
 * timer built by setInterval; while that timer counts, setSendEnabled ignores every call.
 * setBannedType locks or unlocks the field. The Context is held weakly, and release cancels the
 * timer and drops that reference, after which every method that checks isContextGone returns
 * early.
 */
package com.pelvavex.live.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout;

import com.quanoto.base.log.LogUtils;
import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.EventBusCenter;
import com.quanoto.base.util.EventBusUtil;
import com.quanoto.base.util.KeyboardUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.bean.ZGLEnumBannedType;
import com.pelvavex.live.bean.ZGLEnumInputType;
import com.pelvavex.live.bean.ZGLMqttContentDataBean;
import com.pelvavex.live.util.ChatSpanBuilder;
import com.pelvavex.live.util.ZGLSpanUtils;
import com.pelvavex.live.util.LiveUiConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @classDescription: 输入框
 */
public class ZGLInputView extends LinearLayout implements View.OnClickListener {


    ImageView emotionIcon;
    RelativeLayout sendLayout;
    ImageView sendIcon;
    TextView countdownText;
    EditText editText;
    LinearLayout bottomLayout;
    KPSwitchPanelRelativeLayout panelLayout;
    ZGLInputEmotionView emotionView;
    /**
     * Whether the emotion panel is up; set by the switch listener and cleared by hidePanel and
     * handleBackPressed.
     */
    private boolean panelShown;
    /**
     * Picks the event code in sendMessage: 15 for CHAT, 17 for QA; init makes QA the default.
     */
    private ZGLEnumInputType inputType;
    /**
     * Cooldown length in seconds; 0 means no cooldown, and setSendEnabled only changes icon
     * visibility when this is above 0.
     */
    private int interval;
    private CountDownTimer countDownTimer;
    /**
     * True from the timer start in sendMessage until onFinish, or until setInterval or
     * setBannedType cancels the timer.
     */
    private boolean counting;
    private WeakReference<Context> contextRef;

    public ZGLInputView(Context context) {
        super(context);
        init(context);
    }

    public ZGLInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZGLInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZGLInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {

        // Held weakly so the view does not keep the Context alive; release clears it.
        contextRef = new WeakReference<Context>(context);
        inputType = ZGLEnumInputType.QA;
        addView(LayoutInflater.from(context).inflate(R.layout.zgl_view_input, null));
        emotionIcon = (ImageView) findViewById(R.id.iv_emotion);
        sendLayout = (RelativeLayout) findViewById(R.id.rl_send);
        sendIcon = (ImageView) findViewById(R.id.iv_send);
        countdownText = (TextView) findViewById(R.id.tv_send);
        editText = (EditText) findViewById(R.id.et_msg);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        panelLayout = (KPSwitchPanelRelativeLayout) findViewById(R.id.panel);
        emotionView = (ZGLInputEmotionView) findViewById(R.id.emotion_view);
        sendIcon.setOnClickListener(this);
        bottomLayout.setBackgroundColor(LiveUiConfig.ColorScheme.inputBgColor);

        // Starts disabled because the field is empty.
        setSendEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so "   " keeps send disabled.
                setSendEnabled(s != null && !TextUtils.isEmpty(s.toString().trim()));
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Restores the emotion icon when the field regains focus while the panel flag is
                // still set; panelShown itself is left unchanged.
                if (panelShown && hasFocus) {
                    emotionIcon.setImageResource(R.drawable.zgl_selector_input_emotion);
                }

            }
        });
        // Must run after the findViewById calls, because it attaches panelLayout, emotionIcon and
        // editText.
        bindKeyboardSwitch();
    }

    private boolean isContextGone() {

        return contextRef == null || contextRef.get() == null;
    }

    private Context getContextValue() {

        return contextRef.get();
    }


    /**
     * 绑定软键盘打开界面
     */
    public void bindKeyboardSwitch() {

        if (isContextGone()) {
            return;
        }
        // The Context must be an Activity, since both this cast and the one in hidePanel require
        // it.
        KeyboardUtil.attach((Activity) getContextValue(), panelLayout);
        KPSwitchConflictUtil.attach(panelLayout, emotionIcon, editText, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                // switchToPanel true means the emotion panel replaces the keyboard, and events 42
                // and 45 with false are posted; false hands focus back to the field.
                panelShown = switchToPanel;
                if (switchToPanel) {
                    editText.clearFocus();
                    emotionIcon.setImageResource(R.mipmap.zgl_ic_input_keyboard);
                    EventBusUtil.sendEvent(new EventBusCenter<>(42));
                    EventBusUtil.sendEvent(new EventBusCenter<>(45, false));
                } else {
                    editText.requestFocus();
                    emotionIcon.setImageResource(R.drawable.zgl_selector_input_emotion);
                }
            }
        });
    }

    /**
     * 隐藏表情布局
     */
    public void hidePanel() {
        if (isContextGone()) {
            return;
        }
        panelShown = false;
        // Posts event 45 with true, the counterpart of the false sent when the panel opens.
        EventBusUtil.sendEvent(new EventBusCenter<>(45, true));
        emotionIcon.setImageResource(R.drawable.zgl_selector_input_emotion);
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);
        KeyboardUtils.hideSoftInput((Activity) getContextValue());
    }


    public void appendEmotion(String emotionName) {
        if (isContextGone()) {
            return;
        }
        ZGLSpanUtils spanUtils = new ZGLSpanUtils(getContextValue());
        // The image span carries the text "[" plus the name; deleteLast and getEditTextContent
        // find emotions by that "[" prefix.
        spanUtils.appendImage(ChatSpanBuilder.create(getContextValue()).loadBitmap(emotionName), 2, "[" + emotionName);
        editText.append(spanUtils.create());
    }

    /**
     * 删除一个表情
     */
    public void deleteLast() {

        // Works from the cursor, not the text end; with the cursor at 0 nothing is deleted.
        int startSelection = editText.getSelectionStart();
        if (startSelection > 0) {

            String msg = editText.getText().toString();
            if (TextUtils.isEmpty(msg)) {
                return;
            }

            int endSelection = startSelection;
            String tempStr = msg.substring(0, endSelection);
            // Example: "hi[face_01.png" with the cursor at 14 gives startIndex 2, and cs
            // "[face_01.png" ends in ".png", so characters 2 to 14 go in one step.
            int startIndex = tempStr.lastIndexOf("[face_");
            if (startIndex != -1) {
                CharSequence cs = tempStr.subSequence(startIndex, endSelection);
                // Only a span from "[face_" up to the cursor ending in ".png" counts as one
                // emotion; anything else falls through to a single-character delete.
                if (cs.toString().startsWith("[face_") && cs.toString().endsWith(".png")) {
                    editText.getEditableText().delete(startIndex, endSelection);
                    return;
                }
            }
            // Equals startSelection - 1, so one character before the cursor is removed; with the
            // cursor after "hi" in "hi[face_01.png" this deletes "i".
            editText.getEditableText().delete(tempStr.length() - 1, endSelection);
        }
    }


    /**
     * 用于返回键盘 表情选择布局隐藏
     */
    public boolean handleBackPressed() {

        // Returns true only when the back press was used to close the panel.
        if (panelShown) {
            panelShown = false;
            hidePanel();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_send) {
            sendMessage();
        }
    }

    /**
     * 设置发送类型
     */
    public void setSendType(ZGLEnumInputType inputType) {

        this.inputType = inputType;
        if (this.inputType == ZGLEnumInputType.QA) {
            editText.setHint(R.string.zgl_input_qa_lint);
        } else if (this.inputType == ZGLEnumInputType.CHAT) {
            editText.setHint(R.string.zgl_input_chat_hint);
        }
    }

    /**
     * Checks run in order: context, network, empty text, log command; only then is the content
     * posted, the field cleared and the cooldown started.
     */
    private void sendMessage() {

        if (isContextGone()) {
            return;
        }
        if (!CommonUtils.isNetConnected(getContextValue())) {
            CommonUtils.showToast(getContextValue(), R.string.net_off);
            return;
        }

        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            CommonUtils.showToast(getContextValue(), "请输入内容");
            return;
        }

        // Text equal to that string resource turns logging on and is not sent.
        if (getContextValue().getString(R.string.zgl_open_log).equals(editText.getText().toString().trim())) {
            LogUtils.setLogEnabled(true);
            CommonUtils.showToast(getContextValue(), "open log success");
            return;
        }

        if (inputType == ZGLEnumInputType.CHAT) {
            EventBusUtil.sendEvent(new EventBusCenter<>(15, getEditTextContent()));
        } else if (inputType == ZGLEnumInputType.QA) {
            EventBusUtil.sendEvent(new EventBusCenter<>(17, getEditTextContent()));
        }
        // Clearing fires the text watcher, which disables send before counting is set, so the
        // button stays off during the cooldown.
        editText.setText("");

        if (countDownTimer != null) {

            countDownTimer.start();
            counting = true;
        }
    }

    /**
     * 设置时间间隔
     */
    public void setInterval(int second) {

        // A non-positive value removes the cooldown entirely and brings back the send icon.
        if (second <= 0) {
            this.interval = 0;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = null;
            counting = false;
            this.countdownText.setVisibility(GONE);
            sendIcon.setVisibility(VISIBLE);
            // Skips re-enabling when the trimmed text contains "禁言"; empty text leads to disabled,
            // other non-empty text to enabled.
            if (TextUtils.isEmpty(editText.getText().toString().trim())
                    || !editText.getText().toString().trim().contains("禁言")) {
                setSendEnabled(!TextUtils.isEmpty(editText.getText().toString().trim()));
            }
            return;
        }
        this.interval = second;
        // Ticks every second; integer division rounds the remaining milliseconds down to whole
        // seconds for the label.
        countDownTimer = new CountDownTimer(second * 1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendIcon.setVisibility(GONE);
                countdownText.setVisibility(VISIBLE);
                countdownText.setText(String.valueOf(millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                counting = false;
                countdownText.setVisibility(GONE);
                sendIcon.setVisibility(VISIBLE);
                // counting is already false here, so this call takes effect and follows the
                // current text.
                setSendEnabled(!TextUtils.isEmpty(editText.getText().toString().trim()));
            }
        };
    }

    /**
     * 设置禁言
     *
     * @param enableType   禁言类型
     * @param enableStatus true 禁言  false 解除禁言
     */
    public void setBannedType(ZGLEnumBannedType enableType, boolean enableStatus) {

        // When banning, the message is written into the field itself; that setText fires the
        // watcher, so the later setSendEnabled(false) is what leaves send off. The default case
        // leaves the text as it is.
        if(enableStatus){
            // 禁言
            switch (enableType) {
                case CHAT_ALL:
                    editText.setText(R.string.zgl_ban_chat_all);
                    break;
                case CHAT_ONE:
                    editText.setText(R.string.zgl_ban_chat_one);
                    break;
                case ASK:
                    editText.setText(R.string.zgl_ban_ask_all);
                    break;
                default:
                    break;
            }
            // Cancelling alone would not call onFinish, so counting and the icons are reset here
            // by hand.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                counting = false;
                countdownText.setVisibility(GONE);
                sendIcon.setVisibility(VISIBLE);
            }

            editText.setGravity(Gravity.CENTER);
            editText.setEnabled(false);
            setSendEnabled(false);
            setEmotionEnabled(false);
            invalidate();
        }else{
            // 解除禁言
           setSendEnabled(true);
           setEmotionEnabled(true);
            editText.setEnabled(true);
            editText.setText("");
            editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
    }

    private void setSendEnabled(boolean flg) {

        // While counting, every call is ignored; onFinish sets the state again once the timer
        // ends.
        if (counting) {
            return;
        }
        sendLayout.setEnabled(flg);
        sendIcon.setEnabled(flg);
        if (interval > 0) {
            if (flg) {
                sendIcon.setVisibility(VISIBLE);
            }else{
                countdownText.setVisibility(GONE);
            }
        }
    }

    private void setEmotionEnabled(boolean flg) {

        emotionIcon.setEnabled(flg);
    }

    public List<ZGLMqttContentDataBean> getEditTextContent() {

        List<ZGLMqttContentDataBean> sendMessage = new ArrayList<ZGLMqttContentDataBean>();
        // Splitting on "[" puts each emotion at the start of a piece: "hi[face_01.png" becomes
        // "hi" (text) and "face_01.png" (face).
        String[] array = editText.getText().toString().trim().split("\\[");
        // Length 0 happens only for text made of "[" alone, such as "[[", since split drops
        // trailing empty strings; the raw text is then sent as one text piece.
        if(array.length == 0){
            sendMessage.add(new ZGLMqttContentDataBean(editText.getText().toString().trim(), "text"));
        }else{
            for(int i = 0; i < array.length; i++){
                if(!TextUtils.isEmpty(array[i])){
                    // A face piece must be longer than the 9 characters of "face_" plus ".png",
                    // and text typed after an emotion, as in "face_01.pngok", no longer ends in
                    // ".png" and becomes text.
                    if (array[i].startsWith("face_") && array[i].endsWith(".png") && array[i].length() > 9) {
                        sendMessage.add(new ZGLMqttContentDataBean(array[i], "face"));
                    }else{
                        sendMessage.add(new ZGLMqttContentDataBean(array[i], "text"));
                    }
                }
            }
        }
        return sendMessage;
    }

    /**
     * After this, isContextGone is true and the context-dependent methods return early; deleteLast
     * and setBannedType do not check it.
     */
    public void release(){

        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if(contextRef != null){
            contextRef.clear();
            contextRef = null;
        }
    }
}
