/* Stand-in for the AIWolf platform library (aiwolf-common), written from wolfbot's callers. */
package org.aiwolf.common.data;

/** One utterance of a talk or whisper list; idx is its index in that day's list. */
public class Talk {
	private final int idx;
	private final int day;
	private final Agent agent;
	private final String text;

	public Talk(int idx, int day, Agent agent, String text) {
		this.idx = idx;
		this.day = day;
		this.agent = agent;
		this.text = text;
	}

	public int getIdx() {
		return idx;
	}

	public int getDay() {
		return day;
	}

	public Agent getAgent() {
		return agent;
	}

	public String getText() {
		return text;
	}
}
