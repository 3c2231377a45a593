// Stand-in for ObjectBox's Internal on machines that have no ObjectBox native library (Arm): marks the generated files' internal members.
package io.objectbox.annotation.apihint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Internal {
}
