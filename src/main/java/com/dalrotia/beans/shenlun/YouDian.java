package com.dalrotia.beans.shenlun;

/**
 * 答案优点中的一项：标题和内容 (同 {@link WenTi})
 */
public class YouDian extends WenTi {
}
