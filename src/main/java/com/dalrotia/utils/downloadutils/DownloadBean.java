/*
 * Wraps one downloadable item, either an old exam entry or a course entry, so both kinds can
 * travel through a single Serializable type that the download code attaches to a download task as
 * extra data. The constructor that was used decides the kind. The type checks test which reference
 * is non-null, and getDownloadUrl reads the URL from whichever one is set.
 */
package com.dalrotia.utils.downloadutils;

import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.beans.youke.CourseListBean;

import java.io.Serializable;

public class DownloadBean implements Serializable {

    private static final long serialVersionUID = 4577793093646189140L;

    private OldExamListItemBean oldExamListItemBean;

    private CourseListBean courseListBean;

    /**
     * Selection flag for list UI; it is false until set and is serialized with the item.
     */
    private boolean chooseSelected;

    public DownloadBean(CourseListBean courseListBean) {
        this.courseListBean = courseListBean;
    }

    public DownloadBean(OldExamListItemBean oldExamListItemBean) {
        this.oldExamListItemBean = oldExamListItemBean;
    }

    public OldExamListItemBean getOldExamListItemBean() {
        return oldExamListItemBean;
    }

    public CourseListBean getCourseListBean() {
        return courseListBean;
    }

    public boolean isExamType() {
        return oldExamListItemBean != null;
    }

    public boolean isYoukeType() {
        return courseListBean != null;
    }

    /**
     * The exam URL wins when it is set, otherwise the course URL is used; a bean built from null
     * has neither and yields "".
     */
    public String getDownloadUrl() {
        String downloadUrl = "";
        if (isExamType()) {
            if (oldExamListItemBean != null) {
                downloadUrl = oldExamListItemBean.getDownload_url();
            }
        } else {
            if (courseListBean != null) {
                downloadUrl = courseListBean.getDownloadUrl();
            }
        }
        return downloadUrl;
    }

    public boolean isChooseSelected() {
        return chooseSelected;
    }

    public void setChooseSelected(boolean chooseSelected) {
        this.chooseSelected = chooseSelected;
    }
}
