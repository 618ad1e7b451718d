package com.mileren.async;

/**
 * Told when an asynchronous operation ends.
 */
public interface AsyncFutureListener<T> {

	void onResult(AsyncResult<T> result);
}
