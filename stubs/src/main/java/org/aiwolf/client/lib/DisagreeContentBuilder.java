/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.lib;

public class DisagreeContentBuilder extends ContentBuilder {
	public DisagreeContentBuilder(TalkType talkType, int talkDay, int talkID) {
		topic = Topic.DISAGREE;
		this.talkType = talkType;
		this.talkDay = talkDay;
		this.talkID = talkID;
	}
}
