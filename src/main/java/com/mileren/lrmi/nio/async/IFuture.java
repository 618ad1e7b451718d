package com.mileren.lrmi.nio.async;

import java.util.concurrent.Future;

/**
 * The pending result of an asynchronous call to a space.
 */
public interface IFuture<T> extends Future<T> {
}
