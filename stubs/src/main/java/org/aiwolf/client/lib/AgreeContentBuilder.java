/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.lib;

public class AgreeContentBuilder extends ContentBuilder {
	public AgreeContentBuilder(TalkType talkType, int talkDay, int talkID) {
		topic = Topic.AGREE;
		this.talkType = talkType;
		this.talkDay = talkDay;
		this.talkID = talkID;
	}
}
