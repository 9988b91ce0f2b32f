/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.lib;

import org.aiwolf.common.data.Agent;

public class AttackContentBuilder extends ContentBuilder {
	public AttackContentBuilder(Agent target) {
		topic = Topic.ATTACK;
		this.target = target;
	}
}
