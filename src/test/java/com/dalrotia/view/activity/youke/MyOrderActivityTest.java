package com.dalrotia.view.activity.youke;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalrotia.AppTestSupport;
import com.dalrotia.questions.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.find;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.shows;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.started;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders as "me" opens them: the list, paying an unpaid one, an order's details and its parcels. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    private MyOrderActivity orders;

    @Before
    public void openOrders() throws Exception {
        AppTestSupport.logIn();
        orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        assertTrue(texts(orders).toString(), AppTestSupport.runUntil(() -> shows(orders, "行测系统直播班") && shows(orders, "面试冲刺班"), 15000));
        started();
    }

    @Test
    public void anUnpaidOrderGoesToPaying() {
        detailsButtonOf("行测系统直播班").performClick();
        Intent next = started();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YK20010001", next.getStringExtra("order_sn"));
    }

    @Test
    public void aShippedOrderShowsItsDetailsAndEachParcel() throws Exception {
        detailsButtonOf("面试冲刺班").performClick();
        Intent next = started();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4002", next.getStringExtra("order_id"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        assertTrue(texts(detail).toString(), AppTestSupport.runUntil(() -> shows(detail, "北京市北京市东城区长安街1号"), 10000));
        assertTrue(shows(detail, "面试冲刺班") && shows(detail, "张三"));
        detail.findViewById(R.id.rl_information).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent parcels = started();
        assertEquals(MailingDetailActivity.class.getName(), parcels.getComponent().getClassName());
        MailingDetailActivity mailing = Robolectric.buildActivity(MailingDetailActivity.class, parcels).setup().get();
        assertTrue(texts(mailing).toString(), AppTestSupport.runUntil(() -> shows(mailing, "SF1234567890") && shows(mailing, "ZT9876543210"), 5000));
    }

    /** The "details"/"pay" button in the row that names the goods. */
    private View detailsButtonOf(String goods) {
        View row = find(orders.getWindow().getDecorView(), goods);
        while (row.findViewById(R.id.tv_check_the_details) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_check_the_details);
    }
}
