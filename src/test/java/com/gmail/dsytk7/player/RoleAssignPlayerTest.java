/*
 * Tests RoleAssignPlayer in two ways: a whole seeded game on the LocalGame server, and
 * single-agent scenarios in which the Table helper plays the server with scripted talk, whispers
 * and divination results. Table builds a fresh GameInfo and passes it through update before each
 * call, so what the player sees is set by the order of nextDay, talk, whisper and ask. The
 * scenarios pin down what the player says and whom it votes for, attacks, divines and guards.
 */
package com.gmail.dsytk7.player;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import org.aiwolf.client.lib.Content;
import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Judge;
import org.aiwolf.common.data.Player;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;
import org.aiwolf.common.data.Talk;
import org.aiwolf.common.net.GameInfo;
import org.aiwolf.common.net.GameSetting;
import org.aiwolf.server.LocalGame;
import org.junit.jupiter.api.Test;

class RoleAssignPlayerTest {

	/** What the game server loads by name in the whole-game test: RoleAssignPlayer, recording what it says. */
	public static class Recorder extends RoleAssignPlayer {
		/**
		 * Static because the server creates one Recorder per agent by reflection, so all of their
		 * talks and whispers land in this one list.
		 */
		static final List<String> SAID = new ArrayList<>();

		@Override
		public String talk() {
			return record(super.talk());
		}

		@Override
		public String whisper() {
			return record(super.whisper());
		}

		private static String record(String text) {
			SAID.add(text);
			return text;
		}
	}

	@Test
	void wholeGameEndsWithAWinner() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The server reports only by printing, so stdout is captured here with autoflush on, and
		// the finally block restores it even if the game throws.
		System.setOut(new PrintStream(log, true, StandardCharsets.UTF_8));
		try {
			// Seed 7 makes the role shuffle and any random replacement of a target repeat from run
			// to run.
			LocalGame.main(new String[] {Recorder.class.getName(), "7"});
		} finally {
			System.setOut(out);
		}
		String text = log.toString(StandardCharsets.UTF_8);
		// The server prints one "Agent[NN] ROLE name" line per agent at setup, so 15 matches means
		// all 15 agents were created and each getName returned wolfbot.
		assertEquals(15, Pattern.compile("(?m)^Agent\\[\\d\\d\\] [A-Z]+ wolfbot$").matcher(text).results().count());
		assertTrue(Pattern.compile("(?m)^winner: (VILLAGER|WEREWOLF)$").matcher(text).find());
		// The server prints "guards nobody" when guard returns null, so this checks that each
		// guard call named an agent.
		assertFalse(text.contains("guards nobody"));
		assertFalse(Recorder.SAID.isEmpty());
		for (String said : Recorder.SAID) {
			// The text is passed as the failure message so that an invalid utterance shows up in
			// the report.
			assertTrue(Content.validate(said), said);
		}
	}

	@Test
	void declaresAndVotesForTheMostDeclaredVoteTarget() {
		Table table = new Table(1, Role.VILLAGER);
		table.nextDay();
		table.ask(Player::talk); // day 1's first talk
		table.talk(2, "VOTE Agent[06]");
		table.talk(3, "VOTE Agent[06]");
		table.talk(4, "VOTE Agent[05]");
		// Agent[06] is named twice and Agent[05] once, so the player is expected to declare agent
		// 6 and then vote for the same agent.
		assertEquals("VOTE Agent[06]", table.ask(Player::talk));
		assertEquals(agent(6), table.ask(Player::vote));
	}

	@Test
	void werewolfFollowsAFellowsAttackProposal() {
		for (int game = 0; game < 30; game++) { // day 0's first whisper is drawn at random, here with one fellow
			// Only validity can be checked, because the content of this first whisper is random;
			// 30 games give several draws.
			assertTrue(Content.validate(new Table(1, Role.WEREWOLF, 2).ask(Player::whisper)));
		}
		// Agents 2 and 3 share the WEREWOLF role in roleMap, so agent 1 sees them as fellows.
		Table table = new Table(1, Role.WEREWOLF, 2, 3);
		table.nextDay();
		table.whisper(2, "ATTACK Agent[07]");
		assertEquals("ATTACK Agent[07]", table.ask(Player::whisper));
		assertEquals(agent(7), table.ask(Player::attack));
	}

	@Test
	void seerDivinesTheFirstUndivinedAgentUnlessAskedForAnother() {
		Table table = new Table(1, Role.SEER);
		// On day 0 nothing has been divined and agent 1 is the seer itself, so the expected target
		// is agent 2.
		assertEquals(agent(2), table.ask(Player::divine));
		// Set before nextDay, so the day-1 GameInfo reports agent 2 as divined and the expected
		// target moves on to agent 3.
		table.divineResult = new Judge(0, agent(1), agent(2), Species.HUMAN);
		table.nextDay();
		assertEquals(agent(3), table.ask(Player::divine));
		// A request addressed to Agent[01] overrides the usual order.
		table.talk(5, "REQUEST(Agent[01] DIVINATION Agent[09])");
		assertEquals(agent(9), table.ask(Player::divine));
	}

	@Test
	void seerThatFoundAWerewolfComesOutAndReportsIt() {
		Table table = new Table(5, Role.SEER);
		table.divineResult = new Judge(0, agent(5), agent(4), Species.WEREWOLF);
		table.nextDay();
		table.ask(Player::talk); // day 1's first talk
		assertEquals("COMINGOUT Agent[05] SEER", table.ask(Player::talk));
		// ask does not record what the player says, so its own coming-out is added to the talk
		// list by hand; only then does the player go on to report the result.
		table.talk(5, "COMINGOUT Agent[05] SEER");
		assertEquals("DIVINED Agent[04] WEREWOLF", table.ask(Player::talk));
	}

	@Test
	void bodyguardGuardsTheAgentThatReportedADivination() {
		Table table = new Table(1, Role.BODYGUARD);
		table.nextDay();
		// With nothing reported yet, the expected guard is agent 2.
		assertEquals(agent(2), table.ask(Player::guard));
		table.talk(6, "DIVINED Agent[03] HUMAN");
		// The guard goes to agent 6, who reported the divination, not to agent 3, who was divined.
		assertEquals(agent(6), table.ask(Player::guard));
	}

	private static Agent agent(int idx) {
		return Agent.getAgent(idx);
	}

	/** One RoleAssignPlayer among 15 agents, handed a fresh GameInfo before every call as the game server does. */
	private static class Table {
		/**
		 * A plain RoleAssignPlayer, not a Recorder, so these scenarios leave Recorder.SAID alone.
		 */
		final Player player = new RoleAssignPlayer();
		final Agent me;
		final Role role;
		/**
		 * The agent's own role plus any fellows, who get the same role; this mirrors what a
		 * werewolf is shown about the other werewolves.
		 */
		final Map<Agent, Role> roleMap = new HashMap<>();
		int day;
		List<Talk> talks = new ArrayList<>();
		List<Talk> whispers = new ArrayList<>();
		Judge divineResult;

		Table(int me, Role role, int... fellows) {
			this.me = agent(me);
			this.role = role;
			roleMap.put(this.me, role);
			for (int fellow : fellows) {
				roleMap.put(agent(fellow), role);
			}
			// Runs day 0's initialize, update and dayStart, so a new Table can be asked about day
			// 0 at once.
			player.initialize(info(), new GameSetting());
			player.update(info());
			player.dayStart();
		}

		void nextDay() {
			// The lists are emptied before update, so dayStart already sees the new day with no
			// talk; divineResult is kept, which is why tests set it before calling nextDay.
			day++;
			talks = new ArrayList<>();
			whispers = new ArrayList<>();
			player.update(info());
			player.dayStart();
		}

		void talk(int agent, String text) {
			// The index is the list's current size, i.e. the utterance's position in that day's
			// list.
			talks.add(new Talk(talks.size(), day, agent(agent), text));
		}

		void whisper(int agent, String text) {
			whispers.add(new Talk(whispers.size(), day, agent(agent), text));
		}

		<T> T ask(Function<Player, T> call) {
			// Each call is preceded by a fresh GameInfo, so talk added since the last ask is
			// visible.
			player.update(info());
			return call.apply(player);
		}

		GameInfo info() {
			GameInfo info = new GameInfo();
			info.setDay(day);
			info.setAgent(me);
			info.setRole(role);
			// No agent ever dies at this table, so all 15 agents stay in the list every day.
			info.setAgentList(IntStream.rangeClosed(1, 15).mapToObj(Agent::getAgent).toList());
			info.setRoleMap(roleMap);
			info.setExistingRoles(List.of(Role.values()));
			// The lists are copied, so talk added later cannot change a GameInfo the player has
			// kept.
			info.setTalkList(new ArrayList<>(talks));
			info.setWhisperList(new ArrayList<>(whispers));
			info.setDivineResult(divineResult);
			return info;
		}
	}
}
