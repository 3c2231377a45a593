/*
 * A dialog that lets the user pick a department and a position for an examine record and sends
 * that pair to the server. It registers itself on the default EventBus when it is built and
 * unregisters in dismiss. Each EvaluateChoosePositionEvent fills in the department id, the
 * position id and the shown name, and setDefaultPositionName can prefill the name. Pressing OK
 * runs setPosition, which sends the ids with the logged-in user id and the subject's examine id,
 * then tells PositionChooseListener when the response code is zero. setSubject must be called
 * before OK, or the press does nothing.
 */
package com.dalrotia.view.widget.evaluate;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.architecture.retrofit.RequestUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.evaluate.Subject;
import com.dalrotia.events.evaluate.EvaluateChoosePositionEvent;
import com.dalrotia.http.RetrofitServiceFactory;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 选择职务
 */
public class ChoosePositionDialog extends Dialog {

    /**
     * Supplies the examine id for the request; while it is null, OK presses are ignored.
     */
    private Subject subject;
    private TextView positionName;

    /**
     * Set by the latest position event or by the setters; setPosition sends nothing while this id
     * or positionId is empty.
     */
    private String departmentId;
    private String positionId;
    private TextView confirmBtn;
    private String defaultPositionName;//默认职务信息
    private PositionChooseListener positionChooseListener;

    public ChoosePositionDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public ChoosePositionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The isRegistered check stops a second register call for this instance from reaching
        // EventBus, which rejects duplicate subscribers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.dialog_choose_position);
        positionName = (TextView) findViewById(com.pelvavex.live.R.id.position);
        // Kept in a field so the event handler and setDefaultPositionName can enable it and change
        // its text colour once a name exists.
        confirmBtn =  findViewById(R.id.tv_ok);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPosition();
            }
        });
    }

    /**
     * The dialog gives the positionRl row no listener of its own, so the caller decides what a tap
     * on it does.
     */
    public void setOnPositionNameClickListener(View.OnClickListener onClickListener) {
        findViewById(R.id.positionRl).setOnClickListener(onClickListener);
    }

    public void setOnSkipClickListener(View.OnClickListener onClickListener) {
        findViewById(R.id.skip).setOnClickListener(onClickListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the register call in the constructor, so a dismissed dialog stops receiving
        // position events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoosePositionEvent(EvaluateChoosePositionEvent event) {
        // The ids and the text are stored even when the name is empty, but only a non-empty name
        // enables OK, and nothing here disables it again.
        departmentId = event.getDepartmentId();
        positionId = event.getPositionId();
        positionName.setTextColor(getContext().getResources().getColor(R.color.c333333));
        positionName.setText(event.getPositionName());

        //主要用来判断是否改变状态
        if (!TextUtils.isEmpty(event.getPositionName())) {
            confirmBtn.setEnabled(true);
            confirmBtn.setTextColor(getContext().getResources().getColor(R.color.c007aff));
        }
    }

    private void setPosition() {
        // Four guards run in order, and any empty id or a null subject ends the call silently with
        // no request and no message.
        if (TextUtils.isEmpty(departmentId)) {
            return;
        }

        if (TextUtils.isEmpty(positionId)) {
            return;
        }
        if (subject == null) {
            return;
        }

        if (TextUtils.isEmpty(subject.getExamine_id())) {
            return;
        }
        // The arguments go in this order: the logged-in user id, the examine id, the department
        // id, then the position id.
        RequestUtils.callEnqueue(RetrofitServiceFactory.getNormalApi().addExaminePosition(
                LoginUtils.getLoginUserId(),
                subject.getExamine_id(),
                departmentId,
                positionId
        ), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                // A code of 0 counts as success and only notifies the listener, because the dialog
                // does not dismiss itself here. Any other code shows the server message as a
                // toast.
                if (responseCode == 0) {
                    if (positionChooseListener != null) {
                        positionChooseListener.onChooseDone();
                    }
                } else {
                    ToastUtils.showLovelyToast(ChoosePositionDialog.this.getContext(), message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Failure handling is left entirely to SimpleCallBackA's default.
                super.onFailed(errorCode, message);
            }
        });
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getDefaultPositionName() {
        return defaultPositionName;
    }

    public void setDefaultPositionName(String defaultPositionName) {
        this.defaultPositionName = defaultPositionName;
        // An empty name only stores the field, and the label and the button keep their current
        // state.
        if (!TextUtils.isEmpty(defaultPositionName)) {
            positionName.setTextColor(getContext().getResources().getColor(R.color.c333333));
            positionName.setText(defaultPositionName);
            confirmBtn.setEnabled(true);
            confirmBtn.setTextColor(getContext().getResources().getColor(R.color.c007aff));
        }
    }

    public PositionChooseListener getPositionChooseListener() {
        return positionChooseListener;
    }

    public void setPositionChooseListener(PositionChooseListener positionChooseListener) {
        this.positionChooseListener = positionChooseListener;
    }

    public interface PositionChooseListener {
        void onChooseDone();
    }
}
