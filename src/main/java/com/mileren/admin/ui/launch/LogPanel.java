/*
 * Shows a launched child process's console output in a Swing panel and lets the user copy it,
 * clear it or stop the process. The constructor builds a gradient title bar, a read-only styled
 * text pane and a vertical toolbar. It writes the command line into the pane, then starts two
 * daemon ReaderThreads on the process's stdout and stderr. Each reader posts every line to the
 * event thread, where insertText appends it in its own style. terminateProcess shows a modal
 * progress dialog that closes when the process exits. Meanwhile a worker thread sets the
 * terminated flag, stops the readers and destroys the process, then turns the title and tab text
 * red.
 */
package com.mileren.admin.ui.launch;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.util.UIHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class LogPanel extends JPanel {

  private JTextPane logComponent = null;
  /**
   * Checked for null by terminateProcess, but never cleared after the process is destroyed.
   */
  Process        process;
  private StyledDocument doc;
  /**
   * Both readers are set to null by closeRedirects, so only the first call interrupts them.
   */
  private ReaderThread input;
  private ReaderThread error;

  JPanel              labelPanel;
  private JButton                destroy;
  private JLabel                 _title;
  private String                 _curTitleText;
  private String                 _terminatedTitleText;
  /**
   * Set to true by the termination worker before it destroys the process, and never reset.
   */
  private boolean                _isTerminated;
  private MainUI                 _mainUI;
  private String                 _name;
  private JTabbedPane            _tabbedPane;

public LogPanel(String name, String[] commandLineArray, Process process, MainUI mainUI, final JTabbedPane tabbedPane) {
    super(new BorderLayout(8, 8));
    this.process = process;
    _mainUI = mainUI;
    _tabbedPane = tabbedPane;
    _isTerminated = false;
    _name = name;

    // The white title is shown while the process runs, and terminateProcess swaps it for the red
    // terminated text.
    String titleSuffix = "<html><strong><font color=white>&nbsp;Console : " + name;
    _curTitleText = titleSuffix + "</font></strong></html>";
    _title = new JLabel(_curTitleText);
    _terminatedTitleText = "<html><strong><font color=red>&nbsp;Console : " + name + " - Terminated</font></strong></html>";

    labelPanel = createLabelPanel();
    labelPanel.setLayout(new BorderLayout(8, 8));
    labelPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    labelPanel.add(_title, BorderLayout.WEST);

    setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    logComponent = new JTextPane();
    logComponent.setEditable(false);
    doc = (StyledDocument) logComponent.getDocument();
    // All three styles are 11-point MonoSpaced and differ only in foreground colour: stderr text
    // uses Error, stdout uses Std and the command line uses Cmd.
    Style errorStyle = doc.addStyle("Error", null);
    StyleConstants.setForeground(errorStyle, new Color(29, 29, 56));
    StyleConstants.setFontFamily(errorStyle, "MonoSpaced");
    StyleConstants.setFontSize(errorStyle, 11);

    Style stdStyle = doc.addStyle("Std", null);
    StyleConstants.setForeground(stdStyle, Color.black);
    StyleConstants.setFontFamily(stdStyle, "MonoSpaced");
    StyleConstants.setFontSize(stdStyle, 11);

    Style cmdStyle = doc.addStyle("Cmd", null);
    StyleConstants.setForeground(cmdStyle, new Color(37, 37, 146));
    StyleConstants.setFontFamily(cmdStyle, "MonoSpaced");
    StyleConstants.setFontSize(cmdStyle, 11);

    // insertText adds a newline after each element, so each argument gets its own line;
    // {"java","-cp","x"} becomes "java \n-cp \nx \n".
    try {
      for (String commandLine : commandLineArray) {
        insertText(commandLine + " ", cmdStyle);
      }
    }
    catch (BadLocationException e) {
      e.printStackTrace();
    }

    JPanel logPanel = new JPanel(new BorderLayout());
    logPanel.setBorder(BorderFactory.createEtchedBorder());
    logPanel.add(new JScrollPane(logComponent), BorderLayout.CENTER);

    ImageIcon clearIcon  = UIHelper.getImageIcon("com/mileren/admin/ui/images/edit-clear.png");
    ImageIcon destroyIcon = UIHelper.getImageIcon("com/mileren/admin/ui/images/remove_enter.gif");
    ImageIcon copyIcon = UIHelper.getImageIcon("com/mileren/admin/ui/images/copy.gif");

    JButton clear = new JButton(clearIcon);
    clear.setToolTipText("Clear the log entries");
    clear.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        try {
          Document doc = logComponent.getDocument();
          // Removing from the start offset for the whole length empties the pane, and later reader
          // lines are appended to the emptied document.
          doc.remove(doc.getStartPosition().getOffset(),
                     doc.getLength());
        }
        catch (BadLocationException e) {
          e.printStackTrace();
        }
      }
    });
    
    JButton copyButton = new JButton(copyIcon);
    copyButton.setToolTipText("Copy console log");
    copyButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          // Copies the whole pane text, including the command-line header, and passes no clipboard
          // owner.
          String logText = logComponent.getText();
          StringSelection ss = new StringSelection(logText);
          Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
        }
      });

    destroy = new JButton(destroyIcon);
    destroy.setToolTipText("Terminate the running service");
    destroy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        terminateProcess();
      }
    });

    JToolBar toolBar = new JToolBar(JToolBar.VERTICAL);
    toolBar.setFloatable(false);
    toolBar.setRollover(true);
    toolBar.setBorderPainted(false);
    
    toolBar.add(copyButton);
    toolBar.add(clear);
    toolBar.add(destroy);

    add(labelPanel, BorderLayout.NORTH);
    add(toolBar, BorderLayout.WEST);
    add(logPanel, BorderLayout.CENTER);

    // These start last, after the pane and styles exist, and each runs until its stream ends or it
    // sees an interrupt between lines.
    input = new ReaderThread(process.getInputStream(), stdStyle);
    error = new ReaderThread(process.getErrorStream(), errorStyle);
    input.start();
    error.start();
  }

  public MainUI getMainWindow() {
    return _mainUI;
  }

  public void terminateProcess() {
    if (process == null) return;

    // Modal dialog owned by the main window; listen queues setVisible rather than calling it, so
    // this method returns without blocking.
    final JDialog dialog = new JDialog(_mainUI, "Service Termination", true);
    ProcessDestroyPanel p = new ProcessDestroyPanel(dialog, _name);
    dialog.getContentPane().add(p);
    p.listen(process);

    // The order is: flag first, then stop the readers, then destroy the process. The finally block
    // makes sure the disabled button and red title are posted even if any of these steps throws.
    new Thread() {
      public void run() {
        try {
          _isTerminated = true;
          closeRedirects();
          process.destroy();
        }
        catch (Throwable t) {
          t.printStackTrace();
        }
        finally {
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              destroy.setEnabled(false);
              _title.setText(_terminatedTitleText);
              JTabbedPane tabbedPane = _tabbedPane;
              // indexOfComponent returns -1 when this panel is not in the tabbed pane, and the
              // bounds check then skips the recolour.
              final int tabIndex = tabbedPane.indexOfComponent(LogPanel.this);
              if (tabIndex >= 0 && tabIndex < tabbedPane.getComponentCount()) {
                tabbedPane.setForegroundAt(tabIndex, Color.RED);
              }
            }
          });
        }
      }
    }.start();
  }

  public JComponent getJComponent() {
    return logComponent;
  }

  class ProcessDestroyPanel extends JPanel {
    JDialog dialog;

    ProcessDestroyPanel(JDialog dialog, String name) {
      super(new BorderLayout(8, 8));
      this.dialog = dialog;
      setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
      JProgressBar progressBar = new JProgressBar();
      progressBar.setIndeterminate(true);
      JLabel l = new JLabel(name + " terminating ...");
      add(l, BorderLayout.NORTH);
      add(progressBar, BorderLayout.CENTER);
    }

    /**
     * A modal setVisible blocks its caller until dispose. So it is posted to the event thread, while
     * a second thread waits for the process to exit and then posts the dispose after it.
     */
    void listen(final Process process) {
      // The fixed 345x100 dialog is centred on its owner, the main window.
      dialog.setSize(345, 100);
      dialog.setLocationRelativeTo(dialog.getParent());
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          dialog.setVisible(true);
        }
      });

      new Thread() {
        public void run() {
          try {
            // An interrupted wait is ignored, so the dispose below is still posted and the dialog
            // closes before the process has exited.
            process.waitFor();
          }
          catch (InterruptedException e) {
          }
          // setVisible was queued before this thread started, so this dispose always runs after
          // the dialog is shown, even if the process has already exited.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              Dimension d = dialog.getSize();
              dialog.dispose();
            }
          });
        }
      }.start();
    }
  }

  /**
   * interrupt only sets the flag that ReaderThread checks before each readLine, so a reader
   * blocked in readLine stops after its next line or at end of stream.
   */
  void closeRedirects() {
    if (input != null) {
      input.interrupt();
      input = null;
    }
    if (error != null) {
      error.interrupt();
      error = null;
    }
  }

  /**
   * Appends at the current end and moves the caret there so the scroll pane follows the newest
   * line. Reader threads call it only through invokeLater.
   */
  private void insertText(String text, Style style) throws BadLocationException {
    doc.insertString(doc.getLength(), text + "\n", style);
    logComponent.setCaretPosition(doc.getLength());
  }

  class ReaderThread extends Thread {
    InputStream is;
    private Style style;

    ReaderThread(InputStream is, Style style) {
      this.is = is;
      this.style = style;
      // A daemon thread, so a reader still blocked on the stream does not keep the JVM running.
      setDaemon(true);
    }

    public void run() {
      BufferedReader in = new BufferedReader(new InputStreamReader(is));
      try {
        while (true) {
          if (isInterrupted()) return;
          // text is final so the queued Runnable can capture it, and each line becomes one insert
          // on the event thread.
          final String text = in.readLine();
          // end of stream: the process has closed its output
          if (text == null) return;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              try {
                // A failed insert is dropped and reading goes on.
                insertText(text, style);
              }
              catch (Exception e) {
              }
            }
          });
        }
      }
      catch (IOException e) {}
      finally {
        try {
          in.close();
        }
        catch (IOException e) {}
      }
    }
  }

  /**
   * Paints a diagonal gradient from navy at the top-left to light grey at the bottom-right behind
   * the title label.
   */
  private JPanel createLabelPanel() {
    JPanel panel = new JPanel() {
      @Override
      public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        // Uses the labelPanel field rather than its own size; the two are the same object once the
        // constructor has assigned the return value, before any painting happens.
        Dimension dim = labelPanel.getSize();
        Color startColor = new Color(37, 37, 146);
        Color endColor = new Color(230, 230, 230);
        GradientPaint gradient = new GradientPaint(0, 0, startColor, dim.width, dim.height, endColor);

        g2.setPaint(gradient);

        g2.fillRect(0, 0, dim.width, dim.height);
      }

    };
    panel.setDoubleBuffered(true);
    return panel;
  }

  /**
   * Becomes true as soon as termination begins, possibly before the process has actually exited.
   */
  public boolean isTerminated() {
    return _isTerminated;
  }

  public String getTitleName() {
    return _name;
  }
}
