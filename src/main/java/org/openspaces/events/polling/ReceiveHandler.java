package org.openspaces.events.polling;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method of a polling bean that returns the
 * {@link org.openspaces.events.polling.receive.ReceiveOperationHandler} to receive with, in place
 * of a plain take of the template.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ReceiveHandler {
}
