/*
 * Answer state for a topic: the submitted answer record plus an active flag.
 */
package com.pelvavex.live.bean;

public class ZGLAnswerBean {

    /**
     * answer : {"id":1,"room_num":"4321","topic_id":1,"token":"编号:1topicId:2","uuid":0fcd0523-8afd-4da7-96b7-731aff9275ea,"answer":0,"use_time":17,"create_time":1559214563,"role":"teacher"}
     */

    public AnswerBean answer;
    public boolean active;

    public boolean isAnswerOrNot() {
        // Returns the inverse of active, so it is true exactly when active is false.
        return !active;
    }

    /**
     * Nested record of one answer, with fields named as in the JSON sample above, plus nickname.
     */
    public static class AnswerBean {
        /**
         * id : 1
         * room_num : 4321
         * topic_id : 1
         * token : 编号:1topicId:2
         * uuid : 0fcd0523-8afd-4da7-96b7-731aff9275ea
         * answer : 0
         * use_time : 17
         * create_time : 1559214563
         * role : teacher
         */

        public int id;
        public String room_num;
        public int topic_id;
        public String token;
        public String uuid;
        public String nickname;
        public String answer;
        public int use_time;
        public String create_time;
        public String role;
    }
}
