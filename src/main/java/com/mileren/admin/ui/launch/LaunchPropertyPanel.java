/*
 * A Swing panel for editing the five launch settings (JVM, boot class path, class path, memory
 * options, system properties) in text fields, each filled from a LaunchParametersConstructor that
 * shares this panel's initialSettings. Four icon buttons open a modal text-area editor for their
 * field, and the JVM button opens a file chooser. Defaults clears initialSettings, so every field
 * refills with computed defaults. Save only raises a flag; once it is set, getSettings reads the
 * fields into a new Properties object, and before that it returns an empty one.
 */
package com.mileren.admin.ui.launch;

import com.mileren.admin.ui.util.FilteredFileChooser;
import com.mileren.admin.ui.util.UIHelper;
import com.mileren.start.SystemConfig;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class LaunchPropertyPanel extends JPanel {
		/**
		 * Set by the Save button and not cleared anywhere in this class; getSettings returns
		 * values only once it is true.
		 */
		boolean save = false;
		/**
		 * Shared with _launchParametersConstructor, which reads it by reference, so clearing it
		 * here changes the defaults that object reports.
		 */
		Properties initialSettings = new Properties();
		JDialog parent;
	    /**
	     * Height in pixels for the text field and edit button in each row.
	     */
	    private final int componentHeight = 22;
	    private JTextField bootClassPathField;
	    private JTextField jvmField;
	    private JTextField classpathField;
	    private JTextField memoryOptionsField;
	    private JTextField sysPropertiesField;
	    private JButton bootclassPathSelector;
	    private JButton classpathSelector;
	    private JButton defaultsButton;
	    private JButton jvmSelector;
	    private JButton memoryOptionSelector;
	    private JButton saveButton;
	    private JButton systemPropertySelector;
	    private LaunchParametersConstructor _launchParametersConstructor;
	    
	    public LaunchPropertyPanel(final JDialog dialog, Properties uiProperties) {
	        // Must run first, because the fields and buttons it creates are used by the calls and
	        // listeners below.
	        initComponents();
	        this.parent = dialog;
	        if(uiProperties != null)
		    initialSettings.putAll(uiProperties);
	        _launchParametersConstructor = new LaunchParametersConstructor(initialSettings);
	        ImageIcon propIcon = UIHelper.getImageIcon("com/mileren/admin/ui/images/prop_ps.gif");
	        setPropertyButton(bootclassPathSelector, propIcon);
	        setPropertyButton(classpathSelector, propIcon);
	        setPropertyButton(systemPropertySelector, propIcon);
	        setPropertyButton(memoryOptionSelector, propIcon);
	        setFields();
	        // listeners
	       
	        saveButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Only marks the panel; getSettings reads the field values later.
					save = true;
				}});
	        defaultsButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// With no stored keys, every getter falls back to its computed default, and
					// setFields writes those defaults into the fields, replacing any edits.
					initialSettings.clear();
					setFields();
				}});

	        jvmSelector.addActionListener(new ActionListener() {
	            // Created on the first click and reused afterwards, starting in java.home.
	            FilteredFileChooser xmlChooser = null;

	            public void actionPerformed(ActionEvent e) {
	                String path = System.getProperty("java.home");
	                if (xmlChooser == null) {
	                    xmlChooser = new FilteredFileChooser(dialog, new File(path),
	                            "Choose Java Virtual Machine", "OK", ".*");
	                }
	                File file = xmlChooser.getFile();
	                // A null file means no choice was made, so the field keeps its text.
	                if (file == null) {
	                    return;
	                }
	                path = file.getAbsolutePath();
	                jvmField.setText(path);
	            }
	        });

	        bootclassPathSelector.addActionListener(new EditAction("Bootclasspath",
	                bootClassPathField));

	        classpathSelector.addActionListener(new EditAction("Classpath",
	                classpathField));

	        systemPropertySelector.addActionListener(new EditAction(
	                "System properties", sysPropertiesField));
	        
	        memoryOptionSelector.addActionListener(new EditAction(
	                "Memory options", memoryOptionsField));
	    }

	    Properties getSettings(){
	    	// Empty unless Save was pressed; after that, all five keys are set from the current
	    	// field text, including fields left empty.
	    	Properties p = new Properties();
	    	if(save){
	    		p.setProperty(LaunchParametersConstructor.JVM, getJVM());
	    		p.setProperty(LaunchParametersConstructor.BOOTCLASSPATH, getBootClasspath());
	    		p.setProperty(LaunchParametersConstructor.CLASSPATH, getClasspath());
	    		p.setProperty(LaunchParametersConstructor.SYSTEMPROPS, getSystemProperties());
	    		p.setProperty(LaunchParametersConstructor.MEMORYOPTS,getMemoryOptions());
	    	}
	    	return p;
	    }
	    
	    
	    /**
	     * Opens a modal editor for one text field, with the given title on the dialog.
	     */
	    class EditAction implements ActionListener {
	        String title;
	        JTextField textField;

	        EditAction(String title, JTextField textField) {
	            this.title = title;
	            this.textField = textField;
	        }

	        public void actionPerformed(ActionEvent e) {
	            // The dialog is modal, so setVisible below blocks until the dialog is closed.
	            final JDialog dialog = new JDialog(parent, title, true);
	            EditPanel editor = new EditPanel(dialog, textField);
	            dialog.getContentPane().add(editor);
	            int width = 624;
	            int height = 309;
	            // pack lays out the components first, then setSize replaces the packed size with a
	            // fixed 624x309.
	            dialog.pack();
	            dialog.setSize(width, height);
	            dialog.setLocationRelativeTo(parent);
	            dialog.setVisible(true);
	        }
	    }
	    
	    /**
	     * A text area that starts with the field's text; only its Close button copies the edited
	     * text back, so closing the dialog any other way leaves the field unchanged.
	     */
	    class EditPanel extends JPanel {
	        JTextArea textArea;

	        EditPanel(final JDialog dialog, final JTextField textField) {
	            super(new BorderLayout(8, 8));
	            setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
	            textArea = new JTextArea();
	            // Wraps at word boundaries, so a long class path or option string shows on several
	            // lines without horizontal scrolling.
	            textArea.setLineWrap(true);
	            textArea.setWrapStyleWord(true);
	            textArea.setText(textField.getText());
	            JScrollPane sp = new JScrollPane(textArea);
	            add(sp, BorderLayout.CENTER);
	            JButton close = new JButton("Close");
	            close.setToolTipText("Close edit dialog");
	            close.addActionListener(new ActionListener() {
	                public void actionPerformed(ActionEvent e) {
	                    textField.setText(getText());
	                    System.out.println("+++ EDIT DIALOG " + dialog.getSize().toString());
	                    dialog.dispose();
	                }
	            });

	            JPanel buttonPanel = new JPanel();
	            buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
	            // The glue before the button pushes it to the right edge.
	            buttonPanel.add(Box.createHorizontalGlue());
	            buttonPanel.add(close);
	            add(buttonPanel, BorderLayout.SOUTH);
	        }

	        String getText() {
	            return textArea.getText();
	        }
	    }
	    
	    /**
	     * Fills each field with its stored setting or, when the key is absent, the computed
	     * default; it runs at construction and again after Defaults.
	     */
	    private void setFields() {
	        Properties props = SystemConfig.getInstance().getSystemDirectories();
	        jvmField.setText(_launchParametersConstructor.getDefaultJVM());
	        bootClassPathField.setText(_launchParametersConstructor.getDefaulBootClasspath(props));
	        classpathField.setText(_launchParametersConstructor.getDefaultClasspathStringVal(props));
	        memoryOptionsField.setText(_launchParametersConstructor.getDefaultMemoryOptStringVal());
	        sysPropertiesField.setText(_launchParametersConstructor.getDefaultSystemPropertiesStringVal(props));
	    }
	    
	    /**
	     * Edit buttons show only the icon, so any text is cleared.
	     */
	    private void setPropertyButton(JButton b, ImageIcon icon) {
	        b.setText("");
	        b.setIcon(icon);
	    }
	    
		public String getJVM() {
			return jvmField.getText();
		}

		public String getBootClasspath() {
			return bootClassPathField.getText();
		}

		public String getClasspath() {
			return classpathField.getText();
		}

		public String getMemoryOptions() {
			return memoryOptionsField.getText();
		}

		public String getSystemProperties() {
			return sysPropertiesField.getText();
		}

	    /**
	     * Creates every field and button and stacks the rows top to bottom, with the Save and
	     * Defaults row last.
	     */
	    private void initComponents() {
	    	bootClassPathField = new JTextField();
	        memoryOptionsField = new JTextField();
	        sysPropertiesField = new JTextField();
	        classpathField = new JTextField();
	        jvmField = new JTextField();
	        jvmSelector = new JButton();
	        bootclassPathSelector = new JButton();
	        memoryOptionSelector = new JButton();
	        systemPropertySelector = new JButton();
	        classpathSelector = new JButton();
	        saveButton = new JButton();
	        defaultsButton = new JButton();

	        setBorder(BorderFactory.createCompoundBorder(BorderFactory
	                .createTitledBorder("Properties"), BorderFactory
	                .createEmptyBorder(8, 8, 8, 8)));
	        jvmSelector.setText("...");
	        jvmSelector.setToolTipText("Select the JVM to use");
	        // This 24x24 size is replaced by 22x22 in createPropertyEditorComponent, which runs
	        // later for each of the five selectors.
	        Dimension selectorsButtonSize = new Dimension(24, 24);
	        jvmSelector.setMaximumSize(selectorsButtonSize);
	        jvmSelector.setPreferredSize(selectorsButtonSize);
	        bootclassPathSelector.setToolTipText("Set bootclasspath option");
	        bootclassPathSelector.setMaximumSize(selectorsButtonSize);
	        bootclassPathSelector.setPreferredSize(selectorsButtonSize);
	        memoryOptionSelector.setToolTipText("Set memory options");
	        memoryOptionSelector.setMaximumSize(selectorsButtonSize);
	        memoryOptionSelector.setPreferredSize(selectorsButtonSize);
	        systemPropertySelector.setToolTipText("Set system properties");
	        systemPropertySelector.setMaximumSize(selectorsButtonSize);
	        systemPropertySelector.setPreferredSize(selectorsButtonSize);
	        classpathSelector.setToolTipText("Set classpath option");
	        classpathSelector.setMaximumSize(selectorsButtonSize);
	        classpathSelector.setPreferredSize(selectorsButtonSize);
	        saveButton.setText("Save");
	        saveButton.setToolTipText("Save settings");
	        defaultsButton.setText("Defaults");
	        defaultsButton.setToolTipText("Restore system defaults");
	        Dimension buttonSize = new Dimension(75, 22);
	        saveButton.setPreferredSize(buttonSize);
	        saveButton.setMaximumSize(buttonSize);
	        defaultsButton.setPreferredSize(buttonSize);
	        defaultsButton.setMaximumSize(buttonSize);
	        Box jvmBox = createPropertyEditorComponent(
	                "JVM", jvmField, jvmSelector);
	        Box bootClasspathBox = createPropertyEditorComponent(
	                "Bootclasspath", bootClassPathField,
	                bootclassPathSelector);
	        Box classpathBox = createPropertyEditorComponent(
	                "Classpath", classpathField, classpathSelector);
	        Box memoryOptionsBox = createPropertyEditorComponent(
	                "Memory options", memoryOptionsField,
	                memoryOptionSelector);
	        Box systemPropertiesBox = createPropertyEditorComponent(
	                "System properties", sysPropertiesField,
	                systemPropertySelector);
	        Box buttonsBox = new Box(BoxLayout.X_AXIS);
	        buttonsBox.add(saveButton);
	        buttonsBox.add(Box.createHorizontalStrut(10));
	        buttonsBox.add(defaultsButton);
	        // The trailing glue keeps Save and Defaults at the left.
	        buttonsBox.add(Box.createHorizontalGlue());

	        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	        add(jvmBox);
	        add(Box.createVerticalStrut(5));
	        add(bootClasspathBox);
	        add(Box.createVerticalStrut(5));
	        add(classpathBox);
	        add(Box.createVerticalStrut(5));
	        add(memoryOptionsBox);
	        add(Box.createVerticalStrut(5));
	        add(systemPropertiesBox);
	        add(Box.createVerticalStrut(15));
	        add(buttonsBox);
	        // Vertical glue takes up the extra height, keeping the rows packed at the top.
	        add(Box.createVerticalGlue());
	    }

	    /**
	     * Builds one row: a left-aligned label above the text field and its edit button.
	     */
	    private Box createPropertyEditorComponent(String dessription,
	            JTextField textField, JButton editButton) {
	        // The 1000-pixel width lets BoxLayout widen the field to fill the row, while the
	        // height stays fixed at componentHeight.
	        textField.setPreferredSize(new Dimension(1000, componentHeight));
	        textField.setMaximumSize(new Dimension(1000, componentHeight));

	        editButton.setPreferredSize(new Dimension(componentHeight,
	                componentHeight));
	        editButton.setMaximumSize(new Dimension(componentHeight, componentHeight));
	        Box vertBox = new Box(BoxLayout.Y_AXIS);
	        JLabel descrLabel = new JLabel(dessription);
	        Box descrBox = new Box(BoxLayout.X_AXIS);
	        descrBox.add(descrLabel);
	        descrBox.add(Box.createHorizontalGlue());
	        Box editorBox = new Box(BoxLayout.X_AXIS);
	        editorBox.add(textField);
	        editorBox.add(Box.createHorizontalStrut(5));
	        editorBox.add(editButton);
	        editorBox.add(Box.createHorizontalGlue());
	        vertBox.add(descrBox);
	        vertBox.add(Box.createVerticalStrut(4));
	        vertBox.add(editorBox);
	        return vertBox;
	    }
}
