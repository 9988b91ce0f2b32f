/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.lib;

import org.aiwolf.common.data.Agent;

public class GuardedAgentContentBuilder extends ContentBuilder {
	public GuardedAgentContentBuilder(Agent target) {
		topic = Topic.GUARDED;
		this.target = target;
	}
}
