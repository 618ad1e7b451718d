package org.openspaces.events;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runs the receive, the listener and the write of its result in one transaction of the
 * container's transaction manager; an exception from the listener rolls all of it back.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TransactionalEvent {

    /**
     * Transaction timeout in seconds; -1 keeps the transaction manager's default.
     */
    int timeout() default -1;
}
