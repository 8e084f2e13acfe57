/*
 * Declares a one-method contract for anything that produces a T on request.
 */
package com.gitlab.lanvinex.buildersourcegeneratorlib.builder;

public interface Builder<T> {

    T build();
}
