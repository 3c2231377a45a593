/*
 * Keeps one MQTT connection per live room, subscribed to a chat topic and a system topic built
 * from one room key, and turns incoming JSON messages into EventBus events. Callers use
 * getInstance, then setTopic, setClientInfo and createClient, and finally connect. connect throws
 * if the credentials are missing and needs the client that createClient makes. Connection attempts
 * run through the handler: a failed attempt schedules another after ten seconds, and a success or
 * an automatic reconnect re-subscribes both topics. destroy ends the connection and clears the
 * singleton, so the next getInstance starts fresh.
 */
package com.pelvavex.live.util;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoto.base.log.LogUtils;
import com.quanoto.base.util.EncryptUtils;
import com.quanoto.base.util.EventBusCenter;
import com.quanoto.base.util.EventBusUtil;
import com.quanoto.base.util.WeakHandler;
import com.pelvavex.live.R;
import com.pelvavex.live.bean.ZGLChatTypeLogoutBean;
import com.pelvavex.live.bean.ZGLMqttBean;
import com.pelvavex.live.bean.ZGLMqttChatBean;
import com.pelvavex.live.bean.ZGLMqttChatMulTypeBean;
import com.pelvavex.live.bean.ZGLMqttContentDataBean;
import com.pelvavex.live.bean.ZGLRoomStateBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttClientManager {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile MqttClientManager instance;
    /**
     * Overwritten on every getInstance call with the caller's application context, even when the
     * instance already exists.
     */
    private static Context appContext;
    private static final String TAG = MqttClientManager.class.getSimpleName();
    private MqttAndroidClient client;
    private final String sysPrefix = "sys_";
    private String sysTopic;
    private final String chatPrefix = "chat_";
    private String chatTopic;
    /**
     * Maps a message's "path" field to the EventBus code that dispatchMessage sends. Paths not
     * listed are ignored. "live/room_status_update" is caught before this map is consulted, so its
     * entry here is never used for dispatch.
     */
    private static final ArrayMap<String, Integer> ROUTE_CODES;

    private String clientId;
    private String clientName;
    private String clientPwd;
    private String tenant;
    private String token;

    /**
     * Counts retry attempts since the last successful connect. A success and destroy reset it to
     * 0.
     */
    private int messageCount = 0;
    private MqttConnectOptions clientOptions;

    /**
     * Runs when the ten-second retry message from onFailure arrives. It reconnects only while a
     * client still exists, so nothing happens once destroy has cleared it.
     */
    private final WeakHandler.OnReceiveMessageListener messageListener = new WeakHandler.OnReceiveMessageListener() {
        @Override
        public void handlerMessage(Message msg) {
            messageCount++;
            if (client != null) {
                connect();
            }
        }
    };
    /**
     * All delayed connects and retries go through this handler, so removeCallbacksAndMessages in
     * destroy cancels every pending one.
     */
    private final WeakHandler.HandlerHolder handler = new WeakHandler.HandlerHolder(messageListener);

    static {
        ROUTE_CODES = new ArrayMap<>();
        ROUTE_CODES.put("chat/announcement_create", 21);
        ROUTE_CODES.put("chat/announcement_delete", 22);
        ROUTE_CODES.put("chat/ban_all_update", 27);
        ROUTE_CODES.put("chat/speak_interval_update", 32);
        ROUTE_CODES.put("chat/ban_one_update", 26);
        ROUTE_CODES.put("live/file_create", 23);
        ROUTE_CODES.put("live/file_delete", 24);
        ROUTE_CODES.put("live/file_update", 25);
        ROUTE_CODES.put("live/operation_info_update", 31);
        ROUTE_CODES.put("chat/oust_update", 28);
        ROUTE_CODES.put("chat/answer_create", 18);
        ROUTE_CODES.put("chat/question_create", 19);
        ROUTE_CODES.put("live/room_info_update", 29);
        ROUTE_CODES.put("live/room_status_update", 30);
        ROUTE_CODES.put("live/online_number_update", 33);
        ROUTE_CODES.put("chat/student_message_create", 16);
        ROUTE_CODES.put("chat/ban_quize_update", 34);
        ROUTE_CODES.put("live/pusher_update", 40);

        // 答疑房间
        ROUTE_CODES.put("live/topic_add", 46);
        ROUTE_CODES.put("live/topic_end", 47);
        ROUTE_CODES.put("live/answer_add", 48);

        // 签到和抽奖
        ROUTE_CODES.put("live/sign_start", 49);
        ROUTE_CODES.put("live/sign_end", 50);
        ROUTE_CODES.put("live/lottery_start", 51);
        ROUTE_CODES.put("live/lottery_end", 52);
        ROUTE_CODES.put("live/lottery_cancel", 53);
    }

    private MqttClientManager() {
    }

    public static MqttClientManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        // 单例，双重检查
        if (instance == null) {
            synchronized (MqttClientManager.class) {
                if (instance == null) {
                    instance = new MqttClientManager();
                }
            }
        }
        return instance;
    }

    public void destroy() {
        LogUtils.e(TAG, "onDestroy ");
        // Pending connect and retry messages are cancelled first, so none fires during or after
        // teardown.
        handler.removeCallbacksAndMessages(null);
        messageCount = 0;
        // The singleton is cleared before disconnecting, so a later getInstance builds a new
        // manager even if the disconnect below throws.
        MqttClientManager.instance = null;
        if (client != null) {
            // The steps share one try. If an unsubscribe throws, the later disconnect,
            // unregisterResources and client = null are skipped and the error is only logged.
            try {
                client.unsubscribe(chatTopic);
                client.unsubscribe(sysTopic);
                client.disconnect();
                client.unregisterResources();
                client = null;
            } catch (Exception e) {
                LogUtils.e(TAG, "onDestroy " + e.toString());
            }
        }
    }

    public MqttClientManager setTopic(String topic) {
        // For example, topic "1001" gives "chat_1001" and "sys_1001". messageArrived compares
        // incoming topics against these exact strings.
        chatTopic = chatPrefix + topic;
        sysTopic = sysPrefix + topic;
        return this;
    }

    public MqttClientManager setClientInfo(String clientId, String username, String password, String token, String tenant) {
        this.clientId = clientId;
        this.clientName = username;
        this.clientPwd = password;
        this.token = token;
        this.tenant = tenant;
        // Logs only whether a token is present, never its value.
        LogUtils.e(TAG, "token " + (TextUtils.isEmpty(this.token) ? "empty" : "set"));
        return this;
    }

    public MqttClientManager createClient() {
        if (TextUtils.isEmpty(clientId)) {
            throw new RuntimeException("please give mClientId a valid value");
        }
        // The MQTT client id joins clientId and tenant with "@", so setClientInfo must run before
        // this.
        client = new MqttAndroidClient(appContext, "tcp://mqtt.example:1883", clientId + "@" + tenant);
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean b, String s) {
                LogUtils.e(TAG, "connectComplete");
                // The flag is true only for automatic reconnects. First connections subscribe in
                // connect's onSuccess instead, so each path subscribes once.
                if (b) {
                    subscribeTopics();
                }
            }

            @Override
            public void connectionLost(Throwable throwable) {
                LogUtils.e(TAG, "connection lost ");
                if (throwable != null) {
                    LogUtils.e(TAG, "connection lost " + throwable.getMessage() + "," + throwable.toString());
                    // 原因码 4 时按用户已登出处理
                    if (throwable instanceof MqttException) {
                        MqttException mqttException = (MqttException) throwable;
                        // On reason code 4, posts event 16 carrying a type-3 logout item with the
                        // current time and message, then tears everything down through destroy.
                        if (4 == mqttException.getReasonCode()) {
                            ZGLMqttChatMulTypeBean chatMulTypeBean =
                                    new ZGLMqttChatMulTypeBean(3,
                                            new ZGLChatTypeLogoutBean(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()),
                                                    appContext.getString(R.string.user_logout)));
                            EventBusUtil.sendEvent(new EventBusCenter<>(16, chatMulTypeBean));
                            destroy();
                        }
                    }
                }
            }

            @Override
            public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {
                LogUtils.e(TAG, "incoming msg  topic: " + s + "," + new String(mqttMessage.getPayload()));
                // Messages on any other topic are logged and dropped.
                if (s.equals(chatTopic) || s.equals(sysTopic)) {
                    String msgJson = new String(mqttMessage.getPayload());
                    dispatchMessage(msgJson);
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

            }
        });
        return this;
    }

    private void subscribeTopics() {
        subscribeChatTopic();
        subscribeSysTopic();
    }

    public void connect() {
        // Only presence is checked here. The password actually sent is "Bearer " plus the token,
        // not clientPwd.
        if (TextUtils.isEmpty(clientPwd) || TextUtils.isEmpty(clientName)) {
            throw new RuntimeException("please check mClientName or mClientPwd why is null");
        }
        clientOptions = new MqttConnectOptions();
        clientOptions.setAutomaticReconnect(true);
        // With clean session off, the broker keeps this client id's subscriptions and queued QoS 2
        // messages across reconnects. The broker is pinged at a 30-second keep-alive.
        clientOptions.setCleanSession(false);
        clientOptions.setKeepAliveInterval(30);
        clientOptions.setPassword(("Bearer " + token).toCharArray());
        clientOptions.setUserName(clientName);
        try {
            // Drops any existing connection before a new attempt. Failures are printed and do not
            // stop the attempt.
            client.disconnectForcibly();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The actual connect waits 500 ms after the forced disconnect.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    client.connect(clientOptions, null, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken iMqttToken) {
                            LogUtils.e(TAG, "connect Success");
                            // After connecting, up to 100 messages published while offline are
                            // buffered in memory only. When the buffer is full, new publishes fail
                            // instead of evicting the oldest.
                            DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                            disconnectedBufferOptions.setBufferEnabled(true);
                            disconnectedBufferOptions.setBufferSize(100);
                            disconnectedBufferOptions.setPersistBuffer(false);
                            disconnectedBufferOptions.setDeleteOldestMessages(false);
                            client.setBufferOpts(disconnectedBufferOptions);
                            subscribeTopics();
                            messageCount = 0;
                        }

                        @Override
                        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                            LogUtils.e(TAG, "connect Failure, " + throwable.toString());
                            // Schedules a retry in 10 s. messageListener turns that message into
                            // another connect call, and this repeats until one succeeds or destroy
                            // cancels it.
                            handler.sendEmptyMessageDelayed(0, 10000);
                        }
                    });
                } catch (MqttException e) {
                    // An exception thrown synchronously by connect is only printed, and no retry
                    // is scheduled.
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    private void subscribeChatTopic() {
        try {
            LogUtils.e(TAG, "订阅聊天主题");
            // Subscribes at QoS 2. A failure is only logged and is not retried until the next
            // reconnect.
            client.subscribe(chatTopic, 2);
        } catch (MqttException e) {
            LogUtils.e(TAG, "subscribeToTopicChat() " + e.getMessage());
        }
    }

    private void subscribeSysTopic() {
        try {
            LogUtils.e(TAG, "订阅系统主题");
            client.subscribe(sysTopic, 2);
        } catch (MqttException e) {
            LogUtils.e(TAG, "subscribeToTopicSys() " + e.getMessage());
        }
    }

    /**
     * topicType 0 publishes to the chat topic, and any other value goes to the system topic.
     */
    public void publish(int topicType, String json) {
        MqttMessage message = new MqttMessage();
        message.setId(1);
        // Encodes with the platform default charset.
        message.setPayload(json.getBytes());
        message.setQos(2);    //0为最多一次，1至少一次，2为只有一次
        message.setRetained(false);
        try {
            // Any exception, including a NullPointerException when createClient was never called,
            // is printed and the message is lost.
            client.publish(topicType == 0 ? chatTopic : sysTopic, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String buildStudentMessage(List<ZGLMqttContentDataBean> mappingMessages) {
        // Builds the chat payload from the client name, the current time formatted with the CHINA
        // locale, the role "student", the content parts and the UserSession user's uuid, which
        // fills both trailing fields.
        ZGLMqttChatBean bean = new ZGLMqttChatBean(clientName,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                        Locale.CHINA).format(new Date()),
                "student", mappingMessages,
                UserSession.getInstance().getUser(appContext).uuid, UserSession.getInstance().getUser(appContext).uuid);
        // Wraps the payload under the path that the receiving side routes as a student message.
        ZGLMqttBean<ZGLMqttChatBean> chatBean = new ZGLMqttBean("chat/student_message_create", bean);
        return GsonUtils.toJson2(chatBean);
    }

    /**
     * Base64-encodes each part's data in place, so the caller's list is changed and a second call
     * encodes it again. Returns the whole list as JSON.
     */
    public String encodeMessageData(List<ZGLMqttContentDataBean> mappingMessages) {
        List<ZGLMqttContentDataBean> encodeMessages = new ArrayList<>();
        for (ZGLMqttContentDataBean messageBean : mappingMessages) {
            messageBean.data = EncryptUtils.encodeBase64(messageBean.data);
        }
        return GsonUtils.toJson2(mappingMessages);
    }

    /**
     * 派发mqtt服务器消息
     */
    private void dispatchMessage(String msgJson) {
        try {
            JSONObject object = new JSONObject(msgJson);
            // A missing "path" makes getString throw a JSONException, which the outer catch
            // prints, so the message is skipped.
            if ("live/room_status_update".equals(object.getString("path"))) {
                ZGLMqttBean<ZGLRoomStateBean> bean = new Gson().fromJson(msgJson, new TypeToken<ZGLMqttBean<ZGLRoomStateBean>>() {
                }.getType());
                // Room status updates post event 36 only when the room is over. Every other status
                // produces no event.
                if (bean.data.isOver()) {
                    EventBusUtil.sendEvent(new EventBusCenter(36));
                }
            } else {
                try {
                    if (ROUTE_CODES.containsKey(object.getString("path"))) {
                        // The event carries the message's "data" field as a string, and the
                        // receiver decides how to parse it.
                        EventBusUtil.sendEvent(new EventBusCenter(ROUTE_CODES.get(object.getString("path")), object.getString("data")));
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
