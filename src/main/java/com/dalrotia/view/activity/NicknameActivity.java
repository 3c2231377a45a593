/*
 * Lets the user change their nickname. The field starts with the stored name, and an input filter
 * rejects any insertion that contains listed punctuation. A ProgressBar acts as the save button,
 * enabled only when the trimmed text is non-empty, differs from the stored name and fits in 32 GBK
 * bytes. Tapping it sends the update; on success the name is saved locally, an
 * UpdateUserInfoEvent(0) is posted, the keyboard is hidden and the screen closes. All setup
 * happens in initListener.
 */
package com.dalrotia.view.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.events.UpdateUserInfoEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.EditTextUtils;
import com.dalrotia.utils.KeyboardUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.CommonTitleBar;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 更改昵称
 */
public class NicknameActivity extends BaseActivity {


    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.rl_nick_name_hint)
    RelativeLayout rlNickNameHint;
    @BindView(R.id.rl_btn_bac)
    RelativeLayout rlBtnBac;
    @BindView(R.id.common_title)
    protected CommonTitleBar commonTitleBar;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_text)
    TextView tvText;

    @Override
    protected int getLayout() {
        return R.layout.activity_nickname;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        //设置标题样式
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.TEXT);
        commonTitleBar.setLeftText(getString(R.string.personal_information_string));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setBackgroundColor(Color.WHITE);
        //返回点击事件处理
        commonTitleBar.setLeftClick(v -> {
            //收起软键盘
            KeyboardUtils.hideSoftInput(mActivity);
            this.finish();
        });

        rlNickNameHint.setVisibility(View.VISIBLE);

        // Save starts disabled; the text watcher below is what enables it.
        pbProgress.setEnabled(false);
        ivDelete.setOnClickListener(v -> etNickname.setText(""));
        tvText.setText(getString(R.string.save));
        // The stored name is set before the filter and the watcher are attached, so it is neither
        // filtered nor checked, and save stays gray until the user edits.
        etNickname.setText(LoginUtils.getLoginNickName());
        etNickname.setHint(getString(R.string.nick_name_hint));
        // Returning "" drops the whole inserted chunk and null accepts it unchanged, so pasting
        // "ab#c" inserts nothing.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());

            if (matcher.find())
                return "";
            else
                return null;
        };
        etNickname.setFilters(new InputFilter[]{filter});
        EditTextUtils.setEditTextInhibitInputSpace(etNickname);
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String loginNickName = LoginUtils.getLoginNickName();
                String newNickName = s.toString().trim();
                // Starts as an empty array, so if GBK encoding is unavailable the length counts as
                // 0 and the size limit passes.
                byte[] bytes = new byte[0];
                try {
                    bytes = newNickName.getBytes("gbk");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // With no stored nickname any non-empty name counts as changed.
                if (TextUtils.isEmpty(loginNickName)) {
                    loginNickName = "";
                }
                // In GBK a Chinese character takes 2 bytes and ASCII 1, so the limit allows about
                // 16 Chinese or 32 Latin characters.
                if (!loginNickName.equals(newNickName) && !TextUtils.isEmpty(newNickName) && bytes.length <= 32) {

                    pbProgress.setEnabled(true);
                    // The enabled state is shown by swapping the drawable and filling the bar to
                    // 100.
                    pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_progress));
                    pbProgress.setProgress(100);

                } else {
                    pbProgress.setEnabled(false);
                    pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_gray_progress));
                }
            }
        });
        // Sends the trimmed text; empty text only shows a toast.
        pbProgress.setOnClickListener(v -> {
            String nickName = etNickname.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.nick_name_can_not_empty));
                return;
            }
            updateNickname(nickName);
        });
    }

    private void updateNickname(final String nickName) {
        callEnqueue(getPelvavexApi().updateNickname(LoginUtils.getLoginUserId(), nickName), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                LogUtils.e(resposeData);
                // Success needs code 0 and non-empty data; otherwise nothing is shown and the
                // screen stays open. Failures go to SimpleCallBackA's own onFailed.
                if (responseCode == 0 && !TextUtils.isEmpty(resposeData)) {
                    LoginUtils.saveUserNickName(nickName);
                    UpdateUserInfoEvent updateNickNameEvent = new UpdateUserInfoEvent(0);
                    EventBus.getDefault().post(updateNickNameEvent);
                    KeyboardUtils.hideSoftInput(mActivity);
                    finish();
                }
            }
        });


    }
}
