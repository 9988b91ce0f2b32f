/*
 * Checks that each kind of utterance TalkFactory builds prints as exact protocol text, passes
 * Content.validate and parses back to the same topic, target, role or species. A REQUEST must read
 * back as its inner sentence, with the REQUEST operator and the agent asked as subject. A VOTE
 * with a null target must come out of TALK as Skip.
 */
package com.gmail.dsytk7.info;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.aiwolf.client.lib.Content;
import org.aiwolf.client.lib.Operator;
import org.aiwolf.client.lib.TalkType;
import org.aiwolf.client.lib.Topic;
import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;
import org.junit.jupiter.api.Test;

class TalkFactoryTest {
	private final TalkFactory tf = new TalkFactory();
	/**
	 * Indices 3 and 5 print as Agent[03] and Agent[05], the two-digit form the expected texts use.
	 */
	private final Agent a = Agent.getAgent(3);
	private final Agent b = Agent.getAgent(5);

	@Test
	void eachKindIsValidAndReadsBack() {
		assertReads(tf.ESTIMATE(a, Role.WEREWOLF), "ESTIMATE Agent[03] WEREWOLF", Topic.ESTIMATE, a, Role.WEREWOLF);
		assertReads(tf.COMINGOUT(a, Role.SEER), "COMINGOUT Agent[03] SEER", Topic.COMINGOUT, a, Role.SEER);
		assertReads(tf.DIVINATION(a), "DIVINATION Agent[03]", Topic.DIVINATION, a, null);
		assertReads(tf.DIVINED(a, Species.HUMAN), "DIVINED Agent[03] HUMAN", Topic.DIVINED, a, Species.HUMAN);
		assertReads(tf.IDENTIFIED(a, Species.WEREWOLF), "IDENTIFIED Agent[03] WEREWOLF", Topic.IDENTIFIED, a, Species.WEREWOLF);
		assertReads(tf.GUARD(a), "GUARD Agent[03]", Topic.GUARD, a, null);
		assertReads(tf.GUARDED(a), "GUARDED Agent[03]", Topic.GUARDED, a, null);
		assertReads(tf.VOTE(a), "VOTE Agent[03]", Topic.VOTE, a, null);
		assertReads(tf.ATTACK(a), "ATTACK Agent[03]", Topic.ATTACK, a, null);
		// AGREE and DISAGREE point at a talk by type, day and ID rather than at an agent, so
		// target, role and result are all expected to read back as null.
		assertReads(tf.AGREE(TalkType.TALK, 1, 4), "AGREE TALK day1 ID:4", Topic.AGREE, null, null);
		assertReads(tf.DISAGREE(TalkType.WHISPER, 0, 2), "DISAGREE WHISPER day0 ID:2", Topic.DISAGREE, null, null);
		assertReads(tf.OVER(), "Over", Topic.OVER, null, null);
		assertReads(tf.SKIP(), "Skip", Topic.SKIP, null, null);

		// Topic has no REQUEST value, so the request reads back with its inner topic COMINGOUT and
		// target b; the operator and subject are checked separately below.
		Content asked = assertReads(tf.REQUEST(b, tf.COMINGOUT(b, Role.SEER)),
				"REQUEST(Agent[05] COMINGOUT Agent[05] SEER)", Topic.COMINGOUT, b, Role.SEER);
		assertEquals(Operator.REQUEST, asked.getOperator());
		assertEquals(b, asked.getSubject());
		// A null subject writes no agent inside the parentheses and reads back as a null subject,
		// meaning the request is open to anyone.
		Content anyone = assertReads(tf.REQUEST(null, tf.VOTE(a)), "REQUEST(VOTE Agent[03])", Topic.VOTE, a, null);
		assertEquals(Operator.REQUEST, anyone.getOperator());
		assertEquals(null, anyone.getSubject());
	}

	@Test
	void nullTargetFallsBackToSkip() {
		// The test expects TALK to return Skip here, not a VOTE text with no agent.
		assertEquals("Skip", tf.TALK(tf.VOTE(null)));
	}

	/**
	 * Checks the printed text, its validity and its parsed fields, then returns the parsed Content
	 * so the caller can check the operator and subject. roleOrResult is sorted by type: Role.SEER
	 * is expected from getRole with getResult null, Species.HUMAN the other way round, and null
	 * for both.
	 */
	private Content assertReads(Content content, String text, Topic topic, Agent target, Object roleOrResult) {
		String said = tf.TALK(content);
		assertEquals(text, said);
		assertTrue(Content.validate(said));
		Content read = new Content(said);
		assertEquals(topic, read.getTopic());
		assertEquals(target, read.getTarget());
		assertEquals(roleOrResult instanceof Role ? roleOrResult : null, read.getRole());
		assertEquals(roleOrResult instanceof Species ? roleOrResult : null, read.getResult());
		return read;
	}
}
