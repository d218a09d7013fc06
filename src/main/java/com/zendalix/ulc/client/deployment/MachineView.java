/*
 * The JGraph vertex view for a deployment machine. When it is built for a DeploymentGraphCell
 * whose user object is a DeploymentConfiguration, it creates a DeploymentRenderer for that cell's
 * type and configuration. That renderer draws the vertex and computes where edges meet its
 * outline.
 */
package com.zendalix.ulc.client.deployment;

import java.awt.geom.Point2D;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.VertexView;

public class MachineView extends VertexView {

	protected DeploymentRenderer vertexRenderer;
	private DeploymentConfiguration config;
	private CellType type;

	public MachineView(Object cell) {
		super(cell);
		// For any other cell, vertexRenderer stays null, so getRenderer returns null.
		if (cell instanceof DeploymentGraphCell) {
			DeploymentGraphCell vertexCell = (DeploymentGraphCell) cell;
			Object obj = vertexCell.getUserObject();
			if (obj instanceof DeploymentConfiguration) {
				type = vertexCell.getType();
				config = (DeploymentConfiguration) obj;
				vertexRenderer = new DeploymentRenderer(type, config);
			}
		}
	}

	public CellViewRenderer getRenderer() {
		return vertexRenderer;
	}

	/**
	 * Returns a perimeter point for the given point based on the perimeter of
	 * the bounding shape.
	 */
	public Point2D getPerimeterPoint(EdgeView edge, Point2D source,
			Point2D point) {

		// instanceof is false for a null renderer, so cells without a configuration use
		// VertexView's default perimeter.
		if (getRenderer() instanceof DeploymentRenderer) {
			DeploymentRenderer renderer = (DeploymentRenderer) getRenderer();
			return renderer.getPerimeterPoint(this, source, point);
		}
		return super.getPerimeterPoint(edge, source, point);
	}
}
