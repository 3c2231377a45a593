/*
 * Holds a string-to-string map behind a getter and setter, so it can travel as one Serializable
 * value.
 */
package com.pelvavex.live.util;

import java.io.Serializable;
import java.util.Map;

/**
 * 可序列化的Map包装，用于通过Bundle传递扩展参数
 */
public class ZGLSerializableMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
