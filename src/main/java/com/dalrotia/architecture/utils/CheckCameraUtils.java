/*
 * Opens the default camera to test it, tries one step, and releases the camera in finally, so it
 * is never left held. Any exception counts as unavailable.
 */
package com.dalrotia.architecture.utils;

import android.hardware.Camera;

/**
 * 相机是否可用 : 有的系统没有授权时 Camera.open 也不报错 , 这里实际打开一次来判断
 */
public class CheckCameraUtils {

    /**
     * 能否打开相机
     */
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            // Camera.open returns null when there is no back-facing camera, which counts as
            // unusable.
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * 打开相机后能否读写参数 (没有授权时会失败)
     */
    public static boolean isHasCameraPermission() {
        Camera camera = null;
        try {
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            Camera.Parameters parameters = camera.getParameters();
            // The parameters go back unchanged, so a success leaves the camera as it was.
            camera.setParameters(parameters);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
