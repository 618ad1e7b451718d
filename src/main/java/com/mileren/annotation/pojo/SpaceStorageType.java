package com.mileren.annotation.pojo;

import com.mileren.metadata.StorageType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How the space keeps a property; the space in one JVM keeps every property as an object.
 */
@Target({ ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface SpaceStorageType {
	StorageType storageType() default StorageType.OBJECT;
}
