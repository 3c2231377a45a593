/*
 * Opens StudyRecordActivity with no extras on a tall screen so both history entries are laid out,
 * then waits for them to load. Each test taps one entry and checks where it leads: the live lesson
 * goes to ZGLLiveActivity, and the video lesson goes to VideoPlayYouKeActivity with its cid. That
 * player is then built from the same intent and must show the lesson title.
 */
package com.dalrotia.view.activity.youke;

import android.content.Intent;

import com.dalrotia.AppTestSupport;
import com.pelvavex.live.biz.ZGLLiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.clickItem;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.find;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.shows;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.started;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The study history as "me" opens it: resuming a live lesson and a video lesson. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StudyRecordActivityTest {

    private StudyRecordActivity records;

    @Before
    public void openHistory() throws Exception {
        AppTestSupport.logIn();
        records = Robolectric.buildActivity(StudyRecordActivity.class).setup().get();
        assertTrue(texts(records).toString(), AppTestSupport.runUntil(() -> shows(records, "片段阅读直播") && shows(records, "数量关系视频课"), 15000));
        // The result is dropped so that later started() calls see only what a tap opens.
        started();
    }

    @Test
    public void aLiveLessonResumesInTheLiveRoom() throws Exception {
        clickItem(find(records.getWindow().getDecorView(), "片段阅读直播"));
        Intent[] next = new Intent[1];
        // Polled here, unlike the video case, which reads started() straight after the click.
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = started()) != null, 10000));
        assertEquals(ZGLLiveActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void aVideoLessonResumesInThePlayer() throws Exception {
        // The duration and progress line shows on the entry before it is tapped.
        assertTrue(texts(records).toString(), shows(records, "时长45分00秒 | 已学10%"));
        clickItem(find(records.getWindow().getDecorView(), "数量关系视频课"));
        Intent next = started();
        assertEquals(VideoPlayYouKeActivity.class.getName(), next.getComponent().getClassName());
        // The cid extra must carry the video entry's id.
        assertEquals("812", next.getStringExtra("cid"));
        VideoPlayYouKeActivity player = Robolectric.buildActivity(VideoPlayYouKeActivity.class, next).setup().get();
        assertTrue(texts(player).toString(), AppTestSupport.runUntil(() -> shows(player, "数量关系视频课"), 10000));
    }
}
