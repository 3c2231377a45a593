/*
 * One question with its answers. Questions are equal when their ids are equal, so a question seen
 * again under the same id counts as the same one. Answers compare by time, teacher and content
 * pieces. Both hashCodes use only fields that their equals also compares.
 */
package com.pelvavex.live.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一条提问及其回答
 * id : 问题id
 * questioner : 提问人
 * question : [{"type":"text","data":"问题"}]
 * question_time : "2019-04-08 16:43:35"
 * answer : 回答列表
 */
public class ZGLLiveQABean {
    public String id;
    public String questioner;
    public List<ZGLMqttContentDataBean> question;
    public String question_time;
    public List<AnswerBean> answer;

    public ZGLLiveQABean(String id, String questioner, List<ZGLMqttContentDataBean> question, String question_time, List<AnswerBean> answer) {
        this.id = id;
        this.questioner = questioner;
        this.question = question;
        this.question_time = question_time;
        this.answer = answer;
    }

    /** 同一id即同一问题 */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ZGLLiveQABean)) return false;
        ZGLLiveQABean other = (ZGLLiveQABean) obj;
        // A null id never equals another instance, even one whose id is also null; only the same
        // reference matches.
        return id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // Uses only the id, which keeps it consistent with equals.
        return id == null ? 0 : id.hashCode();
    }

    /**
     * answer : [{"type":"text","data":"回答"}]
     * private : 0 公开 1 不公开
     * answer_created : 回答时间
     * teacher : 回答老师
     */
    public static class AnswerBean {
        public List<ZGLMqttContentDataBean> answer;
        /**
         * Gson maps the JSON key private to this field, because private is a Java keyword and
         * can't be a field name.
         */
        @SerializedName("private")
        public int privateX;
        public String answer_created;
        public String teacher;

        public AnswerBean(List<ZGLMqttContentDataBean> answer, int privateX, String answer_created, String teacher) {
            this.answer = answer;
            this.privateX = privateX;
            this.answer_created = answer_created;
            this.teacher = teacher;
        }

        /** 同一老师同一时间的同一内容视为同一回答 */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof AnswerBean)) return false;
            AnswerBean other = (AnswerBean) obj;
            // The size comparison runs before sameContent, so by then both lists have the same
            // length and the indexed loop stays in range. Two null lists also pass.
            return eq(answer_created, other.answer_created) && eq(teacher, other.teacher)
                    && eq(answer == null ? null : answer.size(), other.answer == null ? null : other.answer.size())
                    && sameContent(answer, other.answer);
        }

        @Override
        public int hashCode() {
            // Built from the time and teacher only, a subset of what equals compares, so equal
            // answers always share a hash.
            return (answer_created == null ? 0 : answer_created.hashCode()) * 31 + (teacher == null ? 0 : teacher.hashCode());
        }

        private static boolean eq(Object a, Object b) {
            // Null-safe equality: two nulls are equal, and null never equals a non-null value.
            return a == null ? b == null : a.equals(b);
        }

        private static boolean sameContent(List<ZGLMqttContentDataBean> a, List<ZGLMqttContentDataBean> b) {
            if (a == null || b == null) return a == b;
            for (int i = 0; i < a.size(); i++) {
                // Pieces are matched pairwise in order by type and data.
                if (!eq(a.get(i).type, b.get(i).type) || !eq(a.get(i).data, b.get(i).data)) return false;
            }
            return true;
        }
    }
}
