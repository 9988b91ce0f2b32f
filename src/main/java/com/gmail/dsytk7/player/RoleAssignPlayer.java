/*
 * Gives each of the six roles the framework can assign its own new TestPlayer, so one strategy
 * class plays whatever role this agent receives.
 */
package com.gmail.dsytk7.player;

import org.aiwolf.client.base.player.AbstractRoleAssignPlayer;

/**
 * テストエージェントの役職割り当てクラス
 */
public class RoleAssignPlayer extends AbstractRoleAssignPlayer {

	public RoleAssignPlayer() {
		setVillagerPlayer(new TestPlayer());
		setBodyguardPlayer(new TestPlayer());
		setMediumPlayer(new TestPlayer());
		setSeerPlayer(new TestPlayer());
		setWerewolfPlayer(new TestPlayer());
		setPossessedPlayer(new TestPlayer());
	}

	public String getName() {
		return "wolfbot";
	}

}
