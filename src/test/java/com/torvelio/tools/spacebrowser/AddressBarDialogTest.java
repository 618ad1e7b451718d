/*
 * Runs the address-bar dialog's locate on a background thread while the test thread watches for
 * any option-pane message dialog, reads its message and closes it. Empty and schemeless URLs must
 * give the two error messages, and an embedded-space URL must locate without a message and leave
 * one node under the browser tree's root.
 */
package com.torvelio.tools.spacebrowser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Settings > Locate Space under a display (xvfb-run in a build without one).
 */
class AddressBarDialogTest {

    @Test
    void locatesASpaceByUrlAndRefusesEmptyOrMalformedOnes() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        AddressBarDialog dialog = AddressBarDialog.getInstance(null);
        assertEquals("No space name in URL ", locate(dialog, ""));
        assertEquals("Unsupported space URL mySpace", locate(dialog, "mySpace"));
        // A null result means no message dialog appeared during polling, so this locate counts as
        // a success.
        assertNull(locate(dialog, "/./locatedSpace?locators="));
        assertEquals(1, SpaceBrowser.getInstance().getTree().getModel().getChildCount(SpaceBrowser.getInstance().getTree().getModel().getRoot()));
        dialog.dispose();
    }

    /** Locates the URL; returns the message shown, or null when none was. */
    private static String locate(AddressBarDialog dialog, String url) throws Exception {
        AtomicReference<Object> found = new AtomicReference<Object>();
        dialog.getUrlField().setText(url);
        // Runs off the test thread so a modal message dialog cannot block the loop that finds and
        // closes it.
        Thread locate = new Thread(() -> found.set(dialog.locate()));
        locate.start();
        // Polls up to 100 times, 50 ms apart, about five seconds, and stops early once locate has
        // finished.
        for (int i = 0; i < 100 && locate.isAlive(); i++) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                    String message = String.valueOf(((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage());
                    SwingUtilities.invokeLater(window::dispose);
                    locate.join(5000);
                    return message;
                }
            }
            Thread.sleep(50);
        }
        locate.join(5000);
        // Lets pending event-queue work run before reporting that no message was shown.
        SwingUtilities.invokeAndWait(() -> { });
        return null;
    }
}
