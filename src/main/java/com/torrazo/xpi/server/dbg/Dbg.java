/*
 * Implements DbgMBean by holding one message string, preset on construction, that the accessors
 * read or replace.
 */
package com.torrazo.xpi.server.dbg;

public class Dbg implements DbgMBean{

	private  String message = "";
	
	public Dbg() {
		message="alex";
	}

	public void setMessage(String s){
		message = s;       
	}
	public String getMessage(){
		return message;
	}

	public void sayHello(){
	}

}
