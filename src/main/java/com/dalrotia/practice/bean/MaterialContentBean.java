package com.dalrotia.practice.bean;

import com.dalrotia.beans.evaluate.MaterialBean;

/**
 * 新标准化试卷的一段料理(材料), content 为html. The same thing as the evaluation's MaterialBean.
 */
public class MaterialContentBean extends MaterialBean {
}
