/*
 * Joins the first candidate word of each ws entry in a recognition result.
 */
package com.dalrotia.utils.xunfei;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 语音听写结果的解析 : 结果 json 的 ws 数组里每个词取第一个候选 (cw[0].w) 依次拼起来
 */
public class XunFeiJsonParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            // For example, {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]} gives "你好".
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a parse error the words appended so far are still returned, so the result may be
        // partial or empty, but never null.
        return ret.toString();
    }
}
