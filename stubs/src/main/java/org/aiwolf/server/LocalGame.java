/*
 * Stand-in for the AIWolf game server, written from wolfbot's callers; not the real server.
 * It loads a Player class by name, plays one 15-agent game with one instance per agent,
 * and prints the roles, every talk and whisper, the votes, the night's actions and the winner.
 * Usage: LocalGame [player class] [seed]
 */
package org.aiwolf.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;

import org.aiwolf.client.lib.Content;
import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Judge;
import org.aiwolf.common.data.Player;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;
import org.aiwolf.common.data.Talk;
import org.aiwolf.common.net.GameInfo;
import org.aiwolf.common.net.GameSetting;

public class LocalGame {
	/**
	 * Talk and whisper are capped at a fixed 10 turns here, whereas the AIWolf server reads its
	 * turn limits from GameSetting.
	 */
	private static final int TURNS = 10;

	private final Random random;
	private final List<Agent> agents = new ArrayList<>();
	private final List<Agent> alive = new ArrayList<>();
	private final Map<Agent, Player> players = new HashMap<>();
	private final Map<Agent, Role> roles = new HashMap<>();
	private int day;
	private List<Talk> talks = new ArrayList<>();
	private List<Talk> whispers = new ArrayList<>();
	private Agent executed;
	private Agent latestExecuted;
	private List<Agent> lastDead = new ArrayList<>();
	private Judge divineResult;
	private Judge mediumResult;

	public static void main(String[] args) throws ReflectiveOperationException {
		String className = args.length > 0 ? args[0] : "com.gmail.dsytk7.player.RoleAssignPlayer";
		Random random = args.length > 1 ? new Random(Long.parseLong(args[1])) : new Random();
		new LocalGame(className, random).play();
	}

	private LocalGame(String className, Random random) throws ReflectiveOperationException {
		this.random = random;
		List<Role> deck = new ArrayList<>(Collections.nCopies(8, Role.VILLAGER));
		deck.addAll(List.of(Role.SEER, Role.MEDIUM, Role.BODYGUARD, Role.POSSESSED));
		deck.addAll(Collections.nCopies(3, Role.WEREWOLF));
		Collections.shuffle(deck, random);
		Class<?> type = Class.forName(className);
		for (Role role : deck) {
			Agent agent = Agent.getAgent(agents.size() + 1);
			Player player = (Player) type.getDeclaredConstructor().newInstance();
			agents.add(agent);
			players.put(agent, player);
			roles.put(agent, role);
			System.out.println(agent + " " + role + " " + player.getName());
		}
		alive.addAll(agents);
	}

	private void play() {
		for (Agent agent : agents) {
			players.get(agent).initialize(info(agent), new GameSetting());
		}
		while (true) {
			for (Agent agent : alive) {
				call(agent).dayStart();
			}
			// Day 0 never has talk here; in the AIWolf server this depends on a GameSetting
			// option, which this stub's empty GameSetting does not have.
			if (day > 0) {
				converse("talk", talks, alive, Player::talk);
			}
			converse("whisper", whispers, withRole(Role.WEREWOLF), Player::whisper);
			if (day > 0) {
				latestExecuted = choose(alive, Player::vote, "votes", agent -> true);
				alive.remove(latestExecuted);
				System.out.println("executed " + latestExecuted);
				if (winner() != null) {
					break;
				}
			}

			Judge divination = null;
			for (Agent seer : withRole(Role.SEER)) {
				Agent target = call(seer).divine();
				divination = target == null ? null : new Judge(day, seer, target, species(target));
				System.out.println(seer + " divines " + (target == null ? "nobody" : target + ": " + species(target)));
			}
			Agent attacked = null;
			if (day > 0) {
				Agent guarded = null;
				for (Agent bodyguard : withRole(Role.BODYGUARD)) {
					guarded = call(bodyguard).guard();
					System.out.println(bodyguard + " guards " + (guarded == null ? "nobody" : guarded));
				}
				Agent target = choose(withRole(Role.WEREWOLF), Player::attack, "attacks", agent -> roles.get(agent) != Role.WEREWOLF);
				if (target == guarded) {
					System.out.println(target + " is guarded");
				} else {
					attacked = target;
					alive.remove(attacked);
					System.out.println("attacked " + attacked);
				}
				if (winner() != null) {
					break;
				}
			}

			day++;
			talks = new ArrayList<>();
			whispers = new ArrayList<>();
			divineResult = divination;
			mediumResult = null;
			for (Agent medium : agents) {
				if (roles.get(medium) == Role.MEDIUM && latestExecuted != null) {
					mediumResult = new Judge(day, medium, latestExecuted, species(latestExecuted));
				}
			}
			executed = latestExecuted;
			latestExecuted = null;
			lastDead = attacked == null ? List.of() : List.of(attacked);
		}
		for (Agent agent : agents) {
			call(agent).finish();
		}
		System.out.println("winner: " + winner());
	}

	/** Talk or whisper turns: each speaker once a turn, until all say Over in one turn or TURNS pass. */
	private void converse(String kind, List<Talk> log, List<Agent> speakers, Function<Player, String> utterance) {
		System.out.println("day " + day + " " + kind);
		boolean over = speakers.isEmpty();
		for (int turn = 0; turn < TURNS && !over; turn++) {
			over = true;
			for (Agent agent : speakers) {
				String text = utterance.apply(call(agent));
				if (!Content.validate(text)) {
					text = "Skip";
				}
				over &= text.equals("Over");
				log.add(new Talk(log.size(), day, agent, text));
				System.out.println(day + " " + turn + " " + agent + " " + text);
			}
		}
	}

	/** Each chooser names an alive other agent (an invalid one is replaced at random); the most named wins, ties at random. */
	private Agent choose(List<Agent> choosers, Function<Player, Agent> choice, String verb, Predicate<Agent> allowed) {
		Map<Agent, Integer> count = new LinkedHashMap<>();
		for (Agent chooser : choosers) {
			List<Agent> candidates = alive.stream().filter(agent -> agent != chooser && allowed.test(agent)).toList();
			Agent target = choice.apply(call(chooser));
			if (!candidates.contains(target)) {
				target = candidates.get(random.nextInt(candidates.size()));
			}
			System.out.println(chooser + " " + verb + " " + target);
			count.merge(target, 1, Integer::sum);
		}
		// A tie goes straight to a random top agent here, whereas the AIWolf server first holds
		// revotes, up to the limits set in GameSetting.
		int most = Collections.max(count.values());
		List<Agent> top = count.keySet().stream().filter(agent -> count.get(agent) == most).toList();
		return top.get(random.nextInt(top.size()));
	}

	private List<Agent> withRole(Role role) {
		return alive.stream().filter(agent -> roles.get(agent) == role).toList();
	}

	private Species species(Agent agent) {
		return roles.get(agent) == Role.WEREWOLF ? Species.WEREWOLF : Species.HUMAN;
	}

	private String winner() {
		long wolves = withRole(Role.WEREWOLF).size();
		return wolves == 0 ? "VILLAGER" : wolves >= alive.size() - wolves ? "WEREWOLF" : null;
	}

	/** Hands the agent a fresh GameInfo before a call. */
	private Player call(Agent agent) {
		Player player = players.get(agent);
		player.update(info(agent));
		return player;
	}

	private GameInfo info(Agent agent) {
		Role role = roles.get(agent);
		Map<Agent, Role> roleMap = new HashMap<>();
		for (Agent other : agents) {
			if (other == agent || role == Role.WEREWOLF && roles.get(other) == Role.WEREWOLF) {
				roleMap.put(other, roles.get(other));
			}
		}
		GameInfo info = new GameInfo();
		info.setDay(day);
		info.setAgent(agent);
		info.setRole(role);
		info.setAgentList(new ArrayList<>(agents));
		info.setRoleMap(roleMap);
		info.setExistingRoles(new ArrayList<>(EnumSet.copyOf(roles.values())));
		info.setTalkList(new ArrayList<>(talks));
		if (role == Role.WEREWOLF) {
			info.setWhisperList(new ArrayList<>(whispers));
		}
		info.setExecutedAgent(executed);
		info.setLatestExecutedAgent(latestExecuted);
		info.setLastDeadAgentList(new ArrayList<>(lastDead));
		if (role == Role.SEER) {
			info.setDivineResult(divineResult);
		}
		if (role == Role.MEDIUM) {
			info.setMediumResult(mediumResult);
		}
		return info;
	}
}
