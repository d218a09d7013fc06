/*
 * The client-side half of a ULC component. createBasicObject builds a DeploymentConfiguration from
 * the property map in the first creation argument and wraps it in an OverviewGraph. Each setter
 * passes its values straight to that graph. In overview mode, postInitializeState passes edit-link
 * actions on through fireActionPerformedULC.
 */
package com.zendalix.ulc.client.deployment;

import com.ulcjava.base.client.UIComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

public class UIOverviewGraph extends UIComponent {

	private OverviewGraph graph;
	private DeploymentConfiguration config;

	protected Object createBasicObject(Object[] creationArgs) {
		// Unchecked cast: creationArgs[0] must be a Map of String to String.
		Map<String, String> props = (Map<String, String>) creationArgs[0];
		config = new DeploymentConfiguration(props);
		graph = new OverviewGraph(config);
		return graph;
	}

	public OverviewGraph getBasicOverviewGraph() {
		return (OverviewGraph) getBasicObject();
	}

	public void postInitializeState() {
		super.postInitializeState();

		// config is assigned in createBasicObject, which must have run before this check.
		if (DeploymentUtils.isGraphOverviewMode(config)) {
			// only in overview mode, not when editing or viewing examples
			getBasicOverviewGraph().addActionListener(new DeploymentWizardListener());
		}
	}
	
	public void setCenter() {
		// This and the setters below use the graph field, so they rely on createBasicObject having
		// run.
		graph.centerGraph();
	}

	public void setServerStatus(String status, String message, String serverTime) {
		graph.updateStatus(status);
		graph.setStatus(message);
		graph.updateServerTime(serverTime);
	}

	// Property methods
	public void setComponentState(String componentName, String technology,
			String state) {
		graph.updateComponentState(componentName, technology, state);
	}

	public void setMachineRoleStatus(String roleType, String status) {
		graph.updateMachineRoleStatus(roleType, status);
	}

	public void setRoleStatus(String roleType, String status) {
		graph.updateRoleStatus(roleType, status);
	}

	public void setEditDeploymentLinkText(String linkText) {
		graph.setEditDeploymentLinkText(linkText);
	}

	public void setStatusLinkText(String linkText) {
		graph.setStatusLinkText(linkText);
	}

	public void setIpAddress(String roleType, String ipAddress) {
		graph.setIpAddress(roleType, ipAddress);
	}

	public void setWebServerConfigured(boolean isConfigured) {
		graph.setWebServerConfigured(isConfigured);
	}

	private class DeploymentWizardListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// Keeps the action command and modifiers of each edit-link click.
			fireActionPerformedULC(e.getActionCommand(), e.getModifiers());
		}
	}
}
