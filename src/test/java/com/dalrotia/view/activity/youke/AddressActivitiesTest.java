/*
 * Robolectric tests for the address screens opened with the "me" tag: each test starts from the
 * address list, then walks through its buttons into the manager, edit or add screens. Each next
 * screen is built from the intent the previous one started, so the tests chain one activity into
 * the next. Network-backed results are awaited with AppTestSupport.runUntil. Outcomes are read
 * from the latest toast or dialog through the shadows. The helpers at the bottom find rows, pick
 * regions and read toast text for all three tests.
 */
package com.dalrotia.view.activity.youke;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrotia.AppTestSupport;
import com.dalrotia.questions.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.all;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.shows;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.started;
import static com.dalrotia.view.fragment.youke.YouKeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The addresses as "me" opens them: the list, the manager with edit and delete, and adding one with the region picker. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivitiesTest {

    /**
     * Built fresh before every test by openFromMe, and every test navigates onward from it.
     */
    private ChoiceAddressActivity list;

    @Before
    public void openFromMe() throws Exception {
        AppTestSupport.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceAddressActivity.class);
        intent.putExtra("address_tag", "me");
        list = Robolectric.buildActivity(ChoiceAddressActivity.class, intent).setup().get();
        // The failure message is the screen's text dump, so a timeout shows what the list actually
        // rendered instead of the two expected street lines.
        assertTrue(texts(list).toString(), AppTestSupport.runUntil(() -> shows(list, "长安街1号") && shows(list, "南京东路2号"), 10000));
        // The result is discarded; the call is made only after the list has loaded, before any
        // test clicks.
        started();
    }

    @Test
    public void theListFromMeOnlyShowsAndItsManagerDeletesAfterAConfirm() throws Exception {
        ((RecyclerView) list.findViewById(R.id.rv_address_list)).getChildAt(0).performClick();
        // Opened with the "me" tag, tapping a row must leave the list open rather than finish it
        // with a chosen address.
        assertFalse(list.isFinishing());
        AddressManagerActivity manager = openManager();
        first(manager, R.id.tv_delete).performClick();
        // The delete button does not remove the row directly; it opens a confirmation dialog, and
        // only its OK button triggers the delete that yields the success toast.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppTestSupport.runUntil(() -> "删除成功".equals(toast()), 10000));
    }

    @Test
    public void editingPrefillsTheAddressAndSavesIt() throws Exception {
        AddressManagerActivity manager = openManager();
        first(manager, R.id.tv_edit).performClick();
        Intent next = started();
        assertEquals(EditAddressActivity.class.getName(), next.getComponent().getClassName());
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, next).setup().get();
        assertEquals("张三", ((EditText) edit.findViewById(R.id.edit_receive_name)).getText().toString());
        // The address field shows province, city and district joined with no separator, the same
        // format the picker writes in the add test.
        assertEquals("北京市北京市东城区", ((TextView) edit.findViewById(R.id.edit_receive_address)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_receive_address_detail)).setText("长安街8号");
        edit.findViewById(R.id.shape_btn_save).performClick();
        assertTrue(AppTestSupport.runUntil(edit::isFinishing, 10000));
        assertEquals("保存成功", toast());
    }

    @Test
    public void addingTakesTheRegionFromThePickerAndChecksTheFields() throws Exception {
        list.findViewById(R.id.shape_add_address).performClick();
        // Drains the main looper so work posted by the click has run before started() is asked for
        // the next intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = started();
        assertEquals(AddAddressActivity.class.getName(), next.getComponent().getClassName());
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, next).setup().get();
        add.findViewById(R.id.shape_btn_save).performClick();
        // Saving an empty form reports the missing receiver name first, so the name is checked
        // before the phone.
        assertEquals(add.getString(R.string.receiver_name_not_empty), toast());
        ((EditText) add.findViewById(R.id.edit_receive_name)).setText("王五");
        ((EditText) add.findViewById(R.id.edit_receive_phone)).setText("12345");
        add.findViewById(R.id.shape_btn_save).performClick();
        // A five-digit phone fails the format check, while the eleven-digit number set next passes
        // it.
        assertEquals(add.getString(R.string.receiver_phone_famat), toast());
        ((EditText) add.findViewById(R.id.edit_receive_phone)).setText("13900000003");
        add.findViewById(R.id.edit_receive_address).performClick();
        // Each pick reads the dialog that is latest at that moment, so province, city and district
        // are chosen one after another in that order.
        pick("广东省");
        pick("深圳市");
        pick("南山区");
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.edit_receive_address)).getText().toString());
        ((EditText) add.findViewById(R.id.edit_receive_address_detail)).setText("科技园1号");
        add.findViewById(R.id.shape_btn_save).performClick();
        assertTrue(AppTestSupport.runUntil(add::isFinishing, 10000));
    }

    private AddressManagerActivity openManager() throws Exception {
        ((com.dalrotia.view.widget.CommonTitleBar) list.findViewById(R.id.common_title)).getRightView().performClick();
        Intent next = started();
        assertEquals(AddressManagerActivity.class.getName(), next.getComponent().getClassName());
        // The manager is started with the tag "choice_address_from", not with the "me" tag the
        // list itself received.
        assertEquals("choice_address_from", next.getStringExtra("address_tag"));
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class, next).setup().get();
        assertTrue(texts(manager).toString(), AppTestSupport.runUntil(() -> shows(manager, "长安街1号"), 10000));
        return manager;
    }

    /**
     * Reaches into the first row currently laid out in the manager's list, so it assumes at least
     * one row has rendered.
     */
    private static View first(AddressManagerActivity manager, int id) {
        return ((RecyclerView) manager.findViewById(R.id.rv_address_list)).getChildAt(0).findViewById(id);
    }

    private static void pick(String name) {
        ListView regions = null;
        // When the dialog holds several ListViews, the last one in all()'s order wins.
        for (View v : all(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if (v instanceof ListView) {
                regions = (ListView) v;
            }
        }
        for (int i = 0; i < regions.getAdapter().getCount(); i++) {
            // Adapter items are compared through String.valueOf, so they must render to exactly
            // the region name.
            if (name.equals(String.valueOf(regions.getAdapter().getItem(i)))) {
                // Passes i as both position and id, with no row view.
                regions.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no region " + name);
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast without a custom view is read through ShadowToast's recorded text.
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder sb = new StringBuilder();
        // With a custom view, the text of every TextView inside it is concatenated in the order
        // all() returns them.
        for (View v : all(toast.getView())) {
            if (v instanceof TextView) {
                sb.append(((TextView) v).getText());
            }
        }
        return sb.toString();
    }
}
