// Stand-in for ObjectBox's Index on machines that have no ObjectBox native library (Arm): marks an indexed field (the in-memory store scans instead).
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Index {
}
