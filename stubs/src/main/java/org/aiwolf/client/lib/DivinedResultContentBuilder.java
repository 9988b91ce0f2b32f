/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.lib;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Species;

public class DivinedResultContentBuilder extends ContentBuilder {
	public DivinedResultContentBuilder(Agent target, Species result) {
		topic = Topic.DIVINED;
		this.target = target;
		this.result = result;
	}
}
