/*
 * Tests the live room end to end under Robolectric. The room's https REST calls go through a TLS
 * proxy started here, which ends TLS with a freshly generated certificate and forwards plain
 * requests to the local Server, logging them into SENT; chat runs through a mosquitto broker on
 * port 1883, into which tests publish as the teacher does. enter() needs, in order, login, the
 * https proxy and the bound MqttService, then reaches the room through LiveAuthPresenter; the
 * activity controller is kept in current so leaveRoom can close it after each test. The download
 * tests drive the download service through EventBus events from MainActivity.
 */
package com.pelvavex.live.biz;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.pelvavex.live.R;
import com.pelvavex.live.bean.ZGLEnumVideoType;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live room: entered as LiveAuthPresenter.jumpLive enters it, against the stand-in and a local MQTT broker. */
@RunWith(RobolectricTestRunner.class)
public class ZGLLiveActivityTest {

    /**
     * Zero until the TLS proxy is listening; once set, later calls to httpsToStandIn reuse the
     * same proxy for the rest of the run.
     */
    private static int tlsPort;
    /** What the room sent to its REST host, as the stand-in received it. */
    private static final StringBuffer SENT = new StringBuffer();
    /**
     * Set only when this class started the broker itself, so stopBroker never ends a broker that
     * was already running.
     */
    private static Process broker;
    /**
     * The room of the current test; null when a test did not enter one, which makes leaveRoom do
     * nothing.
     */
    private static org.robolectric.android.controller.ActivityController<ZGLLiveActivity> current;

    /** Each test leaves the room as the user does, which closes its chat connection. */
    @org.junit.After
    public void leaveRoom() {
        // exitActivity runs first, as the user's leave does, and closes the chat connection; then
        // the lifecycle is ended and the main looper idled so posted teardown work runs before the
        // next test.
        if (current != null) {
            current.get().exitActivity();
            current.pause().stop().destroy();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        current = null;
    }

    /**
     * The room's REST base is https: an https proxy on this machine (the JVM's https.proxyHost)
     * ends TLS with a certificate for the room host, which the JVM's trust store setting trusts,
     * and passes the plain requests on to the stand-in.
     */
    static void httpsToStandIn() throws Exception {
        // Called on every entry so the plain proxy settings are in place; the TLS part below is
        // built only once.
        AppTestSupport.proxyToStandIn();
        if (tlsPort != 0) return;
        // Creates a new PKCS12 key store in a temporary directory holding a self-signed RSA key
        // whose name and SAN are the room host, live.example.
        Path ks = Files.createTempDirectory("live-tls").resolve("live.p12");
        // keytool is taken from the running JVM's own bin directory, and its output is shown in
        // the test log.
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "live", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=live.example", "-ext", "SAN=dns:live.example", "-keystore", ks.toString(),
                "-storetype", "PKCS12", "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
        // A non-zero exit from keytool means no certificate was made, and the test fails here.
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks)) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are given, so the proxy can present the certificate; null trust
        // managers and random source leave the JDK defaults.
        tls.init(kmf.getKeyManagers(), null, null);
        // The same file serves as the JVM's trust store, so the client side accepts exactly the
        // certificate the proxy presents.
        System.setProperty("javax.net.ssl.trustStore", ks.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // Port 0 takes any free port, with a backlog of 50, bound to loopback only.
        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // The plain http proxy port, read after proxyToStandIn, is where decrypted traffic is
        // forwarded.
        int standIn = Integer.parseInt(System.getProperty("http.proxyPort"));
        // Accepts proxy connections forever, each served on its own thread; any exception from
        // accept ends the loop.
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client, tls, standIn)).start();
                } catch (Exception e) {
                    return;
                }
            }
        });
        // A daemon thread, so the open listener never keeps the JVM alive after the tests.
        accept.setDaemon(true);
        accept.start();
        tlsPort = proxy.getLocalPort();
        // From here on https requests made through the JDK's proxy settings go to this proxy.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tlsPort));
    }

    /**
     * Serves one https proxy connection: reads the CONNECT request head, answers 200, then speaks
     * TLS as the server over the same socket and pipes both ways to the local Server; the
     * requested host is ignored, so every tunnel reaches the same backend, and any error just
     * drops the connection.
     */
    private static void tunnel(Socket client, SSLContext tls, int standIn) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            // Reads one byte at a time until the blank line ending the head, so none of the TLS
            // handshake bytes after it are consumed here; end of stream before that ends the
            // tunnel.
            while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.write(b);
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
            // Wraps the accepted socket in TLS with autoClose true; the bytes read from plain are
            // the decrypted requests.
            SSLSocket plain = (SSLSocket) tls.getSocketFactory().createSocket(client, "live.example", client.getPort(), true);
            // Server mode makes this side answer the handshake with the generated certificate.
            plain.setUseClientMode(false);
            Socket backend = new Socket(InetAddress.getLoopbackAddress(), standIn);
            // Client-to-backend bytes are logged into SENT on their own thread; replies flow back
            // on the current thread unlogged.
            Thread up = new Thread(() -> pipe(plain, backend, SENT));
            up.setDaemon(true);
            up.start();
            pipe(backend, plain, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies until the source ends, flushing each chunk; in the finally block both sockets are
     * closed, so the pipe running the other way also fails its read and stops.
     */
    private static void pipe(Socket from, Socket to, StringBuffer log) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                // Each chunk is decoded as UTF-8 and appended; SENT is a StringBuffer because
                // several tunnel threads append at once.
                if (log != null) log.append(new String(buf, 0, n, StandardCharsets.UTF_8));
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (Exception ignored) {
        } finally {
            try { from.close(); to.close(); } catch (Exception ignored) { }
        }
    }

    /** The room's chat broker: mosquitto on this machine (the host name mqtt.example points here through the JVM's hosts file). */
    @BeforeClass
    public static void startBroker() throws Exception {
        // If something already listens on 1883 it is used as the broker and broker stays null.
        try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), 1883)) {
            return;
        } catch (Exception notRunning) {
            // Otherwise mosquitto is started on port 1883 with its output in the test log.
            broker = new ProcessBuilder("mosquitto", "-p", "1883").inheritIO().start();
        }
        // Polls the port up to 50 times, 100 ms apart, about five seconds in all, returning as
        // soon as a connection succeeds.
        for (int i = 0; i < 50; i++) {
            try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), 1883)) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopBroker() {
        // Stops only a broker this class started.
        if (broker != null) broker.destroy();
    }

    /** Binding Paho's MqttService gives the service's own binder, as the system would. */
    private static void bindMqttService() {
        // Creates the service under Robolectric and registers its onBind result for its component
        // name, so the app's bindService on MqttService is handed that binder.
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.setupService(MqttService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent(app, MqttService.class)));
    }

    /** Publishes as the teacher side does, on the room's topic. */
    private static void publish(String topic, String json) throws Exception {
        // A client id ending in nanoTime keeps each teacher connection distinct, so it does not
        // take over another client's session on the broker.
        MqttClient teacher = new MqttClient("tcp://127.0.0.1:1883", "teacher-" + System.nanoTime(), new MemoryPersistence());
        teacher.connect();
        // QoS 2 and not retained: only clients already subscribed receive it, which is why tests
        // wait for the room's subscription before publishing.
        teacher.publish(topic, json.getBytes(StandardCharsets.UTF_8), 2, false);
        teacher.disconnect();
        teacher.close();
    }

    /**
     * Depth-first collection of every TextView's text under the view, including hidden views and
     * empty texts.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The latest start of that screen (earlier screens' starts, such as login's, are passed over). */
    private static Intent started(Class<?> screen) {
        // Drains the whole started-activity queue, keeps the last intent for the given screen and
        // discards the rest; failing to find one is an assertion error.
        Intent found = null;
        for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) found = next;
        }
        if (found == null) throw new AssertionError(screen.getSimpleName() + " not started");
        return found;
    }

    /**
     * Enters as the course screens do: LiveAuthPresenter asks the course server for the live
     * authorisation (api/course/liveauth) and opens the room through PelvavexLiveSDK.
     */
    private static ZGLLiveActivity enter(ZGLEnumVideoType type) throws Exception {
        // Order matters: login first, then the https proxy for the room's REST calls, then the
        // MQTT service binding the room's chat needs.
        AppTestSupport.logIn();
        httpsToStandIn();
        bindMqttService();
        // A real course screen serves as the activity LiveAuthPresenter works from, as on the
        // course path.
        com.dalrotia.view.activity.youke.MyCourseActivity courses =
                Robolectric.buildActivity(com.dalrotia.view.activity.youke.MyCourseActivity.class).setup().get();
        // The lesson record as the course list would pass it: course 801, lesson 701, room r701;
        // hasPlayback is 1 only for a replay.
        com.dalrotia.beans.youke.SaveYouKeRecordBean lesson = new com.dalrotia.beans.youke.SaveYouKeRecordBean();
        lesson.setCid("801");
        lesson.setLid("701");
        lesson.setCourse_type("1");
        Map<String, String> liveInfo = new HashMap<>();
        liveInfo.put("room_id", "r701");
        lesson.setLiveInfo(liveInfo);
        lesson.setHasPlayback(type == ZGLEnumVideoType.PLAYBACK ? 1 : 0);
        // The callback is left empty; the outcome is read from the activity the presenter starts.
        new com.dalrotia.presenter.youke.LiveAuthPresenter().toAuthentication(courses, lesson, () -> { });
        // A one-element array so the polling lambda can store the room intent it finds.
        Intent[] room = new Intent[1];
        assertTrue(AppTestSupport.runUntil(() -> {
            // Each poll drains the queue of started activities and keeps the room's intent,
            // passing over others such as login.
            for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && ZGLLiveActivity.class.getName().equals(next.getComponent().getClassName())) room[0] = next;
            }
            return room[0] != null;
        }, 10000));
        // The password extra comes from the authorisation answer and is the key later used for
        // downloads.
        assertEquals("s123456", room[0].getStringExtra("intent_pwd"));
        // Builds the room up to resumed from that intent and keeps the controller in current for
        // leaveRoom.
        current = Robolectric.buildActivity(ZGLLiveActivity.class, room[0]).setup();
        return current.get();
    }

    @Test
    public void enterLiveRoomShowsRoom() throws Exception {
        ZGLLiveActivity room = enter(ZGLEnumVideoType.LIVE);
        View root = room.findViewById(R.id.root_fl);
        // The room title appears only after the room info has been fetched through the https
        // proxy.
        assertTrue(AppTestSupport.runUntil(() -> texts(root).contains("申论冲刺直播课"), 15000));
        assertEquals(View.VISIBLE, root.getVisibility());
        assertTrue(texts(root).contains("59人在线"));
        // the room joins its chat: an online-count update on the room's system topic reaches the screen
        AppTestSupport.runUntil(() -> false, 3000);
        // sys_5632 is the room's system topic; an online-count update there must change the count
        // shown.
        publish("sys_5632", "{\"path\":\"live/online_number_update\",\"data\":{\"online_num\":61}}");
        assertTrue(AppTestSupport.runUntil(() -> texts(root).contains("61人在线"), 10000));
    }

    /** Refreshing a room that was not yet on air logs in again and leaves one player, not a second beside the first. */
    @Test
    public void refreshingARoomNotYetOnAirKeepsOnePlayer() throws Exception {
        // Server answers room_status with not yet on air for this part only; the finally block
        // resets it with null so later calls get the normal answer.
        server.Server.answerForTest("api/v1/room_status", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"status\":\"not_yet\"}}");
        ZGLLiveActivity room;
        View state;
        try {
            room = enter(ZGLEnumVideoType.LIVE);
            state = room.findViewById(R.id.state_big_view);
            assertTrue(AppTestSupport.runUntil(() -> state.getVisibility() == View.VISIBLE && shows(state, "直播还未开始"), 15000));
        } finally {
            server.Server.answerForTest("api/v1/room_status", null);
        }
        // The refresh button is the second child of the state view.
        TextView refresh = (TextView) ((ViewGroup) state).getChildAt(1);
        assertEquals("刷新", refresh.getText().toString());
        refresh.performClick();
        assertTrue(AppTestSupport.runUntil(() -> texts(room.findViewById(R.id.root_fl)).contains("申论冲刺直播课"), 15000));
        int players = 0;
        // Counts portrait player fragments at the activity level after the refresh; a second one
        // would mean the refresh added a player beside the first.
        for (android.support.v4.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.pelvavex.live.biz.live.ui.ZGLPlayerPortraitFragment) players++;
        }
        assertEquals(1, players);
    }

    /**
     * Enters a live room, waits for its title, then gives the chat client time to subscribe so
     * published messages are not lost.
     */
    private static ZGLLiveActivity enterLiveRoom() throws Exception {
        ZGLLiveActivity room = enter(ZGLEnumVideoType.LIVE);
        assertTrue(AppTestSupport.runUntil(() -> texts(room.findViewById(R.id.root_fl)).contains("申论冲刺直播课"), 15000));
        // the chat client subscribes half a second after the room info
        AppTestSupport.runUntil(() -> false, 3000);
        return room;
    }

    /**
     * Substring match over every text under root, hidden views included.
     */
    private static boolean shows(View root, String part) {
        for (String text : texts(root)) if (text.contains(part)) return true;
        return false;
    }

    @Test
    public void chatShowsHistoryAndSentMessageComesBackFromBroker() throws Exception {
        ZGLLiveActivity room = enterLiveRoom();
        View root = room.findViewById(R.id.root_fl);
        assertTrue(AppTestSupport.runUntil(() -> shows(root, "同学们好，今天讲归纳概括"), 5000));
        // A separate watcher client subscribes to the chat topic before the student sends, so the
        // sent message can be seen as it passes through the broker.
        MqttClient teacher = new MqttClient("tcp://127.0.0.1:1883", "watch-" + System.nanoTime(), new MemoryPersistence());
        List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        teacher.connect();
        // Paho calls back on its own thread, hence the copy-on-write list.
        teacher.subscribe("chat_5632", (topic, message) -> seen.add(new String(message.getPayload(), StandardCharsets.UTF_8)));
        android.widget.EditText input = root.findViewById(R.id.et_msg);
        input.setText("老师好");
        root.findViewById(R.id.iv_send).performClick();
        assertTrue(AppTestSupport.runUntil(() -> shows(root, "老师好"), 10000));
        // Checked after the message shows on screen, by which time it has been published to the
        // broker.
        assertTrue(seen.stream().anyMatch(m -> m.contains("chat/student_message_create")));
        teacher.disconnect();
        teacher.close();
    }

    /**
     * Looks in the child fragments of the fragment in root_fl for the tab of the given type; none
     * is an assertion failure.
     */
    private static <T> T tab(ZGLLiveActivity room, Class<T> type) {
        android.support.v4.app.Fragment portrait = room.getSupportFragmentManager().findFragmentById(R.id.root_fl);
        for (android.support.v4.app.Fragment f : portrait.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    @Test
    public void askQuestionPostsItAndListShowsAnswers() throws Exception {
        ZGLLiveActivity room = enterLiveRoom();
        View root = room.findViewById(R.id.root_fl);
        ((android.support.v4.view.ViewPager) root.findViewById(R.id.view_pager_portrait)).setCurrentItem(1);
        // Page 1 of the portrait pager is the questions tab.
        View qa = tab(room, com.pelvavex.live.biz.qa.ui.ZGLLiveQaFragment.class).getView();
        assertTrue(AppTestSupport.runUntil(() -> shows(qa, "归纳概括题要写几个要点？") && shows(qa, "按材料层次提炼，一般三到五点"), 5000));
        // each page asks for the next until one comes back empty: the room has one page of one question
        AppTestSupport.runUntil(() -> false, 1000);
        // Exactly one row: the empty follow-up page added none.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) qa.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        ((android.widget.EditText) qa.findViewById(R.id.et_msg)).setText("申论怎么提分");
        qa.findViewById(R.id.iv_send).performClick();
        // The question text is expected in the request as Base64 of its UTF-8 bytes, without line
        // breaks.
        String encoded = android.util.Base64.encodeToString("申论怎么提分".getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
        // SENT holds the decrypted POST, so both its request line and the encoded text can be
        // searched.
        assertTrue(AppTestSupport.runUntil(() -> SENT.indexOf("POST /api/v1/questions") >= 0
                && SENT.indexOf(encoded) >= 0, 5000));
    }

    /** A load-more that fails is asked for again by the next load-more, so no page of questions is skipped. */
    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        // No room here: the presenter is driven alone with a view that only records when the list
        // ends.
        AppTestSupport.logIn();
        httpsToStandIn();
        List<String> shown = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.pelvavex.live.biz.qa.QaListPresenter presenter = new com.pelvavex.live.biz.qa.QaListPresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(new com.pelvavex.live.biz.qa.QaContract.QaView() {
            public void showEmpty() { }
            public void showQaList(List<com.pelvavex.live.bean.ZGLLiveQABean> list) { }
            public void showNoMoreData() { shown.add("end"); }
            public void onRequestStart() { }
            public void onRequestComplete() { }
            public void onRequestError(int code, String msg) { }
            public void onRequestNetOff() { }
        });
        // Every questions request answers with code 500 until the finally block resets it.
        server.Server.answerForTest("api/v1/questions", "{\"code\":500,\"msg\":\"服务繁忙\"}");
        try {
            presenter.getMoreData();
            // The failed load-more is visible as a toast carrying the server's message.
            assertTrue(AppTestSupport.runUntil(() -> "服务繁忙".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            server.Server.answerForTest("api/v1/questions", null);
        }
        // With the normal answer back, the next load-more runs to the end of the list.
        presenter.getMoreData();
        assertTrue(AppTestSupport.runUntil(() -> shown.contains("end"), 5000));
        List<Map<String, String>> asked = server.Server.requests("api/v1/questions");
        // The last questions request must ask for page 2.
        assertEquals("2", asked.get(asked.size() - 1).get("page"));
    }

    @Test
    public void teacherFileOpensItsPages() throws Exception {
        ZGLLiveActivity room = enterLiveRoom();
        View root = room.findViewById(R.id.root_fl);
        ((android.support.v4.view.ViewPager) root.findViewById(R.id.view_pager_portrait)).setCurrentItem(2);
        // Page 2 of the portrait pager is the files tab.
        View files = tab(room, com.pelvavex.live.biz.file.ui.ZGLLiveFileFragment.class).getView();
        assertTrue(AppTestSupport.runUntil(() -> shows(files, "归纳概括讲义.pdf"), 5000));
        android.support.v7.widget.RecyclerView list = files.findViewById(R.id.recycler_view);
        // Tapping the first file asks first, since the test device is on mobile data.
        list.getChildAt(0).performClick();
        // the test device is on mobile data: the room asks once, with the file's size
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), "1.2M"));
        ((android.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Throws if no file detail screen was started; earlier started screens are passed over.
        Intent detail = started(com.pelvavex.live.biz.file.ui.ZGLFileDetailActivity.class);
        com.pelvavex.live.biz.file.ui.ZGLFileDetailActivity pages =
                Robolectric.buildActivity(com.pelvavex.live.biz.file.ui.ZGLFileDetailActivity.class, detail).setup().get();
        assertTrue(shows(pages.getWindow().getDecorView(), "归纳概括讲义.pdf"));
        android.support.v7.widget.RecyclerView images = pages.findViewById(R.id.recycler_view);
        // Gives the list up to three seconds to lay out; the assert below reads the adapter count,
        // not the laid-out rows.
        AppTestSupport.runUntil(() -> images.getChildCount() == 2, 3000);
        assertEquals(2, images.getAdapter().getItemCount());
    }

    @Test
    public void announcementsLoadAndNewOnesArriveOverChat() throws Exception {
        ZGLLiveActivity room = enterLiveRoom();
        View root = room.findViewById(R.id.root_fl);
        assertTrue(AppTestSupport.runUntil(() -> shows(root, "课后资料已上传到资料区"), 5000));
        // An announcement created over chat must be added to those already loaded.
        publish("chat_5632", "{\"path\":\"chat/announcement_create\",\"data\":{\"id\":\"3\",\"nickname\":\"王老师\",\"uuid\":\"t1\","
                + "\"content\":[{\"type\":\"text\",\"data\":\"十点开始做题\"}]}}");
        assertTrue(AppTestSupport.runUntil(() -> shows(root, "十点开始做题"), 10000));
    }

    /** Of the two announcements, the other one's page is open when the teacher deletes one: the one left stays shown. */
    @Test
    public void deletingOneOfTwoAnnouncementsKeepsTheOther() throws Exception {
        ZGLLiveActivity room = enterLiveRoom();
        View root = room.findViewById(R.id.root_fl);
        assertTrue(AppTestSupport.runUntil(() -> shows(root, "课后资料已上传到资料区"), 5000));
        ((View) withText(root, "课后资料已上传到资料区").getParent()).performClick();
        android.support.v4.view.ViewPager pages = root.findViewById(R.id.announce_view).findViewById(R.id.view_pager);
        // Page 1 is the other announcement, whose page stays open while announcement 2 is deleted.
        pages.setCurrentItem(1);
        // A short pause so the page change settles before the delete arrives.
        AppTestSupport.runUntil(() -> false, 500);
        publish("chat_5632", "{\"path\":\"chat/announcement_delete\",\"data\":{\"id\":\"2\"}}");
        assertTrue(AppTestSupport.runUntil(() -> !shows(root, "课后资料已上传到资料区"), 10000));
        // The remaining announcement must still show after the other was deleted.
        assertTrue(shows(root, "欢迎来到直播间"));
    }

    /** Releasing the orientation helper, as its comment says, stops its sensor callbacks. */
    @Test
    public void releasedOrientationHelperHearsNoMoreSensorEvents() {
        // A shadow accelerometer is registered so the helper has a sensor to listen to.
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        org.robolectric.shadows.ShadowSensorManager sensors = Shadows.shadowOf((android.hardware.SensorManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        com.pelvavex.live.util.OrientationHelper helper =
                new com.pelvavex.live.util.OrientationHelper(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        // enable then release, so any listener left behind must come from a release that did not
        // unregister.
        helper.enable();
        helper.release();
        sensors.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder
                .newBuilder(accelerometer, new float[]{0f, 9.8f, 0f}).build());
        // The event goes to whatever listeners remain; none may be registered.
        assertTrue(sensors.getListeners().isEmpty());
    }

    /** Only a removal naming this user ends the stay: another's leaves the room as it is. */
    @Test
    public void removalFromRoomOnlyForOwnUser() throws Exception {
        ZGLLiveActivity room = enterLiveRoom();
        View state = room.findViewById(R.id.state_big_view);
        // uuid 2002 is another user's; the room must stay as it is.
        publish("chat_5632", "{\"path\":\"chat/oust_update\",\"data\":{\"id\":9,\"status\":0,\"uuid\":\"2002\"}}");
        // The condition never holds: two seconds for a wrong reaction to show before checking the
        // state view is still gone.
        AppTestSupport.runUntil(() -> false, 2000);
        assertEquals(View.GONE, state.getVisibility());
        // uuid 1001 is this user's; this removal shows the state view and hides the room.
        publish("chat_5632", "{\"path\":\"chat/oust_update\",\"data\":{\"id\":8,\"status\":0,\"uuid\":\"1001\"}}");
        assertTrue(AppTestSupport.runUntil(() -> state.getVisibility() == View.VISIBLE, 10000));
        assertTrue(shows(state, "您已被移出直播间"));
        assertEquals(View.GONE, room.findViewById(R.id.root_fl).getVisibility());
    }

    @Test
    public void replayPlaysServerRecordingWithChat() throws Exception {
        // A replay: hasPlayback is 1 in the lesson record.
        ZGLLiveActivity room = enter(ZGLEnumVideoType.PLAYBACK);
        View root = room.findViewById(R.id.root_fl);
        assertTrue(AppTestSupport.runUntil(() -> shows(root, "申论冲刺直播课（回放）"), 15000));
        android.support.v7.widget.RecyclerView history = root.findViewById(R.id.rv_chat_history);
        AppTestSupport.runUntil(() -> shows(root, "同学们好，今天讲归纳概括"), 5000);
        assertTrue(AppTestSupport.runUntil(() -> shows(root, "同学们好，今天讲归纳概括"), 5000));
        // The replay's requests must carry the account and auth key from the authorisation answer.
        assertTrue(SENT.indexOf("account=s123456") >= 0 && SENT.indexOf("authkey=ak-9011") >= 0);
        com.pelvavex.live.biz.live.ui.ZGLPlayerFragment player = null;
        // The player is a child of the fragment in root_fl; it is taken so its media player can be
        // polled.
        for (android.support.v4.app.Fragment f : room.getSupportFragmentManager().findFragmentById(R.id.root_fl).getChildFragmentManager().getFragments()) {
            if (f instanceof com.pelvavex.live.biz.live.ui.ZGLPlayerFragment) player = (com.pelvavex.live.biz.live.ui.ZGLPlayerFragment) f;
        }
        tv.brisazo.ZGMediaPlayer media = player.getPlayerHelper().getMediaPlayer();
        // on mobile data the replay waits for the user to accept the traffic
        View cover = root.findViewById(R.id.cover_view);
        // On mobile data the cover shows its traffic prompt and the player stays paused until the
        // user accepts.
        assertTrue(shows(cover, "当前为移动网络，继续播放将消耗流量"));
        assertTrue(!media.isPlaying());
        // Accepting on the cover starts playback; the failure message shows the player's state.
        cover.findViewById(R.id.tv_error_play).performClick();
        assertTrue("player state " + media.getCurrentState(), AppTestSupport.runUntil(media::isPlaying, 5000));
    }

    /** The course list's download: MainActivity starts the download service, then event 94 starts a replay download. */
    private static com.pelvavex.live.util.ZGLDownLoaderManager download() throws Exception {
        // Starts the download, then waits up to 15 seconds until the manager has the replay under
        // its password key.
        com.pelvavex.live.util.ZGLDownLoaderManager manager = startDownload();
        assertTrue(AppTestSupport.runUntil(() -> manager.isDownloaded("s123456"), 15000));
        return manager;
    }

    /**
     * Starts a replay download as the course list does: an event makes MainActivity start the
     * download service, which is then created and started here, and an event with operation 94
     * starts lesson 701.
     */
    private static com.pelvavex.live.util.ZGLDownLoaderManager startDownload() throws Exception {
        AppTestSupport.logIn();
        httpsToStandIn();
        com.dalrotia.view.activity.MainActivity main = Robolectric.buildActivity(com.dalrotia.view.activity.MainActivity.class).setup().get();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.dalrotia.events.youke.ZGLDownServiceEvent());
        // Reads the service MainActivity started from Robolectric's queue and checks it is the
        // download service.
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(com.dalrotia.service.youke.ZGLiveDownLoadService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run started services; the service is built from that intent and
        // given a start command with flags 0 and start id 1.
        Robolectric.buildService(com.dalrotia.service.youke.ZGLiveDownLoadService.class, service).create().startCommand(0, 1);
        com.dalrotia.events.youke.ZGLDownEvent start = new com.dalrotia.events.youke.ZGLDownEvent();
        Map<String, String> extension = new HashMap<>();
        extension.put("authkey", "ak-9011");
        extension.put("password", "s123456");
        // The extension carries the authorisation's key and password, which the download uses to
        // reach the recording.
        start.setExtension(extension);
        start.setDownloadOperation(94);
        start.setId("701");
        org.greenrobot.eventbus.EventBus.getDefault().post(start);
        // The manager is read through its getInstance with MainActivity as context.
        return com.pelvavex.live.util.ZGLDownLoaderManager.getInstance(main);
    }

    @Test
    public void replayDownloadsThenPlaysFromThisDeviceAndIsDeleted() throws Exception {
        com.pelvavex.live.util.ZGLDownLoaderManager manager = download();
        // Records are keyed by the room password, while the extension id keeps the lesson id 701.
        com.pelvavex.live.bean.ZGLDownLoaderBean record = manager.getBean("s123456");
        assertEquals("申论冲刺直播课（回放）", record.getRoomName());
        assertEquals("701", record.getExtensionId());
        java.io.File dir = new java.io.File(record.getDownloadPath());
        // The download folder must hold a local playlist and the segments, each with the bytes
        // Server served.
        assertTrue(new java.io.File(dir, "local.m3u8").isFile());
        assertEquals("G-seg1", new String(Files.readAllBytes(new java.io.File(dir, "seg1.ts").toPath()), StandardCharsets.UTF_8));

        // the same lesson's replay now plays the downloaded copy, with no mobile-data prompt
        int sentBefore = SENT.length();
        // The same lesson entered again as a replay now plays the downloaded copy.
        ZGLLiveActivity room = enter(ZGLEnumVideoType.PLAYBACK);
        View root = room.findViewById(R.id.root_fl);
        assertTrue(AppTestSupport.runUntil(() -> shows(root, "申论冲刺直播课（回放）"), 15000));
        com.pelvavex.live.biz.live.ui.ZGLPlayerFragment player = null;
        for (android.support.v4.app.Fragment f : room.getSupportFragmentManager().findFragmentById(R.id.root_fl).getChildFragmentManager().getFragments()) {
            if (f instanceof com.pelvavex.live.biz.live.ui.ZGLPlayerFragment) player = (com.pelvavex.live.biz.live.ui.ZGLPlayerFragment) f;
        }
        tv.brisazo.ZGMediaPlayer media = player.getPlayerHelper().getMediaPlayer();
        assertTrue("player state " + media.getCurrentState(), AppTestSupport.runUntil(media::isPlaying, 5000));
        // Searching only from sentBefore: no on-demand request may have gone out since the replay
        // was entered.
        assertTrue(SENT.indexOf("POST /api/user/on_demand", sentBefore) < 0);
        // the local server hands the player the downloaded playlist
        java.net.HttpURLConnection local = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:8081/"
                + new java.io.File(dir, "local.m3u8").getAbsolutePath().replaceFirst("^/", "")).openConnection(java.net.Proxy.NO_PROXY);
        // The local playlist server is reached with NO_PROXY, past the JVM proxy settings, at the
        // playlist's absolute path; it must list the segments.
        assertTrue(new String(local.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("seg0.ts"));

        // deleting from the course list (event 96) removes the record and the files
        com.dalrotia.events.youke.ZGLDownEvent delete = new com.dalrotia.events.youke.ZGLDownEvent();
        // Operation 96 deletes the download whose id is the password key.
        delete.setDownloadOperation(96);
        delete.setId("s123456");
        org.greenrobot.eventbus.EventBus.getDefault().post(delete);
        // Both the record and its folder must be gone.
        assertTrue(AppTestSupport.runUntil(() -> manager.getBean("s123456") == null && !dir.exists(), 5000));
    }

    /** Where the device writes decimals with a comma, the replay still downloads every segment. */
    @Test
    public void replayDownloadsWhereDecimalsUseCommas() throws Exception {
        // The default locale is saved and restored in finally, since later tests in the same JVM
        // would otherwise format with it.
        java.util.Locale before = java.util.Locale.getDefault();
        // Germany's locale writes decimals with a comma.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            com.pelvavex.live.util.ZGLDownLoaderManager manager = download();
            // deleted again, so that later replays stream from the server
            com.dalrotia.events.youke.ZGLDownEvent delete = new com.dalrotia.events.youke.ZGLDownEvent();
            delete.setDownloadOperation(96);
            delete.setId("s123456");
            org.greenrobot.eventbus.EventBus.getDefault().post(delete);
            assertTrue(AppTestSupport.runUntil(() -> manager.getBean("s123456") == null, 5000));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /** What the download service tells the course list: the ids of the downloads that failed (type 101). */
    public static class DownloadFailures {
        /**
         * EventBus may deliver on another thread, so the ids are kept in a copy-on-write list.
         */
        final List<String> ids = new java.util.concurrent.CopyOnWriteArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(com.dalrotia.events.youke.ZGLDownEvent event) {
            // Only events of type 101 are counted as failures.
            if (event.getDownloadType() == 101) ids.add(event.getId());
        }
    }

    /** A replay whose playlist lists no segments fails the download and keeps no record of it. */
    @Test
    public void replayWithoutSegmentsFailsAndKeepsNoRecord() throws Exception {
        // A playlist with an end tag and no segments; reset with null in the finally block.
        server.Server.answerForTest("record/5632/index.m3u8", "#EXTM3U\n#EXT-X-ENDLIST\n");
        DownloadFailures failures = new DownloadFailures();
        // Registered before the download starts so the failure event is not missed; unregistered
        // in finally.
        org.greenrobot.eventbus.EventBus.getDefault().register(failures);
        try {
            com.pelvavex.live.util.ZGLDownLoaderManager manager = startDownload();
            assertTrue(AppTestSupport.runUntil(() -> failures.ids.contains("701"), 10000));
            // The failed download must leave no record under its password key.
            assertEquals(null, manager.getBean("s123456"));
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(failures);
            server.Server.answerForTest("record/5632/index.m3u8", null);
        }
    }

    @Test
    public void rollCallSignsIn() throws Exception {
        ZGLLiveActivity room = enterLiveRoom();
        // A sign-in start on the system topic must open the sign-in dialog.
        publish("sys_5632", "{\"path\":\"live/sign_start\",\"data\":{\"round\":1}}");
        assertTrue(AppTestSupport.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.pelvavex.live.view.SignInDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 10000));
        android.app.Dialog sign = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sign.findViewById(R.id.tv_signin).performClick();
        assertTrue(AppTestSupport.runUntil(() -> !sign.isShowing(), 5000));
        // Signing in closes the dialog and shows the success toast.
        assertEquals("签到成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The sign-in is sent as a GET to the sign endpoint.
        assertTrue(SENT.indexOf("GET /api/v1/sign HTTP") >= 0);
    }

    /** A sign-in answer that can't be read closes the progress and shows the failure, so the user can retry. */
    @Test
    public void rollCallFailureClosesProgress() throws Exception {
        ZGLLiveActivity room = enterLiveRoom();
        // The sign answer is not JSON, so it cannot be read.
        server.Server.answerForTest("api/v1/sign", "not json");
        try {
            publish("sys_5632", "{\"path\":\"live/sign_start\",\"data\":{\"round\":1}}");
            assertTrue(AppTestSupport.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.pelvavex.live.view.SignInDialog
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 10000));
            android.app.Dialog sign = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            sign.findViewById(R.id.tv_signin).performClick();
            // Right after the tap the latest dialog must be the progress dialog.
            android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof com.quanoto.base.view.CustomProgressDialog);
            assertTrue(AppTestSupport.runUntil(() -> sign.findViewById(R.id.tv_failure).getVisibility() == View.VISIBLE, 5000));
            assertTrue(AppTestSupport.runUntil(() -> !progress.isShowing(), 2000));
            // The sign-in dialog stays open with its failure text, so the user can try again.
            assertTrue(sign.isShowing());
        } finally {
            server.Server.answerForTest("api/v1/sign", null);
        }
    }

    @Test
    public void lotteryShowsWinnersInDialogAndChat() throws Exception {
        ZGLLiveActivity room = enterLiveRoom();
        View root = room.findViewById(R.id.root_fl);
        // The lottery start names two people; only the second wins at the end.
        publish("sys_5632", "{\"path\":\"live/lottery_start\",\"data\":{\"people\":[{\"uuid\":\"1001\",\"nickname\":\"考生\"},{\"uuid\":\"2002\",\"nickname\":\"小李\"}]}}");
        assertTrue(AppTestSupport.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.pelvavex.live.view.LotteryDialog, 10000));
        android.app.Dialog lottery = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        publish("sys_5632", "{\"path\":\"live/lottery_end\",\"data\":{\"winners\":[{\"uuid\":\"2002\",\"nickname\":\"小李\"}]}}");
        // The winner's name must reach both the lottery dialog and the room.
        assertTrue(AppTestSupport.runUntil(() -> shows(lottery.getWindow().getDecorView(), "小李") && shows(root, "小李"), 10000));
    }

    @Test
    public void feedbackSendsChosenTypeAndText() throws Exception {
        ZGLLiveActivity room = enterLiveRoom();
        View root = room.findViewById(R.id.root_fl);
        // The cover's title view holds the button bar as its first child; its last child is the
        // feedback button.
        ViewGroup bar = (ViewGroup) ((com.pelvavex.live.view.ZGLPlayerCoverView) root.findViewById(R.id.cover_view)).getTitleView().getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();   // the cover's feedback button
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View feedback = tab(room, com.pelvavex.live.biz.feedback.ui.ZGLFeedbackFragment.class).getView();
        assertTrue(AppTestSupport.runUntil(() -> shows(feedback, "其他问题"), 5000));
        // nothing chosen yet: nothing is sent
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择反馈类型", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        View other = withText(feedback, "其他问题");
        while (!(other.getParent() instanceof android.support.v7.widget.RecyclerView)) other = (View) other.getParent();
        // The row holding the type's text is clicked, found by climbing to the RecyclerView's
        // direct child.
        other.performClick();
        ((android.widget.EditText) feedback.findViewById(R.id.et_content)).setText("声音时有时无");
        feedback.findViewById(R.id.tv_submit).performClick();
        // The form body must carry content then suggest_type, each URL-encoded as UTF-8.
        String sent = "content=" + java.net.URLEncoder.encode("声音时有时无", "UTF-8") + "&suggest_type=" + java.net.URLEncoder.encode("其他问题", "UTF-8");
        assertTrue(AppTestSupport.runUntil(() -> SENT.indexOf(sent) >= 0, 5000));
    }

    @Test
    public void teacherCardShowsTeacherAndRatingIsSent() throws Exception {
        ZGLLiveActivity room = enterLiveRoom();
        View root = room.findViewById(R.id.root_fl);
        // The exact text match expands the teacher card.
        withText(root.findViewById(R.id.room_info_view), "展开").performClick();
        View card = root.findViewById(R.id.expand_view);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(AppTestSupport.runUntil(() -> shows(card, "王老师") && shows(card, "申论主讲，十年教学经验"), 5000));
        // The first tap fetches the operation info before the rating dialog opens.
        card.findViewById(R.id.tv_evaluate).performClick();
        // the first tap fetches the operation info, then goes on to the rating
        assertTrue(AppTestSupport.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.pelvavex.live.view.EvaluateDialog, 5000));
        android.app.Dialog rate = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.tv_option_yes).performClick();
        rate.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppTestSupport.runUntil(() -> shows(card, "已评价"), 5000));
        // After the yes option and submit, the rating request must carry satisfaction=3.
        assertTrue(SENT.indexOf("satisfaction=3") >= 0);
    }

    @Test
    public void popUpTopicMinimisesReopensAndEnds() throws Exception {
        ZGLLiveActivity room = enterLiveRoom();
        View mini = room.findViewById(R.id.container_mini_q);
        // A topic start on the system topic opens the answering dialog.
        publish("sys_5632", "{\"path\":\"live/topic_add\",\"data\":{\"topic\":{\"topic_id\":\"t9\"}}}");
        assertTrue(AppTestSupport.runUntil(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), "老师发起了答题");
        }, 10000));
        android.app.Dialog topic = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shows(topic.getWindow().getDecorView(), "答题进行中"));
        withText(topic.getWindow().getDecorView(), "最小化").performClick();
        // Minimising closes the dialog and shows the mini bar.
        assertTrue(AppTestSupport.runUntil(() -> !topic.isShowing() && mini.getVisibility() == View.VISIBLE, 3000));
        // Tapping the mini bar reopens the topic dialog.
        mini.performClick();
        assertTrue(AppTestSupport.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 3000));
        // Minimised again so the mini bar is showing when the topic ends.
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "最小化").performClick();
        // the teacher ends the topic: the minimised bar goes away
        publish("sys_5632", "{\"path\":\"live/topic_end\",\"data\":{\"topic_id\":\"t9\"}}");
        // The teacher ending the topic must hide the mini bar.
        assertTrue(AppTestSupport.runUntil(() -> mini.getVisibility() == View.GONE, 10000));
    }

    /**
     * Depth-first search for a TextView whose whole text equals the string, unlike shows'
     * substring match; returns the first found, or null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
