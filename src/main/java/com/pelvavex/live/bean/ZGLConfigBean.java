/*
 * Client configuration with object storage and MQTT broker settings; getAliUrl derives the storage
 * base address from them.
 */
package com.pelvavex.live.bean;

public class ZGLConfigBean {

    /**
     * alioss : {"endPoint":"oss-ap-southeast-1.aliyuncs.com","accessSecret":"<ACCESS_SECRET>","accessId":"<ACCESS_ID>","bucketName":"example-bucket"}
     * mqtt : {"host":"test.mosquitto.org","port":8000}
     */

    public AliossBean alioss;
    public MqttBean mqtt;

    public String getAliUrl() {
        // Builds an http address with the bucket name as the first host label, then a dot, the
        // endpoint and a trailing slash; alioss must be non-null.
        return "http://"+ alioss.bucketName + "." + alioss.endPoint + "/";
    }

    public static class AliossBean {
        /**
         * endPoint : oss-ap-southeast-1.aliyuncs.com
         * accessSecret : <ACCESS_SECRET>
         * accessId : <ACCESS_ID>
         * bucketName : example-bucket
         */
        public String endPoint;
        public String accessSecret;
        public String accessId;
        public String bucketName;
    }

    public static class MqttBean {
        /**
         * host : test.mosquitto.org
         * port : 8000
         */

        public String host;
        public int port;
    }
}
