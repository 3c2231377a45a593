package com.dalrotia.beans.evaluate;

/**
 * 答题卡实体类
 */
public class AnswerCardBean {
}
