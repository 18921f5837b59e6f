/*
 * Pairs a DiscoveryNode array with a separate count, and nothing here keeps nodeCount equal to
 * nodeList.length.
 */
package com.zendevo.zendevo.entity;

import com.ixtevex.sdk.DiscoveryNode;

public class DiscoveryNodeList {
	public int				nodeCount;
	public DiscoveryNode[]	nodeList;
}
