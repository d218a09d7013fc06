/*
 * Three role constants whose names match the role strings DeploymentUtils.getMachineRoleType
 * compares against.
 */
package com.zendalix.ulc.client.deployment;

public enum RoleType {
	WS, DBS, WPE;
}
