/*
 * Title entry holding a title, a type, optional level2 strings, a mock_subject_id and a showSecond
 * flag. It answers TitleListBeanEntity's abstract title, has-more and show-second queries from
 * these fields.
 */
package com.dalrotia.view.widget.droptablayout;

import android.text.TextUtils;

import java.util.List;

public class TitleListBean extends TitleListBeanEntity {
    private String title;
    private int type;
    private List<String> level2;

    private String mock_subject_id;
    private boolean showSecond;

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getTitle() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        if (level2 != null && level2.size() > 0) {
            if (!TextUtils.isEmpty(level2.get(0))) {
                return level2.get(0);
            } else return "";

        }
        return "";
    }

    public List<String> getLevel2() {
        return level2;
    }

    public void setLevel2(List<String> level2) {
        this.level2 = level2;
    }

    public String getMock_subject_id() {
        return mock_subject_id;
    }

    public void setMock_subject_id(String mock_subject_id) {
        this.mock_subject_id = mock_subject_id;
    }

    @Override
    public boolean isHasMore() {
        // True when level2 has entries or type is 1, because && binds tighter than ||.
        return level2 != null && level2.size() > 0 || type == 1;
    }

    @Override
    public boolean isShowSecond(){
        return showSecond;
    }
    
    public void setShowSecond(boolean showSecond) {
        this.showSecond = showSecond;
    }
}
