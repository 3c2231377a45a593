/*
 * Drives OrderConfirmActivity under Robolectric from an intent carrying a goods id and an order
 * serial, then checks the address and payment steps. Setup logs in, grants phone-state and storage
 * permissions, waits for the course title to load and drains the started-activity record. Each
 * test then chooses an address through ChoiceAddressActivity and confirms payment through the
 * dialog. The pay result rests on two pieces of shared state: the PayTask result status and the
 * form posted to the payresult endpoint. The @After step resets both, so one test's paid state
 * does not reach the next.
 */
package com.dalrotia.view.activity.youke;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dalrotia.AppTestSupport;
import com.dalrotia.questions.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.dalrotia.view.activity.youke.AddressActivitiesTest.toast;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.shows;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.started;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming an order as the details page opens it: the delivery address, then paying by Alipay. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    /**
     * Built fresh in openOrder before every test.
     */
    private OrderConfirmActivity confirm;

    @Before
    public void openOrder() throws Exception {
        AppTestSupport.logIn();
        // Granted before buildActivity, so the grants are already in place when setup() runs the
        // activity's creation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class);
        intent.putExtra("goods_id", "2001");
        intent.putExtra("order_sn", "YK20010001");
        // setup() takes the activity through create, start and resume before get() returns it.
        confirm = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // The screen's texts are the failure message, so a timeout shows what did load.
        assertTrue(texts(confirm).toString(), AppTestSupport.runUntil(() -> shows(confirm, "行测系统直播班"), 15000));
        // The result is dropped so that later started() calls see only what the test's own clicks
        // open; the assertNull in the unpaid test relies on this.
        started();
    }

    @After
    public void backToUnpaid() throws Exception {
        // Puts the status and the is_complete field back to their unpaid values, because both
        // outlive a single test.
        PayTask.setResultStatusForTest("6001");
        post("is_complete=");
    }

    @Test
    public void anOrderWithBooksWantsAnAddressFirst() {
        // The total shows but no address has been chosen yet, so confirming stops at the
        // add-address toast.
        assertTrue(shows(confirm, "199.00"));
        confirm.findViewById(R.id.shape_btn_ensure).performClick();
        assertEquals("请添加收货地址", toast());
    }

    @Test
    public void aChosenAddressIsShownAndPayingUnpaidStaysOnTheOrder() throws Exception {
        chooseAddress();
        pay();
        // Read from resources, so the check follows whatever text the app shows for a cancelled
        // payment.
        String cancelled = confirm.getString(R.string.cancle_pay);
        assertTrue(AppTestSupport.runUntil(() -> cancelled.equals(toast()), 10000));
        // Null means nothing was started after setup's drain, and a page that is not finishing
        // means the user stays on the order.
        assertNull(started());
        assertTrue(!confirm.isFinishing());
    }

    @Test
    public void paidOnlyWhenTheTestSaysSoItOpensPaySuccess() throws Exception {
        chooseAddress();
        // Both the pay task status and the server's is_complete flag are set to the paid values
        // here, before paying.
        PayTask.setResultStatusForTest("9000");
        post("is_complete=true");
        pay();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it saw, because a captured local must
        // be effectively final.
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = started()) != null, 10000));
        assertEquals(PaySuccessActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(confirm.isFinishing());
        // The success page is built from the very intent the confirm page sent, so its extras
        // arrive as the app set them.
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, next[0]).setup().get();
        success.findViewById(R.id.shape_scan_course).performClick();
        Intent courses = started();
        assertEquals(MyCourseActivity.class.getName(), courses.getComponent().getClassName());
        assertEquals("pay_success", courses.getStringExtra("from"));
    }

    /** The address row opens the chooser; its first address comes back to the order. */
    private void chooseAddress() throws Exception {
        // The no-address row is the entry point while no address is set.
        confirm.findViewById(R.id.ll_order_no_address).performClick();
        // Idling the main looper runs any tasks the click posted, so the chooser intent is
        // recorded before started() reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent choose = started();
        assertEquals(ChoiceAddressActivity.class.getName(), choose.getComponent().getClassName());
        // Robolectric does not launch activities by itself, so the chooser is built by hand from
        // the recorded intent.
        ChoiceAddressActivity chooser = Robolectric.buildActivity(ChoiceAddressActivity.class, choose).setup().get();
        assertTrue(texts(chooser).toString(), AppTestSupport.runUntil(() -> shows(chooser, "长安街1号"), 10000));
        RecyclerView list = chooser.findViewById(R.id.rv_address_list);
        // Position 0 is the first address in the list; clicking it must finish the chooser.
        list.getChildAt(0).performClick();
        assertTrue(chooser.isFinishing());
        // Idling again lets the confirm page apply the returned address before its text is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(confirm).toString(), shows(confirm, "张三") && shows(confirm, "北京市北京市东城区长安街1号"));
    }

    private void pay() {
        confirm.findViewById(R.id.shape_btn_ensure).performClick();
        // The latest dialog is the one the ensure button opened; tv_ok accepts it and starts
        // payment.
        Dialog open = ShadowDialog.getLatestDialog();
        assertTrue(open.isShowing());
        open.findViewById(R.id.tv_ok).performClick();
    }

    /** The test's own call to the stand-in: what the pay result says next. */
    private static void post(String form) throws Exception {
        // Sets what the payresult endpoint answers next, sending the form as a url-encoded POST
        // body in UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL("http://youke-test.quizapp.example/api/order/payresult").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the calling test or teardown at once, so a reset that
        // did not happen is not silent.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
