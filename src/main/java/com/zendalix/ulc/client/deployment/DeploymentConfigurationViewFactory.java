/*
 * Builds the Swing pieces that show one machine of a deployment: a title panel carrying the
 * machine's address, and a body panel stacking one role panel per service hosted there. Both
 * public methods read the configuration attribute of the shared DeploymentConfiguration to choose
 * the single, two, three or four machine layout. The CellType given at construction then picks
 * which address key and which roles apply. Role panels take their names and component states from
 * the attribute map, except that example mode fixes the states to ON and edit mode leaves out the
 * status rows.
 */
package com.zendalix.ulc.client.deployment;

import java.util.Map;

import javax.swing.BoxLayout;

public class DeploymentConfigurationViewFactory {

	/**
	 * Selects which machine of a multi-machine layout this factory describes; the single machine
	 * layout never reads it.
	 */
	private CellType type;
	/**
	 * Source of the attribute map; each build method fetches it again through getAttributes.
	 */
	private DeploymentConfiguration config;

	public DeploymentConfigurationViewFactory(CellType type, DeploymentConfiguration config) {
		this.type = type;
		this.config = config;
	}

	/**
	 * Looks up the address under the key that matches both the layout and the cell type, and shows
	 * it as the title; for example "single_machine" reads single_machine_address whatever the cell
	 * type.
	 */
	public DeploymentTitleGradientPanel createTitlePanel() {
		DeploymentTitleGradientPanel titlePanel = new DeploymentTitleGradientPanel();

		String ipAddress = null;
		Map attributes = config.getAttributes();
		// This local string shadows the CellType field, but the address helpers called below still
		// read the field.
		String type = (String) attributes.get("configuration");
		// A missing configuration attribute makes this call throw NullPointerException, while an
		// unrecognized value leaves the title null.
		if (type.equals("single_machine")) {
			ipAddress = (String) attributes.get("single_machine_address");
		} else if (type.equals("two_machine")) {
			ipAddress = twoMachineAddress(attributes);
		} else if (type.equals("two_machine_alt")) {
			// The alternative two machine layout reads the same address keys as the standard one.
			ipAddress = twoMachineAddress(attributes);
		} else if (type.equals("three_machine")) {
			ipAddress = threeMachineAddress(attributes);
		} else if (type.equals("four_machine")) {
			ipAddress = fourMachineAddress(attributes);
		}
		titlePanel.setTitle(ipAddress);

		return titlePanel;
	}

	/**
	 * Predicates are tested in order and the first match wins: the web server plus engine cell and
	 * the web server cell read two_machine_ws_address, and the database and engine plus database
	 * cells read two_machine_dbs_address. The result is null when none matches.
	 */
	private String twoMachineAddress(Map attributes) {
		String ipAddress = null;
		if (DeploymentUtils.isWebServerWpeCell(type)) {
			ipAddress = (String) attributes.get("two_machine_ws_address");
		} else if (DeploymentUtils.isDatabaseServerCell(type)) {
			ipAddress = (String) attributes.get("two_machine_dbs_address");
		} else if (DeploymentUtils.isWebServerCell(type)) {
			ipAddress = (String) attributes.get("two_machine_ws_address");
		} else if (DeploymentUtils.isWpeDatabaseServerCell(type)) {
			ipAddress = (String) attributes.get("two_machine_dbs_address");
		}
		return ipAddress;
	}

	/**
	 * Each of the three machines has its own key; a cell type that none of the three predicates
	 * accepts yields null.
	 */
	private String threeMachineAddress(Map attributes) {
		String ipAddress = null;
		if (DeploymentUtils.isWebServerCell(type)) {
			ipAddress = (String) attributes.get("three_machine_ws_address");
		} else if (DeploymentUtils.isWpeCell(type)) {
			ipAddress = (String) attributes.get("three_machine_wpe_address");
		} else if (DeploymentUtils.isDatabaseServerCell(type)) {
			ipAddress = (String) attributes.get("three_machine_dbs_address");
		}
		return ipAddress;
	}

	/**
	 * The four machine layout splits the engine across two machines, so the WPE1 and WPE2 checks
	 * read their own address keys.
	 */
	private String fourMachineAddress(Map attributes) {
		String ipAddress = null;
		if (DeploymentUtils.isWebServerCell(type)) {
			ipAddress = (String) attributes.get("four_machine_ws_address");
		} else if (DeploymentUtils.isWpe1Cell(type)) {
			ipAddress = (String) attributes.get("four_machine_wpe1_address");
		} else if (DeploymentUtils.isWpe2Cell(type)) {
			ipAddress = (String) attributes.get("four_machine_wpe2_address");
		} else if (DeploymentUtils.isDatabaseServerCell(type)) {
			ipAddress = (String) attributes.get("four_machine_dbs_address");
		}
		return ipAddress;
	}

	/**
	 * Dispatches on the same configuration value as createTitlePanel. For an unrecognized value it
	 * returns the empty panel made here, with no address, roles or type set.
	 */
	public DeploymentViewPanel createDeploymentView() {
		DeploymentViewPanel deploymentPanel = new DeploymentViewPanel();

		Map attributes = config.getAttributes();
		String type = (String) attributes.get("configuration");
		if (type.equals("single_machine")) {
			deploymentPanel = singleMachineView();
		} else if (type.equals("two_machine")) {
			deploymentPanel = twoMachineView();
		} else if (type.equals("two_machine_alt")) {
			deploymentPanel = twoMachineView();
		} else if (type.equals("three_machine")) {
			deploymentPanel = threeMachineView();
		} else if (type.equals("four_machine")) {
			deploymentPanel = fourMachineView();
		}
		return deploymentPanel;
	}

	/**
	 * A single machine hosts every role, so the cell type is ignored and the panel is always
	 * tagged DBS_WPE_WS.
	 */
	private DeploymentViewPanel singleMachineView() {
		DeploymentViewPanel deploymentView = new DeploymentViewPanel();
		deploymentView.setLayout(new BoxLayout(deploymentView, BoxLayout.Y_AXIS));

		Map attributes = config.getAttributes();
		String title = (String) attributes.get("web_pub_engine_name");

		deploymentView.setIpAddress((String) attributes.get("single_machine_address"));

		// In overview mode the web server and engine roles appear only when display_web_components
		// is exactly "true"; null or any other value shows just the database role. Outside
		// overview mode both roles always appear.
		if (DeploymentUtils.isGraphOverviewMode(config)) {
			String wpeActivated = (String) attributes.get("display_web_components");
			if ("true".equals(wpeActivated)) {
				deploymentView.addRole(webServerRole(RoleType.WS));
				deploymentView.addRole(webPubEngineRole(title, RoleType.WPE));
			}
		} else {
			deploymentView.addRole(webServerRole(RoleType.WS));
			deploymentView.addRole(webPubEngineRole(title, RoleType.WPE));
		}

		// Added last in every mode, so the database role sits at the bottom of the vertical stack.
		deploymentView.addRole(databaseRole(RoleType.DBS));
		deploymentView.setType(CellType.DBS_WPE_WS);
		return deploymentView;
	}

	/**
	 * The first predicate that matches decides the address key, the roles and the type. If none
	 * matches, the panel stays empty and has no type.
	 */
	private DeploymentViewPanel twoMachineView() {
		DeploymentViewPanel deploymentView = new DeploymentViewPanel();
		deploymentView.setLayout(new BoxLayout(deploymentView, BoxLayout.Y_AXIS));

		Map attributes = config.getAttributes();
		String title = (String) attributes.get("web_pub_engine_name");

		if (DeploymentUtils.isWebServerWpeCell(type)) {
			deploymentView.setIpAddress((String) attributes.get("two_machine_ws_address"));
			deploymentView.addRole(webServerRole(RoleType.WS));
			deploymentView.addRole(webPubEngineRole(title, RoleType.WPE));
			deploymentView.setType(CellType.WPE_WS);
		} else if (DeploymentUtils.isDatabaseServerCell(type)) {
			deploymentView.setIpAddress((String) attributes.get("two_machine_dbs_address"));
			deploymentView.addRole(databaseRole(RoleType.DBS));
			deploymentView.setType(CellType.DBS);
		} else if (DeploymentUtils.isWebServerCell(type)) {
			deploymentView.setIpAddress((String) attributes.get("two_machine_ws_address"));
			deploymentView.addRole(webServerRole(RoleType.WS));
			deploymentView.setType(CellType.WS);
		} else if (DeploymentUtils.isWpeDatabaseServerCell(type)) {
			deploymentView.setIpAddress((String) attributes.get("two_machine_dbs_address"));
			deploymentView.addRole(webPubEngineRole(title, RoleType.WPE));
			deploymentView.addRole(databaseRole(RoleType.DBS));
			deploymentView.setType(CellType.DBS_WPE);
		}
		return deploymentView;
	}

	/**
	 * Each machine hosts exactly one role, chosen by the first predicate that matches.
	 */
	private DeploymentViewPanel threeMachineView() {
		DeploymentViewPanel deploymentView = new DeploymentViewPanel();
		deploymentView.setLayout(new BoxLayout(deploymentView, BoxLayout.Y_AXIS));

		Map attributes = config.getAttributes();
		String title = (String) attributes.get("web_pub_engine_name");

		if (DeploymentUtils.isWebServerCell(type)) {
			deploymentView.setIpAddress((String) attributes.get("three_machine_ws_address"));
			deploymentView.addRole(webServerRole(RoleType.WS));
			deploymentView.setType(CellType.WS);
		} else if (DeploymentUtils.isWpeCell(type)) {
			deploymentView.setIpAddress((String) attributes.get("three_machine_wpe_address"));
			deploymentView.addRole(webPubEngineRole(title, RoleType.WPE));
			deploymentView.setType(CellType.WPE);
		} else if (DeploymentUtils.isDatabaseServerCell(type)) {
			deploymentView.setIpAddress((String) attributes.get("three_machine_dbs_address"));
			deploymentView.addRole(databaseRole(RoleType.DBS));
			deploymentView.setType(CellType.DBS);
		}
		return deploymentView;
	}

	/**
	 * Unlike the other layouts, this panel gets no BoxLayout here. Each engine machine also reads
	 * its own title attribute, web_pub_engine_name_1 or web_pub_engine_name_2, instead of
	 * web_pub_engine_name.
	 */
	private DeploymentViewPanel fourMachineView() {
		DeploymentViewPanel deploymentView = new DeploymentViewPanel();

		Map attributes = config.getAttributes();

		if (DeploymentUtils.isWebServerCell(type)) {
			deploymentView.setIpAddress((String) attributes.get("four_machine_ws_address"));
			deploymentView.addRole(webServerRole(RoleType.WS));
			deploymentView.setType(CellType.WS);
		} else if (DeploymentUtils.isWpe1Cell(type)) {
			String wpe1Title = (String) attributes.get("web_pub_engine_name_1");
			deploymentView.setIpAddress((String) attributes.get("four_machine_wpe1_address"));
			deploymentView.addRole(webPubEngineRole(wpe1Title, RoleType.WPE));
			deploymentView.setType(CellType.WPE1);
		} else if (DeploymentUtils.isWpe2Cell(type)) {
			String wpe2Title = (String) attributes.get("web_pub_engine_name_2");
			deploymentView.setIpAddress((String) attributes.get("four_machine_wpe2_address"));
			// The second engine goes through webPubEngineRoleTitled, which differs from
			// webPubEngineRole only by not setting the role status again after the rows are added.
			deploymentView.addRole(webPubEngineRoleTitled(wpe2Title, RoleType.WPE));
			deploymentView.setType(CellType.WPE2);
		} else if (DeploymentUtils.isDatabaseServerCell(type)) {
			deploymentView.setIpAddress((String) attributes.get("four_machine_dbs_address"));
			deploymentView.addRole(databaseRole(RoleType.DBS));
			deploymentView.setType(CellType.DBS);
		}
		return deploymentView;
	}

	/**
	 * Example mode shows the ok status and a fixed PHP state of ON; otherwise the state comes from
	 * web_server_php_state and may be null. Edit mode adds no status row or filler, so only the
	 * title row remains.
	 */
	private DeploymentRolePanel webServerRole(RoleType type) {
		DeploymentRolePanel rolePanel = new DeploymentRolePanel(type);
		Map attributes = config.getAttributes();
		rolePanel.setTitle((String) attributes.get("web_server_name"));
		String state = null;
		if (DeploymentUtils.isGraphExampleMode(config)) {
			rolePanel.setRoleStatus("ok");
			state = "ON";
		} else {
			state = (String) attributes.get("web_server_php_state");
		}
		if (!DeploymentUtils.isGraphEditMode(config)) {
			StatusRow row = new StatusRow("PHP", state);
			rolePanel.addStatusRow(row);
			rolePanel.addFiller();
		}
		if (DeploymentUtils.isGraphExampleMode(config))
			rolePanel.setRoleStatus("ok");
		return rolePanel;
	}

	/**
	 * Follows the same pattern as webServerRole, but with three rows (IWP, XML and XSLT) read from
	 * the web_pub_engine_*_state keys. The title is passed in because the four machine layout
	 * names each engine separately.
	 */
	private DeploymentRolePanel webPubEngineRole(String title, RoleType type) {
		DeploymentRolePanel rolePanel = new DeploymentRolePanel(type);
		Map attributes = config.getAttributes();
		rolePanel.setTitle(title);
		String iwpState = null;
		String xmlState = null;
		String xsltState = null;
		if (DeploymentUtils.isGraphExampleMode(config)) {
			rolePanel.setRoleStatus("ok");
			iwpState = "ON";
			xmlState = "ON";
			xsltState = "ON";
		} else {
			iwpState = (String) attributes.get("web_pub_engine_iwp_state");
			xmlState = (String) attributes.get("web_pub_engine_xml_state");
			xsltState = (String) attributes.get("web_pub_engine_xslt_state");
		}
		if (!DeploymentUtils.isGraphEditMode(config)) {
			StatusRow iwp = new StatusRow("IWP", iwpState);
			StatusRow xml = new StatusRow("XML", xmlState);
			StatusRow xslt = new StatusRow("XSLT", xsltState);
			rolePanel.addStatusRow(iwp);
			rolePanel.addStatusRow(xml);
			rolePanel.addStatusRow(xslt);
			rolePanel.addFiller();
		}
		if (DeploymentUtils.isGraphExampleMode(config))
			rolePanel.setRoleStatus("ok");
		return rolePanel;
	}

	/**
	 * Matches webPubEngineRole except for the closing status call; example mode still sets ok at
	 * the start.
	 */
	private DeploymentRolePanel webPubEngineRoleTitled(String title, RoleType type) {
		DeploymentRolePanel rolePanel = new DeploymentRolePanel(type);
		Map attributes = config.getAttributes();
		rolePanel.setTitle(title);
		String iwpState = null;
		String xmlState = null;
		String xsltState = null;
		if (DeploymentUtils.isGraphExampleMode(config)) {
			rolePanel.setRoleStatus("ok");
			iwpState = "ON";
			xmlState = "ON";
			xsltState = "ON";
		} else {
			iwpState = (String) attributes.get("web_pub_engine_iwp_state");
			xmlState = (String) attributes.get("web_pub_engine_xml_state");
			xsltState = (String) attributes.get("web_pub_engine_xslt_state");
		}
		if (!DeploymentUtils.isGraphEditMode(config)) {
			StatusRow iwp = new StatusRow("IWP", iwpState);
			StatusRow xml = new StatusRow("XML", xmlState);
			StatusRow xslt = new StatusRow("XSLT", xsltState);
			rolePanel.addStatusRow(iwp);
			rolePanel.addStatusRow(xml);
			rolePanel.addStatusRow(xslt);
			rolePanel.addFiller();
		}
		return rolePanel;
	}

	/**
	 * Shows db_server_name with one ODBC/JDBC row, whose state is ON in example mode and
	 * db_server_xdbc_state otherwise; edit mode leaves out the row and the filler.
	 */
	private DeploymentRolePanel databaseRole(RoleType type) {
		DeploymentRolePanel rolePanel = new DeploymentRolePanel(type);
		Map attributes = config.getAttributes();
		rolePanel.setTitle((String) attributes.get("db_server_name"));
		String state = null;
		if (DeploymentUtils.isGraphExampleMode(config)) {
			rolePanel.setRoleStatus("ok");
			state = "ON";
		} else {
			state = (String) attributes.get("db_server_xdbc_state");
		}
		if (!DeploymentUtils.isGraphEditMode(config)) {
			StatusRow xdbc = new StatusRow("ODBC/JDBC", state);
			rolePanel.addStatusRow(xdbc);
			rolePanel.addFiller();
		}
		return rolePanel;
	}
}
