package com.mileren.admin.ui.grid.descriptor;

/**
 * One service a processing unit instance exports for remoting: its bean id and class, and how
 * often it was invoked and failed.
 */
public class RemoteServiceWrapper {

	private final String beanId;
	private final String className;
	private long invoked;
	private long failed;

	public RemoteServiceWrapper(String beanId, String className) {
		this.beanId = beanId;
		this.className = className;
	}

	public String getBeanId() {
		return beanId;
	}

	public String getClassName() {
		return className;
	}

	public long getInvoked() {
		return invoked;
	}

	public void setInvoked(long invoked) {
		this.invoked = invoked;
	}

	public long getFailed() {
		return failed;
	}

	public void setFailed(long failed) {
		this.failed = failed;
	}
}
