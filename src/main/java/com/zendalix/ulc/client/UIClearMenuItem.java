/*
 * Deletes the selected text of the menu's source, whether a text component or the text field
 * inside a number or date spinner editor, then marks the source dirty if it listens for dirty
 * changes.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UITextComponent;

import java.awt.event.ActionEvent;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class UIClearMenuItem extends UISourceMenuItem {

	/**
	 * Delete selected text in the field and update dirty status
	 */
	public void actionPerformed(ActionEvent e) {
		// Checked before replaceSelection runs, so the result reflects the component before its
		// selection is removed; only this result decides whether updateDirty is called below.
		boolean isClear = ClientUtilities.isValidClear(source);
		if(source instanceof UITextComponent){
			UITextComponent tf = (UITextComponent)source;
			JTextComponent textComponent = tf.getBasicTextComponent();
			textComponent.replaceSelection("");
		} else if (source instanceof UINumberSpinner) {
			UINumberSpinner numberSpinner = (UINumberSpinner)source;
			JSpinner spinner = numberSpinner.getBasicSpinner();
			JTextField textField = ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField();
			textField.replaceSelection("");
		} else if (source instanceof UIDateSpinner) {
			UIDateSpinner dateSpinner = (UIDateSpinner)source;
			JSpinner spinner = dateSpinner.getBasicSpinner();
			JTextField textField = ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField();
			textField.replaceSelection("");
		}
		
		if(source instanceof DirtyChangeListener){
			DirtyChangeListener dirtyChange = (DirtyChangeListener)source;
			if(isClear)
				dirtyChange.updateDirty();
		}
	}
}
