package com.zendalix.ulc.server.deployment;

import com.ulcjava.base.application.ULCProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Server half of the overview graph; its client half is UIOverviewGraph.
 */
public class ULCOverviewGraph extends ULCProxy {

	/**
	 * @param attributes the deployment attributes the client builds its graph from
	 */
	public ULCOverviewGraph(Map<String, String> attributes) {
		// The class name names the client half. The attributes are copied into a new map before
		// they are handed on.
		super("com.zendalix.ulc.client.deployment.UIOverviewGraph", new HashMap<String, String>(attributes));
	}

	/**
	 * Asks the client half to centre the graph.
	 */
	public void centerGraph() {
		// The name has to match what the client half handles.
		invokeUI("setCenter");
	}
}
