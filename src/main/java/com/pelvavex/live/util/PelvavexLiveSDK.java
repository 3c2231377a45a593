/*
 * Builds a launch request for the live room screen. with() captures the activity, name, uid,
 * password and video type; hook() and extensions() add optional values; start() checks the
 * required fields and packs everything into a Bundle for ZGLLiveActivity. The color methods return
 * the same builder but write into the static LiveUiConfig.ColorScheme. Their effect therefore
 * reaches every later screen in the process, not just this request.
 */
package com.pelvavex.live.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.quanoto.base.log.LogUtils;
import com.quanoto.base.util.CommonUtils;
import com.pelvavex.live.bean.ZGLEnumVideoType;
import com.pelvavex.live.biz.ZGLLiveActivity;

import java.util.Map;

public class PelvavexLiveSDK {

    private Activity mIntentActivity;
    private String mIntentUid;
    private String mIntentName;
    private String mIntentPwd;
    private String mIntentHook;
    private ZGLEnumVideoType mIntentType;
    private Map<String,String> mIntentExtensionsMap;

    private PelvavexLiveSDK(){}

    /**
     * Every new builder turns SDK logging on for the whole process. Parameters arrive as name,
     * then uid, the same order with() uses.
     */
    private PelvavexLiveSDK(Activity mActivity,String mName,String mUid,String mPwd,ZGLEnumVideoType mType){
        mIntentActivity = mActivity;
        mIntentUid = mUid;
        mIntentName = mName;
        mIntentPwd = mPwd;
        mIntentType = mType;
        LogUtils.setLogEnabled(true);//sdk 打开log
    }

    public static PelvavexLiveSDK with(Activity mActivity,String mName,String mUid,String mPwd,ZGLEnumVideoType mType){
        return new PelvavexLiveSDK(mActivity,mName,mUid,mPwd,mType);
    }

    public PelvavexLiveSDK hook(String mHook) {
        this.mIntentHook = mHook;
        return this;
    }

    /**
     * Only the reference is kept; start() wraps whatever map is held then, possibly null.
     */
    public PelvavexLiveSDK extensions(Map<String, String> intentExtensionsMap) {
        mIntentExtensionsMap = intentExtensionsMap;
        return this;
    }

    /**
     * Checks depend on type. LIVE needs name and password, and PLAYBACK needs only the password.
     * Any other type, including null, skips both checks. A failed check shows a toast and returns
     * without launching.
     */
    public void start(){
        if(ZGLEnumVideoType.LIVE == mIntentType){
            if(TextUtils.isEmpty(mIntentName) || TextUtils.isEmpty(mIntentPwd)){
                CommonUtils.showToast(mIntentActivity,"请确保参数不能为空");
                return;
            }
        }

        if(ZGLEnumVideoType.PLAYBACK == mIntentType){
            if(TextUtils.isEmpty(mIntentPwd)){
                CommonUtils.showToast(mIntentActivity,"请确保参数不能为空");
                return;
            }
        }

        // If hook() was never called, the hook is written as null. The extensions wrapper is
        // always added, even when extensions() was never called.
        Bundle mBundle=new Bundle();
        mBundle.putString("intent_uid",mIntentUid);
        mBundle.putString("intent_name",mIntentName);
        mBundle.putString("intent_pwd",mIntentPwd);
        mBundle.putString("intent_hook",mIntentHook);
        ZGLSerializableMap serializableMap=new ZGLSerializableMap();
        serializableMap.setMap(mIntentExtensionsMap);
        mBundle.putSerializable("intent_extensions",serializableMap);
        mBundle.putSerializable("intent_type",mIntentType);
        //跳转直播间
        CommonUtils.startAct(mIntentActivity, ZGLLiveActivity.class,mBundle,false);
    }

    /**
     * 修改UI样式
     */
    public PelvavexLiveSDK tabNormalColor(String tabNormalColor) {
        // Null or empty input leaves the current color as is. Otherwise Color.parseColor throws
        // IllegalArgumentException on a bad format, before anything is stored: "#FF895F" parses,
        // but "FF895F" without '#' throws.
        if(TextUtils.isEmpty(tabNormalColor)){
            return this;
        }
        int color = Color.parseColor(tabNormalColor);
        // The shared static changes at once, even if start() is never called or fails its check.
        LiveUiConfig.ColorScheme.tabNormalColor = color;
        return this;
    }

    public PelvavexLiveSDK tabSelectedColor(String tabSelectedColor) {
        // Same rule as tabNormalColor: empty keeps the old value, and malformed input throws.
        if(TextUtils.isEmpty(tabSelectedColor)){
            return this;
        }
        int color = Color.parseColor(tabSelectedColor);
        LiveUiConfig.ColorScheme.tabSelectedColor = color;
        return this;
    }

    public PelvavexLiveSDK roomInfoBgColor(String roomInfoBgColor) {
        if(TextUtils.isEmpty(roomInfoBgColor)){
            return this;
        }
        int color = Color.parseColor(roomInfoBgColor);
        LiveUiConfig.ColorScheme.roomInfoBgColor = color;
        return this;
    }

    public PelvavexLiveSDK roomInfoTitleColor(String roomInfoTitleColor) {
        if(TextUtils.isEmpty(roomInfoTitleColor)){
            return this;
        }
        int color = Color.parseColor(roomInfoTitleColor);
        LiveUiConfig.ColorScheme.roomInfoTitleColor = color;
        return this;
    }

    public PelvavexLiveSDK roomOnlineNumColor(String roomOnlineNumColor) {
        if(TextUtils.isEmpty(roomOnlineNumColor)){
            return this;
        }
        int color = Color.parseColor(roomOnlineNumColor);
        LiveUiConfig.ColorScheme.roomOnlineNumColor = color;
        return this;
    }

    public PelvavexLiveSDK chatBgColor(String chatBgColor) {
        if(TextUtils.isEmpty(chatBgColor)){
            return this;
        }
        int color = Color.parseColor(chatBgColor);
        LiveUiConfig.ColorScheme.chatBgColor = color;
        return this;
    }

    public PelvavexLiveSDK chatNicknameColor(String chatNicknameColor) {
        if(TextUtils.isEmpty(chatNicknameColor)){
            return this;
        }
        int color = Color.parseColor(chatNicknameColor);
        LiveUiConfig.ColorScheme.chatNicknameColor = color;
        return this;
    }

    public PelvavexLiveSDK inputBgColor(String inputBgColor) {
        if(TextUtils.isEmpty(inputBgColor)){
            return this;
        }
        // Like every color method here, it affects all later live screens in the process.
        int color = Color.parseColor(inputBgColor);
        LiveUiConfig.ColorScheme.inputBgColor = color;
        return this;
    }
}
