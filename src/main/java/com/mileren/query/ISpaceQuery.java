package com.mileren.query;

/**
 * A query a space runs for the entries of type T, such as a template prepared for repeated use.
 */
public interface ISpaceQuery<T> {
}
