/*
 * Opens LiveClassDetailsActivity for a goods id and class type, then checks what the test server's
 * answers put on screen and where buying and consulting lead. open() waits for the class name
 * before returning, so every test starts from a loaded page. Setup logs in and drains recorded
 * intents first, so a test's first started() call returns only its own navigation.
 */
package com.dalrotia.view.activity.youke;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrotia.AppTestSupport;
import com.dalrotia.questions.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.shows;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.started;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A class's details page as the class lists open it: details, catalogue, teachers, buying, the adviser. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassDetailsActivityTest {

    @Before
    public void logIn() throws Exception {
        AppTestSupport.logIn();
        started();
    }

    /**
     * class_type selects the live or the public flavour of the page; the name is awaited for up to
     * 15 s, with a dump of every on-screen text on failure.
     */
    private LiveClassDetailsActivity open(String goodsId, String classType, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveClassDetailsActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("class_type", classType);
        LiveClassDetailsActivity details = Robolectric.buildActivity(LiveClassDetailsActivity.class, intent).setup().get();
        assertTrue(texts(details).toString(), AppTestSupport.runUntil(() -> shows(details, name), 15000));
        return details;
    }

    @Test
    public void liveClassShowsItsDetailsTeachersAndCatalogue() throws Exception {
        LiveClassDetailsActivity details = open("2001", "live_type", "行测系统直播班");
        assertTrue(texts(details).toString(), shows(details, "李老师") && shows(details, "3月1日-4月1日"));
        ((ViewPager) details.findViewById(R.id.vp_class_detail)).setCurrentItem(1);
        assertTrue(texts(details).toString(), AppTestSupport.runUntil(() -> shows(details, "第一讲 片段阅读"), 10000));
    }

    @Test
    public void openClassAsksThePublicDetails() throws Exception {
        // The public_type extra makes the page ask for the public class's details, whose catalogue
        // shows a different lesson.
        LiveClassDetailsActivity details = open("3001", "public_type", "数量关系速算公开课");
        ((ViewPager) details.findViewById(R.id.vp_class_detail)).setCurrentItem(1);
        assertTrue(texts(details).toString(), AppTestSupport.runUntil(() -> shows(details, "速算技巧"), 10000));
    }

    @Test
    public void buyingAPaidClassCreatesAnOrderAndOpensItsConfirmation() throws Exception {
        LiveClassDetailsActivity details = open("2001", "live_type", "行测系统直播班");
        // For a paid class this creates an order on the server, so the confirmation intent arrives
        // later and carries the order number from that answer.
        details.findViewById(R.id.rl_shopping).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = started()) != null, 10000));
        assertEquals(OrderConfirmActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("2001", next[0].getStringExtra("goods_id"));
        assertEquals("YK20010001", next[0].getStringExtra("order_sn"));
    }

    @Test
    public void aFreeOpenClassEnrolsAtOnce() throws Exception {
        LiveClassDetailsActivity details = open("3001", "public_type", "数量关系速算公开课");
        details.findViewById(R.id.rl_shopping).performClick();
        // A free class enrols directly and reports success through a toast instead of opening a
        // page.
        assertTrue(AppTestSupport.runUntil(() -> details.getString(R.string.buy_success).equals(ShadowToast.getTextOfLatestToast()), 10000));
        // the details asked again now say the class is bought
        assertTrue(AppTestSupport.runUntil(() -> details.findViewById(R.id.rl_study).getVisibility() == View.VISIBLE
                && details.findViewById(R.id.ll_sell_calss).getVisibility() == View.GONE, 10000));
        // No activity may have been started by enrolling.
        assertEquals(null, started());
    }

    @Test
    public void consultingOpensTheAdviser() throws Exception {
        LiveClassDetailsActivity details = open("2001", "live_type", "行测系统直播班");
        // Consulting starts the adviser activity at once, so no polling is needed.
        details.findViewById(R.id.tv_consulting).performClick();
        Intent next = started();
        assertEquals(XiaoNengConsultingActivity.class.getName(), next.getComponent().getClassName());
        XiaoNengConsultingActivity adviser = Robolectric.buildActivity(XiaoNengConsultingActivity.class, next).setup().get();
        assertTrue(!adviser.isFinishing());
    }
}
