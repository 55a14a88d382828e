/*
 * A type annotation, kept at runtime so reflection can read it, that lists device type strings for
 * a class and is empty by default.
 */
package net.jalvinex.wansviewplus.main.device.widget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DeviceClassify {
    String[] devTypes() default {};
}
