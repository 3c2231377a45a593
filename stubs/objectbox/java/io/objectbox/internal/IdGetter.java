// Stand-in for ObjectBox's IdGetter on machines that have no ObjectBox native library (Arm): reads an entity's id (0 for one not stored yet).
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
