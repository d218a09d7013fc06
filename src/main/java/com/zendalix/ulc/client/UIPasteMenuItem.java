/*
 * Pastes the clipboard into the component the menu item belongs to: a text component, or the text
 * field inside a number or date spinner. Then, for components that track dirty state, it marks
 * them dirty when ClientUtilities.isValidPaste accepts the source.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UITextComponent;

import java.awt.event.ActionEvent;

import javax.swing.JSpinner;
import javax.swing.JTextField;

public class UIPasteMenuItem extends UISourceMenuItem {

	@Override
	public void actionPerformed(ActionEvent event) {
		if (source instanceof UITextComponent) {
			UITextComponent tf = (UITextComponent) source;
		    tf.getBasicTextComponent().paste();
		} else if (source instanceof UINumberSpinner) {
			UINumberSpinner numberSpinner = (UINumberSpinner) source;
			JSpinner spinner = numberSpinner.getBasicSpinner();
			JTextField textField = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
			textField.paste();
		} else if (source instanceof UIDateSpinner) {
			UIDateSpinner dateSpinner = (UIDateSpinner) source;
			JSpinner spinner = dateSpinner.getBasicSpinner();
			JTextField textField = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
			textField.paste();
		} 
		
		// Runs after any paste branch, whatever the source type; sources that do not implement
		// DirtyChangeListener are left alone.
		if (source instanceof DirtyChangeListener) {
			DirtyChangeListener dirtyChange = (DirtyChangeListener) source;
			if (ClientUtilities.isValidPaste(source)) {
				dirtyChange.updateDirty();
			}
		}

	}
}
