/*
 * Abstract base that declares an integer age accessor pair for subclasses to implement.
 */
package com.mileren.httpsession.qa;

public abstract class Person {

	public abstract int getAge();
	public abstract void setAge(int age);
	
}
