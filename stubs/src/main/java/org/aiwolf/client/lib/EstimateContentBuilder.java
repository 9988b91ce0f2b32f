/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.lib;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Role;

public class EstimateContentBuilder extends ContentBuilder {
	public EstimateContentBuilder(Agent target, Role role) {
		topic = Topic.ESTIMATE;
		this.target = target;
		this.role = role;
	}
}
