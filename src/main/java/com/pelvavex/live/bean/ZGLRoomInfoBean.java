package com.pelvavex.live.bean;

public class ZGLRoomInfoBean {

    /**
     * banned_time : 0 用户禁言时长
     * end_time : "2019-03-11 11:09:10"
     * province : 四川    "
     * city : 成都市"
     * start_time : "2019-03-11 11:09:10"
     * area : 市辖区
     * room_num : 5632@
     * office_type : training
     * is_ask : 1 直播间是否可以提问 1 -> 是 0 否
     * is_banned : 0 是否全体禁言 1 -> 是  0 否
     * room_name : 深圳直播间
     * online_num : 59
     * create_time : "2019-03-11 11:09:10"
     */

    public int banned_time;

    public String end_time;

    public String province;

    public String city;

    public String start_time;

    public String area;

    public String address;

    public String room_num;

    public String office_type;

    public int is_ask;

    public int is_banned;

    public String room_name;

    public int online_num;

    public String create_time;

    /**
     * Flags use 1 for yes; any other value reads as no.
     */
    public boolean isAskEnabled() {
        return is_ask == 1;
    }

    public boolean isBannedAll() {
        return is_banned == 1;
    }

    /**
     * Any non-zero banned_time means the user is muted for a period, including negative values.
     */
    public boolean isBannedTime() {
        return banned_time != 0;
    }
}
