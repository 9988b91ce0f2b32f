/* Stand-in for the AIWolf platform library (aiwolf-client), written from wolfbot's callers. */
package org.aiwolf.client.lib;

public class SkipContentBuilder extends ContentBuilder {
	public SkipContentBuilder() {
		topic = Topic.SKIP;
	}
}
