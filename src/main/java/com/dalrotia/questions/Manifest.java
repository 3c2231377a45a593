/*
 * Holds the app's custom permission names as string constants, grouped under a nested permission
 * class.
 */
package com.dalrotia.questions;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.dalrotia.questions.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.dalrotia.questions.permission.MIPUSH_RECEIVE";
  }
}
