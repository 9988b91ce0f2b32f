/* Stand-in for the AIWolf platform library (aiwolf-common), written from wolfbot's callers. */
package org.aiwolf.common.data;

import org.aiwolf.common.net.GameInfo;
import org.aiwolf.common.net.GameSetting;

/** What the game server calls on an agent. */
public interface Player {
	String getName();

	void update(GameInfo gameInfo);

	void initialize(GameInfo gameInfo, GameSetting gameSetting);

	void dayStart();

	String talk();

	String whisper();

	Agent vote();

	Agent attack();

	Agent divine();

	Agent guard();

	void finish();
}
