/*
 * Opens MyOrderActivity and follows two orders. An unpaid one goes to OrderConfirmActivity; a
 * shipped one goes to OrderDetailActivity and from there to MailingDetailActivity. openParcels is
 * the shared path, and two tests build on the parcels page it returns. One test replaces the
 * server's order-detail answer with a single parcel and restores it afterwards.
 */
package com.dalrotia.view.activity.youke;

import android.content.ClipboardManager;
import android.content.Context;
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

    /**
     * Built in setup after login; both orders must be listed before any test runs.
     */
    private MyOrderActivity orders;

    @Before
    public void openOrders() throws Exception {
        AppTestSupport.logIn();
        orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        assertTrue(texts(orders).toString(), AppTestSupport.runUntil(() -> shows(orders, "行测系统直播班") && shows(orders, "面试冲刺班"), 15000));
        // Drains intents started while loading.
        started();
    }

    @Test
    public void anUnpaidOrderGoesToPaying() {
        // The unpaid order's row button carries its order number to the confirmation page.
        detailsButtonOf("行测系统直播班").performClick();
        Intent next = started();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YK20010001", next.getStringExtra("order_sn"));
    }

    @Test
    public void aShippedOrderShowsItsDetailsAndEachParcel() throws Exception {
        // All checks live in openParcels.
        openParcels();
    }

    @Test
    public void aParcelsTrackingNumberIsCopiedToTheClipboard() throws Exception {
        MailingDetailActivity mailing = openParcels();
        View number = find(mailing.getWindow().getDecorView(), "ZT9876543210");
        ((View) number.getParent()).findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) mailing.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZT9876543210", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast is read through AddressActivitiesTest's helper.
        assertEquals(mailing.getString(R.string.str_copy_success), AddressActivitiesTest.toast());
    }

    @Test
    public void anOrderSentInOneParcelShowsThatParcelsCourier() throws Exception {
        // The one-parcel answer for order detail has a single entry in mail_data; the finally
        // block hands null back so other tests get the usual answer.
        server.Server.answerForTest("api/order/detail", "{\"retcode\":0,\"message\":\"成功\",\"data\":{\"order_id\":\"4002\","
                + "\"order_sn\":\"YK20030001\",\"create_time\":\"2026-02-01 09:00\",\"order_status\":3,\"receiver\":\"张三\","
                + "\"phone\":\"13800000001\",\"address\":\"北京市北京市东城区长安街1号\",\"goods_id\":\"2003\",\"goods_name\":\"面试冲刺班\","
                + "\"chapter_num\":\"10\",\"price\":\"99.00\",\"has_book\":1,\"all_mail_book\":[\"面试真题精讲\"],\"un_mail_book\":[],"
                + "\"mail_data\":[{\"mail_book\":[\"面试真题精讲\"],\"express_data\":{\"logistics_compa\":\"顺丰速运\","
                + "\"courier_number\":\"SF1234567890\",\"delivery_time\":\"2026-02-02 15:00\"}}]}}");
        try {
            detailsButtonOf("面试冲刺班").performClick();
            // The detail intent from the click is passed straight to the builder.
            OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, started()).setup().get();
            assertTrue(texts(detail).toString(), AppTestSupport.runUntil(() -> shows(detail, "北京市北京市东城区长安街1号"), 10000));
            // The single parcel's courier number and company come from its express_data.
            assertTrue(texts(detail).toString(), shows(detail, "SF1234567890") && shows(detail, "顺丰速运"));
        } finally {
            server.Server.answerForTest("api/order/detail", null);
        }
    }

    /** From the shipped order's details to the page of its parcels. */
    private MailingDetailActivity openParcels() throws Exception {
        detailsButtonOf("面试冲刺班").performClick();
        Intent next = started();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4002", next.getStringExtra("order_id"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        assertTrue(texts(detail).toString(), AppTestSupport.runUntil(() -> shows(detail, "北京市北京市东城区长安街1号"), 10000));
        assertTrue(shows(detail, "面试冲刺班") && shows(detail, "张三"));
        // Opens the parcels page; the looper is idled so its intent is recorded.
        detail.findViewById(R.id.rl_information).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent parcels = started();
        assertEquals(MailingDetailActivity.class.getName(), parcels.getComponent().getClassName());
        MailingDetailActivity mailing = Robolectric.buildActivity(MailingDetailActivity.class, parcels).setup().get();
        // The usual answer has two parcels, and both tracking numbers must show.
        assertTrue(texts(mailing).toString(), AppTestSupport.runUntil(() -> shows(mailing, "SF1234567890") && shows(mailing, "ZT9876543210"), 5000));
        return mailing;
    }

    /** The "details"/"pay" button in the row that names the goods. */
    private View detailsButtonOf(String goods) {
        View row = find(orders.getWindow().getDecorView(), goods);
        // Climbs until an ancestor contains the button, which picks the button in this goods' row;
        // the name must sit in such a row.
        while (row.findViewById(R.id.tv_check_the_details) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_check_the_details);
    }
}
