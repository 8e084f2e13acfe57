package com.gitlab.lanvinex.buildersourcegeneratorlib.builder.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Using this annotation you provide the 'builder' code generator opportunity to generate builder class along with spring validation code.<br>
 * You may only annotate a class with @SpringBuildObject.<br>
 * The name of the generated builder class will consist of the annotated class name and the Builder suffix.<br>
 * <b>WARNING!</b> Please annotate only non-final classes with inner static classes
 */

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE})
public @interface SpringBuildObject {

    /**
     * See AbsentAnnotationFieldNecessity enum documentation.
     */
    AbsentAnnotationFieldNecessity absentAnnotationFieldNecessity() default AbsentAnnotationFieldNecessity.MANDATORY;

    /**
     * The value of the group(validation group) to limit the constraint being applied to.
     * <b>Default is empty string("")</b>
     */
    String value() default "";
}
