package org.openspaces.events.polling;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An event-driven bean served by a polling container: consumers that take one object matching
 * the template at a time and hand it to the listener.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Polling {

    /**
     * Name of the GigaSpace bean to poll; empty takes the only one.
     */
    String gigaSpace() default "";

    /**
     * How long one take waits for a match, in milliseconds.
     */
    long receiveTimeout() default 5000;

    int concurrentConsumers() default 1;
}
