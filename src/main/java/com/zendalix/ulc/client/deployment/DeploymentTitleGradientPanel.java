/*
 * Shows one centered white label over a vertical gradient and serves as the address banner on top
 * of each machine view. Its colors default to the ClientConstants title pair and can be swapped
 * through setGradientColors.
 */
package com.zendalix.ulc.client.deployment;

import com.zendalix.ulc.client.ClientConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DeploymentTitleGradientPanel extends JPanel {

	private JLabel titleLabel;
	private Color darkGradientColor;
	private Color lightGradientColor;

	public DeploymentTitleGradientPanel() {
		initPanel();
	}

	public String getTitle() {
		return titleLabel.getText();
	}

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	/**
	 * Only stores the colors, which take effect at the next paint; a visible panel keeps its old
	 * look until it is repainted.
	 */
	public void setGradientColors(Color darkGradientColor, Color lightGradientColor) {
		this.darkGradientColor = darkGradientColor;
		this.lightGradientColor = lightGradientColor;
	}

	@Override
	protected void paintComponent(Graphics g) {
		int width = getWidth();
		int height = getHeight();

		// Opacity is cleared so the content underneath is painted first; then the gradient runs
		// dark at the bottom to light at the top, as in the role panels.
		setOpaque(false);
		Graphics2D g2 = (Graphics2D) g;

		// vertical gradient
		GradientPaint gp1 = new GradientPaint(0, height, // startpoint
				darkGradientColor, // color
				0, 0, // endpoint
				lightGradientColor, // color
				true // cyclic
		);
		g2.setPaint(gp1);
		g2.fillRect(0, 0, width, height);
	}

	/**
	 * The empty border leaves a 5-pixel margin around the label. The default colors are set here
	 * so the first paint never reads null colors.
	 */
	private void initPanel() {
		setLayout(new BorderLayout());

		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		titleLabel = new JLabel();
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setForeground(Color.white);

		darkGradientColor = ClientConstants.TITLE_DARK_GRADIENT_COLOR;
		lightGradientColor = ClientConstants.TITLE_LIGHT_GRADIENT_COLOR;

		add(titleLabel, BorderLayout.CENTER);
	}
}
