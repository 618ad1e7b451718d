package com.mileren.async;

/**
 * The outcome of an asynchronous operation: its result, or the exception it ended with.
 */
public interface AsyncResult<T> {

	T getResult();

	Exception getException();
}
