/*
 * Tests the deployment overview graph, whose input is a string attribute map. One test shows the
 * server-side ULCOverviewGraph in a frame, drives it with status calls and clicks its edit link.
 * Another builds a DeploymentGraph for each configuration name and checks its machines, roles and
 * edges. A third builds OverviewGraph in the overview, edit and example modes. The checks compare
 * flat strings: renderers gives each machine's renderer in position order, and roles reduces a
 * renderer to its roles, status icons and technology rows.
 */
package com.zendalix.ulc.client;

import static org.junit.jupiter.api.Assertions.*;

import com.zendalix.ulc.client.deployment.DeploymentConfiguration;
import com.zendalix.ulc.client.deployment.DeploymentGraph;
import com.zendalix.ulc.client.deployment.DeploymentGraphCell;
import com.zendalix.ulc.client.deployment.DeploymentRenderer;
import com.zendalix.ulc.client.deployment.DeploymentRolePanel;
import com.zendalix.ulc.client.deployment.DeploymentUtils;
import com.zendalix.ulc.client.deployment.Link;
import com.zendalix.ulc.client.deployment.MachineView;
import com.zendalix.ulc.client.deployment.OverviewGraph;
import com.zendalix.ulc.client.deployment.StatusRow;
import com.zendalix.ulc.server.deployment.ULCOverviewGraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphConstants;
import org.junit.jupiter.api.Test;

/**
 * The deployment overview: machines, roles and states as the server sets them, in every layout
 * and mode.
 */
class DeploymentTest extends ClientTest {

	@Test
	void overviewShowsWhatTheServerSetsAndSendsTheEditLink() {
		ULCOverviewGraph graph = new ULCOverviewGraph(attributes("single_machine"));
		// A fixed 800x400 size gives the frame a known area, against which the box's centring is
		// checked below.
		withState(graph, "preferredSize", new Dimension(800, 400));
		frame(graph);
		OverviewGraph overview = (OverviewGraph) basic(graph);
		JGraph jgraph = overview.getGraph();
		// Painted once, the graph paints from its buffer from now on.
		paint(jgraph);
		graph.invokeUI("setServerStatus", "warning", "One component is off.", "10:00");
		session.sync();
		// This sets every role on the machine to off. The WPE call that follows overrides only
		// WPE, so the roles read WS:off, WPE:error and DBS:off.
		graph.invokeUI("setMachineRoleStatus", "DBS_WPE_WS", "off");
		graph.invokeUI("setRoleStatus", "WPE", "error");
		// Turns ODBC/JDBC on, although the attributes start it OFF.
		graph.invokeUI("setComponentState", "DBS_WPE_WS", "ODBC/JDBC", "ON");
		// The IP address replaces the address from the attributes as the machine's title.
		graph.invokeUI("setIpAddress", "DBS_WPE_WS", "10.0.0.9");
		graph.invokeUI("setEditDeploymentLinkText", "Change...");
		graph.invokeUI("setWebServerConfigured", false);
		session.sync();
		// The labels update asynchronously, so showing polls until each one appears.
		showing(JLabel.class, l -> "Server status as of 10:00".equals(l.getText()));
		showing(JLabel.class, l -> "One component is off.".equals(l.getText()));
		showing(JLabel.class, l -> l.getIcon() == OverviewGraph.getStatusIcon("warning"));
		DeploymentRenderer machine = renderers(overview.getDeploymentGraph()).get(0);
		assertEquals("10.0.0.9", machine.getTitle());
		// PHP and IWP are ON and XML and XSLT OFF as in the attributes; only ODBC/JDBC was changed
		// above.
		assertEquals("WS:off PHP=ON WPE:error IWP=ON XML=OFF XSLT=OFF DBS:off ODBC/JDBC=ON", roles(machine));
		// The graph as painted: the box sized to its renderer now, in the middle, its title red.
		Rectangle2D box = jgraph.getCellBounds(jgraph.getRoots());
		assertEquals(call(machine::getPreferredSize), new Dimension((int) box.getWidth(), (int) box.getHeight()));
		assertEquals(jgraph.getWidth() / 2.0, box.getCenterX(), 1);
		assertEquals(jgraph.getHeight() / 2.0, box.getCenterY(), 1);
		// The sampled pixel is at the box's centre x, on the bottom row of the title panel.
		assertEquals(255, new Color(paint(jgraph).getRGB((int) box.getCenterX(), (int) box.getY() + machine.getTitlePanel().getHeight() - 1)).getRed());
		// A second listener is attached too, and each fires once per click.
		int[] clicks = {0};
		// Added on the event thread, like the component's own listeners.
		edt(() -> overview.addActionListener(e -> clicks[0]++));
		// The method reference's receiver is evaluated here, so showing waits on the test thread
		// and only doClick runs on the event thread; waiting on the event thread would block the
		// polling.
		edt(showing(Link.class, l -> "Change...".equals(l.getRawText()))::doClick);
		session.sync();
		// The click reaches the server once and the added listener once.
		assertEquals(1, session.messages("actionPerformed").size());
		assertEquals(1, clicks[0]);
	}

	@Test
	void everyLayoutJoinsItsMachinesFromWebServerToDatabase() {
		// Each row holds a configuration name, its expected machines as type@title[roles] in
		// position order, and its expected edge count. Titles are the addresses from attributes,
		// which equal the machine keys. An unknown name such as "five_machine" gives no machines
		// and no edges.
		String[][] layouts = {
			{"single_machine", "DBS_WPE_WS@single_machine[WS WPE DBS]", "0"},
			{"two_machine", "WPE_WS@two_machine_ws[WS WPE] DBS@two_machine_dbs[DBS]", "1"},
			{"two_machine_alt", "WS@two_machine_ws[WS] DBS_WPE@two_machine_dbs[WPE DBS]", "1"},
			{"three_machine", "WS@three_machine_ws[WS] WPE@three_machine_wpe[WPE] DBS@three_machine_dbs[DBS]", "2"},
			{"four_machine", "WS@four_machine_ws[WS] WPE1@four_machine_wpe1[WPE] WPE2@four_machine_wpe2[WPE] DBS@four_machine_dbs[DBS]", "4"},
			{"five_machine", "", "0"}};
		for (String[] layout : layouts) {
			DeploymentGraph graph = call(() -> new DeploymentGraph(new DeploymentConfiguration(attributes(layout[0]))));
			StringBuilder machines = new StringBuilder();
			int edges = 0;
			for (Object root : DefaultGraphModel.getRoots(graph.getGraph().getModel())) {
				// Edges are roots of the model too, counted apart from the machine cells: 0, 1, 1,
				// 2 and 4 across the known layouts.
				edges += root instanceof DefaultEdge ? 1 : 0;
			}
			for (DeploymentRenderer machine : renderers(graph)) {
				StringBuilder roles = new StringBuilder();
				for (DeploymentRolePanel role : machine.getDeploymentView().getRoles()) {
					roles.append(roles.length() > 0 ? " " : "").append(role.getType());
					// Each role maps to the machine that holds it (four machines have no mapping).
					String machineType = layout[0].equals("four_machine") ? null : machine.getDeploymentView().getType().name();
					// The layout name is the failure message, so a failing assertion names the row
					// it failed on.
					assertEquals(machineType, DeploymentUtils.getMachineRoleType(role.getType().name(), attributes(layout[0])), layout[0]);
				}
				machines.append(machines.length() > 0 ? " " : "").append(machine.getDeploymentView().getType() + "@" + machine.getTitle() + "[" + roles + "]");
			}
			assertEquals(layout[1], machines.toString(), layout[0]);
			assertEquals(Integer.parseInt(layout[2]), edges, layout[0]);
		}
		// A vertex that is no machine keeps its own bounds.
		JGraph jgraph = call(() -> new DeploymentGraph(new DeploymentConfiguration(attributes("three_machine")))).getGraph();
		DefaultGraphCell note = new DefaultGraphCell("note");
		GraphConstants.setBounds(note.getAttributes(), new Rectangle2D.Double(5, 5, 40, 20));
		// The graph is changed on the event thread, as Swing requires.
		edt(() -> jgraph.getGraphLayoutCache().insert(note));
		assertEquals(new Rectangle2D.Double(5, 5, 40, 20), jgraph.getCellBounds(note));
	}

	@Test
	void editAndExampleModesShowRolesWithoutLiveStates() {
		Map<String, String> overview = attributes("single_machine");
		// In overview mode, with web components hidden and no server admin, only the DBS role and
		// its ODBC/JDBC row remain.
		overview.put("display_web_components", "false");
		overview.put("is_server_admin", "false");
		Map<String, String> edit = attributes("two_machine");
		edit.put("graph_config_mode", "edit_graph");
		Map<String, String> examples = attributes("two_machine");
		examples.put("graph_config_mode", "view_examples");
		// Edit mode shows role names without icons or rows. Example mode shows every role ok and
		// every technology ON, whatever the attributes say, as the OFF XML state shows.
		String[] expected = {"DBS: ODBC/JDBC=OFF", "WS: WPE: | DBS:", "WS:ok PHP=ON WPE:ok IWP=ON XML=ON XSLT=ON | DBS:ok ODBC/JDBC=ON"};
		// The number of direct children of the OverviewGraph in each mode: overview, edit,
		// examples.
		int[] parts = {3, 1, 1};
		List<Map<String, String>> modes = List.of(overview, edit, examples);
		for (int i = 0; i < modes.size(); i++) {
			Map<String, String> attributes = modes.get(i);
			OverviewGraph graph = call(() -> new OverviewGraph(new DeploymentConfiguration(attributes)));
			List<String> machines = new ArrayList<String>();
			for (DeploymentRenderer machine : renderers(graph.getDeploymentGraph())) {
				machines.add(roles(machine));
			}
			assertEquals(expected[i], String.join(" | ", machines));
			assertEquals(parts[i], graph.getComponentCount());
			// In none of the three modes is the edit link shown with its text from the attributes.
			assertTrue(find(graph, Link.class).stream().noneMatch(l -> "Edit Deployment...".equals(l.getRawText())));
		}
	}

	private static Map<String, String> attributes(String configuration) {
		// A new mutable map on each call, so the entries a test adds do not reach other tests.
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("configuration", configuration);
		for (String machine : new String[] {"single_machine", "two_machine_ws", "two_machine_dbs", "three_machine_ws", "three_machine_wpe",
				"three_machine_dbs", "four_machine_ws", "four_machine_wpe1", "four_machine_wpe2", "four_machine_dbs"}) {
			attributes.put(machine + "_address", machine);
		}
		for (String state : ("web_server_php_state=ON web_pub_engine_iwp_state=ON web_pub_engine_xml_state=OFF web_pub_engine_xslt_state=OFF "
				+ "db_server_xdbc_state=OFF display_web_components=true").split(" ")) {
			// Each "key=value" pair is split at '=' into key and value.
			attributes.put(state.split("=")[0], state.split("=")[1]);
		}
		attributes.put("edit_deployment_link", "Edit Deployment...");
		return attributes;
	}

	/**
	 * The machines' renderers from left to right, top to bottom.
	 */
	private static List<DeploymentRenderer> renderers(DeploymentGraph graph) {
		JGraph jgraph = graph.getGraph();
		List<DeploymentGraphCell> cells = new ArrayList<DeploymentGraphCell>();
		for (Object root : DefaultGraphModel.getRoots(jgraph.getModel())) {
			if (root instanceof DeploymentGraphCell) {
				cells.add((DeploymentGraphCell) root);
			}
		}
		// Sorted by x first and y second, so left-to-right placement decides the order before
		// top-to-bottom.
		cells.sort(Comparator.comparingDouble((DeploymentGraphCell c) -> jgraph.getCellBounds(c).getX()).thenComparingDouble(c -> jgraph.getCellBounds(c).getY()));
		List<DeploymentRenderer> renderers = new ArrayList<DeploymentRenderer>();
		for (DeploymentGraphCell cell : cells) {
			// getMapping with create set to false returns the view the layout cache already holds
			// for the cell, without creating a new one.
			renderers.add((DeploymentRenderer) ((MachineView) jgraph.getGraphLayoutCache().getMapping(cell, false)).getRenderer());
		}
		return renderers;
	}

	/**
	 * Each role of the machine with its status icon and its status rows, e.g. "DBS:ok ODBC/JDBC=ON".
	 */
	private static String roles(DeploymentRenderer machine) {
		StringBuilder roles = new StringBuilder();
		for (DeploymentRolePanel role : machine.getDeploymentView().getRoles()) {
			// The first JLabel found depth-first in the role panel is taken as the one that
			// carries the status icon.
			Icon icon = find(role, JLabel.class).get(0).getIcon();
			roles.append(roles.length() > 0 ? " " : "").append(role.getType()).append(':');
			for (String status : new String[] {"ok", "warning", "error", "off"}) {
				// Icons are compared by identity with the shared status icons. A null or other
				// icon appends nothing, which gives "WS:" in edit mode.
				roles.append(icon != null && icon == OverviewGraph.getStatusIcon(status) ? status : "");
			}
			for (StatusRow row : role.getStatusRowList()) {
				roles.append(' ').append(row.getTechnology()).append('=').append(row.getState());
			}
		}
		return roles.toString();
	}
}
