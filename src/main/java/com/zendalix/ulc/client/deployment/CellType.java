/*
 * Kinds of deployment graph cell; they pick which roles and address key a machine view shows.
 */
package com.zendalix.ulc.client.deployment;

public enum CellType {
	DBS_WPE_WS, WPE_WS, DBS_WPE, WS, DBS, WPE, WPE1, WPE2
}
