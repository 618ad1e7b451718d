/*
 * Holds a title and builds a Console, which prints that title when constructed.
 */
package com.mileren.cli.output;

public class ConsoleBuilder {
    private final String title;

    public ConsoleBuilder(String title) {
        this.title = title;
    }

    public Console build() {
        return new Console(title);
    }
}
