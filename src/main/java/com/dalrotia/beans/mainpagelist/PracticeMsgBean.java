/*
 * Holds one practice's titles, counts and progress. Its getters turn blank text and out-of-range
 * counts into usable defaults, while the setters store raw values. Fields without such a guard,
 * such as record_id, practiceMsg and practice_id, come back exactly as set.
 */
package com.dalrotia.beans.mainpagelist;

import android.text.TextUtils;

public class PracticeMsgBean {
    private String big_title;
    private String practice_difficulty;
    private String practice_name;
    private String small_title;
    private int total_number;
    private int correct_count;
    private int done_count;
    private int is_done;
    private String stats;
    private String practiceMsg;
    private int practice_id;
    private String record_id;

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getStats() {
        // A null or empty stats string reads as "".
        return !TextUtils.isEmpty(stats) ? stats : "";
    }

    public void setStats(String stats) {
        this.stats = stats;
    }

    public int getIs_done() {
        return is_done;
    }

    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }

    public int getDone_count() {
        // Only -1 is mapped to 0, and any other value, including other negatives, passes through
        // unchanged.
        return done_count != -1 ? done_count : 0;
    }

    public void setDone_count(int done_count) {
        this.done_count = done_count;
    }

    public String getPracticeMsg() {
        return practiceMsg;
    }

    public void setPracticeMsg(String practiceMsg) {
        this.practiceMsg = practiceMsg;
    }

    public String getBig_title() {
        return big_title;
    }

    public void setBig_title(String big_title) {
        this.big_title = big_title;
    }

    public String getPractice_difficulty() {
        return practice_difficulty;
    }

    public void setPractice_difficulty(String practice_difficulty) {
        this.practice_difficulty = practice_difficulty;
    }

    public String getPractice_name() {
        return practice_name;
    }

    public void setPractice_name(String practice_name) {
        this.practice_name = practice_name;
    }

    public String getSmall_title() {
        return small_title;
    }

    public void setSmall_title(String small_title) {
        this.small_title = small_title;
    }

    public int getTotal_number() {
        // Never returns less than 1, since a stored 0 or negative reads as 1. As a result,
        // dividing correct_count by it gives 0 instead of dividing by zero.
        return total_number > 0 ? total_number : 1;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public int getCorrect_count() {
        // Negative counts read as 0, so a stored -3 becomes 0, while zero and positive values pass
        // through.
        return correct_count >= 0 ? correct_count : 0;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }

    public int getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(int practice_id) {
        this.practice_id = practice_id;
    }
}
