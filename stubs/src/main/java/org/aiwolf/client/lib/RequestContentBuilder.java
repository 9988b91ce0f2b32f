/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.lib;

import org.aiwolf.common.data.Agent;

public class RequestContentBuilder extends ContentBuilder {
	/**
	 * @param subject the agent asked, null for anyone
	 * @param content what is asked for
	 */
	public RequestContentBuilder(Agent subject, Content content) {
		this.subject = subject;
		this.content = content;
	}
}
