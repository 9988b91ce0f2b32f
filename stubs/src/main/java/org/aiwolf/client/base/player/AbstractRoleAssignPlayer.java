/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.base.player;

import java.util.EnumMap;
import java.util.Map;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Player;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.net.GameInfo;
import org.aiwolf.common.net.GameSetting;

/** Hands every call to the player set for the role given at initialize; getName is left to the subclass. */
public abstract class AbstractRoleAssignPlayer implements Player {
	private final Map<Role, Player> rolePlayers = new EnumMap<>(Role.class);
	private Player player;

	public void setVillagerPlayer(Player player) {
		rolePlayers.put(Role.VILLAGER, player);
	}

	public void setSeerPlayer(Player player) {
		rolePlayers.put(Role.SEER, player);
	}

	public void setMediumPlayer(Player player) {
		rolePlayers.put(Role.MEDIUM, player);
	}

	public void setBodyguardPlayer(Player player) {
		rolePlayers.put(Role.BODYGUARD, player);
	}

	public void setPossessedPlayer(Player player) {
		rolePlayers.put(Role.POSSESSED, player);
	}

	public void setWerewolfPlayer(Player player) {
		rolePlayers.put(Role.WEREWOLF, player);
	}

	@Override
	public void initialize(GameInfo gameInfo, GameSetting gameSetting) {
		player = rolePlayers.get(gameInfo.getRole());
		player.initialize(gameInfo, gameSetting);
	}

	@Override
	public void update(GameInfo gameInfo) {
		player.update(gameInfo);
	}

	@Override
	public void dayStart() {
		player.dayStart();
	}

	@Override
	public String talk() {
		return player.talk();
	}

	@Override
	public String whisper() {
		return player.whisper();
	}

	@Override
	public Agent vote() {
		return player.vote();
	}

	@Override
	public Agent attack() {
		return player.attack();
	}

	@Override
	public Agent divine() {
		return player.divine();
	}

	@Override
	public Agent guard() {
		return player.guard();
	}

	@Override
	public void finish() {
		player.finish();
	}
}
