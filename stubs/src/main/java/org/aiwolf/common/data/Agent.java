/* Stand-in for the AIWolf platform library (aiwolf-common), written from wolfbot's callers. */
package org.aiwolf.common.data;

import java.util.HashMap;
import java.util.Map;

/** A player of the game: one object per index, so agents compare with ==. */
public final class Agent {
	private static final Map<Integer, Agent> AGENTS = new HashMap<>();

	private final int agentIdx;

	private Agent(int agentIdx) {
		this.agentIdx = agentIdx;
	}

	public static synchronized Agent getAgent(int agentIdx) {
		return AGENTS.computeIfAbsent(agentIdx, Agent::new);
	}

	public int getAgentIdx() {
		return agentIdx;
	}

	@Override
	public String toString() {
		return String.format("Agent[%02d]", agentIdx);
	}
}
