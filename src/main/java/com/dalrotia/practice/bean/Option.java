package com.dalrotia.practice.bean;

/**
 * 题目的一个选项. The learning package's Option holds the same fields (question_id, choice_id,
 * index, choice, is_correct, is_selected, is_excluded); this one extends it.
 */
public class Option extends com.dalrotia.learningpackage.beans.practice.Option {
}
