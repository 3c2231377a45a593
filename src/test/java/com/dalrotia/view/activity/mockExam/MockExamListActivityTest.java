/*
 * Covers past mocks in two tests. The first builds MockExamListActivity and waits for its
 * ViewPager to create the "all" and "joined" pages. It then opens a row, which must start
 * MockExamDetailActivity as a make-up (origin 2). The second builds that detail screen directly
 * for mock 21, switches the province in the detail popup and signs up. It then checks the record
 * the presenter keeps. The @Before method only prepares the session; each test builds its own
 * activity.
 */
package com.dalrotia.view.activity.mockExam;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.questions.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Past mocks (all / joined) and a past mock's make-up detail. */
@RunWith(RobolectricTestRunner.class)
public class MockExamListActivityTest {

    @Before
    public void logIn() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        // ButterKnife's click guard is static and is re-armed by a post that a previous test's looper reset may have dropped
        AppTestSupport.armClicks();
        // Logs in first, since both screens load user-specific lists and states as soon as they
        // are created.
        AppTestSupport.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Both pager pages lay out their list under the same recyclerView id, so one helper serves
     * page 0 and page 1.
     */
    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    @Test
    public void listsAllAndJoinedPastMocksAndOpensOneAsMakeUp() throws Exception {
        MockExamListActivity activity = Robolectric.buildActivity(MockExamListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // ViewPager attaches its pages lazily, so the test waits until page 0 exists and its list
        // has laid out both rows.
        assertTrue(AppTestSupport.runUntil(() -> pager.getChildCount() > 0 && list(pager.getChildAt(0)).getChildCount() == 2, 10000));
        RecyclerView all = list(pager.getChildAt(0));
        assertEquals("第二季模考大赛", ((TextView) all.getChildAt(0).findViewById(R.id.exam_name)).getText().toString());
        all.getChildAt(1).performClick();
        // This is read without polling, so the row click has to start the activity before
        // performClick returns.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MockExamDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The list sends origin 2 and only mock_id, unlike the joined-mock intent in
        // MockExamDetailActivityTest.
        assertEquals(2, detail.getIntExtra("origin", 0));
        assertEquals("11", detail.getStringExtra("mock_id"));

        // Page 1 is the joined list; it holds one row against two in the "all" list.
        pager.setCurrentItem(1);
        assertTrue(AppTestSupport.runUntil(() -> pager.getChildCount() > 1 && list(pager.getChildAt(1)).getChildCount() == 1, 10000));
    }

    @Test
    public void makeUpDetailSwitchesProvinceAndSignsUp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockExamDetailActivity.class);
        intent.putExtra("origin", 2);
        intent.putExtra("mock_id", "21");
        intent.putExtra("from", "往期模考");
        MockExamDetailActivity detail = Robolectric.buildActivity(MockExamDetailActivity.class, intent).setup().get();
        // The province chip reads Beijing once the detail has loaded, before any choice is made.
        assertTrue(AppTestSupport.runUntil(() -> "北京".contentEquals(detail.mockDetailHead.shape_tv_province.getText()), 10000));
        assertEquals(detail.getString(R.string.mock_exam_join_now), detail.mockDetailHead.shape_btn_join.getText().toString());

        detail.mockDetailHead.shape_tv_province.performClick();
        // detailPopup is read straight after the click, so the province click must create it
        // synchronously.
        RecyclerView rows = (RecyclerView) detail.detailPopup.findViewById(R.id.recycler_view_pop);
        AppTestSupport.runUntil(() -> rows.getChildCount() == 2, 3000);
        // Row 1 is Guangdong; picking it changes the chip and reloads the sign-up count, from 125
        // for the joined mock in the other test to 102 here.
        rows.getChildAt(1).performClick();
        assertEquals("广东", detail.mockDetailHead.shape_tv_province.getText().toString());
        assertEquals("已有102人报名", detail.mockDetailHead.tv_mock_join_number.getText().toString());

        detail.mockDetailHead.shape_btn_join.performClick();
        // The join is done once the presenter stores record id 9002; after that the button reads
        // mock_sign_up.
        assertTrue(AppTestSupport.runUntil(() -> "9002".equals(detail.mockDetailPresenter.mockRecordId), 10000));
        assertEquals(detail.getString(R.string.mock_sign_up), detail.mockDetailHead.shape_btn_join.getText().toString());
        // The make-up bean now carries sub-mock 212 for the chosen province and the same record
        // id.
        assertEquals("212", detail.mockDetailPresenter.makeUpMockBean.getMock_sub_id());
        assertEquals("9002", detail.mockDetailPresenter.makeUpMockBean.getStatus().getRecord_id());
    }
}
