/*
 * Base for messages that carry an id and a list of typed content parts.
 */
package com.pelvavex.live.bean;

import java.util.List;

public class ZGLContentParentBean {

    /**
     * id : 7
     * content : [{"type":"text","data":"你好"}]
     */

    public String id;
    public List<ZGLMqttContentDataBean> content;
}
