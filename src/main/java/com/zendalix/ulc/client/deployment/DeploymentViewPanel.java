/*
 * A vertical panel for one machine. It stacks DeploymentRolePanel children and carries that
 * machine's cell type and IP address.
 */
package com.zendalix.ulc.client.deployment;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class DeploymentViewPanel extends JPanel {

	private CellType type;
	private String ipAddress;
	private List<DeploymentRolePanel> roleList;

	public DeploymentViewPanel() {
		init();
	}

	public void addRole(DeploymentRolePanel role) {
		// Adding to both the list and the container keeps getRoles in the same order as the panels
		// shown. getRoles hands out this same list, so changing it does not add or remove panels.
		roleList.add(role);
		add(role);
	}

	public List<DeploymentRolePanel> getRoles() {
		return roleList;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public CellType getType() {
		return type;
	}

	public void setType(CellType type) {
		this.type = type;
	}

	private void init() {
		roleList = new ArrayList<DeploymentRolePanel>();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

}
