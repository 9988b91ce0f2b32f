/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.lib;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;

/** The parts of one utterance; a Content made from it writes them as protocol text. */
public abstract class ContentBuilder {
	Topic topic;
	Agent target;
	Role role;
	Species result;
	TalkType talkType;
	int talkDay;
	int talkID;
	/** REQUEST only: the agent asked (null: anyone) and the sentence asked for */
	Agent subject;
	Content content;
}
