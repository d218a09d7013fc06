package com.zendalix.ulc.client.deployment;

import java.util.Map;

/**
 * The deployment attributes sent by the server; each machine cell carries it as its user object.
 */
public class DeploymentConfiguration {

	private Map<String, String> attributes;

	public DeploymentConfiguration(Map<String, String> attributes) {
		// The map is kept as given, so later changes by its owner show through getAttributes.
		this.attributes = attributes;
	}

	/**
	 * Returns the map given to the constructor, not a copy.
	 */
	public Map<String, String> getAttributes() {
		return attributes;
	}
}
