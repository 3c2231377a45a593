/*
 * Serializable base for exercise pages, holding the page position and a material-analysis flag.
 */
package com.dalrotia.learningpackage.beans.practice;

import java.io.Serializable;

public class BaseExercise implements Serializable {
    //该题目在ViewPager中的位置
    public int positionInViewPager;
    public boolean materialAnalysis;

}
