package com.mileren.async;

import java.util.concurrent.Future;

/**
 * The future result of an operation that runs in the space.
 */
public interface AsyncFuture<T> extends Future<T> {
}
