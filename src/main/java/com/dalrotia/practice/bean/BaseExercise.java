/*
 * Holds the view-pager position and material flag shared by exercise subclasses.
 */
package com.dalrotia.practice.bean;

import java.io.Serializable;

/**
 * 练习题，父类
 */
public class BaseExercise implements Serializable {
    public boolean materialAnalysis;
    public int positionInViewPager;
}
