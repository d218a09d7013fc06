/*
 * A borderless JButton styled as a hyperlink. The text passed to setText is kept as rawText and
 * wrapped in an HTML prefix and suffix chosen by the active and enabled flags. setText, setActive
 * and setEnabled each rebuild the HTML from rawText. A mouse listener shows a hand cursor while
 * the pointer is over the button and restores the saved cursor on exit.
 */
package com.zendalix.ulc.client.deployment;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicButtonUI;

public class Link extends JButton {

	private String linkText = null;
	private String rawText = null;
	private Cursor cursor = null;
	private Font defaultFont;
	private String enabledHtmlPrefix = "<html><body text=#003984><u>";
	private String disabledHtmlPrefix = "<html><body text=#808080><u>";
	/**
	 * The active prefix has no underline tag, so it pairs with a suffix that closes only the html
	 * element.
	 */
	private String activeHtmlPrefix = "<html><body text=#D62051>";
	private String activeHtmlSuffix = "</html>";
	private String htmlSuffix = "</u></html>";
	private boolean active;

	public Link() {
		this("");
	}

	public Link(String linkText) {
		this(linkText, null);
	}

	public Link(String linkText, Font font) {
		// A null font makes init keep the font from super.getFont.
		this.defaultFont = font;
		init();
		setText(linkText);
	}

	public String getText() {
		// Returns the HTML-wrapped string, or the value from setNormalText, not the text given to
		// setText; getRawText gives that.
		return this.linkText;
	}

	public void setText(String text) {
		this.rawText = text;
		this.linkText = buildHtmlText();
		super.setText(this.linkText);
	}

	public String getRawText() {
		return this.rawText;
	}

	/**
	 * Sets the link text as a non-html string.
	 * 
	 * @param text
	 */
	public void setNormalText(String text) {
		// Skips the HTML wrap and leaves rawText unchanged, so a later setActive or setEnabled
		// replaces this text with the wrapped rawText.
		this.linkText = text;
		super.setText(this.linkText);
	}

	public void setActive(boolean active) {
		this.active = active;
		this.linkText = buildHtmlText();
		super.setText(linkText);
	}

	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
		// Rebuilds only after super.setEnabled, so isEnabled inside buildHtmlText already sees the
		// new state.
		this.linkText = buildHtmlText();
		super.setText(linkText);
	}

	// PRIVATE METHODS
	private void init() {
		configureButton();
		if (this.defaultFont == null) {
			this.defaultFont = super.getFont();
		}
		setFont(this.defaultFont);
		addMouseListener(new LinkMouseListener());
	}

	private void configureButton() {
		setBorderPainted(false);
		setBackground(getBackground());
		setBorder(null);
		setFocusPainted(false);
		setUI(new BasicButtonUI());
		setMargin(new Insets(0, 0, 0, 0));
	}

	private void ensureCursor() {
		// Saves the default cursor once, so onMouseExited has a cursor to restore.
		if (this.cursor == null) {
			this.cursor = Cursor.getDefaultCursor();
		}
	}

	private String buildHtmlText() {
		String htmlPrefix = "";
		String htmlSuffix = "";
		if (this.active) {
			htmlPrefix = activeHtmlPrefix;
			htmlSuffix = activeHtmlSuffix;
		} else {
			htmlPrefix = isEnabled() ? enabledHtmlPrefix : disabledHtmlPrefix;
			htmlSuffix = this.htmlSuffix;
		}

		// Example: rawText "Edit", enabled and not active, gives enabledHtmlPrefix + "Edit" +
		// "</u></html>". A null rawText is appended as "null".
		StringBuffer buffer = new StringBuffer();
		buffer.append(htmlPrefix);
		buffer.append(this.rawText);
		buffer.append(htmlSuffix);

		return buffer.toString();
	}

	// EVENT HANDLERS
	private void onMouseEntered(MouseEvent e) {
		ensureCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

	}

	private void onMouseExited(MouseEvent e) {
		setCursor(this.cursor);
	}

	// INNER CLASSES

	class LinkMouseListener extends MouseAdapter {

		public void mouseEntered(MouseEvent e) {
			onMouseEntered(e);
		}

		public void mouseExited(MouseEvent e) {
			onMouseExited(e);
		}
	}
}
