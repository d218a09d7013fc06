package com.zendalix.ulc.client;

import com.ulcjava.base.client.UIGridBagLayoutPane;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class UIGradientLayoutPane extends UIGridBagLayoutPane {

	private Color lightGradientColor;
	private Color darkGradientColor;

	protected Object createBasicObject(Object[] arguments) {
		lightGradientColor = (Color) arguments[0];
		darkGradientColor = (Color) arguments[1];

		return new BasicGradientLayoutPane();
	}

	public class BasicGradientLayoutPane extends
			UIGridBagLayoutPane.BasicGridBagLayoutPane {

		public BasicGradientLayoutPane() {
			super(UIGradientLayoutPane.this);
		}

		// Override paintComponent method to paint a gradient background
		protected void paintComponent(Graphics g) {

			int w = getWidth();
			int h = getHeight();

			setOpaque(false);

			// Create a two-color gradient paint object that starts at the
			// bottom of the component and gradually fades to the top.
			Graphics2D g2d = (Graphics2D) g;
			GradientPaint paint = new GradientPaint(0, h, darkGradientColor, 0,
					0, lightGradientColor, true);
			g2d.setPaint(paint);
			g2d.fillRect(0, 0, w, h);
		}
	}
}
