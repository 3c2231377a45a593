/*
 * ObjectBox entity for one rank record: two float counts plus item and position details. Its
 * metadata is in RankBean_, and RankBeanCursor writes it to the store.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class RankBean {

    /**
     * A Long so it can be null before the first store. RankBean_'s id getter maps null to 0, and
     * RankBeanCursor.put writes the assigned id back through setId.
     */
    @Id
    private Long id;
    /**
     * Both below_num and total_num are float, so counts are stored as floating-point values in the
     * store.
     */
    private float below_num;
    private float total_num;
    private String  item_name;
    private int  is_position;
    private String  position_name;
    private int  user_position_id;

    public Long getId() {
        return id;
    }

    /**
     * Called by RankBeanCursor.put with the store-assigned id. Overwriting it by hand changes
     * which record a later put updates.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public float getBelow_num() {
        return below_num;
    }

    public void setBelow_num(float below_num) {
        this.below_num = below_num;
    }

    public float getTotal_num() {
        return total_num;
    }

    public void setTotal_num(float total_num) {
        this.total_num = total_num;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getIs_position() {
        return is_position;
    }

    public void setIs_position(int is_position) {
        this.is_position = is_position;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public int getUser_position_id() {
        return user_position_id;
    }

    public void setUser_position_id(int user_position_id) {
        this.user_position_id = user_position_id;
    }
}
