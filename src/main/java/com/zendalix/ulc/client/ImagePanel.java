package com.zendalix.ulc.client;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A panel that paints an image at its top-left corner, optionally over a raised 3D rectangle.
 */
public class ImagePanel extends JPanel 
{
    private Image image;
    private Color background;
    private boolean displayBorder;
    private static final int BORDER = 4;

    /**
     *     Constructor for a non-bordered image panel for the specified image with parameters.
     */
    public ImagePanel(Image image, Color background) 
    {
        this(image, background, false);
    }

    /**
     * Constructor for an image panel for the specified image with parameters.
     */
    public ImagePanel(Image image, Color background, boolean displayBorder) 
    {
        this.image = image;
        this.background = background;
        this.displayBorder = displayBorder;

        // Add empty border
        setBorder(BorderFactory.createEmptyBorder(BORDER/2, BORDER/2, BORDER/2, BORDER/2));
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (image != null) {
            g.setColor(background);
            int width = image.getWidth(this);
            int height = image.getHeight(this);
            if (displayBorder) {
                // The raised frame extends BORDER past the image on the right and bottom only,
                // since the image is drawn at 0,0.
                g.fill3DRect(0, 0, width + BORDER * 2, height + BORDER * 2, true);
            }
            // Drawing uses the image's own size, not the panel size, so the image is never scaled
            // to fit.
            g.drawImage(image, 0, 0, width, height, this);

        }
    }
}
