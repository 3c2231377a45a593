/*
 * Keeps process-wide static state for moving through paper questions: a shared question list plus
 * position, page, subject, category and level values that any class can read or overwrite.
 */
package com.dalrotia.beans.mypaper;

import java.util.ArrayList;
import java.util.List;

public class MyPaperDoExercise {
    public static List<MyPaperNoLevelListDataDetail> mypaperDoExercise = new ArrayList<>();
    public static int toPaperPosition = 0; // 考卷 跳转题库
    public static int toPaperRequestPosition=0;
    public static int mDefaultPageCount = 0;
    public static String mSubjectId = "";
    public static int requestDataPageType = 2;

    public static int totalPage = 1; /*总页数*/
    public static String cateId="";
    public static int level=1;
}
