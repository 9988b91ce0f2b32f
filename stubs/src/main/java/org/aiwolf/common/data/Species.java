/* Stand-in for the AIWolf platform library (aiwolf-common), written from wolfbot's callers. */
package org.aiwolf.common.data;

public enum Species {
	HUMAN, WEREWOLF
}
