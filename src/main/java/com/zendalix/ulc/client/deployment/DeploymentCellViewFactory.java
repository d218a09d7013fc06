/*
 * Supplies JGraph with views for graph cells. Ports and edges get the default views. A vertex
 * whose user object is a DeploymentConfiguration is drawn by a MachineView, and any other vertex
 * by a plain VertexView.
 */
package com.zendalix.ulc.client.deployment;

import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.VertexView;

public class DeploymentCellViewFactory extends DefaultCellViewFactory {
	@Override
	public CellView createView(GraphModel model, Object cell) {
		CellView view = null;
		if (model.isPort(cell))
			view = createPortView(cell);
		else if (model.isEdge(cell))
			view = createEdgeView(cell);
		else
			view = createVertexView(cell);
		return view;
	}

	@Override
	protected VertexView createVertexView(Object cell) {
		VertexView view = new VertexView(cell);
		if (cell instanceof DefaultGraphCell) {
			DefaultGraphCell graphCell = (DefaultGraphCell) cell;
			Object userObject = graphCell.getUserObject();
			// A cell that is not a DefaultGraphCell skips this check and keeps the plain
			// VertexView built above.
			if (userObject instanceof DeploymentConfiguration) {
				view = new MachineView(cell);
			}
		}
		return view;
	}
}
