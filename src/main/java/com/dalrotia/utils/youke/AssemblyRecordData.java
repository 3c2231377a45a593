/*
 * Builds SaveYouKeRecordBean payloads for saving a watch record from a CourseListBean, and
 * rebuilds a CourseListBean from a stored StudyRecordListBean. The video and live entry points set
 * their own identifiers and flags, then both pass through assemblyData, which copies the shared
 * fields. assemblyData also fills the course structure id and name, either by joining the level
 * chain in assemblyLevels or by copying the bean's own structure fields when it has no levels.
 */
package com.dalrotia.utils.youke;

import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.beans.youke.LevelsBean;
import com.dalrotia.beans.youke.SaveYouKeRecordBean;
import com.dalrotia.beans.youke.StudyRecordListBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.UIUtils;

import java.util.ArrayList;

/**
 * 组装保存观看记录所需数据
 */

public class AssemblyRecordData {

    /**
     * 视频数据
     * @param bean
     * @param cid
     * @return
     */
    public static SaveYouKeRecordBean assemblyVideoData(CourseListBean bean, String cid, String complate, String isOnline){
        // For video, is_live is "0", and the caller supplies the completion and online flags as
        // strings.
        SaveYouKeRecordBean saveYouKeRecordBean = new SaveYouKeRecordBean();

        saveYouKeRecordBean.setCid(cid);
        saveYouKeRecordBean.setLid(bean.getId());
        saveYouKeRecordBean.setIs_live("0");
        // assemblyData sets type again from the same bean, so this value is the one that remains.
        saveYouKeRecordBean.setType(bean.getType());
        saveYouKeRecordBean.setIs_online(isOnline);
        saveYouKeRecordBean.setIs_complete(complate);

        assemblyData(bean, saveYouKeRecordBean);
        return saveYouKeRecordBean;
    }

    /**
     * 直播数据
     * @param bean
     * @param cid
     * @return
     */
    public static SaveYouKeRecordBean assemblyLiveData(CourseListBean bean, String cid){

        // Live records fix is_live and is_online to "1" and set no completion flag; type is still
        // copied from the bean inside assemblyData.
        SaveYouKeRecordBean saveYouKeRecordBean = new SaveYouKeRecordBean();

        saveYouKeRecordBean.setCid(cid);
        saveYouKeRecordBean.setLid(bean.getId());
        saveYouKeRecordBean.setIs_live("1");
        saveYouKeRecordBean.setIs_online("1");
        assemblyData(bean, saveYouKeRecordBean);

        return saveYouKeRecordBean;
    }

    /**
     * 从观看记录中组装成CourseListBean
     * @param studyRecordBean
     * @return
     */
    public static CourseListBean assemblyCourseListBean(StudyRecordListBean studyRecordBean){
        // Only ids, live info, course type, type and the playback flag are copied back; the course
        // type is turned into a String with String.valueOf.
        CourseListBean courseListBean = new CourseListBean(false, "");

        courseListBean.setCid(studyRecordBean.getCid());
        courseListBean.setId(studyRecordBean.getLid());
        courseListBean.setLiveInfo(studyRecordBean.getLiveInfo());
        courseListBean.setCourseType(String.valueOf(studyRecordBean.getCourse_type()));
        courseListBean.setType(studyRecordBean.getType());
        courseListBean.setHasPlayback(studyRecordBean.getHas_playback());

        return courseListBean;
    }

    /**
     * 组装此部分数据
     * @param courseListBean
     * @param saveYouKeRecordBean
     */
    private static SaveYouKeRecordBean assemblyData(CourseListBean courseListBean, SaveYouKeRecordBean saveYouKeRecordBean){
        saveYouKeRecordBean.setlType(courseListBean.getlType());
        // Device source is always the constant "205" for both video and live records.
        saveYouKeRecordBean.setDevice_source("205");
        saveYouKeRecordBean.setCourse_type(courseListBean.getCourseType());
        saveYouKeRecordBean.setLiveInfo(courseListBean.getLiveInfo());
        saveYouKeRecordBean.setHasPlayback(courseListBean.getHasPlayback());
        saveYouKeRecordBean.setType(courseListBean.getType());

        // assemblyLevels returns the same bean it was given, so the reassignment keeps the same
        // object.
        if(!ListUtils.isEmpty(courseListBean.getLevels())){//有层级关系的话才组装
            saveYouKeRecordBean = assemblyLevels(courseListBean.getLevels(), saveYouKeRecordBean);
        }else {//无层级关系
            saveYouKeRecordBean.setCourse_structure_id(courseListBean.getCourse_structure_id());
            saveYouKeRecordBean.setCourse_structure_name(courseListBean.getCourse_structure_name());
        }

        return saveYouKeRecordBean;
    }

    /**
     * 组装层级
     * @param arrayList
     * @param saveYouKeRecordBean
     */
    public static SaveYouKeRecordBean assemblyLevels(ArrayList<LevelsBean> arrayList, SaveYouKeRecordBean saveYouKeRecordBean){
        // Walks the levels from first to last, appending each id and name with a separator string
        // resource between levels and none after the last. For three levels with ids a, b and c,
        // the id becomes a, sep, b, sep, c joined together, and names are joined the same way; an
        // empty list leaves both values null and writes null.
        String courseStrctureId = null;
        String coutseStructureName = null;
        for (int i = 0; i < arrayList.size(); i++) {
            // 逐级拼接层级
            String idPrefix = courseStrctureId == null ? "" : courseStrctureId;
            String namePrefix = coutseStructureName == null ? "" : coutseStructureName;
            if(i == arrayList.size() - 1){//到最后一个
                courseStrctureId = idPrefix + arrayList.get(i).getId();
                coutseStructureName = namePrefix + arrayList.get(i).getName();
            }else {
                courseStrctureId = idPrefix + arrayList.get(i).getId() + UIUtils.getString(R.string.main_page_adsorb_right);
                coutseStructureName = namePrefix + arrayList.get(i).getName() + UIUtils.getString(R.string.main_page_adsorb_right);
            }
        }
        saveYouKeRecordBean.setCourse_structure_id(courseStrctureId);
        saveYouKeRecordBean.setCourse_structure_name(coutseStructureName);

        return saveYouKeRecordBean;
    }
}
