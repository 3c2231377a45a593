package com.dalrotia.beans.youke;

/**
 * Live-lesson authorization data: user id, hook, lesson id, auth key and student password, each
 * kept as a String with a getter and setter.
 */
public class ZGLiveAuthEntity {
    /**
     * userId : string
     * hook : string
     * lesson_id : 0
     * auth_key : string
     */

    private String userId;
    private String hook;
    /**
     * The doc comment above shows 0 as the example, but the field is a String.
     */
    private String lesson_id;
    private String auth_key;
    /**
     * Not listed in the doc comment above.
     */
    private String student_password;

    public String getStudent_password() {
        return student_password;
    }

    public void setStudent_password(String student_password) {
        this.student_password = student_password;
    }

    public String getHook() {
        return hook;
    }

    public void setHook(String hook) {
        this.hook = hook;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getAuth_key() {
        return auth_key;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
