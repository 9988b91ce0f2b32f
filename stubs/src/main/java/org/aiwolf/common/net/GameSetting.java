/* Stand-in for the AIWolf platform library (aiwolf-common), written from wolfbot's callers. */
package org.aiwolf.common.net;

/** The game's settings, handed to initialize; wolfbot reads nothing from it. */
public class GameSetting {
}
