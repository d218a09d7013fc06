/*
 * A transparent horizontal row with an empty icon label, a bold 10-point technology name and a
 * bold 10-point state. Struts separate them and glue pushes the state to the right edge. setState
 * updates both the field and its label. setTechnology changes only the field, so the name shown
 * stays the one given to the constructor.
 */
package com.zendalix.ulc.client.deployment;

import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusRow extends JPanel {

	private JLabel statusLabel;
	private String technology;
	private String state;
	private JLabel technologyLabel;
	private JLabel stateLabel;

	public StatusRow(String technology, String state) {
		this.technology = technology;
		this.state = state;
		initLayout();
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
		stateLabel.setText(state);
	}

	public String getTechnology() {
		return technology;
	}

	public void setTechnology(String technology) {
		this.technology = technology;
	}

	private void initLayout() {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setOpaque(false);

		// technology must not be null, since toString is called on it.
		technologyLabel = new JLabel(technology.toString());
		technologyLabel.setFont(technologyLabel.getFont().deriveFont(
				Font.BOLD, 10.0F));

		stateLabel = new JLabel(getState());
		stateLabel.setFont(stateLabel.getFont().deriveFont(Font.BOLD, 10.0F));

		add(Box.createHorizontalStrut(5));
		add(createStatusIconLabel());
		add(Box.createHorizontalStrut(10));
		add(technologyLabel);
		add(Box.createGlue());
		add(stateLabel);
		add(Box.createHorizontalStrut(5));
	}

	private JLabel createStatusIconLabel() {
		// The icon label starts with no icon or text and is kept in statusLabel.
		statusLabel = new JLabel();
		return statusLabel;
	}
}
