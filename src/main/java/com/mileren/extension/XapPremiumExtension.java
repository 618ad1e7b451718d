/*
 * Activates the premium extension by registering a new XapPremiumReporter as a runtime reporter
 * with the XapExtensions singleton, with debug log lines before and after registration.
 */
package com.mileren.extension;

import com.mileren.internal.extension.XapExtension;
import com.mileren.internal.extension.XapExtensions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * XAP premium extension
 *
 */
public class XapPremiumExtension
      extends XapExtension {
   private static final Logger logger = LoggerFactory.getLogger(XapPremiumExtension.class.getName());

   @Override
   public void activate() {
      logger.debug("Activating...");

      XapExtensions.getInstance().registerXapRuntimeReporter(new XapPremiumReporter());

      logger.debug("Activated.");
   }
}
