// Stand-in for ObjectBox's NameInDb on machines that have no ObjectBox native library (Arm): the stored name of a field (the Property's dbName).
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface NameInDb {
    String value();
}
