package com.dalrotia.events;

/**
 * @desc : 更新用户的考试目标的事件
 */

public class UpdateUserSelectExam {
}
