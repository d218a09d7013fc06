/*
 * Checks client text components and spinners through the ClientTest helpers. Each test reads both
 * the Swing state and the updateState and event messages that the session records for the server.
 * Edit-menu tests follow the dirty flag through cut, copy, paste, clear and select-all. Size tests
 * cover how fields and areas enforce their character limits. Spinner tests make each spinner
 * enable a disabled progress bar, then check stepping, limits, formatting and focus reports.
 */
package com.zendalix.ulc.client;

import static org.junit.jupiter.api.Assertions.*;

import com.ulcjava.base.application.ULCProxy;
import com.zendalix.ui.common.TimeZoneDate;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/**
 * Edit menu, length-limited inputs and spinners: what the user does to them and what the server
 * hears of it.
 */
class EditingTest extends ClientTest {

	@Test
	void editMenuActsOnItsSourceAndMarksItDirtyOnce() {
		ULCProxy field = withState(proxy("UITextFieldExtension"), "text", "hello world");
		frame(field);
		Map<String, JMenuItem> items = editMenu(field);
		JTextField text = (JTextField) basic(field);
		session.user(() -> {
			text.select(6, 11);
			items.get("Cut").doClick();
		});
		// Selecting 6 to 11 picks "world", so cutting leaves "hello " and puts "world" on the
		// clipboard.
		assertEquals("hello ", text.getText());
		assertEquals("world", clipboard());
		session.user(() -> {
			text.setCaretPosition(0);
			items.get("Paste").doClick();
			items.get("SelectAll").doClick();
		});
		// Pasting at caret 0 gives "worldhello ", and SelectAll then selects all of it.
		assertEquals("worldhello ", text.getSelectedText());
		session.user(() -> {
			text.select(5, 11);
			items.get("Copy").doClick();
			items.get("Clear").doClick();
		});
		assertEquals("hello ", clipboard());
		// Selecting 5 to 11 picks "hello "; it is copied, and Clear removes it, leaving "world".
		assertEquals("world", text.getText());
		// Three changes of the text, yet dirty true is sent only once, because the flag is already
		// set.
		assertEquals(List.of(true), states("dirty"));
		assertTrue(session.messages("actionPerformed").isEmpty());
	}

	@Test
	void editsOnlyCountWhenTheyChangeTextAndTheServerResetsDirty() {
		ULCProxy field = withState(proxy("UITextFieldExtension"), "text", "hello");
		frame(field);
		Map<String, JMenuItem> items = editMenu(field);
		JTextField text = (JTextField) basic(field);
		session.user(() -> {
			// A cut with no selection, a copy and a caret move leave the text as it was, so
			// nothing is reported.
			items.get("Cut").doClick();
			text.select(0, 2);
			items.get("Copy").doClick();
			text.setCaretPosition(5);
		});
		assertEquals(List.of(), states("dirty"));
		// With no selection, Clear empties the whole field.
		session.user(() -> items.get("Clear").doClick());
		assertEquals("", text.getText());
		session.user(() -> {
			items.get("Clear").doClick();
			// Clear on an empty field changes nothing. Paste inserts the "he" copied earlier while
			// the field is still dirty, so no new message is sent.
			items.get("Paste").doClick();
		});
		field.invokeUI("resetDirty");
		session.sync();
		session.user(() -> {
			text.select(0, 1);
			items.get("Cut").doClick();
		});
		assertEquals("e", text.getText());
		// The first clear reports true, resetDirty brings false, and the cut after the reset
		// reports true again.
		assertEquals(List.of(true, false, true), states("dirty"));
	}

	@Test
	void limitedInputsTakeWhatFitsAndReportDirty() {
		ULCProxy field = proxy("UITextFieldExtension"), area = proxy("UITextAreaExtension"), password = proxy("UIPasswordExtension");
		ULCProxy label = withState(withState(proxy("UILineWrapLabelExtension"), "text", "A label that wraps"), "editable", false);
		frame(field, area, password, label);
		field.invokeUI("setMaxCharacters", 2);
		// The field takes 2 characters, so typing "abc" keeps "ab".
		field.invokeUI("setLenient", true);
		area.invokeUI("setMaxCharacters", 100);
		password.invokeUI("setMaxCharacters", 8);
		session.sync();
		session.user(() -> type(basic(field), "abc"));
		assertEquals("ab", ((JTextField) basic(field)).getText());
		assertEquals(List.of(true), states("dirty"));
		session.user(() -> type(basic(field), "\b\b"));
		// Two backspaces bring the field back to empty, which reports dirty false.
		assertEquals(List.of(true, false), states("dirty"));
		session.user(() -> type(basic(area), "note"));
		session.user(() -> type(basic(password), "secret"));
		assertEquals("note", ((JTextArea) basic(area)).getText());
		assertEquals("secret", ((JTextComponent) basic(password)).getText());
		// The area and the password field each report their own dirty true.
		assertEquals(List.of(true, false, true, true), states("dirty"));
		JTextArea wrapping = (JTextArea) basic(label);
		assertEquals(UIManager.getFont("TextField.font"), wrapping.getFont());
		assertFalse(wrapping.getDragEnabled());
		session.user(() -> type(wrapping, "x"));
		// The label is not editable, so the typed key leaves its text unchanged.
		assertEquals("A label that wraps", wrapping.getText());
	}

	@Test
	void sizeFilterRefusesInFieldsAndKeepsWhatFitsInAreas() {
		ULCProxy field = withState(proxy("UITextFieldExtension"), "text", "toolong");
		ULCProxy area = withState(proxy("UITextAreaExtension"), "text", "abc");
		frame(field, area);
		field.invokeUI("setMaxCharacters", 5);
		area.invokeUI("setMaxCharacters", 5);
		session.sync();
		JTextField text = (JTextField) basic(field);
		JTextArea notes = (JTextArea) basic(area);
		session.user(() -> {
			text.select(1, 2);
			text.replaceSelection("");
			text.setCaretPosition(6);
			text.replaceSelection("x");
		});
		// The field starts 2 over its limit of 5. Deleting one character is allowed, giving
		// "tolong", but inserting "x" would leave 7 characters and is refused.
		assertEquals("tolong", text.getText());
		session.user(() -> {
			text.select(0, 4);
			text.replaceSelection("a\nb");
			notes.setCaretPosition(3);
			notes.replaceSelection("defg");
		});
		// Replacing "tolo" with "a\nb" turns the newline into a space, giving "a bng" at exactly 5
		// characters. In the area only "de" of "defg" fits after "abc".
		assertEquals("a bng", text.getText());
		assertEquals("abcde", notes.getText());
		area.invokeUI("setMaxCharacters", -1);
		session.sync();
		session.user(() -> notes.replaceSelection("fg"));
		// With -1 the area still takes nothing more, and its text stays at 5 characters.
		assertEquals("abcde", notes.getText());
		area.invokeUI("setMaxCharacters", 0);
		session.sync();
		session.user(() -> notes.replaceSelection("g\nij"));
		// With 0 the whole text goes in, and the area keeps its newline.
		assertEquals("abcdeg\nij", notes.getText());
	}

	@Test
	void numberSpinnerKeepsToItsLimitsAndTellsTheServer() {
		ULCProxy spinner = proxy("UINumberSpinner", 5, 0, 8, 2);
		JSpinner basic = enablingSpinner(spinner);
		for (int i = 0; i < 2; i++) {
			session.user(() -> basic.getActionMap().get("increment").actionPerformed(new ActionEvent(basic, 0, "increment")));
		}
		// From 5 one step of 2 gives 7; the next step would give 9, over the maximum of 8, so the
		// value stays at 7.
		assertEquals(7, basic.getValue());
		spinner.invokeUI("setValue", 3);
		session.sync();
		// Only the accepted step to 7 and the server's 3 are reported; the refused step sends
		// nothing.
		assertEquals(List.of(7, 3), states("value"));
		assertEquals(2, session.messages("event").size());
		assertEquals("valueChanged", session.messages("event").get(0)[1]);
		assertFocusAndTypingReported(basic, "4");
		popup(editor(basic), editMenu(spinner));
	}

	@Test
	void dateSpinnerStepsByItsFieldWithinItsEndAndShowsItsFormat() {
		ULCProxy spinner = proxy("UIDateSpinner", time(10, 30), time(10, 35), new TimeZoneDate(time(10, 30)), Calendar.MINUTE, "HH:mm");
		JSpinner basic = enablingSpinner(spinner);
		// The client shows and reports 10:31, not the 10:30 it was given.
		assertEquals(time(10, 31), basic.getValue());
		spinner.invokeUI("setValue", new TimeZoneDate(time(10, 34)));
		session.sync();
		session.user(() -> basic.setValue(basic.getNextValue()));
		// 10:35 is the end, so there is no next value.
		assertNull(call(basic::getNextValue));
		assertEquals(List.of(time(10, 31), time(10, 34), time(10, 35)), states("value"));
		assertEquals("10:35", editor(basic).getText());
		assertFocusAndTypingReported(basic, "3");
	}

	@Test
	void dateSpinnerShowsItsFirstValueInItsFormat() {
		ULCProxy spinner = proxy("UIDateSpinner", null, null, new TimeZoneDate(time(10, 30)), Calendar.MINUTE, "HH:mm");
		frame(spinner);
		assertEquals("10:31", editor((JSpinner) basic(spinner)).getText());
	}

	/**
	 * Shows the spinner and makes it the enabling source of a disabled component, which it enables.
	 */
	private JSpinner enablingSpinner(ULCProxy spinner) {
		ULCProxy target = proxy(BASE + "UIProgressBar");
		frame(spinner, target);
		// Disabled after the frame is shown; addTarget then enables it at once.
		target.invokeUI("setEnabled", false);
		spinner.invokeUI("addTarget", target);
		session.sync();
		assertTrue(basic(target).isEnabled());
		return (JSpinner) basic(spinner);
	}

	private void assertFocusAndTypingReported(JSpinner spinner, String text) {
		JTextField editor = editor(spinner);
		session.user(() -> {
			// The frame never takes the focus, so the editor's focus listeners are called
			// directly.
			for (FocusListener listener : editor.getFocusListeners()) {
				listener.focusGained(new FocusEvent(editor, FocusEvent.FOCUS_GAINED));
			}
			// The caret goes to the end, so the typed digit is appended to the shown value.
			editor.setCaretPosition(editor.getText().length());
			type(editor, text);
			for (FocusListener listener : editor.getFocusListeners()) {
				listener.focusLost(new FocusEvent(editor, FocusEvent.FOCUS_LOST));
			}
		});
		assertEquals(List.of(true, false), states("focusChanged"));
		// These lists hold every message of the test, so the typing is the only dirty report from
		// the user and these are the only focus reports.
		assertEquals(List.of(true), states("dirty"));
	}

	private static JTextField editor(JSpinner spinner) {
		return ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
	}

	private static Date time(int hour, int minute) {
		// Every time falls on the same fixed day in the default time zone; only the hour and
		// minute vary.
		return new GregorianCalendar(2024, Calendar.JANUARY, 1, hour, minute).getTime();
	}
}
