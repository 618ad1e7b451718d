package com.torvelio.core;

/**
 * An entry in the space's own form.
 */
public interface IGSEntry {
}
