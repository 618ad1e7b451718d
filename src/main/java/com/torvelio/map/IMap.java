package com.torvelio.map;

/**
 * A space seen as a map. Only the type is in the program: nothing calls a member of it.
 */
public interface IMap {
}
