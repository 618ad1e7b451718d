/*
 * Builds a vertical box holding one centred row with a Launch button, which calls performLaunch on
 * the given ServiceLauncher, and a Close button, which disposes the given dialog.
 */
package com.mileren.admin.ui.launch;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;

class ButtonsBox extends Box {
    /**
     * Package-visible field, so code in the same package can reach the Launch button after
     * construction; the Close button stays a local variable.
     */
    JButton launchButton;

    ButtonsBox(final JDialog dialog, final ServiceLauncher serviceLauncher) {
        super(BoxLayout.Y_AXIS);
        JButton closeButton = new JButton("Close");
        closeButton.setToolTipText("Closes the dialog");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });

        launchButton = new JButton("Launch");
        launchButton.setToolTipText("Launch the service");
        launchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                serviceLauncher.performLaunch();
            }
        });
        // Setting the maximum size equal to the preferred size keeps BoxLayout from stretching
        // either button past 85x22.
        Dimension buttonSize = new Dimension(85, 22);
        launchButton.setPreferredSize(buttonSize);
        launchButton.setMaximumSize(buttonSize);
        closeButton.setPreferredSize(buttonSize);
        closeButton.setMaximumSize(buttonSize);
        Box buttonBox = new Box(BoxLayout.X_AXIS);
        // Glue on both ends splits the spare width evenly, centring the two buttons with a fixed
        // 15-pixel gap between them.
        buttonBox.add(Box.createHorizontalGlue());
        buttonBox.add(launchButton);
        buttonBox.add(Box.createHorizontalStrut(15));
        buttonBox.add(closeButton);
        buttonBox.add(Box.createHorizontalGlue());

        // The struts leave 5 pixels above and below the button row.
        add(Box.createVerticalStrut(5));
        add(buttonBox);
        add(Box.createVerticalStrut(5));
    }

}
