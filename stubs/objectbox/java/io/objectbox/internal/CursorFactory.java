// Stand-in for ObjectBox's CursorFactory on machines that have no ObjectBox native library (Arm): makes the generated Cursor through which Box writes an entity.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore);
}
