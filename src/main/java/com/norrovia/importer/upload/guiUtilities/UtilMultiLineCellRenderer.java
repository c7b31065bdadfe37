/*
 * One text area is reused for every cell. Each call resets its colours, font and text, then may
 * raise the row height, so nothing from the previous cell carries over.
 */
package com.norrovia.importer.upload.guiUtilities;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a list value (a Vector) one item a line, and
 * grows the row to fit the lines.
 *
 */
public class UtilMultiLineCellRenderer extends JTextArea implements TableCellRenderer {

	public UtilMultiLineCellRenderer() {
		super();
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if(isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		}
		else {
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}
		setFont(table.getFont());

		StringBuffer text = new StringBuffer();

		if(value instanceof Vector) {
			Vector items = (Vector) value;

			// Items are joined by newlines, so a Vector of "a" and "b" gives two lines; other
			// values use toString, and null gives empty text.
			for(int i=0; i<items.size(); ++i) {
				if(i > 0) {
					text.append("\n");
				}
				text.append(items.elementAt(i));
			}
		}
		else if(value != null) {
			text.append(value.toString());
		}
		setText(text.toString());

		int height = getPreferredSize().height;

		// Heights only grow: a row keeps the tallest cell seen, and shorter cells never shrink it.
		if(table.getRowHeight(row) < height) {
			table.setRowHeight(row, height);
		}

		return this;
	}
}
