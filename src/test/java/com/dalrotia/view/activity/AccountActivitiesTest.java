/*
 * Robolectric tests for the screens a logged-in user reaches from the account area. Each test
 * builds a screen, acts on it and follows the next started Intent into the screen after it, then
 * checks the values saved through LoginUtils, Sputils or the object store. Setup logs in and takes
 * one started screen with next(), and next and screen come from LoginActivityTest. Tests that
 * would need another app or a server reply instead hand back activity results, post EventBus
 * events or call response callbacks directly.
 */
package com.dalrotia.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.beans.PushMessageBean;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.beans.chooseexam.AddExamArgument;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.view.activity.chooseexam.ChooseExamActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import retrofit2.Response;

import static com.dalrotia.view.activity.LoginActivityTest.next;
import static com.dalrotia.view.activity.LoginActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The logged-in account screens: exam choice, user info, nickname, avatar, messages, help, pushes, web pages, share. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivitiesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.logIn();
        // Takes one started screen off the queue before the test begins.
        next();
    }

    /**
     * Waits up to five seconds for the child at that position to be laid out. The wait's result is
     * not checked, so the method returns null when no child arrives.
     */
    private static View row(RecyclerView list, int position) throws Exception {
        AppTestSupport.runUntil(() -> list.getChildCount() > position, 5000);
        return list.getChildAt(position);
    }

    @Test
    public void choosingAnExamGoesThroughItsLevelsAndSavesIt() throws Exception {
        // An empty exam id means the choice starts with no saved exam.
        LoginUtils.saveUserExamId("");
        AddExamArgument argument = new AddExamArgument();
        LoginActivity from = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActionUtil.addExam(from, argument);
        ChooseExamActivity choose = Robolectric.buildActivity(ChooseExamActivity.class, next()).setup().get();
        RecyclerView levels = choose.findViewById(R.id.recyclerView);
        row(levels, 0).performClick(); // the level 公务员
        // A fixed one-second wait lets the chosen level's exam list appear.
        AppTestSupport.runUntil(() -> false, 1000);
        RecyclerView exams = null;
        // The loop keeps the list from the last fragment, which is the exam list checked below.
        for (android.support.v4.app.Fragment f : choose.getSupportFragmentManager().getFragments()) {
            exams = f.getView().findViewById(R.id.recyclerView);
        }
        assertEquals("国家公务员", ((TextView) row(exams, 2).findViewById(R.id.name)).getText().toString());
        row(exams, 2).performClick();
        assertEquals(MainActivity.class.getName(), screen(next()));
        // Choosing that exam opens MainActivity and saves its id, 2.
        assertEquals("2", LoginUtils.getUserExamId());
    }

    @Test
    public void userInfoShowsTheJobAndTheNicknameChangeIsSaved() throws Exception {
        // The controller is kept so the screen can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<UserInformationActivity> screen = Robolectric.buildActivity(UserInformationActivity.class).setup();
        UserInformationActivity info = screen.get();
        // The job text filling in shows that the user-info request has answered.
        AppTestSupport.runUntil(() -> ((TextView) info.findViewById(R.id.tv_detail_job)).getText().length() > 0, 5000);
        assertEquals("考生", ((TextView) info.findViewById(R.id.tv_nick_name)).getText().toString());
        info.findViewById(R.id.rl_nick_name).performClick();
        NicknameActivity nickname = Robolectric.buildActivity(NicknameActivity.class, next()).setup().get();
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("小明");
        nickname.findViewById(R.id.pb_progress).performClick();
        AppTestSupport.runUntil(nickname::isFinishing, 5000);
        assertEquals("小明", LoginUtils.getLoginNickName());
        // Pausing and resuming makes the info screen show the saved nickname again.
        screen.pause().resume();
        assertEquals("小明", ((TextView) info.findViewById(R.id.tv_nick_name)).getText().toString());
    }

    @Test
    public void openingUserInfoKeepsTheSavedReportPositionsUntilAJobIsChosen() throws Exception {
        // The key joins user id, exam id and "capability" with underscores, so user U with exam E
        // gives U_E_capability.
        String key = LoginUtils.getLoginUserId() + "_" + LoginUtils.getUserExamId() + "_capability";
        com.dalrotia.architecture.utils.Sputils.saveInt(key, 7);
        UserInformationActivity info = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> ((TextView) info.findViewById(R.id.tv_detail_job)).getText().length() > 0, 5000));
        // Opening the screen on its own must leave the saved value 7 in place.
        assertEquals(7, com.dalrotia.architecture.utils.Sputils.getInt(key, -1));
        com.dalrotia.events.JobSelectEvent chosen = new com.dalrotia.events.JobSelectEvent();
        chosen.jobCode = "1002";
        chosen.jobName = "办公厅/秘书处/科员";
        org.greenrobot.eventbus.EventBus.getDefault().post(chosen);
        // Posting the JobSelectEvent removes the saved value, so the -1 default comes back, and
        // the job is shown as name(code).
        assertEquals(-1, com.dalrotia.architecture.utils.Sputils.getInt(key, 7));
        assertEquals("办公厅/秘书处/科员(1002)", ((TextView) info.findViewById(R.id.tv_detail_job)).getText().toString());
    }

    @Test
    public void aFirstNicknameCanBeSaved() throws Exception {
        LoginUtils.saveUserNickName(""); // an account with no nickname yet
        NicknameActivity nickname = Robolectric.buildActivity(NicknameActivity.class).setup().get();
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("小明");
        // Save must become enabled once text is typed, even though the stored nickname was empty.
        assertTrue(nickname.findViewById(R.id.pb_progress).isEnabled());
    }

    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.os.Environment.getExternalStorageDirectory().mkdirs(); // AndPermission tries the storage
        File picture = new File(app.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // These four bytes later serve both as the album pick and as the cropped result.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        UserInformationActivity info = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        info.findViewById(R.id.rl_header).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album_select).performClick();
        // startedForResult finds the album request among the started intents, so its result can be
        // handed back.
        Intent pick = CaptureActivityTest.startedForResult(info, i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The crop intent carries an output Uri. The picture is copied there before the crop
        // result is returned.
        Intent crop = CaptureActivityTest.startedForResult(info, i -> i.hasExtra("output"));
        Uri cropped = crop.getParcelableExtra("output");
        java.nio.file.Files.copy(picture.toPath(), new File(cropped.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", cropped));
        // The upload is done once the saved head URL starts with http. The assert then checks that
        // it lies under the user's upload folder.
        AppTestSupport.runUntil(() -> LoginUtils.getLoginUserHead().startsWith("http"), 5000);
        assertTrue(LoginUtils.getLoginUserHead(), LoginUtils.getLoginUserHead().startsWith("http://tiku.t.quizapp.example/upload/1001/"));
    }

    @Test
    public void messagesListAndOpenTheirPage() throws Exception {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.rv_message);
        View first = row(list, 0);
        assertTrue(((TextView) first.findViewById(R.id.tv_message)).getText().toString().contains("考试报名开始了"));
        first.performClick();
        // The clicked message passes its id, 501, and the details screen loads the message page
        // for that id.
        Intent details = next();
        assertEquals("501", details.getStringExtra("message_id"));
        MessageDetailsActivity page = Robolectric.buildActivity(MessageDetailsActivity.class, details).setup().get();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_webview_loading)).getLastLoadedUrl().endsWith("web/app/message.html?message_id=501"));
    }

    @Test
    public void anOpenedMessageShowsAsReadAfterTheStoredPushesWereCleared() throws Exception {
        PushMessageBean push = new PushMessageBean();
        push.setId(501); // stored ids differ from the loaded ones, so loading clears the store
        BoxStoreManager.getInstance().insert(push, PushMessageBean.class);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.rv_message);
        // c7d829a is the read color: the unread row must differ from it, and the opened row must
        // take it.
        int read = app.getResources().getColor(R.color.c7d829a);
        assertNotEquals(read, ((TextView) row(list, 0).findViewById(R.id.tv_message)).getCurrentTextColor());
        row(list, 0).performClick();
        assertTrue(AppTestSupport.runUntil(() -> {
            // The row is looked up again by adapter position on each poll, because the view shown
            // for position 0 can change after the click.
            RecyclerView.ViewHolder opened = list.findViewHolderForAdapterPosition(0);
            return opened != null && ((TextView) opened.itemView.findViewById(R.id.tv_message)).getCurrentTextColor() == read;
        }, 2000));
    }

    @Test
    public void helpPageLoadsAndFeedbackCarriesTheNickname() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertTrue(shadowOf((WebView) help.findViewById(R.id.wv_webview_loading)).getLastLoadedUrl().contains("web/app/help.html"));
        help.findViewById(R.id.lt_right).performClick();
        // The feedback call is checked through its log line, which must begin with the logged-in
        // nickname 考生.
        assertTrue(ShadowLog.getLogsForTag("FeedbackAPI").get(0).msg.startsWith("feedback for 考生"));
    }

    @Test
    public void tappedPushWithAPageOpensItFromHome() throws Exception {
        Intent notice = new Intent(app, PopupPushActivity.class).putExtra("title", "通知").putExtra("summary", "看看")
                .putExtra("type", "6").putExtra("url", "http://tiku.t.quizapp.example/web/app/news.html");
        Robolectric.buildActivity(PopupPushActivity.class, notice).setup();
        // The push screen is built first, and MainActivity built after it opens the pushed page.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent page = next(MessageHtmlActivity.class);
        assertNotNull(page);
        MessageHtmlActivity html = Robolectric.buildActivity(MessageHtmlActivity.class, page).setup().get();
        assertEquals("http://tiku.t.quizapp.example/web/app/news.html", shadowOf((WebView) html.findViewById(R.id.wv_webview_loading)).getLastLoadedUrl());
    }

    @Test
    public void tappedPushForAnotherExamAsksToSwitchThenOpensTheMockExam() throws Exception {
        Intent notice = new Intent(app, PopupPushActivity.class).putExtra("title", "模考").putExtra("summary", "来考")
                .putExtra("type", "3").putExtra("exam_ids", "2").putExtra("target_id", "9");
        Robolectric.buildActivity(PopupPushActivity.class, notice).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        // A push for exam 2 first asks the user to switch, naming that exam.
        Intent ask = next(ModifyExamActivity.class);
        assertEquals("国家公务员", ask.getStringExtra("exam"));
        Robolectric.buildActivity(ModifyExamActivity.class, ask).setup();
        // Confirming the switch saves exam 2 and opens the mock exam screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertNotNull(next(com.dalrotia.view.activity.evaluate.EvaluateExamActivity.class));
        assertEquals("2", LoginUtils.getUserExamId());
    }

    @Test
    public void loginElsewhereShowsTheNoticeAndItsButtonLogsOut() throws Exception {
        // An empty SimpleCallBackA fed retcode 50002 brings up the login-elsewhere notice without
        // any network call.
        new SimpleCallBackA() {
            @Override
            public void onSuccess(retrofit2.Call<String> call, int code, String message, String data) {
            }
        }.onResponse(null, Response.success("{\"retcode\":50002,\"message\":\"\",\"data\":\"\"}"));
        Intent notice = next();
        assertEquals(GlobalDialogActivity.class.getName(), screen(notice));
        Robolectric.buildActivity(GlobalDialogActivity.class, notice).setup();
        // Dismissing the notice logs the user out: the login screen starts and the login state
        // drops to 0.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(LoginActivity.class.getName(), screen(next()));
        assertEquals(0, LoginUtils.getLoginState());
    }

    @Test
    public void webLinkOpensInTheWebScreen() {
        // The to_web_rul extra carries the page the web screen loads.
        Intent intent = new Intent(app, NormalWebActivity.class).putExtra("to_web_rul", "http://tiku.t.quizapp.example/web/app/protocol.html");
        NormalWebActivity web = Robolectric.buildActivity(NormalWebActivity.class, intent).setup().get();
        assertEquals("http://tiku.t.quizapp.example/web/app/protocol.html", shadowOf((WebView) web.findViewById(R.id.wv_webview_loading)).getLastLoadedUrl());
    }

    @Test
    public void downloadedPdfIsSentToThePickedApp() throws Exception {
        ComponentName reader = new ComponentName("com.example.reader", "com.example.reader.Open");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(reader);
        // A reader that accepts ACTION_SEND for application/pdf is registered, so the share dialog
        // has a row to pick.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("application/pdf");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(reader, filter);
        File pdf = new File(android.os.Environment.getExternalStorageDirectory(), "paper.pdf"); // downloads go to external storage
        // An empty file is enough, because only its path and Uri are checked.
        new FileOutputStream(pdf).close();
        MessageActivity host = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ActionUtil.jumpShare(pdf.getPath(), host.getSupportFragmentManager());
        // Half a second lets the share dialog fill its list of apps.
        AppTestSupport.runUntil(() -> false, 500);
        RecyclerView apps = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_share_select);
        row(apps, 0).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT.
        Intent sent = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(reader, sent.getComponent());
        // The stream is a content Uri under the package name plus ".fileprovider", the form
        // FileTool.getUriFromFile produces.
        assertEquals(Uri.parse("content://com.dalrotia.questions.fileprovider/external/paper.pdf"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
