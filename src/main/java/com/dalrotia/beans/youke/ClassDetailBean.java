/*
 * Holds the detail record of one class offering as plain mutable state. Each private field has a
 * getter that returns it as stored and a setter that overwrites it, with no validation or
 * conversion. Counts and flags mix int and String, prices and times are all Strings, and the two
 * lists (tags and teachers) are kept by reference. Calls need no set order: any String or list
 * never set reads null, and any int never set reads 0.
 */
package com.dalrotia.beans.youke;

import java.util.List;

/**
 * equals and hashCode are inherited from Object, so two instances with identical field values
 * still compare unequal and hash differently; deduplicating or using them as map keys goes by
 * object identity.
 */
public class ClassDetailBean {

    private String active_id;
    private String admin_uid;
    private String banner_img;
    private String body_tpl_type;
    /**
     * buy_num is an int, while sell_num, people_num and virtual_buy_num are Strings. Adding or
     * comparing these counts needs a parse in the caller, and that parse fails on null or
     * non-numeric text.
     */
    private int buy_num;
    private String category_id;
    private String chapter_num;
    private String civil_type;
    /**
     * Like surplus_num below, an int that reads 0 until set, so a caller cannot tell an explicit 0
     * from a value that was never filled in.
     */
    private int countdown_num;
    private String course_id;
    private String course_series;
    private String course_type;
    private String create_time;
    private String edit_time;
    private String erp_class_ids;
    private String goods_id;
    private String has_book;
    private String head_tpl_type;
    /**
     * is_active, is_need_pay and is_show_surplus are ints, while is_deleted, has_book, show_tiku
     * and show_youke are Strings. A flag check must compare against the matching type: an int
     * against a number, a String with equals, after a null check.
     */
    private int is_active;
    private String is_deleted;
    private int is_need_pay;
    private int is_show_surplus;
    private String list_order;
    /**
     * lowest_price, original_price and price are kept as text with no rounding or currency
     * handling, so any arithmetic or ordering on them needs a parse into a number first.
     */
    private String lowest_price;
    private String name;
    private String original_price;
    private String parent_category_id;
    private String people_num;
    private String price;
    /**
     * Publication, selling and study times are stored as the raw Strings that were set, with no
     * format enforced. Any comparison between them needs a parse into a date or number.
     */
    private String pub_time;
    private String sell_num;
    private String sell_start_time;
    private String sell_stop_time;
    private String show_tiku;
    private String show_youke;
    private String status;
    private String study_begin_time;
    private String study_end_time;
    private int surplus_num;
    private String sync_status;
    private String time_section;
    private String virtual_buy_num;
    /**
     * Null until setTag_list runs. No empty-list fallback exists, so callers must null-check
     * before iterating.
     */
    private List<String> tag_list;

    public String getActive_id() {
        return active_id;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    public String getAdmin_uid() {
        return admin_uid;
    }

    public void setAdmin_uid(String admin_uid) {
        this.admin_uid = admin_uid;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public String getBody_tpl_type() {
        return body_tpl_type;
    }

    public void setBody_tpl_type(String body_tpl_type) {
        this.body_tpl_type = body_tpl_type;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getChapter_num() {
        return chapter_num;
    }

    public void setChapter_num(String chapter_num) {
        this.chapter_num = chapter_num;
    }

    public String getCivil_type() {
        return civil_type;
    }

    public void setCivil_type(String civil_type) {
        this.civil_type = civil_type;
    }

    public int getCountdown_num() {
        return countdown_num;
    }

    public void setCountdown_num(int countdown_num) {
        this.countdown_num = countdown_num;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_series() {
        return course_series;
    }

    public void setCourse_series(String course_series) {
        this.course_series = course_series;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getEdit_time() {
        return edit_time;
    }

    public void setEdit_time(String edit_time) {
        this.edit_time = edit_time;
    }

    public String getErp_class_ids() {
        return erp_class_ids;
    }

    public void setErp_class_ids(String erp_class_ids) {
        this.erp_class_ids = erp_class_ids;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getHas_book() {
        return has_book;
    }

    public void setHas_book(String has_book) {
        this.has_book = has_book;
    }

    public String getHead_tpl_type() {
        return head_tpl_type;
    }

    public void setHead_tpl_type(String head_tpl_type) {
        this.head_tpl_type = head_tpl_type;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getIs_need_pay() {
        return is_need_pay;
    }

    public void setIs_need_pay(int is_need_pay) {
        this.is_need_pay = is_need_pay;
    }

    /**
     * Returns the stored int as is, despite the is prefix. Callers read it as a number, not a
     * boolean, and unset reads 0.
     */
    public int isIs_show_surplus() {
        return is_show_surplus;
    }

    public void setIs_show_surplus(int is_show_surplus) {
        this.is_show_surplus = is_show_surplus;
    }

    public String getList_order() {
        return list_order;
    }

    public void setList_order(String list_order) {
        this.list_order = list_order;
    }

    public String getLowest_price() {
        return lowest_price;
    }

    public void setLowest_price(String lowest_price) {
        this.lowest_price = lowest_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getParent_category_id() {
        return parent_category_id;
    }

    public void setParent_category_id(String parent_category_id) {
        this.parent_category_id = parent_category_id;
    }

    public String getPeople_num() {
        return people_num;
    }

    public void setPeople_num(String people_num) {
        this.people_num = people_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPub_time() {
        return pub_time;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public String getSell_start_time() {
        return sell_start_time;
    }

    public void setSell_start_time(String sell_start_time) {
        this.sell_start_time = sell_start_time;
    }

    public String getSell_stop_time() {
        return sell_stop_time;
    }

    public void setSell_stop_time(String sell_stop_time) {
        this.sell_stop_time = sell_stop_time;
    }

    public String getShow_tiku() {
        return show_tiku;
    }

    public void setShow_tiku(String show_tiku) {
        this.show_tiku = show_tiku;
    }

    public String getShow_youke() {
        return show_youke;
    }

    public void setShow_youke(String show_youke) {
        this.show_youke = show_youke;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStudy_begin_time() {
        return study_begin_time;
    }

    public void setStudy_begin_time(String study_begin_time) {
        this.study_begin_time = study_begin_time;
    }

    public String getStudy_end_time() {
        return study_end_time;
    }

    public void setStudy_end_time(String study_end_time) {
        this.study_end_time = study_end_time;
    }

    public int getSurplus_num() {
        return surplus_num;
    }

    public void setSurplus_num(int surplus_num) {
        this.surplus_num = surplus_num;
    }

    public String getSync_status() {
        return sync_status;
    }

    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }

    public String getTime_section() {
        return time_section;
    }

    public void setTime_section(String time_section) {
        this.time_section = time_section;
    }

    public String getVirtual_buy_num() {
        return virtual_buy_num;
    }

    public void setVirtual_buy_num(String virtual_buy_num) {
        this.virtual_buy_num = virtual_buy_num;
    }

    /**
     * Declared among the accessors but behaves like every other field: null until setTeachers
     * runs.
     */
    private List<TeachersBean> teachers;

    /**
     * Hands back the same list object the bean holds, so adding or removing through the returned
     * reference changes what later calls see.
     */
    public List<String> getTag_list() {
        return tag_list;
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits to that list show through this
     * bean.
     */
    public void setTag_list(List<String> tag_list) {
        this.tag_list = tag_list;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    /**
     * Passing null clears the teachers; no empty list is substituted on read.
     */
    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }

    /**
     * An int with an is-prefixed getter, like is_show_surplus. A set value of 0 and a field never
     * set read the same.
     */
    private int is_buy;

    public int isIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }


}
