/* Stand-in for the AIWolf platform library (aiwolf-common), written from wolfbot's callers. */
package org.aiwolf.common.data;

/** A divination or inquest result: agent judged target to be result on day. */
public class Judge {
	private final int day;
	private final Agent agent;
	private final Agent target;
	private final Species result;

	public Judge(int day, Agent agent, Agent target, Species result) {
		this.day = day;
		this.agent = agent;
		this.target = target;
		this.result = result;
	}

	public Agent getAgent() {
		return agent;
	}

	public Agent getTarget() {
		return target;
	}

	public Species getResult() {
		return result;
	}
}
