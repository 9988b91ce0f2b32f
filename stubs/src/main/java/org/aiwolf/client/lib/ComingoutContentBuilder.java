/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.lib;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Role;

public class ComingoutContentBuilder extends ContentBuilder {
	public ComingoutContentBuilder(Agent target, Role role) {
		topic = Topic.COMINGOUT;
		this.target = target;
		this.role = role;
	}
}
