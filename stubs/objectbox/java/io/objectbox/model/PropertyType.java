// Stand-in for ObjectBox's PropertyType on machines that have no ObjectBox native library (Arm): the type codes that the generated models pass to ModelBuilder.
package io.objectbox.model;

/**
 * Only four codes; ObjectBox's PropertyType has more, such as Bool.
 */
public final class PropertyType {
    public static final short Int = 5;
    public static final short Long = 6;
    public static final short Float = 7;
    public static final short String = 9;

    private PropertyType() {
    }
}
