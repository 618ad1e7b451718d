package com.mileren.internal.extension;

/**
 * A plug-in of the runtime, found by {@link java.util.ServiceLoader} and activated once by
 * {@link XapExtensions#getInstance()}.
 */
public abstract class XapExtension {
    public abstract void activate();
}
