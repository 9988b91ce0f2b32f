/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.lib;

public class OverContentBuilder extends ContentBuilder {
	public OverContentBuilder() {
		topic = Topic.OVER;
	}
}
