/*
 * Runs a put, query and remove round trip through the BoxStoreManager singleton using
 * PushMessageBean rows. Two beans of type 0 and type 1 are inserted, then found again by equality
 * on type and on url. One is removed by url, and the other is checked to be the only row left. The
 * store is shared, so the test empties the box both before and after.
 */
package com.dalrotia.manager;

import com.dalrotia.beans.PushMessageBean;
import com.dalrotia.beans.PushMessageBean_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** A put/query/remove round trip through the app's own BoxStoreManager on BaseApplication's store. */
@RunWith(RobolectricTestRunner.class)
public class BoxStoreManagerTest {

    /**
     * Sets only id, type and url, and leaves _id unset so that the insert has to fill it in.
     */
    private static PushMessageBean message(int id, int type, String url) {
        PushMessageBean bean = new PushMessageBean();
        bean.setId(id);
        bean.setType(type);
        bean.setUrl(url);
        return bean;
    }

    @Test
    public void putQueryRemoveRoundTrip() {
        BoxStoreManager manager = BoxStoreManager.getInstance();
        // Starts from an empty box because the store outlives single tests, and the counts below
        // assume only the two rows inserted here.
        manager.deleteAll(PushMessageBean.class);
        PushMessageBean unread = message(7, 0, "https://example.com/7");
        manager.insert(unread, PushMessageBean.class);
        manager.insert(message(8, 1, "https://example.com/8"), PushMessageBean.class);
        // The store hands out the row id and the generated cursor writes it back.
        assertNotNull(unread.get_id());
        assertTrue(unread.get_id() > 0);

        List<PushMessageBean> found = manager.selectAllForEq(PushMessageBean.class, PushMessageBean_.type, 0);
        assertEquals(1, found.size());
        // The query builds a new object rather than returning the inserted instance, so identity
        // is checked to differ while the stored _id must match.
        assertNotSame(unread, found.get(0));
        assertEquals(unread.get_id(), found.get(0).get_id());
        assertEquals("https://example.com/7", found.get(0).getUrl());
        // queryIfObject returns one matching row, whose id of 8 shows the url lookup reached the
        // second bean.
        assertEquals(8, manager.queryIfObject(PushMessageBean.class, PushMessageBean_.url, "https://example.com/8").getId());

        // deleteList must report true when a row with that url was removed.
        assertTrue(manager.deleteList(PushMessageBean.class, PushMessageBean_.url, "https://example.com/7"));
        assertTrue(manager.selectAllForEq(PushMessageBean.class, PushMessageBean_.type, 0).isEmpty());
        // Only the type 1 row may remain after the url-based removal.
        assertEquals(1, manager.selectAll(PushMessageBean.class).size());

        manager.deleteAll(PushMessageBean.class);
        assertTrue(manager.selectAll(PushMessageBean.class).isEmpty());
    }
}
