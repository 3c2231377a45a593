package com.dalrotia.beans.youke;

/**
 * 公开课分类下的课程 (same fields as a course of an open-class category)
 */
public class MoreClassBean extends OpenClassItemsBean {
}
