/*
 * Text area component created once per proxy with the font set by ClientUtilities, with drag and
 * drop switched off once its state is initialized.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UITextArea;

import javax.swing.JTextArea;

public class UILineWrapLabelExtension extends UITextArea {

	private BasicTextArea textArea = null;

	protected Object createBasicObject(Object[] arguments) {
		if (textArea == null) {
			textArea = new BasicTextArea(this);
			ClientUtilities.setTextAreaFont(textArea);
		}
		return textArea;
	}

	@Override
	protected void postInitializeState() {
		super.postInitializeState();
		JTextArea textArea = (JTextArea) getBasicComponent();
		textArea.setDragEnabled(false);
		textArea.setDropTarget(null);
	}
}
