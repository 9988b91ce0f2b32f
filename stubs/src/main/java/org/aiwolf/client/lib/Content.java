/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.lib;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;

/**
 * One utterance in the protocol's text, made from a builder or read back from a text.
 * A REQUEST reads as the sentence inside it, with the REQUEST operator and the agent asked as subject.
 */
public class Content {
	private static final String AGENT = "Agent\\[\\d\\d\\]";
	private static final Pattern REQUEST = Pattern.compile("REQUEST\\((?:(" + AGENT + ") )?(.+)\\)");
	private static final Pattern SENTENCE = Pattern.compile(
			"(?<topic>ESTIMATE|COMINGOUT|DIVINED|IDENTIFIED|DIVINATION|GUARD|GUARDED|VOTE|ATTACK) (?<target>" + AGENT
					+ ")(?: (?<word>\\w+))?|(?<reply>AGREE|DISAGREE) (TALK|WHISPER) day\\d+ ID:\\d+|Over|Skip");

	private final String text;
	private Topic topic;
	private Operator operator;
	private Agent subject;
	private Agent target;
	private Role role;
	private Species result;

	public Content(ContentBuilder builder) {
		this(text(builder));
	}

	/** @throws IllegalArgumentException when the text is not a well-formed protocol text */
	public Content(String text) {
		this.text = text;
		String sentence = text;
		Matcher request = REQUEST.matcher(text);
		if (request.matches()) {
			operator = Operator.REQUEST;
			subject = agent(request.group(1));
			sentence = request.group(2);
		}
		Matcher m = SENTENCE.matcher(sentence);
		if (!m.matches()) {
			throw new IllegalArgumentException("not a protocol text: " + text);
		}
		if (m.group("topic") != null) {
			topic = Topic.valueOf(m.group("topic"));
			target = agent(m.group("target"));
			String word = m.group("word");
			boolean hasRole = topic == Topic.ESTIMATE || topic == Topic.COMINGOUT;
			boolean hasResult = topic == Topic.DIVINED || topic == Topic.IDENTIFIED;
			if ((word != null) != (hasRole || hasResult)) {
				throw new IllegalArgumentException("not a protocol text: " + text);
			}
			role = hasRole ? Role.valueOf(word) : null;
			result = hasResult ? Species.valueOf(word) : null;
		} else if (m.group("reply") != null) {
			topic = Topic.valueOf(m.group("reply"));
		} else {
			topic = sentence.equals("Over") ? Topic.OVER : Topic.SKIP;
		}
	}

	/** @return true exactly for a well-formed protocol text */
	public static boolean validate(String text) {
		if (text == null) {
			return false;
		}
		try {
			new Content(text);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	private static String text(ContentBuilder b) {
		if (b.content != null) {
			return "REQUEST(" + (b.subject == null ? "" : b.subject + " ") + b.content.getText() + ")";
		}
		switch (b.topic) {
		case OVER:
			return "Over";
		case SKIP:
			return "Skip";
		case AGREE:
		case DISAGREE:
			return b.topic + " " + b.talkType + " day" + b.talkDay + " ID:" + b.talkID;
		default:
			return b.topic + " " + b.target + (b.role != null ? " " + b.role : "") + (b.result != null ? " " + b.result : "");
		}
	}

	private static Agent agent(String text) {
		return text == null ? null : Agent.getAgent(Integer.parseInt(text.substring(6, 8)));
	}

	public String getText() {
		return text;
	}

	public Topic getTopic() {
		return topic;
	}

	public Operator getOperator() {
		return operator;
	}

	/** @return the agent a REQUEST asks, null for anyone or a plain sentence */
	public Agent getSubject() {
		return subject;
	}

	public Agent getTarget() {
		return target;
	}

	public Role getRole() {
		return role;
	}

	public Species getResult() {
		return result;
	}
}
