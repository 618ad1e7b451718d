package com.mileren.lrmi.classloading;

/**
 * Gives the class loaders of this runtime numbers that remote runtimes can name them by.
 */
public interface IClassProvider {
    /** The number of the loader; a loader keeps its number. */
    long putClassLoader(ClassLoader classLoader);
}
