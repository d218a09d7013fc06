/*
 * Shows an undecorated window with a background image, a version line, two resource-bundle text
 * lines and a close button. The constructor stores the version and flag, then calls initialize.
 * initialize loads one of two bundled images through loadImageResource and loadImageFromUrl, which
 * block until the pixels are ready, and lays a GridBagLayout panel over the image. showDialog must
 * come after construction because it sizes the window from the loaded image. The close button
 * disposes the window.
 */
package com.zendalix.ulc.client;

import com.zendalix.adminconsole.ui.clients.ResourceMessages;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.ImageProducer;
import java.net.URL;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

public class AboutDialog extends JWindow {

	// --------------------- background image -----------------------
	private static Image image;
	/**
	 * Margin added on each side of the image when showDialog sizes the window. initialize sets it
	 * to -1, so by default the window is two pixels narrower and shorter than the image.
	 */
	private int borderSize;
	private String version;
	private boolean isAdvanced;
	private JButton close;
	//--------------------------------------------------------------

	public AboutDialog(Frame owner, String version, boolean isAdvanced) {
		super(owner);
		this.version = version;
		this.isAdvanced = isAdvanced;
		initialize();
	}

	/**
	 * Set the border size of the About Dialog
	 */
	public void setBorderSize(int size) {
		borderSize = size;
	}

	/**
	 * Show dialog centred on screen.
	 */
	public void showDialog() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The size is the image plus the border on both sides: a 500x300 image with the default
		// border of -1 gives a 498x298 window.
		int w = image.getWidth(this) + borderSize * 2;
		int h = image.getHeight(this) + borderSize * 2;
		int x = (screenSize.width - w) / 2;
		int y = (screenSize.height - h) / 4;
		// These bounds place the window centred horizontally and a quarter of the way down, but
		// setLocationRelativeTo(null) then moves it to the screen centre, so only the size set
		// here is kept.
		this.setBounds(x, y, w, h);
		// set the window position to the center of the screen.
		this.setLocationRelativeTo(null);
		super.setVisible(true);
	}

	private void initialize() {
		setBorderSize(-1);
		// The advanced flag picks which of the two bundled images becomes the background. If
		// loading fails, the image is null.
		image = loadImageResource(AboutDialog.class, isAdvanced ? "/com/zendalix/ulc/client/images/server_splash_advanced.jpg"
				: "/com/zendalix/ulc/client/images/server_splash.jpg", this);
		add(createContentPanel(image));
		getRootPane().setDefaultButton(close);
		setFocusable(true);
	}

	private JPanel createContentPanel(Image image) {
		ImagePanel panel = new ImagePanel(image, Color.lightGray);
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		
		Color textColor = Color.LIGHT_GRAY;

		// top spacer
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.gridheight = 1;
		gbc.weighty = 1;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTH; 
		gbc.insets = new Insets(40, 0, 20, 25);
		panel.add(Box.createGlue(), gbc);

		// VERSION
		gbc.gridx = 3;
		gbc.gridy = 6;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		// The version label's top inset depends on the platform: 60 pixels when the lower-cased OS
		// name contains "mac", 90 otherwise. The 200-pixel left inset lines it up with the two
		// text rows below.
		String os = System.getProperty("os.name").toLowerCase();
		int top = 60;
		if (os.indexOf("mac") != -1) {
			top = 60;
		} else {
			top = 90;
		}
		gbc.insets = new Insets(top, 200, 0, 10);
		JLabel versionLabel = new JLabel(getVersionText());
		versionLabel.setForeground(textColor);
		panel.add(versionLabel, gbc);

		//COPYRIGHT
		gbc.gridx = 2;
		gbc.gridy = 7;
		gbc.gridwidth = 2;
		gbc.weighty = 0;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST; 
		gbc.insets = new Insets(0, 200, 0, 10);
		JLabel copyright = new JLabel(ResourceMessages.getMessage("About.Copyright"));
		copyright.setForeground(textColor);
		panel.add(copyright, gbc);

		//ALL RIGHTS RESERVED
		gbc.gridx = 2;
		gbc.gridy = 8;
		gbc.gridwidth = 2;
		gbc.weighty = 0;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0,200,0,10);
		JLabel rightsLabel = new JLabel(ResourceMessages.getMessage("About.RightsReserved"));
		rightsLabel.setForeground(textColor);
		panel.add(rightsLabel, gbc);

		//PUSH COPYRIGHT AND CLOSE BUTTON TO BOTTOM
		gbc.gridx = 3;
		gbc.gridy = 9;
		gbc.gridheight = 2;
		gbc.gridwidth = 3;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(0,0,0,0);
		// This glue and the top glue both have weighty 1, so they share the spare vertical height,
		// keeping the text rows between them and the close button at the bottom.
		panel.add(Box.createGlue(), gbc);

		// close button
		gbc.gridx = 3;
		gbc.gridy = 12;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(5, 5, 25, 25); 
		close = new JButton(ResourceMessages.getMessage("About.Close")); 
		close.setOpaque(false);
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		panel.add(close, gbc);
		return panel;
	}

	private String getVersionText() {
		String versionString = ResourceMessages.getMessage("About.Version", version);
		return versionString;
	}

	private Image loadImageResource(Class clazz, String name, Component component) {
		Image img = null;

		// Any exception, including one from a missing resource, is swallowed and leaves the result
		// null.
		try {
			URL url = clazz.getResource(name);
			img = loadImageFromUrl(url, component);
		} catch (Exception ex) {
		}
		return img;
	}

	private Image loadImageFromUrl(URL url, Component target) {
		Image img = null;

		try {
			// The resource content must be an image producer. Any other content type, or a null
			// URL, throws, and the result is null.
			Object contentObj = url.getContent();
			img = Toolkit.getDefaultToolkit().createImage((ImageProducer) contentObj);

			MediaTracker tracker = new MediaTracker(target);
			tracker.addImage(img, 0);
			// Waiting until the image is fully loaded means its width and height are known when
			// showDialog reads them.
			tracker.waitForAll();
		} catch (Exception ex) {
		}
		return img;
	}

}
