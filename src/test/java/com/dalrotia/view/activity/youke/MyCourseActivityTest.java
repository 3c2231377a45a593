/*
 * One test walks from the "me" entry of MyCourseActivity through a bought course's sub-course
 * dialog into CourseListActivity for sub-course 812, and ends when that lesson list loads. Setup
 * logs in and drains recorded intents, so the started() call after the dialog click returns the
 * lesson-list intent.
 */
package com.dalrotia.view.activity.youke;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.dalrotia.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.clickItem;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.find;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.shows;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.started;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My courses as "me" opens them: a bought course, its sub-courses, and the lesson list of one. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {

    @Before
    public void logIn() throws Exception {
        AppTestSupport.logIn();
        started();
    }

    @Test
    public void aBoughtCourseOffersItsSubCoursesAndOneOpensItsLessons() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCourseActivity.class);
        // from=me opens the list as the "me" page does.
        intent.putExtra("from", "me");
        MyCourseActivity courses = Robolectric.buildActivity(MyCourseActivity.class, intent).setup().get();
        assertTrue(texts(courses).toString(), AppTestSupport.runUntil(() -> shows(courses, "申论精讲课"), 15000));
        // The bought course and a separate live lesson entry are listed together.
        assertTrue(shows(courses, "行测直播第一讲"));
        clickItem(find(courses.getWindow().getDecorView(), "申论精讲课"));
        DialogFragment[] dialog = new DialogFragment[1];
        // The dialog is found by its tag and polled until its view exists, since the fragment is
        // added after the click returns.
        assertTrue(AppTestSupport.runUntil(() -> (dialog[0] = (DialogFragment) courses.getSupportFragmentManager()
                .findFragmentByTag("ChildCourseDialogFragment")) != null && dialog[0].getView() != null, 10000));
        View sub = find(dialog[0].getView(), "数量关系专题");
        clickItem(sub);
        // Runs the click's posted work so the lesson-list intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = started();
        assertEquals(CourseListActivity.class.getName(), next.getComponent().getClassName());
        // The sub-course id, not the parent course's, is handed to the lesson list.
        assertEquals("812", next.getStringExtra("cid"));
        CourseListActivity lessons = Robolectric.buildActivity(CourseListActivity.class, next).setup().get();
        assertTrue(texts(lessons).toString(), AppTestSupport.runUntil(() -> shows(lessons, "片段阅读直播") && shows(lessons, "片段阅读讲义"), 15000));
    }
}
