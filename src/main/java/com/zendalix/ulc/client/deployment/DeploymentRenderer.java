/*
 * Acts as the JGraph renderer for one deployment machine. The constructor asks a
 * DeploymentConfigurationViewFactory for the address title panel and the role stack and places
 * them north and center. That same panel is returned for every render request, and
 * getPerimeterPoint clips edges to the cell's rectangular bounds.
 */
package com.zendalix.ulc.client.deployment;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class DeploymentRenderer extends JPanel implements CellViewRenderer {

	private DeploymentConfiguration config;
	private CellType type;
	private DeploymentViewPanel deploymentView;
	private DeploymentTitleGradientPanel titlePanel;

	public DeploymentRenderer(CellType type, DeploymentConfiguration config) {
		this.type = type;
		this.config = config;

		setLayout(new BorderLayout());

		DeploymentConfigurationViewFactory viewFactory = new DeploymentConfigurationViewFactory(type, config);

		add(titlePanel = viewFactory.createTitlePanel(), BorderLayout.NORTH);
		add(deploymentView = viewFactory.createDeploymentView(), BorderLayout.CENTER);
	}

	/**
	 * The flags are ignored, so selection and focus never change how the cell looks; the panel
	 * built once in the constructor is reused.
	 */
	@Override
	public Component getRendererComponent(JGraph graph, CellView view, boolean selected, boolean hasFocus, boolean preview) {
		return this;
	}

	public DeploymentViewPanel getDeploymentView() {
		return deploymentView;
	}

	public DeploymentTitleGradientPanel getTitlePanel() {
		return titlePanel;
	}

	public String getTitle() {
		return titlePanel.getTitle();
	}

	public void setTitle(String title) {
		titlePanel.setTitle(title);
	}

	/**
	 * Returns where the line from the center of the bounds toward p crosses the rectangle's edge.
	 * For bounds (0,0,100,50) and p at (150,25), the center is (50,25), alpha is 0 and t is about
	 * 0.46, so the right edge branch gives (100,25).
	 */
	public Point2D getPerimeterPoint(VertexView view, Point2D source, Point2D p) {
		Rectangle2D r = view.getBounds();
		// Get the center of the rectangle and the point on the perimeter
		// that intersects with a line that connects the two center points.

		// Assume rectangular shape.
		double x = r.getX();
		double y = r.getY();
		double width = r.getWidth();
		double height = r.getHeight();

		// Center Point
		double cx = x + width / 2;
		double cy = y + height / 2;

		// Compute Angle
		double dx = p.getX() - cx;
		double dy = p.getY() - cy;
		double alpha = Math.atan2(dy, dx);

		// Find Intersection
		double xout = 0;
		double yout = 0;

		double pi = Math.PI;
		double pi2 = Math.PI / 2.0;
		double beta = pi2 - alpha;
		// t is the angle from the center to the bottom-right corner. Because y grows downward, an
		// alpha between -t and t hits the right edge, below -t the top, above t the bottom, and
		// beyond pi-t in magnitude the left.
		double t = Math.atan2(height, width);

		if ((alpha < -pi + t) || (alpha > pi - t)) {
			// Left edge
			xout = x;
			yout = cy - width * Math.tan(alpha) / 2;
		} else if (alpha < -t) {
			// Top Edge
			yout = y;
			xout = cx - height * Math.tan(beta) / 2;
		} else if (alpha < t) {
			// Right Edge
			xout = x + width;
			yout = cy + width * Math.tan(alpha) / 2;
		} else {
			// Bottom Edge
			yout = y + height;
			xout = cx + height * Math.tan(beta) / 2;
		}
		return new Point2D.Double(xout, yout);
	}
}
