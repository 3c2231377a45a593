// Stand-in for ObjectBox's Transient on machines that have no ObjectBox native library (Arm): a field the store does not keep; kept at run time so that Box leaves it out of its copies.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Transient {
}
