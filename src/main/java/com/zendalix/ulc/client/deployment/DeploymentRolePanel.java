/*
 * Draws one service role inside a machine view: a top row with a status icon and bold title, over
 * a vertical stack of status rows, all on a white to light-gray gradient. Callers set the title,
 * icon and rows after construction. The factory appends a filler after the last row so that
 * leftover height collects below the rows.
 */
package com.zendalix.ulc.client.deployment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DeploymentRolePanel extends JPanel {

	private static Color LIGHT_GRADIENT_COLOR = Color.WHITE;
	private static Color DARK_GRADIENT_COLOR = Color.LIGHT_GRAY;

	private RoleType type;
	private JLabel titleLabel;
	private JPanel statusPanel;
	/**
	 * Mirrors the rows added to statusPanel, in the same order, so callers can read them back
	 * without walking components.
	 */
	private List<StatusRow> statusRowList;
	private JLabel statusIcon;

	public DeploymentRolePanel(RoleType type) {
		this.type = type;
		buildLayout();
	}

	public String getTitle() {
		return titleLabel.getText();
	}

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	public void setTitleForeground(Color color) {
		titleLabel.setForeground(color);
	}

	/**
	 * The status text is mapped to an icon by OverviewGraph; the factory only passes "ok".
	 */
	public void setRoleStatus(String status) {
		statusIcon.setIcon(OverviewGraph.getStatusIcon(status));
	}

	/**
	 * Keeps the list and the panel in step; a row added straight to statusPanel would be missing
	 * from getStatusRowList.
	 */
	public void addStatusRow(StatusRow row) {
		statusRowList.add(row);
		statusPanel.add(row);
	}

	public List<StatusRow> getStatusRowList() {
		return statusRowList;
	}

	public RoleType getType() {
		return type;
	}

	public void addFiller() {
		statusPanel.add(Box.createGlue());
	}

	@Override
	protected void paintComponent(Graphics g) {
		int width = getWidth();
		int height = getHeight();

		// Clearing opacity while painting lets Swing paint what lies beneath; the gradient fill
		// below then covers the whole area.
		setOpaque(false);
		Graphics2D g2 = (Graphics2D) g;

		// vertical gradient
		GradientPaint gp1 = new GradientPaint(0, height, // startpoint
				DARK_GRADIENT_COLOR, // color
				0, 0, // endpoint
				LIGHT_GRADIENT_COLOR, // color
				true // cyclic
		);
		// The fill runs from dark at the bottom edge to light at the top; the cyclic flag only
		// affects points outside that span.
		g2.setPaint(gp1);
		g2.fillRect(0, 0, width, height);
	}

	/**
	 * Must run before any setter, because it creates titleLabel, statusIcon, statusPanel and the
	 * row list that every public method uses.
	 */
	private void buildLayout() {
		setLayout(new BorderLayout());

		setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

		statusRowList = new ArrayList<StatusRow>();
		add(createTitleRow(), BorderLayout.NORTH);
		add(createStatusPanel(), BorderLayout.CENTER);
	}

	private JPanel createTitleRow() {
		JPanel titlePanel = new JPanel();
		titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
		titlePanel.setOpaque(false);

		statusIcon = new JLabel();

		titleLabel = new JLabel();
		titleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
		Font font = titleLabel.getFont();
		titleLabel.setFont(font.deriveFont(Font.BOLD, 12.0F));

		titlePanel.add(Box.createHorizontalStrut(5));
		titlePanel.add(statusIcon);
		titlePanel.add(Box.createHorizontalStrut(5));
		titlePanel.add(titleLabel);

		return titlePanel;
	}

	private JPanel createStatusPanel() {
		statusPanel = new JPanel();
		statusPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		statusPanel.setOpaque(false);
		statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.Y_AXIS));
		return statusPanel;
	}
}
