package com.mileren.admin.cli;

import java.rmi.server.RMIClassLoader;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Formatting helpers of the command-line tools.
 */
public class Formatter {

	/** @return the code base URLs the proxy's class is annotated with; empty without any */
	public static Set<String> getExportCodebasesSet(Object proxy) {
		Set<String> codebases = new LinkedHashSet<String>();
		String annotation = RMIClassLoader.getClassAnnotation(proxy.getClass());
		if (annotation != null) {
			for (String codebase : annotation.trim().split("\\s+")) {
				if (codebase.length() > 0) {
					codebases.add(codebase);
				}
			}
		}
		return codebases;
	}
}
