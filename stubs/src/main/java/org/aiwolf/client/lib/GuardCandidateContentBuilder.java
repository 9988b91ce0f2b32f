/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.lib;

import org.aiwolf.common.data.Agent;

public class GuardCandidateContentBuilder extends ContentBuilder {
	public GuardCandidateContentBuilder(Agent target) {
		topic = Topic.GUARD;
		this.target = target;
	}
}
