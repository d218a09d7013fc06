/*
 * Static helpers that answer questions about a deployment: whether a cell type is one specific
 * CellType constant, which graph mode the "graph_config_mode" attribute selects, whether the user
 * is a server admin, and how the "configuration" layout maps to a web server address or a machine
 * role. Each method reads only its arguments and keeps no state, so calls can come in any order.
 */
package com.zendalix.ulc.client.deployment;

import java.util.Map;

public class DeploymentUtils {

	public static boolean isWebServerCell(CellType cellType) {
		// The type checks call equals on the constant, so a null cellType gives false rather than
		// an exception.
		return CellType.WS.equals(cellType);
	}

	public static boolean isDatabaseServerCell(CellType cellType) {
		return CellType.DBS.equals(cellType);
	}

	public static boolean isWpeCell(CellType cellType) {
		return CellType.WPE.equals(cellType);
	}

	public static boolean isWebServerWpeCell(CellType cellType) {
		return CellType.WPE_WS.equals(cellType);
	}

	public static boolean isWpeDatabaseServerCell(CellType cellType) {
		return CellType.DBS_WPE.equals(cellType);
	}

	public static boolean isWpe1Cell(CellType cellType) {
		return CellType.WPE1.equals(cellType);
	}

	public static boolean isWpe2Cell(CellType cellType) {
		return CellType.WPE2.equals(cellType);
	}

	/**
	 * Returns true if in config mode.
	 */
	public static boolean isGraphConfigMode(DeploymentConfiguration config) {
		String configMode = getGraphEditMode(config);
		// The literal sits on the left, so a missing attribute (null) gives false.
		return "config_mode".equals(configMode);
	}

	public static String getGraphEditMode(DeploymentConfiguration config) {
		// Returns the raw mode string, or null when the attribute is absent; the is...Mode checks
		// below all compare against this one value.
		Map<String, String> props = config.getAttributes();
		return props.get("graph_config_mode");
	}

	/**
	 * Returns true if in edit graph mode.
	 */
	public static boolean isGraphEditMode(DeploymentConfiguration config) {
		String configMode = getGraphEditMode(config);
		return "edit_graph".equals(configMode);
	}

	/**
	 * Return true if in view example graph mode.
	 */
	public static boolean isGraphExampleMode(DeploymentConfiguration config) {
		String configMode = getGraphEditMode(config);
		return "view_examples".equals(configMode);
	}

	/**
	 * Return true if in overview mode.
	 */
	public static boolean isGraphOverviewMode(DeploymentConfiguration config) {
		// Overview is the fallback: any value other than "edit_graph" or "view_examples" counts,
		// including "config_mode" and a missing attribute.
		return !(isGraphEditMode(config) || isGraphExampleMode(config));
	}

	/**
	 * Return true if server admin mode (also when the attribute is missing).
	 */
	public static boolean isServerAdmin(DeploymentConfiguration config) {
		String serverAdmin = config.getAttributes().get("is_server_admin");
		// Boolean.valueOf is true only for "true" in any case. So "TRUE" gives true, "yes" gives
		// false, and a missing attribute gives true.
		return serverAdmin == null ? true : Boolean.valueOf(serverAdmin)
				.booleanValue();
	}

	public static String getWebServerAddress(Map<String, String> props) {
		String addr = null;
		// Any configuration other than the four handled below, or a missing one, returns null.
		// "two_machine" and "two_machine_alt" read the same address key.
		String configuration = props.get("configuration");
		if ("single_machine".equals(configuration)) {
			addr = props.get("single_machine_address");
		} else if ("two_machine".equals(configuration)
				|| "two_machine_alt".equals(configuration)) {
			addr = props.get("two_machine_ws_address");
		} else if ("three_machine".equals(configuration)) {
			addr = props.get("three_machine_ws_address");
		} else if ("four_machine".equals(configuration)) {
			addr = props.get("four_machine_ws_address");
		}
		return addr;
	}

	/**
	 * Maps one role to the combined role of the machine that hosts it under the current layout.
	 * Example: in "two_machine_alt", roleType "WPE" gives "DBS_WPE" and "WS" gives "WS". In
	 * "single_machine", every role gives "DBS_WPE_WS". Any roleType not matched falls to the last
	 * else, and any other configuration returns null.
	 */
	public static String getMachineRoleType(String roleType,
			Map<String, String> props) {
		String machineRoleType = null;
		String configuration = props.get("configuration");
		if ("single_machine".equals(configuration)) {
			machineRoleType = "DBS_WPE_WS";
		} else if ("two_machine".equals(configuration)) {
			if ("DBS".equals(roleType)) {
				machineRoleType = "DBS";
			} else {
				machineRoleType = "WPE_WS";
			}
		} else if ("two_machine_alt".equals(configuration)) {
			if ("DBS".equals(roleType) || "WPE".equals(roleType)) {
				machineRoleType = "DBS_WPE";
			} else {
				machineRoleType = "WS";
			}
		} else if ("three_machine".equals(configuration)) {
			if ("DBS".equals(roleType)) {
				machineRoleType = "DBS";
			} else if ("WPE".equals(roleType)) {
				machineRoleType = "WPE";
			} else {
				machineRoleType = "WS";
			}
		}
		return machineRoleType;
	}

}
