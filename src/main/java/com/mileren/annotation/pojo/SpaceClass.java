package com.mileren.annotation.pojo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose bean properties are kept in the space.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface SpaceClass {
	FifoSupport fifoSupport() default FifoSupport.NOT_SET;

	/** Which bean properties of the class are kept: all of them, or only the annotated ones. */
	enum IncludeProperties {
		IMPLICIT, EXPLICIT
	}
}
