package com.gitlab.lanvinex.buildersourcegeneratorlib.builder.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * You may annotate fields of a class to indicate that these fields HAVE TO BY SET using the
 * generated code.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD})
public @interface Mandatory {

    /**
     * The parameter helps defining the order in which mandatory parameters will be presented to user for builder method.<br>
     * <b>Default is 0.</b>
     */
    int orderNumber() default 0;

}
