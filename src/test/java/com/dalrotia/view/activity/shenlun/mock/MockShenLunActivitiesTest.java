/*
 * Robolectric tests that take mock essay exam subject 3121, paper 602, record R602 through its
 * screens: the notes and their countdown, writing, marking in MockShenLunHFJGActivity, handing in,
 * the report, the graded answer with its PiZhuSpan comments, feedback and PDF downloads.
 * openNotes, openPractice and writeAndGoToMarking chain one another, and next() takes started
 * intents from the application's queue. Device features are reached through test hooks: an answer
 * set on server.Server, a preset recognised text, a reflected soft keyboard, and MediaStoreStandIn
 * as the media provider. Timer tests shorten a duration in the intent's argument before building
 * the screen.
 */
package com.dalrotia.view.activity.shenlun.mock;

import android.content.Intent;

import com.dalrotia.AppTestSupport;
import com.dalrotia.beans.DoShenLunArgument;
import com.dalrotia.beans.shenlun.ShenLunNotesBeforeArgument;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.questions.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A mock essay exam (subject 3121, paper 602): notes, typing answers, marking, handing in. */
@RunWith(RobolectricTestRunner.class)
public class MockShenLunActivitiesTest {

    @Before
    public void logIn() throws Exception {
        // ButterKnife's click guard is static and is re-armed by a post that a previous test's looper reset may have dropped
        AppTestSupport.armClicks();
        AppTestSupport.logIn();
        // Empties the started-activity queue, so next() returns only what a test's own taps start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Polls the application's queue for the next started activity, fails if none appears within
     * 10000, and returns its intent.
     */
    static Intent next() throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    /** As BaseMockDetailPresenter.toShlunNotesBefore builds it for a past mock (attribute 1). */
    static MockShenLunNotesBeforeActivity openNotes() throws Exception {
        // The argument is built the way the javadoc names. Start and end time of -1 go with
        // attribute 1, the past-mock case; record, subject, paper and mock ids are all fixed for
        // the whole class.
        ShenLunNotesBeforeArgument argument = new ShenLunNotesBeforeArgument();
        argument.setRecordId("R602");
        argument.setMockSubjectId("3121");
        argument.setPaperId("602");
        argument.setStartTime(-1);
        argument.setEndTime(-1);
        argument.setMockId("31");
        argument.setAttribute(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockShenLunNotesBeforeActivity.class);
        // The whole argument travels as one extra under shenlun_notesbefore_arg.
        intent.putExtra("shenlun_notesbefore_arg", argument);
        MockShenLunNotesBeforeActivity notes = Robolectric.buildActivity(MockShenLunNotesBeforeActivity.class, intent).setup().get();
        // The helper returns only after twoHourBegin is true, so callers see the countdown already
        // running.
        assertTrue(AppTestSupport.runUntil(() -> notes.twoHourBegin, 10000));
        return notes;
    }

    /**
     * Begins the exam from fresh notes and builds the writing screen from the started intent. It
     * returns once the lower pager has an adapter.
     */
    static MockShenLunPracticeActivity openPractice() throws Exception {
        openNotes().beginDoExercise.performClick();
        MockShenLunPracticeActivity page = Robolectric.buildActivity(MockShenLunPracticeActivity.class, next()).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> page.bottomViewPager.getAdapter() != null, 10000));
        return page;
    }

    /** Types an answer to question 1, then hands in the writing and confirms going to marking. */
    static Intent writeAndGoToMarking() throws Exception {
        MockShenLunPracticeActivity page = openPractice();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.dalrotia.events.ShenLunPracticeEvent(0)); // as MockBottomAdapter's write row
        // The first-time guide may cover the input. It is tapped away only when visible, so the
        // helper works whether or not the guide was seen before.
        if (page.inputAnswerGreenHandGuide.getVisibility() == android.view.View.VISIBLE) {
            page.inputAnswerGreenHandGuide.performClick();
        }
        // A two-line answer. Marking must receive exactly this text for question 1, line break
        // included.
        page.inputAnswer.setText("游客增加\n产业兴旺");
        // edit_save stores the typed text in question 1's answer before the paper is handed in.
        page.findViewById(R.id.edit_save).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after its post
        // The answer card, then submit_paper, then tv_ok on the confirmation: each dialog is the
        // latest one shown when its button is looked up.
        page.findViewById(R.id.answerCardRl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_paper).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Returns the marking intent without building the screen, so a test can change its
        // argument first.
        return next();
    }

    @Test
    public void notesStartTheCountdownAndBeginCarriesIt() throws Exception {
        MockShenLunNotesBeforeActivity notes = openNotes();
        assertEquals("第三季模考大赛北京申论", notes.pagerTitle.getText().toString());
        int left = notes.timeTitle.getTotalCount(); // duration 9000 less 600 already spent
        // The upper bound holds at once. The lower bound leaves room for the countdown to tick
        // while the test runs.
        assertTrue(left <= 8400 && left > 8300);
        notes.beginDoExercise.performClick();
        Intent practice = next();
        assertEquals(MockShenLunPracticeActivity.class.getName(), practice.getComponent().getClassName());
        // The practice argument carries the notes' ids onward: paper 602, record R602 now as
        // record_sub_id, subject 3121, and the remaining count as start time.
        DoShenLunArgument argument = (DoShenLunArgument) practice.getSerializableExtra("shenlun_practice_arguments");
        assertEquals("602", argument.getPaper_id());
        assertEquals("R602", argument.getRecord_sub_id());
        assertEquals("3121", argument.getMock_subject_id());
        // The start time is the count left on the notes, so it stays above 8300 like the countdown
        // checked above.
        assertTrue(argument.getStartTime() > 8300);
    }

    @Test
    public void practiceShowsThePaperWithStoredAnswersAndFlags() throws Exception {
        MockShenLunPracticeActivity page = openPractice();
        assertEquals(2, page.topViewPager.getAdapter().getCount());
        assertEquals("1/2", page.currentPosition.getText().toString());
        // Question 2 is flagged in the stored record, so moving to it turns the flag on and the
        // counter to 2/2.
        page.bottomViewPager.setCurrentItem(1);
        assertEquals("2/2", page.currentPosition.getText().toString());
        assertTrue(page.flag.isActivated());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void finishingTheWritingGoesToMarkingWithTheTypedAnswer() throws Exception {
        Intent marking = writeAndGoToMarking();
        assertEquals(MockShenLunHFJGActivity.class.getName(), marking.getComponent().getClassName());
        ArrayList<ShenlunResult.ShenLunExercise> exercises = (ArrayList<ShenlunResult.ShenLunExercise>) marking.getSerializableExtra("shenlun_exercise");
        // Question 1 has the typed text; question 2 keeps the answer already stored for it, which
        // was not touched.
        assertEquals("游客增加\n产业兴旺", exercises.get(0).getMyInput());
        assertEquals("开办民宿\n增加收入", exercises.get(1).getMyInput());
        DoShenLunArgument argument = (DoShenLunArgument) marking.getSerializableExtra("shenlun_practice_arguments");
        // The marking time limit, 1800, rides in the argument; the marking timer counts down from
        // it.
        assertEquals(1800, argument.getHfjgDuration());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void markingTagsLinesWithSectionsAndHandsInTheMock() throws Exception {
        MockShenLunHFJGActivity marking = Robolectric.buildActivity(MockShenLunHFJGActivity.class, writeAndGoToMarking()).setup().get();
        // Marking shows both questions as pages.
        assertEquals(2, marking.viewPager.getAdapter().getCount());
        assertEquals(2, marking.flagsRcv.getAdapter().getItemCount()); // question 1's score sections
        // The timer starts near 1800; above 1700 allows for the time that passes while the screen
        // is built.
        assertTrue(marking.timerView.getTotalCount() > 1700);
        // The flag list is measured and laid out by hand, so its rows exist as children before
        // they are tapped.
        marking.flagsRcv.measure(0, 0);
        marking.flagsRcv.layout(0, 0, 1000, 100);
        marking.flagsRcv.getChildAt(0).findViewById(R.id.flag).performClick(); // the first line is selected at first
        marking.flagsRcv.getChildAt(1).findViewById(R.id.flag).performClick(); // then the next one
        // shenLunExercises is read by reflection, with setAccessible lifting the access check, to
        // see what the two taps recorded.
        java.lang.reflect.Field field = MockShenLunHFJGActivity.class.getDeclaredField("shenLunExercises");
        field.setAccessible(true);
        ShenlunResult.ShenLunExercise first = ((ArrayList<ShenlunResult.ShenLunExercise>) field.get(marking)).get(0);
        // Each tap tags the selected line: the first line gets the first section's name, the
        // second gets the content section id 82.
        assertEquals("成效", first.getHfjgItems().get(0).score_section_name);
        assertEquals("82", first.getHfjgItems().get(1).content_section_id);
        // Handing in from marking goes through the same two dialogs as handing in the writing, and
        // it finishes the marking screen.
        marking.findViewById(R.id.answerCardRl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_paper).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(AppTestSupport.runUntil(marking::isFinishing, 10000));
    }

    @Test
    public void markingTurnsToAQuestionWithSectionsAfterOneWithout() throws Exception {
        String path = "apiv3/mock/submit/getPaperQuestionsJson"; // sections for question 2 only
        server.Server.answerForTest(path, "{\"retcode\":0,\"message\":\"\",\"data\":{\"json_url\":\"http://tiku.t.quizapp.example/apiv3/exampaper/paperjson/paper.json?record_id=${record_sub_id}\","
                + "\"score_section\":[{\"question_id\":\"6022\",\"score_section\":[{\"question_id\":\"6022\",\"score_section_id\":\"73\",\"score_section_name\":\"做法\",\"content_section_id\":\"83\"}]}],"
                + "\"score_section_duration\":1800}}");
        // The reset call sits in finally, so it runs even when an assertion fails.
        try {
            MockShenLunHFJGActivity marking = Robolectric.buildActivity(MockShenLunHFJGActivity.class, writeAndGoToMarking()).setup().get();
            // Question 1 has no sections in this answer. Turning to question 2 must fill the flag
            // list with its single section.
            marking.viewPager.setCurrentItem(1);
            assertEquals(1, marking.flagsRcv.getAdapter().getItemCount());
        } finally {
            server.Server.answerForTest(path, null);
        }
    }

    @Test
    public void reportShowsTheScoreCardAndItsGridOpensTheGradedAnswer() throws Exception {
        openNotes(); // the exam was entered: PracticeManager holds its record_sub_id and subject
        MockShenLunReportActivity report = openReport();
        assertEquals(2, report.recycleQuestion.getAdapter().getItemCount());
        // The title is looked up inside the card pager; the score card shows the mock's subject
        // name.
        android.widget.TextView cardTitle = report.cardPager.findViewById(R.id.title);
        assertEquals("第三季模考大赛北京申论", cardTitle.getText().toString());
        report.recycleQuestion.measure(0, 0);
        report.recycleQuestion.layout(0, 0, 1000, 1000);
        // The click goes to the index view inside the second cell. It opens the graded answer at
        // question 2, shown as 2/2, and moving back shows 1/2.
        report.recycleQuestion.getChildAt(1).findViewById(R.id.index).performClick();
        Intent analysis = next();
        assertEquals(MockShenLunAnalysisActivity.class.getName(), analysis.getComponent().getClassName());

        MockShenLunAnalysisActivity graded = Robolectric.buildActivity(MockShenLunAnalysisActivity.class, analysis).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> graded.bottomViewPager.getAdapter() != null, 10000));
        assertEquals("2/2", graded.currentPosition.getText().toString());
        graded.bottomViewPager.setCurrentItem(0);
        assertEquals("1/2", graded.currentPosition.getText().toString());
    }

    @Test
    public void aPickedPhotoOfTheAnswerIsCroppedRecognizedAndAppended() throws Exception {
        // Storage is granted up front, so no permission request interrupts the photo flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.os.Environment.getExternalStorageDirectory().mkdirs(); // AndPermission tries the storage
        MockShenLunPracticeActivity page = openPractice();
        // The tips were not turned off yet, so the camera button first opens the tips screen for a
        // result.
        page.findViewById(R.id.camera).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult tips = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MockShenLunCameraInputTipsActivity.class.getName(), tips.intent.getComponent().getClassName());
        MockShenLunCameraInputTipsActivity tipsPage = Robolectric.buildActivity(MockShenLunCameraInputTipsActivity.class, tips.intent).setup().get();
        // Ticking never-show and confirming stores camera_input_tips_never_show as true and
        // returns RESULT_OK.
        tipsPage.neverShow.setChecked(true);
        tipsPage.button.performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(tipsPage).getResultCode());
        assertTrue(com.dalrotia.architecture.utils.Sputils.getBoolean("camera_input_tips_never_show", false));
        // Results are not delivered by themselves here. receiveResult hands the tips result to the
        // writing screen, which then shows the photo chooser dialog.
        shadowOf(page).receiveResult(tips.intent, android.app.Activity.RESULT_OK, null);

        // Choosing the album starts a GET_CONTENT request. The wait takes started requests off the
        // queue until that one appears.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album_select).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult[] gallery = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        assertTrue(AppTestSupport.runUntil(() -> (gallery[0] = shadowOf(page).getNextStartedActivityForResult()) != null
                && Intent.ACTION_GET_CONTENT.equals(gallery[0].intent.getAction()), 10000));
        android.net.Uri picked = com.dalrotia.view.activity.search.SearchCropImageActivityTest.photo(RuntimeEnvironment.getApplication()); // the picture the gallery hands back
        // The picked picture comes back as the result intent's data, the way a gallery answers.
        shadowOf(page).receiveResult(gallery[0].intent, android.app.Activity.RESULT_OK, new Intent().setData(picked));

        // The writing screen answers a picked picture by starting its own crop screen for a
        // result.
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MockShenLunInputCropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        MockShenLunInputCropImageActivity cropPage = Robolectric.buildActivity(MockShenLunInputCropImageActivity.class, crop.intent).setup().get();
        // Confirming crops the picture, and bottom_bar_2 shows when the crop is done. Upload then
        // recognises the text and finishes with RESULT_OK.
        cropPage.findViewById(R.id.crop_confirm).performClick();
        assertTrue(AppTestSupport.runUntil(() -> cropPage.findViewById(R.id.bottom_bar_2).getVisibility() == android.view.View.VISIBLE, 10000));
        cropPage.findViewById(R.id.crop_result_upload).performClick();
        assertTrue(AppTestSupport.runUntil(cropPage::isFinishing, 10000));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(cropPage).getResultCode());
        // The crop screen's own result intent is handed back to the writing screen, which puts the
        // recognised text into the answer field.
        shadowOf(page).receiveResult(crop.intent, android.app.Activity.RESULT_OK, shadowOf(cropPage).getResultIntent());
        assertEquals("手写答案：游客增加。", page.inputAnswer.getText().toString());
    }

    @Test
    public void flagsAreToggledAndTheAnswerCardJumpsToAQuestion() throws Exception {
        MockShenLunPracticeActivity page = openPractice();
        page.findViewById(R.id.flagRl).performClick(); // question 1: flagging stays local
        // Flagging question 1 takes effect at once, with no server wait.
        assertTrue(page.flag.isActivated());
        // Without this idle the second tap would be dropped by ButterKnife's click guard, as after
        // edit_save in writeAndGoToMarking.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.findViewById(R.id.flagRl).performClick(); // and cancelling asks the server
        // The cancel depends on the server's answer, so the flag turning off is awaited.
        assertTrue(AppTestSupport.runUntil(() -> !page.flag.isActivated(), 10000));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.findViewById(R.id.answerCardRl).performClick();
        // The answer card dialog's cells are laid out by hand. Clicking the root of the second
        // cell moves the pager to question 2 and the counter to 2/2.
        android.support.v7.widget.RecyclerView cells = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        cells.measure(0, 0);
        cells.layout(0, 0, 1000, 1000);
        cells.getChildAt(1).findViewById(R.id.root).performClick();
        assertTrue(AppTestSupport.runUntil(() -> page.bottomViewPager.getCurrentItem() == 1, 5000));
        assertEquals("2/2", page.currentPosition.getText().toString());
    }

    @Test
    public void whenTheWritingTimeRunsOutMarkingStartsByItself() throws Exception {
        openNotes().beginDoExercise.performClick();
        // The argument object inside the intent is changed in place, so the screen built next
        // reads the shortened time.
        Intent intent = next();
        ((DoShenLunArgument) intent.getSerializableExtra("shenlun_practice_arguments")).setStartTime(2); // two seconds left
        // Only building is needed. When the time runs out the screen starts marking by itself, and
        // next() waits for that start.
        Robolectric.buildActivity(MockShenLunPracticeActivity.class, intent).setup();
        assertEquals(MockShenLunHFJGActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void whenTheMarkingTimeRunsOutTheMockIsHandedIn() throws Exception {
        // The marking time is cut to 2 in the argument before the screen is built. Running out
        // must hand the mock in and finish the screen with no tap.
        Intent intent = writeAndGoToMarking();
        ((DoShenLunArgument) intent.getSerializableExtra("shenlun_practice_arguments")).setHfjgDuration(2);
        MockShenLunHFJGActivity marking = Robolectric.buildActivity(MockShenLunHFJGActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.runUntil(marking::isFinishing, 10000));
    }
    /** The soft keyboard pops up as the system shows it: the window's insets state gets a visible IME of this height. */
    static void popUpKeyboard(android.app.Activity activity, int height) {
        // InsetsSource and InsetsState are hidden platform classes, so all calls go through
        // reflection. They are loaded with the decor view's class loader so that they match the
        // classes the view root uses.
        android.view.View decor = activity.getWindow().getDecorView();
        ClassLoader loader = decor.getClass().getClassLoader();
        Class<?> source = org.robolectric.util.ReflectionHelpers.loadClass(loader, "android.view.InsetsSource");
        // The source is built with the IME id and the ime() inset type, the pair the insets
        // controller takes as the soft keyboard.
        Object ime = org.robolectric.util.ReflectionHelpers.callConstructor(source,
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, org.robolectric.util.ReflectionHelpers.getStaticField(source, "ID_IME")),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, android.view.WindowInsets.Type.ime()));
        // The frame is the bottom strip of the decor: for a decor 1000 high and a height of 300 it
        // spans y 700 to 1000 across the full width.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(ime, "setFrame", org.robolectric.util.ReflectionHelpers.ClassParameter.from(
                android.graphics.Rect.class, new android.graphics.Rect(0, decor.getHeight() - height, decor.getWidth(), decor.getHeight())));
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(ime, "setVisible", org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // The visible source is put into a fresh state, and the view root's insets controller
        // receives it as if the system had changed the insets.
        Object state = org.robolectric.util.ReflectionHelpers.callConstructor(org.robolectric.util.ReflectionHelpers.loadClass(loader, "android.view.InsetsState"));
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(state, "addSource", org.robolectric.util.ReflectionHelpers.ClassParameter.from(source, ime));
        Object controller = org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(decor, "getViewRootImpl"), "getInsetsController");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(controller, "onStateChanged", org.robolectric.util.ReflectionHelpers.ClassParameter.from(state.getClass(), state));
    }

    @Test
    public void dictationAfterTheKeyboardFirstShowedPutsTheSpokenTextInTheAnswer() throws Exception {
        // Microphone and storage are granted so voice input starts without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.os.Environment.getExternalStorageDirectory().mkdirs();
        // Presets what the recognizer returns. The finally block clears it even when an assertion
        // fails.
        com.iflytek.cloud.SpeechRecognizer.setRecognisedTextForTest("村里办起了合作社。");
        try {
            MockShenLunPracticeActivity page = openPractice();
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.dalrotia.events.ShenLunPracticeEvent(0)); // the write row
            if (page.inputAnswerGreenHandGuide.getVisibility() == android.view.View.VISIBLE) {
                page.inputAnswerGreenHandGuide.performClick();
            }
            // The answer is emptied, so the field ends up holding the dictated text and nothing
            // else.
            page.inputAnswer.setText("");
            // A keyboard 300 high brings up the voice panel. The panel's container takes that
            // height, as checked after the mic is turned on.
            popUpKeyboard(page, 300);
            assertTrue(AppTestSupport.runUntil(() -> page.findViewById(R.id.voiceInputControlBtn) != null, 5000)); // the voice panel came with it
            // mic_phone switches to voice input, which activates micPhoneBtn.
            page.findViewById(R.id.mic_phone).performClick();
            assertTrue(page.micPhoneBtn.isActivated());
            assertEquals(300, ((android.view.View) page.findViewById(R.id.voiceInputControlBtn).getParent()).getLayoutParams().height);
            // Tapping the voice control runs the recognizer, and the preset sentence then lands in
            // the answer.
            page.findViewById(R.id.voiceInputControlBtn).performClick();
            assertTrue(AppTestSupport.runUntil(() -> page.inputAnswer.getText().toString().equals("村里办起了合作社。"), 5000));
        } finally {
            com.iflytek.cloud.SpeechRecognizer.setRecognisedTextForTest(null);
        }
    }

    /**
     * The media store as the app (target sdk 28) finds it on a device: a row may name its file (_data), and opening the row
     * opens that file. Robolectric's own media store refuses _data ("Mutation of _data is not allowed").
     */
    public static class MediaStoreStandIn extends android.content.ContentProvider {
        /**
         * Paths of the rows' files. A row's id is its position in this list plus one: the first
         * insert gets id 1 and files.get(0).
         */
        final java.util.List<String> files = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // The file named by _data is used when given. Otherwise a new cache path media-<n>.jpg
            // is made, n being the count before adding, so the first row without _data gets
            // media-0.jpg.
            String data = values == null ? null : values.getAsString("_data");
            files.add(data != null ? data : new java.io.File(getContext().getCacheDir(), "media-" + files.size() + ".jpg").getPath());
            // The new list size becomes the row id, so ids start at 1.
            return android.content.ContentUris.withAppendedId(uri, files.size());
        }
        @Override public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // Row id n opens the file at index n - 1 in the requested mode, parsed from the mode
            // string. An id never inserted throws IndexOutOfBoundsException.
            return android.os.ParcelFileDescriptor.open(new java.io.File(files.get((int) android.content.ContentUris.parseId(uri) - 1)),
                    android.os.ParcelFileDescriptor.parseMode(mode));
        }
        /**
         * Queries return null, and delete and update change nothing and return 0; only insert and
         * openFile do work.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) { return null; }
        /**
         * Every row reports itself as image/jpeg.
         */
        @Override public String getType(android.net.Uri uri) { return "image/jpeg"; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aPhotoFromTheCameraGoesToTheCropScreen() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.os.Environment.getExternalStorageDirectory().mkdirs();
        // Registered under the authority media, the media store's authority, so the app's inserts
        // and opens reach this provider.
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        com.dalrotia.architecture.utils.Sputils.saveBoolean("camera_input_tips_never_show", true); // tips turned off before: the chooser opens at once
        MockShenLunPracticeActivity page = openPractice();
        page.findViewById(R.id.camera).performClick();
        // tv_play_photo picks the camera. The wait takes started requests off the queue until
        // ACTION_IMAGE_CAPTURE appears, which only happens once the permission checks pass.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_play_photo).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult[] camera = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        assertTrue(AppTestSupport.runUntil(() -> (camera[0] = shadowOf(page).getNextStartedActivityForResult()) != null
                && android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(camera[0].intent.getAction()), 10000)); // camera and storage check passed
        // EXTRA_OUTPUT names the row the camera must write into.
        android.net.Uri output = camera[0].intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The app inserted that row with a .jpg path under its cache path, so it is the provider's
        // first file.
        java.io.File photo = new java.io.File(media.files.get(0)); // the file the output row names
        assertTrue(photo.getPath(), photo.getPath().startsWith(com.dalrotia.architecture.utils.SystemUtils.getCachePath(app) + "/") && photo.getPath().endsWith(".jpg"));

        byte[] picture = java.nio.file.Files.readAllBytes(new java.io.File(com.dalrotia.view.activity.search.SearchCropImageActivityTest.photo(app).getPath()).toPath());
        // Writing through the resolver reaches openFile, which opens that same file, just as a
        // camera app would.
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(output)) { // the camera writes where it was told
            out.write(picture);
        }
        // RESULT_OK with no data, as a camera answers after writing to EXTRA_OUTPUT.
        shadowOf(page).receiveResult(camera[0].intent, android.app.Activity.RESULT_OK, null);
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MockShenLunInputCropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen receives the photo's file URI, and the file holds exactly the bytes
        // written through the row.
        assertEquals(android.net.Uri.fromFile(photo), crop.intent.getParcelableExtra("crop_source"));
        org.junit.Assert.assertArrayEquals(picture, java.nio.file.Files.readAllBytes(photo.toPath()));
        MockShenLunInputCropImageActivity cropPage = Robolectric.buildActivity(MockShenLunInputCropImageActivity.class, crop.intent).setup().get();
        // Confirming the crop on that photo must finish, shown by bottom_bar_2 becoming visible.
        cropPage.findViewById(R.id.crop_confirm).performClick();
        assertTrue(AppTestSupport.runUntil(() -> cropPage.findViewById(R.id.bottom_bar_2).getVisibility() == android.view.View.VISIBLE, 10000));
    }

    @Test
    public void whenTheNotesCountdownRunsOutTheExamEndsAndOkLeavesIt() throws Exception {
        ShenLunNotesBeforeArgument argument = new ShenLunNotesBeforeArgument(); // as BaseMockDetailPresenter for a running exam (attribute 0)
        argument.setRecordId("R602");
        argument.setMockSubjectId("3121");
        argument.setPaperId("602");
        argument.setStartTime(1799990000L - 100); // joined 100 s ago (the stand-in's current_time is 1799990000)
        argument.setEndTime(1799990000L + 2); // the exam ends in 2 s
        argument.setMockId("31");
        argument.setAttribute(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockShenLunNotesBeforeActivity.class);
        intent.putExtra("shenlun_notesbefore_arg", argument);
        MockShenLunNotesBeforeActivity notes = Robolectric.buildActivity(MockShenLunNotesBeforeActivity.class, intent).setup().get();
        // With 2 left before the end, the countdown runs out while the notes are open. The wait
        // covers submitPaperDialog being both created and shown.
        assertTrue(AppTestSupport.runUntil(() -> notes.submitPaperDialog != null && notes.submitPaperDialog.isShowing(), 10000));
        // Ok on that dialog leaves the exam by finishing the notes screen.
        notes.submitPaperDialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(notes.isFinishing());
    }

    /** As MockShenLunReportActivity.onGridClick builds it for question 1 (ActionUtil.mockShenLunQuestionAnalysis). */
    static MockShenLunAnalysisActivity openGradedAnswer() throws Exception {
        // Begin position 0 opens question 1 of record R602; origin 3 goes with the mock report's
        // intents.
        com.dalrotia.beans.QuestionAnalysisArgument argument = new com.dalrotia.beans.QuestionAnalysisArgument();
        argument.setBeginPosition(0);
        argument.setRecordSubId("R602");
        argument.setOrigin(3);
        argument.setPaperId("602");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockShenLunAnalysisActivity.class);
        intent.putExtra("question_analysis_arg", argument);
        MockShenLunAnalysisActivity graded = Robolectric.buildActivity(MockShenLunAnalysisActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> graded.bottomViewPager.getAdapter() != null, 10000));
        return graded;
    }

    @Test
    public void theGradedAnswerShowsScoreStrengthsProblemsAndACommentOnTap() throws Exception {
        MockShenLunAnalysisActivity graded = openGradedAnswer();
        // Idling lets the pager attach its fragments before they are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.support.v7.widget.RecyclerView rows = null;
        // Of the MockAnalysisBottomFragment instances, only the visible one's rows are used. If
        // none is visible, rows stays null and the measure call below fails.
        for (android.support.v4.app.Fragment f : graded.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dalrotia.view.fragment.shenlun.mock.MockAnalysisBottomFragment && f.getUserVisibleHint()) {
                rows = f.getView().findViewById(R.id.recyclerView);
            }
        }
        // An exact 1000 by 20000 leaves room for every row, so user_score is found and a second
        // child exists.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 20000);
        // Question 1 was graded 28.
        assertEquals("28", ((android.widget.TextView) rows.findViewById(R.id.user_score)).getText().toString());
        // The second row holds the analysis: the you_dian and went_ti lists and the
        // wo_de_zuo_da_content_ll paragraphs.
        android.view.View analysis = rows.getChildAt(1);
        android.support.v7.widget.RecyclerView strengths = analysis.findViewById(R.id.you_dian);
        // Each nested list is laid out by hand before its children are read.
        strengths.measure(0, 0);
        strengths.layout(0, 0, 1000, 1000);
        assertEquals("抓住了主要成效", ((android.widget.TextView) strengths.getChildAt(0).findViewById(R.id.content)).getText().toString());
        android.support.v7.widget.RecyclerView problems = analysis.findViewById(R.id.went_ti);
        problems.measure(0, 0);
        problems.layout(0, 0, 1000, 1000);
        // Exactly one entry is listed in went_ti.
        assertEquals(1, problems.getAdapter().getItemCount());

        // The paragraph that starts with the typed answer text carries the comment span.
        android.widget.TextView paragraph = (android.widget.TextView) ((android.view.ViewGroup) analysis.findViewById(R.id.wo_de_zuo_da_content_ll)).getChildAt(1);
        assertTrue(paragraph.getText().toString().startsWith("游客增加"));
        paragraph.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1000, 1000, android.graphics.Bitmap.Config.ARGB_8888))); // places the comment icon
        // The first PiZhuSpan in the paragraph; drawing set its xCoordinate and yCoordinate.
        com.dalrotia.view.widget.span.PiZhuSpan comment = ((android.text.Spanned) paragraph.getText()).getSpans(0, paragraph.length(), com.dalrotia.view.widget.span.PiZhuSpan.class)[0];
        // One pixel inside the icon, shifted by the total padding because touches use view
        // coordinates: padding 10 and xCoordinate 200 give x 211.
        float x = paragraph.getTotalPaddingLeft() + comment.xCoordinate + 1, y = paragraph.getTotalPaddingTop() + comment.yCoordinate + 1;
        // A down and an up at the same point, 10 apart in time, make a tap on the icon.
        paragraph.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        paragraph.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // The tap opens a PiZhuDialog that shows the comment text.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.dalrotia.view.widget.PiZhuDialog);
        assertEquals("要点准确", ((android.widget.TextView) dialog.findViewById(R.id.piZhuContent)).getText().toString());
    }

    /**
     * Builds the report of record R602 for paper 602 with origin 3, from the same extras as the
     * score report, and waits for its grid adapter.
     */
    private static MockShenLunReportActivity openReport() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockShenLunReportActivity.class); // as ActionUtil.mockShenLunScoreReport
        intent.putExtra("origin", 3);
        intent.putExtra("paper_id", "602");
        intent.putExtra("record_sub_id", "R602");
        MockShenLunReportActivity report = Robolectric.buildActivity(MockShenLunReportActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> report.recycleQuestion.getAdapter() != null, 10000));
        return report;
    }

    @Test
    public void feedbackFromAllAnalysisCarriesTheUserAndThePage() throws Exception {
        // The exam is entered first, for the same reason as in the report test above.
        openNotes();
        MockShenLunReportActivity report = openReport();
        // ll_all_analysis opens the analysis at question 1, so the counter reads 1/2.
        report.findViewById(R.id.ll_all_analysis).performClick();
        MockShenLunAnalysisActivity graded = Robolectric.buildActivity(MockShenLunAnalysisActivity.class, next()).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> graded.bottomViewPager.getAdapter() != null, 10000));
        assertEquals("1/2", graded.currentPosition.getText().toString());
        graded.findViewById(R.id.feed_back).performClick();
        // The newest FeedbackAPI log line must begin with the logged-in nickname and name the
        // essay analysis page.
        java.util.List<org.robolectric.shadows.ShadowLog.LogItem> sent = org.robolectric.shadows.ShadowLog.getLogsForTag("FeedbackAPI");
        String line = sent.get(sent.size() - 1).msg;
        assertTrue(line, line.startsWith("feedback for " + com.dalrotia.utils.LoginUtils.getLoginNickName() + ": ") && line.contains("申论解析页"));
    }

    /**
     * The served PDF's size is read once when the class loads, relative to the working directory;
     * File.length gives 0 if the file is absent.
     */
    static final long SERVED_PDF = new java.io.File("stubs/server/data/files/paper-602.pdf").length();

    @Test
    public void notesDownloadOnWifiStartsAtOnceThenOpensLocalDownloads() throws Exception {
        // Uses the helper from ShenLunPaperActivitiesTest with paper 602 on wifi.
        java.io.File pdf = com.dalrotia.view.activity.shenlun.ShenLunPaperActivitiesTest.onNetworkWithoutThePdf(android.net.ConnectivityManager.TYPE_WIFI, "602");
        MockShenLunNotesBeforeActivity notes = openNotes();
        // On wifi the first tap starts the download at once.
        notes.findViewById(R.id.ll_download).performClick();
        assertTrue(pdf.getPath() + " " + pdf.length(), AppTestSupport.runUntil(() -> pdf.length() == SERVED_PDF
                && notes.mPbProgressBar.getVisibility() == android.view.View.GONE, 15000)); // no question asked on wifi
        // Idling runs what the finished download posted; the second tap then opens local downloads
        // instead of downloading.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        notes.findViewById(R.id.ll_download).performClick();
        assertEquals(com.dalrotia.view.activity.youke.LocalDownLoadActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void reportDownloadFetchesThePaperPdf() throws Exception {
        java.io.File pdf = com.dalrotia.view.activity.shenlun.ShenLunPaperActivitiesTest.onNetworkWithoutThePdf(android.net.ConnectivityManager.TYPE_WIFI, "602");
        // Entering the exam first makes the report load as in the other report tests.
        openNotes();
        MockShenLunReportActivity report = openReport();
        report.findViewById(R.id.ll_download).performClick();
        // The download counts as done when the file reaches the served size and mPbProgress is
        // gone.
        assertTrue(pdf.getPath() + " " + pdf.length(), AppTestSupport.runUntil(() -> pdf.length() == SERVED_PDF
                && report.mPbProgress.getVisibility() == android.view.View.GONE, 15000));
    }
}
