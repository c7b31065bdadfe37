package com.norrovia.importer.upload.guiUtilities;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderer that keeps one renderer per row; rows
 * without one use the default renderer.
 *
 */
public class UtilEachRowRenderer implements TableCellRenderer {
	private Hashtable mRenderers = new Hashtable();
	private TableCellRenderer mDefaultRenderer = new DefaultTableCellRenderer();

	public UtilEachRowRenderer() {
		super();
	}

	//set the renderer of a row
	public void add(int row, TableCellRenderer renderer) {
		// Keyed by row index. Adding again for the same row replaces the renderer.
		mRenderers.put(Integer.valueOf(row), renderer);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The column is ignored, so every cell of a row uses the same renderer. Rows without one
		// all share a single default renderer.
		TableCellRenderer renderer = (TableCellRenderer) mRenderers.get(Integer.valueOf(row));

		if(renderer == null) {
			renderer = mDefaultRenderer;
		}

		return renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
