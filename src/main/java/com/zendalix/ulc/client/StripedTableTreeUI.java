/*
 * Paints a table with alternating row stripes and hand-drawn vertical grid lines, and replaces the
 * default mouse handling. paint fills bands of the row height set in installDefaults, lets
 * BasicTableUI draw the cells on top, then draws a line at each column edge inside the clip.
 * Selected rows are highlighted only when a table tree was passed in. The private mouse handler
 * selects on press, or on release if another listener consumed the press.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UITableTree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;

import javax.swing.CellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Custom LAF for a table to achieve striped row visualization.
 * Overriding a BasicTableUI class
 */
@SuppressWarnings("serial")
public class StripedTableTreeUI extends BasicTableUI
{
    // colors
    public static final Color evenRowColor = new Color(232, 238, 247);
    public static final Color oddRowColor = Color.WHITE;
    public static final Color gridColor = new Color(217,217,217);
    
    //color for cell when it is selected and focused
    public static final Color selectedFocusColor = UIManager.getLookAndFeelDefaults().
                                                   getColor("Table.selectionBackground");
    
    // default height offset 
    public static int ROW_HEIGHT_PAD = 10;

    // BasicTableTree ---------------------------------------
    private UITableTree.BasicTableTree tableTree;
    // ------------------------------------------------------
    
    public StripedTableTreeUI()
	{
	    super();
	}
    
	// BasicTableTree ---------------------------------------	
    public StripedTableTreeUI(UITableTree.BasicTableTree tableTree)
    {
        super();
        // A non-null tableTree turns on selected-row highlighting in paint; the no-argument
        // constructor leaves it off.
        this.tableTree = tableTree;
    }
    // ------------------------------------------------------
    
    @SuppressWarnings("unused")
    public void paint(Graphics g, JComponent c) 
    {
        // ROW_HEIGHT_PAD can be replaced by any other value
        // mostly in terms of font size
        int rowHeight = c.getFont().getSize() + ROW_HEIGHT_PAD;
        
        Rectangle clip = g.getClipBounds();
        int x = clip.x;
        int y = clip.y;
        int w = clip.width;
        int h = clip.height;
        
        int row = 0;
        int y2 = y + h;
        
        // adjust for the clip bounds
        if (y != 0) {
            // When the clip does not start at the top, y moves back to the start of its band so
            // stripe parity matches the row index. With a row height of 22 and a clip y of 50,
            // diff is 6, row is 2 and painting starts at y 44.
            int diff = y % rowHeight;
            row = y / rowHeight;
            y -= diff;
        }
        
        // Each pass fills one band, using the even-row color for even indices and white for odd
        // ones, until the bands pass the bottom of the clip.
        while (y < y2) {
            // even rows are with colored background 
            Color color = (row & 1) == 0 ? evenRowColor : oddRowColor;

            if (c instanceof JTable) {
                // in case row is selected change background color to highlighted
				// BasicTableTree ---------------------------------------------------------------------
				if (tableTree != null) {
					// The row index counts fixed-height bands, so it matches table rows only while
					// each row keeps the height set in installDefaults.
					if (table.isRowSelected(row)) {
							color = selectedFocusColor;
					}
				}
				// ------------------------------------------------------------------------------------

                g.setColor(color);
                g.fillRect(x, y, w, rowHeight);
                y += rowHeight;
                ++row;
            }
        }    
        
        // modified BasicTableUI.paint(Graphics g, JComponent c) --------------
        // just to pass the grid color construction
    	super.paint(g, c);
    	
        // BasicTableUI method construction, limit the vertical grid painted (if clip is not empty)
        x = 0;
        // After the base paint draws the cells, a vertical line is drawn one pixel inside each
        // column's right edge, but only if that edge lies within the clip. With column widths 100
        // and 80, the lines fall at x 99 and 179.
        g.setColor(gridColor);
        TableColumnModel model = table.getColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            TableColumn column = model.getColumn(i);
            x += column.getWidth();
            if ((x >= clip.x) && ( x <= clip.x + clip.width)) 
                g.drawLine(x-1, clip.y, x-1, clip.y+clip.height);
        }
    	// --------------------------------------------------------------------
    }

    protected MouseInputListener createMouseInputListener() {
        return new MouseHandler();
    }

    /**
     * Set defaults of the table grid class.
     */
    protected void installDefaults() 
    {
        super.installDefaults();
        // The built-in grid is off because paint draws its own lines, and the row height uses the
        // same font size plus pad as the stripe bands.
        table.setShowGrid(false);
        table.setRowHeight(table.getFont().getSize() + ROW_HEIGHT_PAD);
        table.setGridColor(gridColor);
        // Selection and focus changes repaint the whole table, so the highlighted bands painted
        // under the cells are redrawn.
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() 
            {
                public void valueChanged (ListSelectionEvent e)
                {
                    table.repaint();
                }
            });        
        table.addFocusListener(new FocusListener() 
            {
                public void focusGained (FocusEvent e)
                {
                    table.repaint();
                }
                public void focusLost (FocusEvent e)
                {
                    table.repaint();
                }
            });
    }
    
    private class MouseHandler extends MouseInputHandler
    {
        private Component dispatchComponent;
        private boolean selectedOnPress;

        private void updateDispatchComponent(MouseEvent e) {
            Component editorComponent = table.getEditorComponent();
            Point p = e.getPoint();
            Point p2 = SwingUtilities.convertPoint(table, p, editorComponent);
            dispatchComponent =
                SwingUtilities.getDeepestComponentAt(editorComponent, 
                                                     p2.x, 
                                                     p2.y);
        }

        private boolean dispatchToEditor(MouseEvent e) 
        {
            // An event is forwarded only while a cell is being edited and a target child was
            // found. The return value tells whether it was forwarded.
            if (dispatchComponent != null && table.isEditing()) 
            {
                MouseEvent e2 = SwingUtilities.convertMouseEvent(table, e, dispatchComponent);
                dispatchComponent.dispatchEvent(e2);
                return true;
            }
            return false;
        }

        private void setSelectionAdjusting(boolean flag) 
        {
            // The row and column selection models are flagged together, so listeners can treat a
            // press-to-release gesture as one change.
            table.getSelectionModel().setValueIsAdjusting(flag);
            table.getColumnModel().getSelectionModel().setValueIsAdjusting(flag);
        }

        private boolean shouldIgnore(MouseEvent e) 
        {
            return e.isConsumed() || (e.isPopupTrigger()) 
                    || !SwingUtilities.isLeftMouseButton(e) || !table.isEnabled();
        }


        public void mousePressed(MouseEvent e) 
        {
            // If another listener already consumed the press, selection is left to mouseReleased.
            if (e.isConsumed())
            {
                this.selectedOnPress = false;
            }
            else
            {
                this.selectedOnPress = true;
                adjustFocusAndSelection(e);
            }
        }

        /**
         * Unless shouldIgnore returns true, tries to find a cell, starts
         * editing it if possible and updates the selection. 
         */
        void adjustFocusAndSelection(MouseEvent e) 
        {
            if (shouldIgnore(e)) 
            {
                return;
            }

            Point p = e.getPoint();
            int row = table.rowAtPoint(p);
            int column = table.columnAtPoint(p);

            if ((column == -1) || (row == -1))
            {
                return;
            }
            else if (table.editCellAt(row, column, e)) 
            {
                // Once editing starts, the press is passed to the deepest editor child under the
                // pointer. If no editor opened, the table requests focus instead.
                updateDispatchComponent(e);
                dispatchToEditor(e);
            } else if (table.isRequestFocusEnabled()) 
            {
                table.requestFocus();
            }

            CellEditor editor = table.getCellEditor();

            // Selection changes unless the active editor refuses it. Ctrl or Meta toggles the row
            // and Shift extends the selection. A press marks the selection as adjusting until the
            // release clears it.
            if (editor == null || editor.shouldSelectCell(e)) 
            {
                boolean adjusting = (e.getID() == MouseEvent.MOUSE_PRESSED);
                setSelectionAdjusting(adjusting);
                table.changeSelection(row, column, 
                        e.isMetaDown() || e.isControlDown(), 
                        e.isShiftDown());
            }
        } // end of adjustFocusAndSelection(MouseEvent e)

        public void mouseReleased(MouseEvent e) 
        {
            if (this.selectedOnPress) 
            {
                if (shouldIgnore(e)) 
                {
                    return;
                }

                // After a handled press, the release goes to the same editor child, the stored
                // target is cleared, and the adjusting flag is dropped.
                dispatchToEditor(e);
                dispatchComponent = null;
                setSelectionAdjusting(false);
            }
            else
            {
                // The press was consumed, so selection is done on this release, with adjusting set
                // to false.
                adjustFocusAndSelection(e);
            }
        }
    }
}
