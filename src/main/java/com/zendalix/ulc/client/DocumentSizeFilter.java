package com.zendalix.ulc.client;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Document filter that limits the length of the text and beeps when an edit goes past it.
 */
public class DocumentSizeFilter extends DocumentFilter {

	/**
	 * The limit; 0 means no limit.
	 */
	private int maxCharacters = 0;
	/**
	 * When true, an edit that is too long keeps the part that still fits instead of being refused.
	 */
	private boolean truncate;

	public DocumentSizeFilter() {
		this(false);
	}

	public DocumentSizeFilter(boolean truncate) {
		this.truncate = truncate;
	}

	public int getMaxCharacters() {
		return maxCharacters;
	}

	/**
	 * Zero or a negative value means no limit, since replace lets everything through when
	 * maxCharacters <= 0.
	 */
	public void setMaxCharacters(int maxCharacters) {
		this.maxCharacters = maxCharacters;
	}

	@Override
	public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
			throws BadLocationException {
		// An insert is a replace of nothing, so both paths keep the same limit and newline rule.
		replace(fb, offset, 0, string, attr);
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
			throws BadLocationException {
		// The filter bypasses the document's own insertString, so it keeps the one-line fields'
		// rule itself: line breaks become spaces.
		if (text != null && Boolean.TRUE.equals(fb.getDocument().getProperty("filterNewlines"))) {
			text = text.replace('\n', ' ');
		}
		// Example: limit 10, document of 8 characters, 3 replaced by 6 new ones. The room is 10 -
		// (8 - 3) = 5, so 6 does not fit.
		int textLength = text == null ? 0 : text.length();
		// Room left for the new text once the replaced part is removed.
		int room = maxCharacters - (fb.getDocument().getLength() - length);
		// A pure removal is always let through, even when the text is already over the limit.
		if (maxCharacters <= 0 || textLength == 0 || textLength <= room) {
			super.replace(fb, offset, length, text, attrs);
			return;
		}
		// In that example, truncate keeps the first 5 characters. When room is 0 or negative,
		// nothing is inserted, even with truncate.
		if (truncate && room > 0) {
			super.replace(fb, offset, length, text.substring(0, room), attrs);
		}
		// Beeps whenever the text did not fit whole, including when part of it was kept.
		Toolkit.getDefaultToolkit().beep();
	}
}
