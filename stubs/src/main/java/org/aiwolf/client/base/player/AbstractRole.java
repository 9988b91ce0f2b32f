/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.base.player;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.net.GameInfo;
import org.aiwolf.common.net.GameSetting;

/** Base of a role's player: keeps the latest GameInfo it was handed. */
public abstract class AbstractRole {
	private GameInfo latestDayGameInfo;

	public void initialize(GameInfo gameInfo, GameSetting gameSetting) {
		latestDayGameInfo = gameInfo;
	}

	public void update(GameInfo gameInfo) {
		latestDayGameInfo = gameInfo;
	}

	public GameInfo getLatestDayGameInfo() {
		return latestDayGameInfo;
	}

	public int getDay() {
		return latestDayGameInfo.getDay();
	}

	public String getName() {
		return getClass().getSimpleName();
	}

	public abstract void dayStart();

	public abstract String talk();

	public abstract String whisper();

	public abstract Agent vote();

	public abstract Agent attack();

	public abstract Agent divine();

	public abstract Agent guard();

	public abstract void finish();
}
