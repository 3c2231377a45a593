package com.dalrotia.constants;

/**
 * 通用常量
 */
public interface IConstants {

    /**
     * 选项字母 , 按选项位置取
     */
    String[] options = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"};
}
