/*
 * Menu item that selects all content of its source: a text component's text, a table's rows, or a
 * number or date spinner's value. For both spinner kinds it also hooks the editor's text field, so
 * that gaining focus selects the whole text. At most one field carries the shared focus listener
 * at a time, and setSource moves it from the previous field to the new one.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UITable;
import com.ulcjava.base.client.UITextComponent;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class UISelectAllMenuItem extends UISourceMenuItem {

	private JTextField field;
	
	@Override
	public void setSource(Object source) {
		
		super.setSource(source);

		if (field != null)
			field.removeFocusListener(focusListener);
		// Only spinner sources get a listener; for any other source the old field stays unhooked.
		attachSpinnerFocus();
	}

	public void actionPerformed(ActionEvent event) {
			
		// Sources of any other type are ignored and the action does nothing.
		if (source instanceof UITextComponent) {
		
			UITextComponent tf = (UITextComponent) source;
			tf.getBasicTextComponent().selectAll();
			
		} else if (source instanceof UITable) {
			
			UITable table = (UITable) source;
			table.getBasicTable().selectAll();
			
		}
		else if (source instanceof UINumberSpinner) {
			
			UINumberSpinner spinner = (UINumberSpinner)source;
			spinner.selectAll();
		}
         else if (source instanceof UIDateSpinner) {
			
			UIDateSpinner spinner = (UIDateSpinner)source;
			spinner.selectAll();
		}


	}
	

	private static class FocusHandler extends FocusAdapter {
		
		public void focusGained(FocusEvent event) {
			
			Object source = event.getSource();
			if (source instanceof JTextComponent) {
				final JTextComponent textComponent = (JTextComponent)source;

				// Deferred so selectAll runs after the focus change has been handled, rather than
				// inside the focus event.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {										
						textComponent.selectAll();					
					}					
				});

			}			
		}
	}
	
	private FocusListener focusListener;

	private void attachSpinnerFocus() {

		if (source instanceof UINumberSpinner) {
			UINumberSpinner numberSpinner = (UINumberSpinner)source;
			JSpinner spinner = numberSpinner.getBasicSpinner();
			// The spinner's editor must be a JSpinner.DefaultEditor, otherwise this cast throws
			// ClassCastException.
			JTextField textField = ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField();
			attachFocusListener(textField);
		}
		else if (source instanceof UIDateSpinner) {
			UIDateSpinner dateSpinner = (UIDateSpinner)source;
			JSpinner spinner = dateSpinner.getBasicSpinner();
			JTextField textField = ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField();
			attachFocusListener(textField);
		}
	}

	private void attachFocusListener(JTextField textField) {

		// One stateless handler is created on first use and reused for every field this item
		// hooks.
		if (focusListener == null) {
			focusListener = new FocusHandler();
		}
		
		if (field != null) {
			field.removeFocusListener(focusListener);
		}

		textField.addFocusListener(focusListener);
		field = textField;
	}
}
