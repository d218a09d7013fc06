/*
 * Shows a classpath image at its natural size in the top-left corner of a transparent panel.
 * createBasicObject stores the name and builds BasicImagePanel, whose constructor loads the image
 * through loadImage and createImageFromUrl into the outer image field. Loaded images go into a
 * static map keyed by URL string that every instance shares, so cleanUp empties it for all of
 * them.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UIBorderLayoutPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.net.URL;
import java.util.HashMap;

import javax.swing.JPanel;

public class UIImagePanel extends UIBorderLayoutPane {

	private static HashMap<String, Image> imageCache = new HashMap<String, Image>();

	private String imageName;
	private Image image;
	private BasicImagePanel imagePanel;

	protected Object createBasicObject(Object[] arguments) {
		imageName = (String) arguments[0];
		this.imagePanel = new BasicImagePanel();
		return imagePanel;
	}
	
	public class BasicImagePanel extends JPanel {

		public BasicImagePanel() {
			setLayout(new BorderLayout());
			setOpaque(false);
			// Class.getResource resolves the name relative to this class's package unless it
			// starts with '/'. Any failure leaves image null, and paintComponent then draws
			// nothing.
			UIImagePanel.this.image = UIImagePanel.this.loadImage(UIImagePanel.class, UIImagePanel.this.imageName, this);
		}

		@Override
		public void paintComponent(Graphics g) {
			super.paintComponent(g);

			if (UIImagePanel.this.image != null) {
				// The panel is the image observer, so it repaints once the image data arrives;
				// until then width and height can be -1.
				int width = UIImagePanel.this.image.getWidth(this);
				int height = UIImagePanel.this.image.getHeight(this);

				g.drawImage(UIImagePanel.this.image, 0, 0, width, height, this);
			}
		}
	}
	
	public void cleanUp() {
		imageCache.clear();
		imagePanel.removeAll();
		image = null;
		imageName = null;
	}

	private Image loadImage(Class clazz, String name, Component component) {
		Image i = null;
		try {
			URL url = clazz.getResource(name);
			i = createImageFromUrl(url, component);
		} catch (Exception e) {

		}
		return i;
	}

	private Image createImageFromUrl(URL url, Component target) {
		Image i = null;
		try {
			Object contentObj = url.getContent();
			if (imageCache.containsKey(url.toString())) {
				i = imageCache.get(url.toString());
			} else {
				// The URL content is cast to ImageProducer; any other content type throws and the
				// method returns null without caching.
				i = Toolkit.getDefaultToolkit().createImage((ImageProducer) contentObj);
				imageCache.put(url.toString(), i);
			}
		} catch (Exception ex) {

		}
		return i;
	}
}
