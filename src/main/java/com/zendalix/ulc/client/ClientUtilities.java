package com.zendalix.ulc.client;

import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Static helpers for platform checks, file name validation and the enabling of cut, clear and
 * paste on ULC text components.
 */
public class ClientUtilities 
{
    // reserved characters for the Windows platform
    public static final String RESERVED_WIN_CHARACTERS = ".*[/\\\\*?:|\"<>].*";

    // reserved characters for the MacOS platform
    public static final String RESERVED_MAC_CHARACTERS = ".*[/\\\\*?:|\"<>].*";

    // reserved name
    public static final String RESERVED_WIN_WORDS = "(con|prn|aux|nul|com[1-9]|lpt[1-9]|clock)(\\..*)?";    
    
    /**
     * Returns the name of the OS.
     * 
     * @return os name
     */
    public static String getOsName() {
		return System.getProperty("os.name");
	}

	/**
	 * Returns the local {@link Locale}.
	 * 
	 * @return local locale
	 */
	public static Locale getLocale() {
    	return Locale.getDefault();
    }

    /**
     * Returns true if MacOS X.
     * 
     * @return true if MacOS
     */
	public static boolean isMacOS() {
		if (getOsName().startsWith("Mac OS")) {
			return true;
		}
		return false;
	}

    /**
     * Set the font type on the given text area based on platform and locale.
     * 
     * @param textArea text area to be modified
     */
    public static void setTextAreaFont(JTextArea textArea) {
        // The text field font is skipped on Mac and for Japanese, so those cases keep the text
        // area's own default font.
        if (!isMacOS() && !getLocale().getLanguage().equals("ja")) {
            textArea.setFont(UIManager.getFont("TextField.font"));
        } 
    }

    /**
     * Verifies the name of the file to be created.
     * (valid characters and reserved words)
     *                 
     * @param folderName filename
     * @return boolean true if valid filename
     */
    public static boolean isValidFileName(String folderName) 
    {
        return checkFileName(folderName);
    }

    /**
     * Checks the specified file name against reserved character literals
     * and reserved words.
     *         
     * @param fileName name of the file
     * @return true if the file name is valid
     */
    private static boolean checkFileName(final String fileName) 
    { 
        boolean isAllowed = true;

        // The name is lowercased first because the reserved-word pattern is written in lowercase
        // only; a null name throws here.
        String name = fileName.toLowerCase();
        
        if (name.matches(RESERVED_WIN_CHARACTERS)) { // both Mac OS and Windows prohibit these characters
            isAllowed = false;
        }
        // Windows does not support the following file names on NTFS (New Technology File System): 
        // .. ., CON, PRN, AUX, NUL, and COM1 through COM9, LPT1 through LPT9, Clock$. 
        else if (name.matches(RESERVED_WIN_WORDS)) { // only Windows prohibits these names
            isAllowed = false;
        }

        return isAllowed;
    }

    /**
     * Checks the specified file name against reserved character literals.
     *         
     * @param fileName name of the file
     * @return true if the file name is valid
     */
    private static boolean checkReservedCharacters(final String fileName) 
    { 
        boolean isAllowed = true;

        String name = fileName.toLowerCase();
        
        if (name.matches(RESERVED_WIN_CHARACTERS)) { // both Mac OS and Windows prohibit these characters
            isAllowed = false;
        }

        return isAllowed;
    }

    /**
     * Return true if the input is a key shortcut for a cut or paste, or carries no modifiers. 
     * 
     * @param e key event
     * @return true if key is a cut or paste shortcut or an unmodified key.
     */
    public static boolean isFieldModified(KeyEvent e) 
    {
        // platform-specific modifier mask
        int cutOrPasteMask = isMacOS() ? KeyEvent.META_DOWN_MASK : KeyEvent.CTRL_DOWN_MASK;
        
        KeyStroke keyStroke = KeyStroke.getKeyStrokeForEvent(e);
        if (keyStroke.equals(KeyStroke.getKeyStroke(KeyEvent.VK_V, cutOrPasteMask))
            || keyStroke.equals(KeyStroke.getKeyStroke(KeyEvent.VK_X, cutOrPasteMask)) 
            || e.getModifiers() < KeyEvent.SHIFT_MASK) {
            return true;
        } else { // modified key that is not a cut or paste
            return false;
        }
    }

    /**
     * Returns true if the input component and selected text are valid for cut.
     * 
     * @param source input component
     * @return true if valid for cut
     */
    public static boolean isValidCut(final Object source) 
    {
        JTextField textField;
        boolean valid = false;
        
        // Each supported ULC component is unwrapped to its Swing text component; any other source
        // gives false.
        if (source instanceof UITextFieldExtension) { 
            final UITextFieldExtension tf = (UITextFieldExtension) source;
            textField = tf.getBasicTextField();
            valid = isValidText(textField.getSelectedText());
        } else if (source instanceof UITextAreaExtension) {
            final UITextAreaExtension ta = (UITextAreaExtension) source;
            final JTextArea textArea = ta.getBasicTextArea();
            valid = isValidText(textArea.getSelectedText());
        } else if (source instanceof UINumberSpinner) {
            final UINumberSpinner numberSpinner = (UINumberSpinner) source;
            final JSpinner spinner = numberSpinner.getBasicSpinner();
            // This cast assumes the spinner uses a DefaultEditor; a custom editor would raise
            // ClassCastException.
            textField = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
            valid = isValidText(textField.getSelectedText());
        } else if (source instanceof UIDateSpinner) {
            final UIDateSpinner dateSpinner = (UIDateSpinner) source;
            final JSpinner spinner = dateSpinner.getBasicSpinner();
            textField = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
            valid = isValidText(textField.getSelectedText());
        } 
        return valid;
    }

	/**
     * Returns true if the input component and selected text are valid for clear.
     * 
     * @param source input component
     * @return true if valid for clear
     */
    public static boolean isValidClear(final Object source) 
    {
        JTextField textField;
        boolean valid = false;
        
        if (source instanceof UITextFieldExtension) { 
            final UITextFieldExtension tf = (UITextFieldExtension) source;
            textField = tf.getBasicTextField();
            valid = hasTextOrSelectAll(textField);
        } else if (source instanceof UITextAreaExtension) {
            final UITextAreaExtension ta = (UITextAreaExtension) source;
            final JTextArea textArea = ta.getBasicTextArea();
            valid = hasTextOrSelectAll(textArea);
        } else if (source instanceof UINumberSpinner) {
            final UINumberSpinner numberSpinner = (UINumberSpinner) source;
            final JSpinner spinner = numberSpinner.getBasicSpinner();
            textField = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
            valid = hasTextOrSelectAll(textField);
        } else if (source instanceof UIDateSpinner) {
            final UIDateSpinner dateSpinner = (UIDateSpinner) source;
            final JSpinner spinner = dateSpinner.getBasicSpinner();
            textField = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
            valid = hasTextOrSelectAll(textField);
        } 
        return valid;
    }

	/**
     * Returns true if the input component has text and is valid for paste.
     * 
     * @param source input component
     * @return true if valid for paste
     */
    public static boolean isValidPaste(Object source) 
    {
        JTextField textField;
        boolean valid = false;
        
        if (source instanceof UITextFieldExtension) { 
            final UITextFieldExtension tf = (UITextFieldExtension) source;
            textField = tf.getBasicTextField();
            // Paste checks the whole text rather than the selection, so an empty field disables
            // paste.
            valid = isValidText(textField.getText());
        } else if (source instanceof UITextAreaExtension) {
            final UITextAreaExtension ta = (UITextAreaExtension) source;
            final JTextArea textArea = ta.getBasicTextArea();
            valid = isValidText(textArea.getText());
        } else if (source instanceof UINumberSpinner) {
            final UINumberSpinner numberSpinner = (UINumberSpinner) source;
            final JSpinner spinner = numberSpinner.getBasicSpinner();
            textField = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
            valid = isValidText(textField.getText());
        } else if (source instanceof UIDateSpinner) {
            final UIDateSpinner dateSpinner = (UIDateSpinner) source;
            final JSpinner spinner = dateSpinner.getBasicSpinner();
            textField = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
            valid = isValidText(textField.getText());
        } 
        return valid;
    }

    /**
     * Returns true if the text string is non-null and non-empty.
     * 
     * @param text input Text
     * @return true if text is valid for text input
     */
    public static boolean isValidText(final String text) 
    {
        // return false for null or text length less than 1
        if (text != null) {
            if (text.length() > 0) {
                return true;
            }
        } 
        return false;
    }

    /**
     * Returns true if the input is valid.
     * 
     * @param e key event
     * @return true if input is valid for text fields
     */
    public static boolean isValidInput(final KeyEvent e) 
    {
        // valid input string from a key event
        final int code = e.getKeyCode();
        
        switch (code) {
            case KeyEvent.VK_SPACE: { // allowed, space separates names
                return true;
            }
            case KeyEvent.VK_DELETE:
            case KeyEvent.VK_BACK_SPACE: { // allowed
                return true;
            }
            case KeyEvent.VK_ENTER: // fall through
            case KeyEvent.VK_DOWN:  // fall through
            case KeyEvent.VK_UP:    // fall through
            case KeyEvent.VK_LEFT:  // fall through
            case KeyEvent.VK_RIGHT: // fall through
            case KeyEvent.VK_HOME:  // fall through
            case KeyEvent.VK_END:   // fall through
            case KeyEvent.VK_PAGE_UP:
            case KeyEvent.VK_PAGE_DOWN: { // navigation keys do not modify the text
                return false;
            }
            default: { // any assigned character counts as input
                // The key's character is tested; a key without one, such as a function or
                // modifier key, gives CHAR_UNDEFINED, which has no assigned type.
                final char keyChar = e.getKeyChar();
                if (Character.isLetterOrDigit(keyChar)) {
                    return true;
                } else if (Character.isIdentifierIgnorable(keyChar)) {
                    return true;
                } else if (Character.isISOControl(keyChar)) {
                    return true;
                } else { 
                    final int type = Character.getType(keyChar);
                    
                    if (type != Character.UNASSIGNED) {
                        return true;
                    }
                    return false;
                }
            }
        }
    }

    /**
     * Convenience method to select all and returns true if the text component has text.
     * 
     * @param comp input text component
     * @return true if input component has text
     */
    private static boolean hasTextOrSelectAll(final JTextComponent comp) 
    {
        // This has a side effect: with no selection, all text is selected so that a following
        // clear removes everything.
        boolean valid = isValidText(comp.getSelectedText());
        if (!valid) {
        	comp.selectAll();
            valid = isValidText(comp.getSelectedText());
        }
        return valid; 
    }
}
