package com.mileren.extension;

import com.mileren.internal.extension.XapRuntimeReporter;

/**
 * The runtime reporter of the premium edition, registered by {@link XapPremiumExtension}.
 */
public class XapPremiumReporter implements XapRuntimeReporter {
}
