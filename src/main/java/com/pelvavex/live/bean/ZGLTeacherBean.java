/*
 * Teacher profile with a picture address, nickname and description; the constructor sets only
 * nickname.
 */
package com.pelvavex.live.bean;

public class ZGLTeacherBean {
    public ZGLTeacherBean(String nickname) {
        this.nickname = nickname;
    }

    /**
     * pic : http://pic10.nipic.com/20100406/2674923_150110114000_2.jpg
     * desc : xxxxxx
     */

    public String pic;
    public String nickname;
    public String desc;
}
