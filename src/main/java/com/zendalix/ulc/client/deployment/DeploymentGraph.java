package com.zendalix.ulc.client.deployment;

import com.zendalix.ulc.client.ClientConstants;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jgraph.JGraph;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;

/**
 * The deployment drawn as a graph: one box per machine, left to right, joined by edges from the
 * web server through the engines to the database server.
 */
public class DeploymentGraph {

	/**
	 * Pixels between adjacent columns and between boxes stacked in one column.
	 */
	private static final int COLUMN_GAP = 60;
	private static final int ROW_GAP = 20;

	private JGraph graph;
	private DeploymentConfiguration config;
	/**
	 * The renderer of each machine box, taken from its MachineView, in layout order.
	 */
	private Map<CellType, DeploymentRenderer> renderers = new LinkedHashMap<CellType, DeploymentRenderer>();
	private List<DeploymentGraphCell> cells = new ArrayList<DeploymentGraphCell>();
	private DeploymentGraphCell[][] cellColumns;

	public DeploymentGraph(DeploymentConfiguration config) {
		this.config = config;
		GraphModel model = new DefaultGraphModel();
		graph = new JGraph(model, new GraphLayoutCache(model, new DeploymentCellViewFactory()));
		// Display only: the user cannot edit, move, size or connect anything. Positions come only
		// from layoutCells and centerGraph.
		graph.setEditable(false);
		graph.setMoveable(false);
		graph.setSizeable(false);
		graph.setDisconnectable(false);
		graph.setConnectable(false);
		// Needs the model and layout cache above in place, since buildGraph reads each cell's view
		// from the cache.
		buildGraph(getColumns());
		// The graph's area changes as the status header above it grows or shrinks.
		graph.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				// Runs on every size change of the graph, so the boxes stay in the middle as the
				// area grows or shrinks.
				centerGraph(graph);
			}
		});
	}

	public JGraph getGraph() {
		return graph;
	}

	/**
	 * Moves the machine boxes so that together they sit in the middle of the graph's own area (the
	 * component that asks, such as the overview around the graph, may be larger), but never past
	 * its top left corner. Does nothing while the graph has no size.
	 */
	public void centerGraph(Component component) {
		Rectangle2D bounds = graph.getCellBounds(cells.toArray());
		// With an unknown configuration there are no cells. The graph also has no size before it
		// is first laid out. Either case returns early.
		if (graph.getWidth() <= 0 || graph.getHeight() <= 0 || bounds == null)
			return;
		// Example: graph 800 wide, boxes 500 wide starting at x 0, so dx = (800 - 500) / 2 - 0 =
		// 150. Boxes wider than the graph get 0, so they start at the left edge.
		double dx = Math.max(0, (graph.getWidth() - bounds.getWidth()) / 2) - bounds.getX();
		double dy = Math.max(0, (graph.getHeight() - bounds.getHeight()) / 2) - bounds.getY();
		Map<Object, AttributeMap> nested = new Hashtable<Object, AttributeMap>();
		for (DeploymentGraphCell cell : cells) {
			Rectangle2D r = graph.getCellBounds(cell);
			// Each box keeps its size and moves by the same offset, so the layout between boxes is
			// kept.
			nested.put(cell, boundsAttributes(r.getX() + dx, r.getY() + dy, r.getWidth(), r.getHeight()));
		}
		graph.getGraphLayoutCache().edit(nested);
		graph.repaint();
	}

	/**
	 * Shows the state on the status row of that technology on the given machine.
	 */
	public void updateComponentState(String machineType, String technology, String state) {
		DeploymentRenderer renderer = getRenderer(machineType);
		if (renderer != null) {
			for (DeploymentRolePanel role : renderer.getDeploymentView().getRoles()) {
				for (StatusRow row : role.getStatusRowList()) {
					if (row.getTechnology().equals(technology))
						row.setState(state);
				}
			}
		}
		// Runs even when no machine of that type is shown, so the graph is laid out and painted
		// anyway.
		changed();
	}

	/**
	 * Sets the status icon of every role on the given machine.
	 */
	public void updateMachineRoleStatus(String machineType, String status) {
		DeploymentRenderer renderer = getRenderer(machineType);
		if (renderer != null) {
			for (DeploymentRolePanel role : renderer.getDeploymentView().getRoles())
				role.setRoleStatus(status);
		}
		changed();
	}

	/**
	 * Sets the status icon of the given role (WS, DBS or WPE) on every machine that holds it.
	 */
	public void updateRoleStatus(String roleType, String status) {
		for (DeploymentRenderer renderer : renderers.values()) {
			for (DeploymentRolePanel role : renderer.getDeploymentView().getRoles()) {
				// Compares the role's enum name with roleType, e.g. "WS".
				if (role.getType().name().equals(roleType))
					role.setRoleStatus(status);
			}
		}
		changed();
	}

	public void setIpAddress(String machineType, String ipAddress) {
		DeploymentRenderer renderer = getRenderer(machineType);
		if (renderer != null) {
			renderer.setTitle(ipAddress);
			renderer.getDeploymentView().setIpAddress(ipAddress);
		}
		changed();
	}

	/**
	 * Paints the title of the machine holding the web server in the error colours while it is not
	 * configured.
	 */
	public void setWebServerConfigured(boolean isConfigured) {
		for (Map.Entry<CellType, DeploymentRenderer> entry : renderers.entrySet()) {
			// Cell type names join roles with underscores: DBS_WPE_WS splits into DBS, WPE and WS.
			// Any machine holding the web server therefore matches.
			if (Arrays.asList(entry.getKey().name().split("_")).contains(RoleType.WS.name())) {
				DeploymentTitleGradientPanel title = entry.getValue().getTitlePanel();
				if (isConfigured)
					title.setGradientColors(ClientConstants.TITLE_DARK_GRADIENT_COLOR,
							ClientConstants.TITLE_LIGHT_GRADIENT_COLOR);
				else
					title.setGradientColors(ClientConstants.ERROR_DARK_GRADIENT_COLOR,
							ClientConstants.ERROR_LIGHT_GRADIENT_COLOR);
			}
		}
		changed();
	}

	/**
	 * After a change to the renderers: sizes and places the cells anew, centres them in the graph
	 * and paints it again (the graph paints from a buffer that only refresh() clears).
	 */
	private void changed() {
		// Order matters: sizes are taken first so centring works on the new bounds, and refresh
		// comes last to paint the result.
		layoutCells();
		centerGraph(graph);
		graph.refresh();
	}

	/**
	 * The machines of the "configuration" attribute, one array per column from left to right; an
	 * unknown or missing value gives no machines.
	 */
	private CellType[][] getColumns() {
		// A missing key gives null, which matches none of the values below.
		String configuration = config.getAttributes().get("configuration");
		if ("single_machine".equals(configuration))
			return new CellType[][] { { CellType.DBS_WPE_WS } };
		if ("two_machine".equals(configuration))
			return new CellType[][] { { CellType.WPE_WS }, { CellType.DBS } };
		if ("two_machine_alt".equals(configuration))
			return new CellType[][] { { CellType.WS }, { CellType.DBS_WPE } };
		if ("three_machine".equals(configuration))
			return new CellType[][] { { CellType.WS }, { CellType.WPE }, { CellType.DBS } };
		// Both engines share the middle column and each is joined to the web server and the
		// database server.
		if ("four_machine".equals(configuration))
			return new CellType[][] { { CellType.WS }, { CellType.WPE1, CellType.WPE2 }, { CellType.DBS } };
		return new CellType[0][];
	}

	/**
	 * Inserts the cells, sizes them to their renderers once the views exist, then joins every cell
	 * of a column to every cell of the next.
	 */
	private void buildGraph(CellType[][] columns) {
		GraphLayoutCache cache = graph.getGraphLayoutCache();
		// Kept by column for layout and edges. The flat cells list holds the same cells in column
		// order.
		cellColumns = new DeploymentGraphCell[columns.length][];
		for (int i = 0; i < columns.length; i++) {
			cellColumns[i] = new DeploymentGraphCell[columns[i].length];
			for (int j = 0; j < columns[i].length; j++) {
				cellColumns[i][j] = new DeploymentGraphCell(columns[i][j], config);
				cells.add(cellColumns[i][j]);
			}
		}
		// The cells must be in the cache before layoutCells, which asks for their views without
		// creating them.
		cache.insert(cells.toArray());
		layoutCells();

		// Stops one column early, so one column gives no edges. For three_machine this gives WS to
		// WPE and WPE to DBS.
		for (int i = 0; i + 1 < columns.length; i++) {
			for (DeploymentGraphCell source : cellColumns[i]) {
				for (DeploymentGraphCell target : cellColumns[i + 1])
					cache.insertEdge(new DefaultEdge(), source.getChildAt(0), target.getChildAt(0));
			}
		}
	}

	/**
	 * Sizes each cell to its renderer and places the columns left to right from the origin.
	 */
	private void layoutCells() {
		GraphLayoutCache cache = graph.getGraphLayoutCache();
		// Column widths and heights, so that each column is centred on the tallest one.
		double[] widths = new double[cellColumns.length];
		double[] heights = new double[cellColumns.length];
		double maxHeight = 0;
		for (int i = 0; i < cellColumns.length; i++) {
			for (DeploymentGraphCell cell : cellColumns[i]) {
				MachineView view = (MachineView) cache.getMapping(cell, false);
				DeploymentRenderer renderer = (DeploymentRenderer) view.getRenderer();
				// The renderer map is filled here, so getRenderer finds nothing before the first
				// layout.
				renderers.put(cell.getType(), renderer);
				// Must come before getPreferredSize, or the size cached before the change would be
				// used.
				invalidate(renderer);
				Dimension size = renderer.getPreferredSize();
				widths[i] = Math.max(widths[i], size.width);
				// Example: two boxes 100 high in one column give 100, then 100 + 100 + 20 = 220.
				heights[i] += size.height + (heights[i] > 0 ? ROW_GAP : 0);
			}
			maxHeight = Math.max(maxHeight, heights[i]);
		}

		Map<Object, AttributeMap> nested = new Hashtable<Object, AttributeMap>();
		double x = 0;
		for (int i = 0; i < cellColumns.length; i++) {
			// Beside a column 220 high, a column 100 high starts at y (220 - 100) / 2 = 60.
			double y = (maxHeight - heights[i]) / 2;
			for (DeploymentGraphCell cell : cellColumns[i]) {
				Dimension size = renderers.get(cell.getType()).getPreferredSize();
				// Each box is centred in its column's width.
				nested.put(cell, boundsAttributes(x + (widths[i] - size.width) / 2, y, size.width, size.height));
				y += size.height + ROW_GAP;
			}
			// The next column starts after this column's widest box plus the gap.
			x += widths[i] + COLUMN_GAP;
		}
		cache.edit(nested);
	}

	/**
	 * Clears the cached sizes of the component and all within it: a renderer has no peer, so a
	 * change inside it does not reach the layouts above, as it would in a shown window.
	 */
	private static void invalidate(Component component) {
		// Recurses through every nested container, not only the renderer's direct children.
		component.invalidate();
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents())
				invalidate(child);
		}
	}

	private AttributeMap boundsAttributes(double x, double y, double width, double height) {
		AttributeMap attributes = new AttributeMap();
		GraphConstants.setBounds(attributes, new Rectangle2D.Double(x, y, width, height));
		return attributes;
	}

	/**
	 * The renderer of the machine of the given cell type name, or null if there is none.
	 */
	private DeploymentRenderer getRenderer(String machineType) {
		for (Map.Entry<CellType, DeploymentRenderer> entry : renderers.entrySet()) {
			// Matches the cell type's exact enum name, e.g. "WPE1".
			if (entry.getKey().name().equals(machineType))
				return entry.getValue();
		}
		return null;
	}
}
