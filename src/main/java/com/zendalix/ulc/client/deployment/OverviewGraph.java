/*
 * Builds the deployment overview panel with a DeploymentGraph component in the centre. Only in
 * overview mode, it also adds a status header above (status icon, server-time title, status
 * message, status link and logo) and a link bar below that holds an edit link for server admins.
 * The update methods forward machine, role and component changes to the DeploymentGraph, or set
 * text and icons on the header labels. The header labels exist only in overview mode, so
 * setStatus, updateStatus, updateServerTime and setStatusLinkText need that mode. The edit-link
 * methods check editLink for null instead. Status icons are loaded from class resources once per
 * key and kept in a static map shared by all instances.
 */
package com.zendalix.ulc.client.deployment;

import com.zendalix.adminconsole.ui.clients.ResourceMessages;
import com.zendalix.ulc.client.ClientConstants;
import com.zendalix.ulc.client.ClientUtilities;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jgraph.JGraph;

public class OverviewGraph extends JPanel {

	private static final long serialVersionUID = -386285374055945923L;

	private DeploymentGraph graph;
	private DeploymentConfiguration config;
	private JLabel statusIconLabel;
	private JLabel statusLabel;
	private Link statusLink;
	private Link editLink;
	private Vector<ActionListener> listeners;
	private static final String STATUS_ICON_OFF = "/com/zendalix/ulc/client/images/off_status_icon.gif";
	private static final String STATUS_ICON_OK = "/com/zendalix/ulc/client/images/ok_status_icon.gif";
	private static final String STATUS_ICON_WARNING = "/com/zendalix/ulc/client/images/warning_status_icon.gif";
	private static final String STATUS_ICON_ERROR = "/com/zendalix/ulc/client/images/error_status_icon.gif";
	/**
	 * Created on the first getStatusIcon call and shared by every OverviewGraph.
	 */
	private static Map<String, Icon> iconMap;
	private JLabel statusTitleLabel;

	public OverviewGraph(DeploymentConfiguration config) {
		this.config = config;
		layoutComponents();
	}

	public JGraph getGraph() {
		return graph.getGraph();
	}

	public DeploymentGraph getDeploymentGraph() {
		return graph;
	}

	public void centerGraph() {
		// Passes this panel to DeploymentGraph, which does the centring.
		graph.centerGraph(this);
	}

	/**
	 * Only "error", "warning", "ok" and "off" produce an icon. Any other key, including null,
	 * returns null and caches nothing. Example: the first "ok" call loads STATUS_ICON_OK and
	 * stores it under "ok"; later "ok" calls return that same instance.
	 */
	public static Icon getStatusIcon(String statusKey) {
		Icon icon = null;
		if (iconMap == null) {
			iconMap = new HashMap<String, Icon>();
		}
		if ("error".equals(statusKey)) {
			icon = iconMap.get(statusKey);
			if (icon == null) {
				iconMap.put(statusKey, icon = new ImageIcon(OverviewGraph.class
						.getResource(STATUS_ICON_ERROR)));
			}
		} else if ("warning".equals(statusKey)) {
			icon = iconMap.get(statusKey);
			if (icon == null) {
				iconMap.put(statusKey, icon = new ImageIcon(OverviewGraph.class
						.getResource(STATUS_ICON_WARNING)));
			}
		} else if ("ok".equals(statusKey)) {
			icon = iconMap.get(statusKey);
			if (icon == null) {
				iconMap.put(statusKey, icon = new ImageIcon(OverviewGraph.class
						.getResource(STATUS_ICON_OK)));
			}
		} else if ("off".equals(statusKey)) {
			icon = iconMap.get(statusKey);
			if (icon == null) {
				iconMap.put(statusKey, icon = new ImageIcon(OverviewGraph.class
						.getResource(STATUS_ICON_OFF)));
			}
		}
		return icon;
	}

	public void updateStatus(String statusKey) {
		Icon icon = getStatusIcon(statusKey);
		// An unknown key leaves the current icon in place rather than clearing it.
		if (icon != null) {
			statusIconLabel.setIcon(icon);
		}
	}

	public void updateComponentState(String cellType, String technology,
			String state) {
		getDeploymentGraph().updateComponentState(cellType, technology, state);
	}

	public void updateMachineRoleStatus(String machineRoleType, String status) {
		getDeploymentGraph().updateMachineRoleStatus(machineRoleType, status);
	}

	public void updateRoleStatus(String roleType, String status) {
		getDeploymentGraph().updateRoleStatus(roleType, status);
	}

	public void setWebServerConfigured(boolean isConfigured) {
		getDeploymentGraph().setWebServerConfigured(isConfigured);
	}

	public void setStatus(String message) {
		statusLabel.setText(message);
	}

	public void setStatusLinkText(String message) {
		statusLink.setText(message);
	}

	public void setEditDeploymentLinkText(String message) {
		if (editLink != null) {
			editLink.setText(message);
		}
	}

	public void setIpAddress(String machineRoleType, String ipAddress) {
		getDeploymentGraph().setIpAddress(machineRoleType, ipAddress);
	}

	public void updateServerTime(String serverTime) {
		// Uses the same message format as the title built in createInfoPanel.
		statusTitleLabel.setText(formatServerTime(serverTime));
	}

	public synchronized void addActionListener(ActionListener listener) {
		listeners.addElement(listener);

		// editLink is set during construction when it exists, so clicks on the edit link reach
		// each listener added here. Without an edit link, only the vector records the listener.
		if (editLink != null) {
			editLink.addActionListener(listener);
		}
	}

	public synchronized void removeListener(ActionListener listener) {
		listeners.removeElement(listener);
		if (editLink != null) {
			editLink.removeActionListener(listener);
		}
	}

	private void layoutComponents() {

		// Created here, inside the constructor's call, so the vector exists before any
		// addActionListener call.
		listeners = new Vector<ActionListener>();
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder());
		setBackground(ClientConstants.OVERVIEW_STATUS_PANEL_BACKGROUND_COLOR);
		setOpaque(true);
		setFocusable(false);

		// add status and link panels
		if (DeploymentUtils.isGraphOverviewMode(config)) {
			add(createStatusPanel(), BorderLayout.NORTH);
			add(createLinkPanel(), BorderLayout.SOUTH);
		}

		// add graph view
		add(createGraphComponent(), BorderLayout.CENTER);

		// center the graph
		centerGraph();
	}

	// PRIVATE METHODS

	private JPanel createStatusPanel() {

		JPanel statusPanel = new JPanel(new BorderLayout());
		statusPanel
				.setBackground(ClientConstants.OVERVIEW_STATUS_PANEL_BACKGROUND_COLOR);
		statusPanel.setFocusable(false);
		statusPanel.setBorder(BorderFactory.createEmptyBorder());
		statusPanel.add(createInfoPanel(), BorderLayout.CENTER);
		statusPanel.add(createLogoPanel(), BorderLayout.EAST);

		return statusPanel;
	}

	private JPanel createInfoPanel() {

		JPanel infoPanel = new JPanel(new GridBagLayout());
		infoPanel.setFocusable(false);
		infoPanel
				.setBackground(ClientConstants.OVERVIEW_STATUS_PANEL_BACKGROUND_COLOR);

		// The components below share and adjust this one constraints object, so each field change
		// carries over to every later add.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;

		// Shows "ok" until updateStatus sets another key.
		statusIconLabel = new JLabel(OverviewGraph.getStatusIcon("ok"));
		statusIconLabel.setFocusable(false);

		infoPanel.add(statusIconLabel, gbc);

		gbc.gridx = 1;
		gbc.gridwidth = 2;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		Map<String, String> attributes = config.getAttributes();
		// A missing "server_time" attribute passes null into the message.
		String serverTime = attributes.get("server_time");
		statusTitleLabel = new JLabel(formatServerTime(serverTime));
		statusTitleLabel.setFocusable(false);
		statusTitleLabel.setFont(statusTitleLabel.getFont().deriveFont(
				Font.BOLD));

		infoPanel.add(statusTitleLabel, gbc);

		String statusText = attributes.get("overview_status_link");
		statusLabel = new JLabel(statusText);
		statusLabel.setFocusable(false);
		// On macOS the status message is drawn plain and one point smaller than the label default.
		if (ClientUtilities.isMacOS()) {
			statusLabel.setFont(statusLabel.getFont().deriveFont(
					Font.PLAIN,
					statusLabel.getFont().getSize() - 1));
		}
		gbc.insets = new Insets(0, 5, 0, 5);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		infoPanel.add(statusLabel, gbc);

		gbc.gridwidth = 2;
		gbc.gridheight = 2;
		// weighty 1 gives the status-link panel the panel's extra vertical space.
		gbc.weighty = 1;
		gbc.insets = new Insets(5, 0, 5, 0);
		gbc.fill = GridBagConstraints.NONE;
		infoPanel.add(createStatusLinkPanel(), gbc);

		return infoPanel;
	}

	private JPanel createStatusLinkPanel() {

		JPanel statusPanel = new JPanel(new GridLayout(2, 1));
		statusPanel.setBorder(BorderFactory.createEmptyBorder());
		statusPanel
				.setBackground(ClientConstants.OVERVIEW_STATUS_PANEL_BACKGROUND_COLOR);
		statusPanel.setOpaque(false);
		statusPanel.setFocusable(false);

		// Starts as a single space until setStatusLinkText sets a message.
		statusLink = new Link(" ");
		statusLink
				.setBackground(ClientConstants.OVERVIEW_STATUS_PANEL_BACKGROUND_COLOR);
		statusPanel.add(statusLink);
		// The 2x1 GridLayout gives the link and this strut equal cells.
		statusPanel.add(Box.createHorizontalStrut(25));

		return statusPanel;
	}

	private JPanel createLogoPanel() {

		JPanel fmPanel = new JPanel(new BorderLayout());
		fmPanel.setBackground(ClientConstants.OVERVIEW_STATUS_PANEL_BACKGROUND_COLOR);
		fmPanel.setFocusable(false);

		ImageIcon fmIcon = new ImageIcon(OverviewGraph.class
				.getResource("/com/zendalix/ulc/client/images/filemaker_logo.png"));
		JLabel fmIconLabel = new JLabel(fmIcon);
		fmIconLabel.setFocusable(false);
		fmPanel.add(fmIconLabel, BorderLayout.CENTER);

		return fmPanel;
	}

	private JComponent createGraphComponent() {
		// Assigns the graph field as a side effect, which getGraph, centerGraph and the update
		// methods rely on.
		graph = new DeploymentGraph(config);
		return graph.getGraph();
	}

	private JPanel createLinkPanel() {

		JPanel linkPanel = new JPanel(new BorderLayout());
		linkPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 10));
		linkPanel.setFocusable(false);
		linkPanel
				.setBackground(ClientConstants.NAVIGATOR_BACKGROUND_COLOR);

		// isServerAdmin counts a missing attribute as admin, so the edit link appears unless
		// "is_server_admin" is present and not "true". Otherwise glue fills the EAST slot and
		// editLink stays null.
		if (DeploymentUtils.isServerAdmin(config)) {

			Map<String, String> attributes = config.getAttributes();
			String linkText = attributes.get("edit_deployment_link");
			editLink = new Link(linkText);
			editLink
			.setBackground(ClientConstants.NAVIGATOR_BACKGROUND_COLOR);
			linkPanel.add(editLink, BorderLayout.EAST);
		} else {
			linkPanel.add(Box.createGlue(), BorderLayout.EAST);
		}

		return linkPanel;
	}

	private String formatServerTime(String serverTime) {
		// serverTime is substituted into the "Status.ServerStatus" resource message.
		return ResourceMessages.getMessage("Status.ServerStatus", serverTime);
	}
}
