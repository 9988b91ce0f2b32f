/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.lib;

import org.aiwolf.common.data.Agent;

public class VoteContentBuilder extends ContentBuilder {
	public VoteContentBuilder(Agent target) {
		topic = Topic.VOTE;
		this.target = target;
	}
}
