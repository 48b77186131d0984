/*
 * A method-level marker annotation, kept at runtime so reflection can find it on methods, and
 * marked @Keep so code shrinking does not remove it.
 */
package com.brirafen.courier.db.bean;

import androidx.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Keep
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NeedSign {
}
