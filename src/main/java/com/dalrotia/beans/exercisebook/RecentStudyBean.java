package com.dalrotia.beans.exercisebook;

/**
 * 最近在学的一本练习册: 与老师推荐列表的练习册项字段相同
 */
public class RecentStudyBean extends TeacherRecommendBean {
}
