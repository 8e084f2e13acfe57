package com.gitlab.lanvinex.buildersourcegeneratorlib.builder.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * You may annotate fields of a class to indicate that these fields cannot be set using the
 * generated code.<br>
 * <b>WARNING!</b> The exception if property is provided with @Ignore but without initial value!
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD})
public @interface Ignore {
}
