/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.lib;

import org.aiwolf.common.data.Agent;

public class DivinationContentBuilder extends ContentBuilder {
	public DivinationContentBuilder(Agent target) {
		topic = Topic.DIVINATION;
		this.target = target;
	}
}
