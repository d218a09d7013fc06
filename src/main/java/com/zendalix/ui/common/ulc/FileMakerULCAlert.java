package com.zendalix.ui.common.ulc;

import com.ulcjava.base.application.ULCAlert;
import com.ulcjava.base.application.ULCRootPane;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.event.IWindowListener;
import com.ulcjava.base.application.event.WindowEvent;

/**
 * The console's alert: its message type comes from AlertTypes, and each button may have a
 * handler, which gets an ActionEvent with the button label as command when the alert is closed
 * with that button.
 */
public class FileMakerULCAlert extends ULCAlert {

	/**
	 * The kinds of alert, each with its icon.
	 */
	public enum AlertTypes {
		/**
		 * Each kind maps to ULCAlert's message type constant, which picks the alert's icon.
		 */
		ERROR(ULCAlert.ERROR_MESSAGE),
		WARNING(ULCAlert.WARNING_MESSAGE),
		INFORMATION(ULCAlert.INFORMATION_MESSAGE),
		QUESTION(ULCAlert.QUESTION_MESSAGE);

		private final int messageType;

		private AlertTypes(int messageType) {
			this.messageType = messageType;
		}

		public int getMessageType() {
			return messageType;
		}
	}

	private final String[] buttonLabels;
	private final IActionListener[] handlers;

	/**
	 * An alert with one button and no handler.
	 */
	public FileMakerULCAlert(ULCRootPane parent, String title, String message, String buttonLabel,
			AlertTypes type) {
		super(parent, title, message, buttonLabel);
		buttonLabels = new String[] {buttonLabel};
		// One empty handler slot, so handleButton finds the button and does nothing.
		handlers = new IActionListener[1];
		init(type);
	}

	/**
	 * An alert with two buttons; a null handler does nothing.
	 */
	public FileMakerULCAlert(ULCRootPane parent, String title, String message, String firstButtonLabel,
			String secondButtonLabel, IActionListener firstHandler, IActionListener secondHandler,
			AlertTypes type) {
		super(parent, title, message, firstButtonLabel, secondButtonLabel);
		buttonLabels = new String[] {firstButtonLabel, secondButtonLabel};
		handlers = new IActionListener[] {firstHandler, secondHandler};
		init(type);
	}

	/**
	 * An alert with three buttons; a null handler does nothing.
	 */
	public FileMakerULCAlert(ULCRootPane parent, String title, String message, String firstButtonLabel,
			String secondButtonLabel, String thirdButtonLabel, IActionListener firstHandler,
			IActionListener secondHandler, IActionListener thirdHandler, AlertTypes type) {
		super(parent, title, message, firstButtonLabel, secondButtonLabel, thirdButtonLabel);
		buttonLabels = new String[] {firstButtonLabel, secondButtonLabel, thirdButtonLabel};
		handlers = new IActionListener[] {firstHandler, secondHandler, thirdHandler};
		init(type);
	}

	private void init(AlertTypes type) {
		setMessageType(type.getMessageType());
		addWindowListener(new IWindowListener() {
			public void windowClosing(WindowEvent event) {
				// getValue holds the value the alert closed with. A value that matches no button
				// label calls no handler.
				handleButton(getValue());
			}
		});
	}

	// Calls the handler of the first button with that label.
	private void handleButton(String label) {
		// If two buttons share a label, only the first one's handler runs.
		for (int i = 0; i < buttonLabels.length; i++) {
			// Null labels are skipped, so a null value never matches a button.
			if (buttonLabels[i] != null && buttonLabels[i].equals(label)) {
				if (handlers[i] != null) {
					// The command is the label, so one handler shared by several buttons can tell
					// which was pressed.
					handlers[i].actionPerformed(new ActionEvent(this, label));
				}
				return;
			}
		}
	}
}
