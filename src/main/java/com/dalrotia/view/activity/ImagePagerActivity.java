package com.dalrotia.view.activity;

/**
 * 查看大图 , 同 {@link com.dalrotia.learningpackage.activitys.ImagePagerActivity}
 * ("pic_infos" 里的图片一页一张 , 从 "visible_item" 那张开始)
 */
public class ImagePagerActivity extends com.dalrotia.learningpackage.activitys.ImagePagerActivity {
}
