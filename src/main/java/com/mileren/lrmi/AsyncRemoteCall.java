package com.mileren.lrmi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a remote interface whose calls return at once: the proxy returns null, and
 * the reply fills the future that {@link com.mileren.lrmi.nio.async.FutureContext} holds for the
 * calling thread.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AsyncRemoteCall {
}
