package com.gitlab.lanvinex.buildersourcegeneratorlib.builder.annotation;

/**
 * This enum is used to set up the behaviour regarding absent annotations for fields.
 * MANDATORY means that the field without neither Optional nor Mandatory won't be ignored
 * and its value provided in the builder class will be mandatory to set.
 * OPTIONAL on the other hand means that the absent of any annotation is equal to Optional.<br>
 * <br>
 * <b>Default is MANDATORY.</b>
 *
 */
public enum AbsentAnnotationFieldNecessity {
    /**
     * Default for both build-object annotations: fields without Optional or Mandatory must be set.
     */
    MANDATORY,
    /**
     * Fields without either annotation act as Optional.
     */
    OPTIONAL
}
