/*
 * Activity that receives WeChat callbacks through the Umeng social share library.
 */
package com.dalrotia.questions.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
