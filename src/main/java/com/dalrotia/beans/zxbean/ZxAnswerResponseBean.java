package com.dalrotia.beans.zxbean;

import java.util.List;

/**
 * An exam answer-sheet response. It holds paper and mock titles, the answered-question count,
 * timing values as longs, record and user ids, and a list of ListBean questions, each with its
 * ChoicesBean choices. The timing fields are independent of one another: nothing here derives one
 * from another or checks that end_time follows begin_time. Getters return the stored values as
 * they are, so the list is null if it was never set.
 */
public class ZxAnswerResponseBean {

    //试卷标题
    private String paper_name;
    //试卷名称
    private String mock_title;
    //试卷子类目名称
    private String mock_sub_title;
    //试卷类目名称
    private String mock_subject_title;
    //作答题目数量
    private int totalCount;
    //用时
    private long consumetime;
    //开考时间
    private long begin_time;
    //结束时间
    private long end_time;
    /**
     * Unlabelled time value kept apart from begin_time and end_time.
     */
    private long join_time;
    //用时
    private long duration;
    /**
     * Like join_time, stored as given with no link to the other time fields.
     */
    private long time_interval;
    //原始ID
    private String orgin_id;

    private String record_id;
    //创建者
    private String user_id;

    /**
     * Int code; an unset value reads 0.
     */
    private int mock_type;

    private String record_sub_id;

    /**
     * Either the list passed to setList or null; no empty default is supplied.
     */
    private List<ListBean> list;

    /**
     * Both this and consumetime carry the same label, but they are separate fields, and setting
     * one leaves the other unchanged.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getJoin_time() {
        return join_time;
    }

    public void setJoin_time(long join_time) {
        this.join_time = join_time;
    }

    public String getMock_sub_title() {
        return mock_sub_title;
    }

    public void setMock_sub_title(String mock_sub_title) {
        this.mock_sub_title = mock_sub_title;
    }

    public String getMock_subject_title() {
        return mock_subject_title;
    }

    public void setMock_subject_title(String mock_subject_title) {
        this.mock_subject_title = mock_subject_title;
    }

    public String getMock_title() {
        return mock_title;
    }

    public void setMock_title(String mock_title) {
        this.mock_title = mock_title;
    }

    public String getRecord_sub_id() {
        return record_sub_id;
    }

    public void setRecord_sub_id(String record_sub_id) {
        this.record_sub_id = record_sub_id;
    }

    public long getConsumetime() {
        return consumetime;
    }

    public void setConsumetime(long consumetime) {
        this.consumetime = consumetime;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public int getMock_type() {
        return mock_type;
    }

    public void setMock_type(int mock_type) {
        this.mock_type = mock_type;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getTime_interval() {
        return time_interval;
    }

    public void setTime_interval(long time_interval) {
        this.time_interval = time_interval;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrgin_id() {
        return orgin_id;
    }

    public void setOrgin_id(String orgin_id) {
        this.orgin_id = orgin_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One question on the answer sheet, with its block, number, form, material id, correctness
     * flag and type codes. Its choices list is null until set.
     */
    public static class ListBean {

        private int flagline;
        /**
         * A String here, while ChoicesBean.question_id is an int, so matching a choice to its
         * question needs a conversion.
         */
        private String question_id;
        private int block_id;
        private String block_name;
        private String question_number;
        private int form;
        private int material_id;
        private int is_correct;
        private int type;


        /**
         * Both answer fields are single strings with no split or join logic in this class.
         */
        private String answerIds;
        private String answertxts;
        /**
         * Existing label: answer display type. An unset value reads 0.
         */
        private int answerCountType;//答案显示类型
        /**
         * A plain boolean that defaults to false.
         */
        private boolean visibletxt;
        private List<ChoicesBean> choices;


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAnswerIds() {
            return answerIds;
        }

        public void setAnswerIds(String answerIds) {
            this.answerIds = answerIds;
        }

        public String getAnswertxts() {
            return answertxts;
        }

        public void setAnswertxts(String answertxts) {
            this.answertxts = answertxts;
        }


        public int getAnswerCountType() {
            return answerCountType;
        }

        public void setAnswerCountType(int answerCountType) {
            this.answerCountType = answerCountType;
        }

        public boolean isVisibletxt() {
            return visibletxt;
        }

        public void setVisibletxt(boolean visibletxt) {
            this.visibletxt = visibletxt;
        }

        public int getFlagline() {
            return flagline;
        }

        public void setFlagline(int flagline) {
            this.flagline = flagline;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public int getBlock_id() {
            return block_id;
        }

        public void setBlock_id(int block_id) {
            this.block_id = block_id;
        }

        public String getBlock_name() {
            return block_name;
        }

        public void setBlock_name(String block_name) {
            this.block_name = block_name;
        }

        public String getQuestion_number() {
            return question_number;
        }

        public void setQuestion_number(String question_number) {
            this.question_number = question_number;
        }

        public int getForm() {
            return form;
        }

        public void setForm(int form) {
            this.form = form;
        }

        public int getMaterial_id() {
            return material_id;
        }

        public void setMaterial_id(int material_id) {
            this.material_id = material_id;
        }

        public int getIs_correct() {
            return is_correct;
        }

        public void setIs_correct(int is_correct) {
            this.is_correct = is_correct;
        }

        public List<ChoicesBean> getChoices() {
            return choices;
        }

        public void setChoices(List<ChoicesBean> choices) {
            this.choices = choices;
        }

        /**
         * One choice of a question, with its id, owning question id, a correctness flag, a display
         * letter string and an int select state.
         */
        public static class ChoicesBean {
            private int choice_id;
            private int question_id;
            private int is_correct;

            private String answerAbcd;
            /**
             * Int state, not a boolean, so code can tell values other than 0 and 1 apart.
             */
            private int select;

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }

            public String getAnswerAbcd() {
                return answerAbcd;
            }

            public void setAnswerAbcd(String answerAbcd) {
                this.answerAbcd = answerAbcd;
            }

            public int getChoice_id() {
                return choice_id;
            }

            public void setChoice_id(int choice_id) {
                this.choice_id = choice_id;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(int question_id) {
                this.question_id = question_id;
            }

            public int getIs_correct() {
                return is_correct;
            }

            public void setIs_correct(int is_correct) {
                this.is_correct = is_correct;
            }
        }


    }
}
