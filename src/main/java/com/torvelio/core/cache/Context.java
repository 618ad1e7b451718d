package com.torvelio.core.cache;

/**
 * The cache context of an operation on a space with a storage behind its memory; a space kept in
 * memory alone uses none.
 */
public class Context {
}
