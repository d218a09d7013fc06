/*
 * Cuts the selected text of the menu's source to the clipboard using Swing's cut, for a text
 * component or a number or date spinner's editor field, then marks a dirty-aware source dirty.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UITextComponent;

import java.awt.event.ActionEvent;

import javax.swing.JSpinner;
import javax.swing.JTextField;

public class UICutMenuItem extends UISourceMenuItem {

	/**
	 * Delete selected text in the field and update dirty status
	 */
	public void actionPerformed(ActionEvent e) {
		// Evaluated before cut runs, so it sees the selection still in place; its result, not the
		// outcome of cut, decides whether updateDirty is called.
		boolean isCut = ClientUtilities.isValidCut(source);
		
		if(source instanceof UITextComponent) {
			UITextComponent tf = (UITextComponent)source;
			tf.getBasicTextComponent().cut();
		} else if (source instanceof UINumberSpinner) {
			UINumberSpinner numberSpinner = (UINumberSpinner)source;
			JSpinner spinner = numberSpinner.getBasicSpinner();
			JTextField textField = ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField();
			textField.cut();
		} else if (source instanceof UIDateSpinner) {
			UIDateSpinner dateSpinner = (UIDateSpinner)source;
			JSpinner spinner = dateSpinner.getBasicSpinner();
			JTextField textField = ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField();
			textField.cut();
		}
		if(source instanceof DirtyChangeListener){
			DirtyChangeListener dirtyChange = (DirtyChangeListener)source;
			if(isCut)
				dirtyChange.updateDirty();
		}
	}
}
