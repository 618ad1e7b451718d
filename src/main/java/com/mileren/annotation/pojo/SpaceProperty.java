package com.mileren.annotation.pojo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Settings of a property of a space class.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SpaceProperty {

	/** How a property is indexed. */
	enum IndexType {
		NONE, BASIC, EXTENDED
	}
}
