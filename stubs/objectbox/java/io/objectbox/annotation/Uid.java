// Stand-in for ObjectBox's Uid on machines that have no ObjectBox native library (Arm): the model uid of a field.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface Uid {
    // Required here; ObjectBox's Uid gives it a default.
    long value();
}
