/*
 * Text field that caps its length with a size filter, turns off drag and drop, and tracks a dirty
 * flag from key events, sending each change to the server side. The key logic matches the text
 * area's, except that lenient mode changes when the starting text is captured.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UITextField;
import com.ulcjava.base.client.UiPlainDocument;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class UITextFieldExtension extends UITextField implements
		DirtyChangeListener {

	private BasicTextField textField = null;

	private boolean isDirty = false;
	private DocumentSizeFilter documentSizeFilter = new DocumentSizeFilter();
	private boolean isModified = false;
	private String initialText = null;
	private boolean isLenient;

	@Override
	protected Object createBasicObject(Object[] arg) {
		if (textField == null) {
			textField = new BasicTextField(this);
		}

		return textField;
	}

	@Override
	protected void postInitializeState() {
		super.postInitializeState();

		((UiPlainDocument) textField.getDocument())
				.setDocumentFilter(documentSizeFilter);
		final JTextField textField = getBasicTextField();
		textField.setDragEnabled(false);
		textField.setDropTarget(null);

		textField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				boolean validInput = ClientUtilities.isValidInput(e);
				String text = textField.getText();

				if (initialText != null && initialText.length() > 0) {
					if ((validInput && isModified)
							|| e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
						updateDirty();
					}
				} else {
					// With no starting text and empty text, Backspace, or any key release while
					// already dirty, resets the flag and skips the checks below.
					if (text == null || text.length() == 0) {
						if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
							resetDirty();
							return;
						} else if (isDirty) {
							resetDirty();
							return;
						}
					}
				}

				if (validInput) {
					if (isModified) {
						updateDirty();
						isModified = false;
					} else {
						if (e.isShiftDown()
								|| (ClientUtilities.isMacOS() && e.isAltDown())) {
							updateDirty();
						}
						isModified = false;
					}
				}

			}

			@Override
			public void keyPressed(KeyEvent e) {
				// Because && binds tighter than ||, the text is captured when initialText is null,
				// or when it is empty and the field is not lenient; a lenient field keeps an empty
				// starting text instead of recapturing it on later keys.
				if (initialText == null || initialText.length() == 0
						&& isLenient == false) {
					initialText = textField.getText();
				}
				isModified = ClientUtilities.isFieldModified(e);
			}
		});
	}

	protected void switchBackgroundColor() {
		// nothing to do
	}

	public int getMaxCharacter() {
		return documentSizeFilter.getMaxCharacters();
	}

	public void setMaxCharacters(int maxCharacters) {
		// Negative limits are ignored and the previous limit stays.
		if (maxCharacters >= 0) {
			 this.documentSizeFilter.setMaxCharacters(maxCharacters);
		}
	}

	public void setLenient(boolean lenient) {
		this.isLenient = lenient;
	}

	/**
	 * Updates only the local flag; no state is sent.
	 */
	public void setDirty(boolean dirty) {
		isDirty = dirty;
	}

	/**
	 * Sends true only when the flag changes from clean to dirty.
	 */
	public void updateDirty() {
		if (!isDirty) {
			isDirty = true;
			this.updateStateULC("dirty", isDirty);
		}
	}

	public void resetDirty() {
		isDirty = false;
		this.updateStateULC("dirty", isDirty);
	}
}
