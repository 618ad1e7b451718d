package com.torvelio.kernel;

/**
 * A named thread of the space's runtime.
 */
public class GSThread extends Thread {

    public GSThread(String name) {
        super(name);
    }
}
