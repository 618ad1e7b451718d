package com.mileren.cli.output;

/**
 * Progress output of a command: the steps on stdout, errors on stderr.
 */
public class Console implements AutoCloseable {
    private final String title;

    Console(String title) {
        this.title = title;
        System.out.println(title);
    }

    public void beginStep(String step, String details) {
        System.out.println(" - " + step + (details == null || details.isEmpty() ? "" : ": " + details));
    }

    public void error(String message) {
        System.err.println(" [ERROR] " + message);
    }

    @Override
    public void close() {
        System.out.flush();
    }
}
