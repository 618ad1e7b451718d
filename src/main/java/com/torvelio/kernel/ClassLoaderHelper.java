package com.torvelio.kernel;

/**
 * Class loader helpers.
 */
public class ClassLoaderHelper {

	/**
	 * Makes the loader the current thread's context class loader. ignoreSecurity asked for a
	 * privileged change; Java 17 runs with no security manager, so the change is made directly.
	 */
	public static void setContextClassLoader(ClassLoader classLoader, boolean ignoreSecurity) {
		Thread.currentThread().setContextClassLoader(classLoader);
	}

	/** Loads a class through the current thread's context class loader, else this class's loader. */
	public static Class<?> loadClass(String className) throws ClassNotFoundException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		return Class.forName(className, true, loader != null ? loader : ClassLoaderHelper.class.getClassLoader());
	}
}
