/*
 * Q&A message over MQTT that is either a question or an answer, told apart by question_id.
 * Ownership checks compare uuids against the logged-in user from AccountManager: isQuestionMine
 * checks the sender of a question, while isOwn checks questioner_uuid.
 */
package com.pelvavex.live.bean;

import android.content.Context;
import android.text.TextUtils;

import com.pelvavex.live.util.AccountManager;

import java.util.List;

public class ZGLMqttQAChatBean extends ZGLMqttChatBean{
    public String questioner_uuid;
    public String question_id;
    public int status;//是否公开 0-公开 1-不公开

    /**
     * questioner_uuid is not set here, so isOwn returns false until that field is filled in.
     */
    public ZGLMqttQAChatBean(String nickname, String time, String user_type, List<ZGLMqttContentDataBean> content, String question_id, int status, String id, String uuid) {
        super(nickname, time, user_type, content, id, uuid);
        this.question_id = question_id;
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
         if (obj instanceof ZGLMqttQAChatBean) {
             return ((ZGLMqttQAChatBean)obj).id.equals(this.id);
         }
        return false;
    }

    public boolean isAnswer() {
        // A non-empty question_id marks this message as an answer to that question.
        return !TextUtils.isEmpty(question_id);
    }

    public boolean isQuestionMine(Context context) {
        // Answers never count here, even when the current user sent them.
        if (!isAnswer() && !TextUtils.isEmpty(uuid)) {
            return uuid.equals(AccountManager.getInstance(context).getUser().uuid);
        }
        return false;
    }

    public boolean isPublic() {
        return status == 0;
    }

    public boolean isOwn(Context context) {
        if (!TextUtils.isEmpty(questioner_uuid)) {
            String uuid = AccountManager.getInstance(context).getUser().uuid;
            return questioner_uuid.equals(uuid);
        }
        return false;
    }
}
