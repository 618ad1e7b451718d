/*
 * Holds two values set once in the constructor; both fields are final.
 */
package com.mileren.cli.model;

public class Pair<A, B> {
    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
