/*
 * Deprecated holder of three public String fields, all null until assigned.
 */
package com.dalrotia.events;

@Deprecated
public class UpdateUserExam {

    public String cityName;
    public String Id;
    public String fromActivity;
}
