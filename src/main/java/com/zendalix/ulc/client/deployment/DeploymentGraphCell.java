/*
 * Graph vertex that records its CellType and adds one port at construction so edges can attach to
 * it.
 */
package com.zendalix.ulc.client.deployment;

import org.jgraph.graph.DefaultGraphCell;

public class DeploymentGraphCell extends DefaultGraphCell {

	private CellType type;

	public DeploymentGraphCell(CellType type, Object obj) {
		super(obj);
		this.type = type;
		addPort();
	}

	public CellType getType() {
		return type;
	}
}
