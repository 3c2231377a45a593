/*
 * Holds three boolean flags, each false until its setter is called, bundled into one Serializable
 * object so they can travel together. The accessors only read or write a field, with no checks and
 * no required order of calls.
 */
package com.dalrotia.beans.chooseexam;

import java.io.Serializable;

/**
 * Implementing Serializable with no declared serialVersionUID means Java derives one from the
 * class shape, so adding or removing a field changes it.
 */
public class AddExamArgument implements Serializable
{
    private boolean haveSetDefaultExam =false;
    private boolean mainActivityCreated=false;
    private boolean selectExamEmpty=false;

    public boolean isHaveSetDefaultExam()
    {
        return haveSetDefaultExam;
    }

    public void setHaveSetDefaultExam(boolean haveSetDefaultExam)
    {
        this.haveSetDefaultExam = haveSetDefaultExam;
    }

    public boolean isMainActivityCreated()
    {
        return mainActivityCreated;
    }

    public void setMainActivityCreated(boolean mainActivityCreated)
    {
        this.mainActivityCreated = mainActivityCreated;
    }

    public boolean isSelectExamEmpty()
    {
        return selectExamEmpty;
    }

    public void setSelectExamEmpty(boolean selectExamEmpty)
    {
        this.selectExamEmpty = selectExamEmpty;
    }
}
