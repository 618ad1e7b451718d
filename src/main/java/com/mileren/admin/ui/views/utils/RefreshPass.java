package com.mileren.admin.ui.views.utils;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * One pass of a view's refresh thread, run on the event thread, which owns the view's fields,
 * tables and tree nodes; the refresh thread waits for it. A pass that fails, or a wait that is
 * interrupted, is logged, and the refresh thread goes on.
 */
public final class RefreshPass {

    private RefreshPass() {
    }

    public static void runOnEventThread(Runnable pass, Logger logger) {
        try {
            SwingUtilities.invokeAndWait(pass);
        } catch (InterruptedException | InvocationTargetException e) {
            if (logger.isLoggable(Level.SEVERE))
                logger.log(Level.SEVERE, e.toString(), e);
        }
    }
}
