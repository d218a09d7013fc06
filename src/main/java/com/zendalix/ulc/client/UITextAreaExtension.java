/*
 * Text area that caps its length with a size filter, turns off drag and drop, makes Tab and
 * Shift+Tab move focus, and tracks a dirty flag from key events. keyPressed records the text
 * before editing begins and whether the key counts as a change. keyReleased then decides whether
 * to mark the area dirty or clear the flag, and each change is sent to the server side as the
 * dirty state.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UITextArea;
import com.ulcjava.base.client.UiPlainDocument;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class UITextAreaExtension extends UITextArea implements
		DirtyChangeListener {

	private BasicTextArea textArea = null;

	private boolean isDirty = false;
	private DocumentSizeFilter documentSizeFilter = new DocumentSizeFilter(true);
	private boolean isModified = false;
	private String initialText = null;

	@Override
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

		((UiPlainDocument) textArea.getDocument())
				.setDocumentFilter(documentSizeFilter);
		final JTextArea textArea = (JTextArea) getBasicComponent();
		textArea.setDragEnabled(false);
		textArea.setDropTarget(null);
		
		final Set<KeyStroke> forwardTraversalKeys = new HashSet<KeyStroke>();
		forwardTraversalKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		// With only these keys in the sets, Tab and Shift+Tab move focus and no longer insert a
		// tab character.
		textArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardTraversalKeys);
		final Set<KeyStroke> backwardTraversalKeys = new HashSet<KeyStroke>();
		backwardTraversalKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK));
		textArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardTraversalKeys);

		textArea.addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				boolean validInput = ClientUtilities.isValidInput(e);
				String text = textArea.getText();

				if (initialText != null && initialText.length() > 0) {
					if ((validInput && isModified)
							|| e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
						updateDirty();
					}
				} else {
					// With no starting text, empty text clears the flag. Example: the area is
					// empty and Backspace is pressed; keyPressed records an empty starting text,
					// so the release finds empty text and sends dirty=false.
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
						// A valid key not flagged as a change still marks the area dirty when
						// Shift is held, or Alt on macOS.
						if (e.isShiftDown()) {
							updateDirty();
						} else if (ClientUtilities.isMacOS() && e.isAltDown()) {
							updateDirty();
						}
						isModified = false;
					}
				}

			}

			@Override
			public void keyPressed(KeyEvent e) {
				if (initialText == null || initialText.length() == 0) {
					initialText = textArea.getText();
				}
				if (ClientUtilities.isFieldModified(e)) {
					isModified = true;
				} else {
					isModified = false;
				}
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

	public boolean isValidCut() {
		String text = textArea.getSelectedText();
		if (text != null && text.length() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Changes only the local flag; no state is sent.
	 */
	public void setDirty(boolean dirty) {
		isDirty = dirty;
	}

	public void resetDirty() {
		isDirty = false;
		// Always sends false to the server side, even when already clean.
		this.updateStateULC("dirty", isDirty);
	}

	public void updateDirty() {
		// Sends true only on the clean-to-dirty change, so a run of keystrokes produces a single
		// update.
		if (!isDirty) {
			isDirty = true;
			this.updateStateULC("dirty", isDirty);
		}
	}

}
