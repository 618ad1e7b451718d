package com.torrazo.xpi.server.dbg;

/**
 * The management interface of {@link Dbg}: a message to read and set, and a greeting operation.
 */
public interface DbgMBean {

	String getMessage();

	void setMessage(String s);

	void sayHello();
}
