/*
 * Shows string key/value pairs in a two-column Swing table, backed by an inner model that keeps an
 * ordered, mutable list of entries. setProperties and setMap replace all rows. addMapping appends
 * one row, but only when no existing row has a blank key. getProperties rebuilds a Properties
 * object from the current rows. A left click on a header sorts the list in place by that column,
 * ignoring case and alternating direction, then reselects the entry that was selected before. One
 * panel-wide flag, fixed at construction, decides whether every cell is editable.
 */
package com.mileren.grid.gsc.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

public class PropertiesTable extends JPanel {
    JTable propertiesTable;

    PropertiesTableModel propertiesTableModel;

    /**
     * Read by the model's isCellEditable for every cell, so it is all cells editable or none; only
     * the constructors set it.
     */
    boolean editable = false;

    private ColumnSortListener _columnSortListener;

    private static final String COMPLETE_TABLE_DATA_MESSAGE = "Please complete filling all data in the table.";
    /**
     * Filled lazily with the panel's root the first time the missing-data dialog is needed, then
     * reused as that dialog's owner.
     */
    private Component _parentComponent;

    public PropertiesTable() {
        this(null, false, null, null);
    }

    public PropertiesTable(boolean editable, Color columnBackground) {
        this(null, editable, columnBackground, null);
    }

    public PropertiesTable(boolean editable, Color columnBackground, String[] columnNames) {
        this(null, editable, columnBackground, columnNames);
    }

    public PropertiesTable(Properties props) {
        this(props, false, null, null);
    }

    /**
     * The model is created before the sort listener because the listener captures both the model
     * and the table's column model.
     */
    public PropertiesTable(Properties props, boolean editable, Color columnBackground, String[] columnNames) {
        this.editable = editable;

        setLayout(new BorderLayout());

        propertiesTable = new JTable();

        propertiesTableModel = new PropertiesTableModel(columnNames);
        propertiesTable.setModel(propertiesTableModel);
        propertiesTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        //add the table column sort listener to the table
        _columnSortListener = new ColumnSortListener(propertiesTable, propertiesTableModel);
        JTableHeader header = propertiesTable.getTableHeader();
        header.addMouseListener(_columnSortListener);
        header.setReorderingAllowed(false);

        // The columns were already built by setModel above, so turning off auto-creation keeps
        // them, with the renderer and width set below, from being rebuilt from the model.
        propertiesTable.setAutoCreateColumnsFromModel(false);
        propertiesTable.setAutoscrolls(true);
        propertiesTable.setShowGrid(true);

        TableColumnModel cm = propertiesTable.getColumnModel();

        // The custom background goes only on the first (key) column; the other columns keep the
        // table's default renderer.
        if (columnBackground != null) {
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setBackground(columnBackground);
            renderer.setForeground(Color.BLACK);
            cm.getColumn(0).setCellRenderer(renderer);
        }

        if (props != null) {
            setProperties(props);
            String longestKey = "";

            // Every key is cast to String, so a Properties object holding a non-String key throws
            // ClassCastException here.
            Enumeration en = props.keys();
            //go through all the properties keys and find the longest key.
            while (en.hasMoreElements()) {
                String key = (String) en.nextElement();
                // Longest means most characters, not widest in pixels; on equal length the later
                // key wins, since the test is strictly greater.
                longestKey = (longestKey.length() > key.length()) ? longestKey : key;
            }

            //calculate the appropriate first column width.
            FontMetrics fontMetrics = this.getFontMetrics(this.getFont());
            // The width is measured with the panel's font. If the longest key measures 0 pixels,
            // for example because there are no keys, the width falls back to 125; otherwise a key
            // measuring 80 pixels gives 84.
            int width = fontMetrics.stringWidth(longestKey) == 0 ? 125 : fontMetrics.stringWidth(longestKey) + 4;
            //set first column width.
            cm.getColumn(0).setPreferredWidth(width);
        } else {
            // Without initial properties the key column gets a fixed preferred width of 155.
            cm.getColumn(0).setPreferredWidth(155);
        }

        JScrollPane scroller = new JScrollPane(propertiesTable);
        add(scroller, BorderLayout.CENTER);
    }


    public void setProperties(Properties props) {
        if (props == null)
            throw new NullPointerException("props is null");

        propertiesTableModel.setData(props);
    }

    public void setMap(Map<String, String> map) {
        if (map == null)
            throw new NullPointerException("map is null");

        propertiesTableModel.setData(map);
    }


    /**
     * Ends any in-progress edit so the model holds the typed text before callers read rows or
     * getProperties.
     */
    public void stopCellEditing() {
        TableCellEditor tableCellEditor = propertiesTable.getCellEditor();
        if (tableCellEditor != null) {
            tableCellEditor.stopCellEditing();
        }
    }

    public void addMapping(String key, String value) {
        if (key == null)
            throw new NullPointerException("key is null");
        if (value == null)
            throw new NullPointerException("value is null");
        
        // When the check fails, the user has already seen the dialog and the mapping is dropped
        // without further notice.
        if(isNewRowCanBeAdded())
            propertiesTableModel.addKeyValue(key, value);
    }

    /** 
     * check if any previous rows are not fully added or edited
     */
    private boolean isNewRowCanBeAdded() {
        // Reads each key through the table. The first key that is empty after trimming, such as "
        // ", shows the dialog and stops the scan.
        int rowCount = propertiesTable.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            String val = propertiesTable.getValueAt(i, 0).toString();
            if (val.trim().length() == 0) {//unfilled exist
                if (_parentComponent == null)
                    initParentComponent();
                JOptionPane.showMessageDialog(_parentComponent, COMPLETE_TABLE_DATA_MESSAGE, "Missing data", JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        }
        return true;
    }

    private void initParentComponent() {
        _parentComponent = SwingUtilities.getRoot(this);
    }

    /**
     * There is no -1 guard here, but the model's getValueAt returns null for any bad row, so
     * getKey(-1) also yields null.
     */
    public String getKey(int row) {
        return (String) propertiesTableModel.getValueAt(row, 0);
    }

    public String getValue(int row) {
        if (row == -1)
            return null;
            
        return (String) propertiesTableModel.getValueAt(row, 1);
    }

    public void setKey(String key, int row) {
        if (key == null)
            throw new NullPointerException("key is null");
        
        // The model ignores rows past the end without firing an event.
        propertiesTableModel.setValueAt(key, row, 0);
    }

    public void setValue(String value, int row) {
        if (value == null)
            throw new NullPointerException("value is null");
        
        propertiesTableModel.setValueAt(value, row, 1);
    }

    public Properties getProperties() {
        // Rows with the same key collapse, and the later row in the current display order wins.
        return propertiesTableModel.getProperties();
    }

    public void clearTable() {
        propertiesTableModel.removeAll();
    }


	/**
	 * @return false if no rows were selected
	 */
	public boolean removeSelectedRow() {
		// No row sorter is installed and sorting happens in the model, so these view indices equal
		// list indices.
		int[] rows = propertiesTable.getSelectedRows();
		if (rows.length == 0){
			return false;
		}
		Arrays.sort(rows);
		int minSelRow = rows[0];
		// Removing from the highest index down keeps the indices still pending valid; for {1, 3},
		// removing 1 first would shift row 3 to index 2.
		for(int i=rows.length -1 ;i>=0;i--){
			propertiesTableModel.removeItem(rows[i]);
		}
		// Selection goes to the first removed index, which now holds the row after the block, or
		// else to the last row. For example, 5 rows with 3 and 4 removed leave 3 rows, so row 2 is
		// selected; an emptied table selects nothing.
		int nextSelectedRow = minSelRow;
		int rowsCount = propertiesTable.getRowCount();
		if(nextSelectedRow < rowsCount){
			propertiesTable.setRowSelectionInterval(nextSelectedRow, nextSelectedRow);
		} else if(rowsCount > 0){
			propertiesTable.setRowSelectionInterval(rowsCount-1, rowsCount-1);
		}
		return true;
	}

	public int getSelectedRow() {
		return propertiesTable.getSelectedRow();
	}

	/**
	 * Mutable pair relying on Object identity for equals, so indexOf in the model finds the exact
	 * instance even when keys repeat.
	 */
	private class PropertyEntry {
		private String _key;
		private String _value;

		public PropertyEntry(String key, String value) {
			_key = key;
			_value = value;
		}

        private String getKey() {
			return _key;
		}

		public String getValue() {
			return _value;
		}

        public void setKey(String key) {
            _key = key;
        }

        public void setValue(String value) {
            _value = value;
        }

    }

    class PropertiesTableModel extends AbstractTableModel {
        /**
         * The list order is the display order; header sorting rearranges this same list in place.
         */
        private List<PropertyEntry> elements = new ArrayList<PropertyEntry>();

        private String[] columnNames;
        private final String[] DEFAULT_COLUMN_NAMES = {"Key", "Value"};

        public PropertiesTableModel() {
            this(null);
        }

        public PropertiesTableModel(String[] columnNames) {
            // The column count follows the array length. Columns past index 1 read as null, and
            // setValueAt writes any non-zero column to the value.
            if (columnNames == null)
                this.columnNames = DEFAULT_COLUMN_NAMES;
            else
                this.columnNames = columnNames;
        }

        /**
         * Row order follows the iteration order of the Properties entry set, not any insertion
         * order; keys and values are cast to String.
         */
        void setData(Properties props) {
            elements.clear();

            Set<Map.Entry<Object, Object>> set = props.entrySet();
            Iterator<Map.Entry<Object, Object>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Object, Object> entry = iterator.next();
                elements.add(new PropertyEntry((String) entry.getKey(), (String) entry.getValue()));
            }

            this.fireTableDataChanged();
        }

        /**
         * Row order follows the given map's iterator.
         */
        void setData(Map<String, String> map) {
            elements.clear();

            Set<Map.Entry<String, String>> entrySet = map.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> mapEntry = iterator.next();
                elements.add(new PropertyEntry(mapEntry.getKey(), mapEntry.getValue()));
            }
            this.fireTableDataChanged();
        }

        public boolean isCellEditable(int row, int column) {
            return editable;
        }

        void addKeyValue(String key, String value) {
            elements.add(new PropertyEntry(key, value));

            // Reports only the appended last row, so the existing rows are not redrawn.
            fireTableRowsInserted(elements.size() - 1, elements.size() - 1);
        }

        public void setValueAt(Object value, int row, int column) {
            // Only the upper bound is checked; a negative row makes the list's get throw.
            if (row < elements.size()) {
                PropertyEntry propertyEntry = elements.get(row);

                if (column == 0) {
                    propertyEntry.setKey((String)value);
                } else {
                    propertyEntry.setValue((String)value);
                }
                fireTableRowsUpdated(row, row);
            }
        }

        public Object getValueAt(int row, int column) {
            // Any failure, including a row out of range, returns null instead of propagating.
            try {
                switch (column) {
                    case 0:
                        return elements.get(row).getKey();
                    case 1:
                        return elements.get(row).getValue();
                }
            } catch (Throwable t) {
                return null;
            }
            return null;
        }

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            if (elements == null)
                return 0;
            return elements.size();
        }

        public void removeAll()
        {
            elements.clear();
            fireTableDataChanged();
        }

        public String getColumnName(int column) {
            return columnNames[column];
        }

        public void removeItem(int row)
        {
            // The row must be in range, or ArrayList throws IndexOutOfBoundsException before any
            // event fires.
            elements.remove(row);
            fireTableRowsDeleted(row, row);
        }

        public Properties getProperties() {
            Properties props = new Properties();
            for (PropertyEntry propertyEntry : elements) {
                props.put(propertyEntry.getKey(),propertyEntry.getValue());            
            }

            return props;
        }

        public List<PropertyEntry> getPropertiesEntriesList(){
            // Returns the live list, not a copy; the sort listener sorts it directly and then
            // fires the change event itself.
            return elements;
        }

        public int getPropertyEntryIndex(PropertyEntry propertyEntry)
        {
            // Found by identity, because PropertyEntry does not override equals.
            return elements.indexOf(propertyEntry);
        }

        public PropertyEntry getPropertyEntryAt(int index)
        {
            return elements.get(index);
        }
    }


    private class ColumnSortListener extends MouseAdapter {

        /**
         * Starts false, so the first click sorts descending, the second ascending, and so on.
         */
        private boolean _ascending = false;
        private int _sortedColumnIndex = -1;
        private JTable _table;
        private PropertiesTableModel _propertiesTableModel;
        private TableColumnModel _columnModel;

        public ColumnSortListener(JTable table, PropertiesTableModel tableModel) {
            _table = table;
            _propertiesTableModel = tableModel;
            _columnModel = _table.getColumnModel();
        }

        public void mouseClicked(MouseEvent e) {
            if (SwingUtilities.isLeftMouseButton(e)) {
                // clicked a regular mouse button
                _sortedColumnIndex = _columnModel.getColumnIndexAtX(e.getX());
                sortAllRowsBy(_sortedColumnIndex, _ascending);
                _ascending = !_ascending;
            }
        }

        private void sortAllRowsBy(int colIndex, boolean ascending) {
            //save the selected property entry so we can reselect it after the sort.
            int selRow = _table.getSelectedRow();
            PropertyEntry selPropertyEntry = null;
            if (selRow >= 0)
                selPropertyEntry = _propertiesTableModel.getPropertyEntryAt(selRow);

            Collections.sort(_propertiesTableModel.getPropertiesEntriesList(), new ColumnSorter(colIndex, ascending));
            // Signals that the whole list may have changed, because it was reordered directly
            // rather than through the model's methods.
            _propertiesTableModel.fireTableDataChanged();

            //reselect the property entry.
            selectTableRow(selPropertyEntry);
        }

        /**
         * Repeats the last sort. mouseClicked has already flipped _ascending, so !_ascending is
         * the direction last used: after a first click (false), the flag is true and the negation
         * reapplies descending.
         */
        protected void sortAllRows() {
            if (_sortedColumnIndex >= 0) {
                sortAllRowsBy(_sortedColumnIndex, !_ascending);
            }
        }

        private void selectTableRow(PropertyEntry selPropertyEntry) {
            if (selPropertyEntry != null) {
                final int wrapperIndex = _propertiesTableModel.getPropertyEntryIndex(selPropertyEntry);
                if (wrapperIndex != -1) {
                    _table.setRowSelectionInterval(wrapperIndex, wrapperIndex);
                    // The scroll is queued on the event thread so it runs after the current event
                    // finishes.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            _table.scrollRectToVisible(_table.getCellRect(wrapperIndex, -1, true));
                        }
                    });
                }
            }
        }

        private class ColumnSorter implements Comparator {
            private int colIndex;
            private boolean ascending;

            public ColumnSorter(int colIndex,
                                boolean ascending) {
                this.colIndex = colIndex;
                this.ascending = ascending;
            }

            /**
             * Case-insensitive ordering, so ascending puts "apple" before "Banana".
             */
            public int compare(Object a,
                               Object b) {
                PropertyEntry _propertyEntry1 = (PropertyEntry) a;
                PropertyEntry _propertyEntry2 = (PropertyEntry) b;

                if (colIndex == 0) {
                    //get the desired value by which to compare.
                    String key1 = _propertyEntry1.getKey();
                    String key2 = _propertyEntry2.getKey();
                    if (ascending) {
                        return key1.compareToIgnoreCase(key2);
                    }
                    // Descending swaps the operands rather than negating the result.
                    return key2.compareToIgnoreCase(key1);
                } else if (colIndex == 1) {
                    String value1 = _propertyEntry1.getValue();
                    String value2 = _propertyEntry2.getValue();

                    if (ascending) {
                        return value1.compareToIgnoreCase(value2);
                    }
                    return value2.compareToIgnoreCase(value1);
                }

                // Any other column index, including -1, makes all entries compare equal, and the
                // list's stable sort then leaves the order unchanged.
                return 0;
            }
        }
    }
}
