/*
 * Password field that caps its length through a DocumentSizeFilter and tracks a dirty state for
 * the server. keyPressed records the field text as initialText and notes whether the key modifies
 * the field. keyReleased uses both to mark the field dirty or, when a field that started blank is
 * emptied again, to clear the dirty state. switchBackgroundColor is overridden to do nothing.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UIPasswordField;
import com.ulcjava.base.client.UiPlainDocument;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPasswordField;

public class UIPasswordExtension extends UIPasswordField implements DirtyChangeListener {

	UIPasswordField.BasicPasswordField passwordField = null;
	private boolean isDirty = false;
	private DocumentSizeFilter documentSizeFilter = new DocumentSizeFilter();
	private boolean isModified = false;
	private String initialText = null;
	private boolean isLenient;
	
	@Override
	protected void switchBackgroundColor() {
		// Do nothing.
	}

	protected Object createBasicObject(Object[] arguments) {
		if (passwordField == null) {
			passwordField = new UIPasswordField.BasicPasswordField(this);
		}
		return passwordField;
	}

	@Override
	protected void postInitializeState() {
		super.postInitializeState();
		((UiPlainDocument) passwordField.getDocument()).setDocumentFilter(documentSizeFilter);
		final JPasswordField password = getBasicPasswordField();
		password.setDragEnabled(false);
		password.setDropTarget(null);
		
		password.addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {
				// In lenient mode the first recorded text is kept even when empty. Otherwise an
				// empty initialText is replaced again at each keypress until non-empty text is
				// seen.
				if (isLenient) {
					if (initialText == null) {
						initialText = new String(password.getPassword());
					}
				} else {
					if (initialText == null || initialText.length() == 0) {
						initialText = new String(password.getPassword());
					}
				}
				if (ClientUtilities.isFieldModified(e)) {
					isModified = true;
				} else {
					isModified = false;
				}
			}

			@Override
			public void keyReleased(KeyEvent e) {
				boolean validInput = ClientUtilities.isValidInput(e);
				String text = new String(password.getPassword());
				// With non-empty initial text, Backspace or a valid modifying key marks dirty
				// here, and the checks below may mark it again, which updateDirty ignores.
				if (initialText != null && initialText.length() > 0) {
					// initial text exists!
					if ((validInput && isModified) || e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
						updateDirty();
					}
				} else {
					// When the field started blank and is empty again, the dirty state is cleared
					// and the method returns before the checks below can mark it. For example,
					// blank field, type "a" gives dirty, and Backspace to empty clears it.
					if (text == null || text.length() == 0) {
						// field is empty!
						if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
							// initial text is blank and the user back spaces upt to empty!
							resetDirty();
							return;
						} else if (isDirty) {
							// initial text is blank (secondary case)!
							resetDirty();
							return;
						}
					}
				}
				// A valid key marks dirty when keyPressed saw a modification, or when Shift, or
				// Alt on macOS, is held.
				if (validInput) {
					if (isModified) {
						updateDirty();
						isModified = false;
					} else {
						if (e.isShiftDown()) {
							updateDirty();
						} else if (ClientUtilities.isMacOS() && e.isAltDown()) {
							updateDirty();
						}
						isModified = false;
					}
				}
			}
		});
	}

	@Override
	public void setDirty(boolean dirty) {
		isDirty = dirty;
	}
	
	public void setLenient(boolean lenient){
		isLenient = lenient;
	}

	@Override
	public void updateDirty() {
		if (!isDirty) {
			isDirty = true;
			updateStateULC("dirty", isDirty);
		}
	}

	@Override
	public void resetDirty() {
		isDirty = false;
		updateStateULC("dirty", isDirty);
	}

	public int getMaxCharacter() {
		return documentSizeFilter.getMaxCharacters();
	}

	public void setMaxCharacters(int maxCharacters) {
		// Negative values are ignored, so the previous limit stays.
		if (maxCharacters >= 0) {
			documentSizeFilter.setMaxCharacters(maxCharacters);
		}
	}
}
