/*
 * Splits a ranking result into four parts: the top entry, the entries ranked above the user, the
 * user's own entry and the entries ranked below. All four row types share one shape through
 * FirstBean, and each row's UserinfoBean carries a user id and nickname. The class has getters
 * only, so nothing here assigns the fields, and they stay null until something fills them from
 * outside.
 */
package com.dalrotia.beans.evaluate;

import java.util.List;

/**
 * 测评排名接口的返回 : 第一名 , 排在用户前面的 , 用户自己 , 排在用户后面的
 */
public class EvaluateRankResponse {

    private FirstBean first;
    private List<GreaterBean> greater;
    private SelfBean self;
    private List<LessBean> less;

    public FirstBean getFirst() {
        return first;
    }

    public List<GreaterBean> getGreater() {
        return greater;
    }

    public SelfBean getSelf() {
        return self;
    }

    public List<LessBean> getLess() {
        return less;
    }

    /**
     * 排名的一行 : 名次(文本) , 得分 , 用户信息
     */
    public static class FirstBean {
        /**
         * The rank is stored as text, like the score, so sorting or comparing rows needs parsing
         * first.
         */
        private String sort;
        private String score;
        private UserinfoBean userinfo;

        public String getSort() {
            return sort;
        }

        public String getScore() {
            return score;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }
    }

    /**
     * These empty subclasses only give each list or slot its own element type; every field comes
     * from FirstBean.
     */
    public static class GreaterBean extends FirstBean {
    }

    public static class SelfBean extends FirstBean {
    }

    public static class LessBean extends FirstBean {
    }

    public static class UserinfoBean {
        private String user_id;
        private String nickname;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
