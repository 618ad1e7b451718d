/*
 * Logging modules of the server layer; each constant gives its dotted module name through
 * description(), with EXTERNAL_REQUEST nested under EXTERNAL.
 */
package com.torrazo.logging;

import com.torrazo.ibolt.commons.logging.ILogModules;

/**
 * XPI server layer modules
 */
public enum LogModules implements ILogModules {
	GENERAL {
		@Override
		public String description() {
			return "magicxpi.general";
		}
	},
	
	EXTERNAL {
		@Override
		public String description() {
			return "magicxpi.external";
		}
	},
	
	EXTERNAL_REQUEST {
		@Override
		public String description() {
			return "magicxpi.external.request";
		}
	};
}
