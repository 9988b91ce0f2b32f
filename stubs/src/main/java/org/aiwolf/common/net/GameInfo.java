/* Stand-in for the AIWolf platform library (aiwolf-common), written from wolfbot's callers. */
package org.aiwolf.common.net;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Judge;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Talk;

/** What one agent is shown of the game; the game server fills a fresh one before every call. */
public class GameInfo {
	private int day;
	private Agent agent;
	private Role role;
	private List<Agent> agentList = new ArrayList<>();
	private Map<Agent, Role> roleMap = Map.of();
	private List<Role> existingRoles = new ArrayList<>();
	private List<Talk> talkList = new ArrayList<>();
	private List<Talk> whisperList = new ArrayList<>();
	private Agent executedAgent;
	private Agent latestExecutedAgent;
	private List<Agent> lastDeadAgentList = new ArrayList<>();
	private Judge divineResult;
	private Judge mediumResult;

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	/** @return the agent this information is shown to */
	public Agent getAgent() {
		return agent;
	}

	public void setAgent(Agent agent) {
		this.agent = agent;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	public List<Agent> getAgentList() {
		return agentList;
	}

	public void setAgentList(List<Agent> agentList) {
		this.agentList = agentList;
	}

	/** @return the agent's own role; for a werewolf also every werewolf */
	public Map<Agent, Role> getRoleMap() {
		return roleMap;
	}

	public void setRoleMap(Map<Agent, Role> roleMap) {
		this.roleMap = roleMap;
	}

	public List<Role> getExistingRoles() {
		return existingRoles;
	}

	public void setExistingRoles(List<Role> existingRoles) {
		this.existingRoles = existingRoles;
	}

	/** @return today's talk so far */
	public List<Talk> getTalkList() {
		return talkList;
	}

	public void setTalkList(List<Talk> talkList) {
		this.talkList = talkList;
	}

	/** @return today's whispers so far (werewolves only, else empty) */
	public List<Talk> getWhisperList() {
		return whisperList;
	}

	public void setWhisperList(List<Talk> whisperList) {
		this.whisperList = whisperList;
	}

	/** @return the agent executed yesterday */
	public Agent getExecutedAgent() {
		return executedAgent;
	}

	public void setExecutedAgent(Agent executedAgent) {
		this.executedAgent = executedAgent;
	}

	/** @return the agent executed today, once the vote is done */
	public Agent getLatestExecutedAgent() {
		return latestExecutedAgent;
	}

	public void setLatestExecutedAgent(Agent latestExecutedAgent) {
		this.latestExecutedAgent = latestExecutedAgent;
	}

	/** @return the agents attacked last night, never null */
	public List<Agent> getLastDeadAgentList() {
		return lastDeadAgentList;
	}

	public void setLastDeadAgentList(List<Agent> lastDeadAgentList) {
		this.lastDeadAgentList = lastDeadAgentList;
	}

	/** @return the seer's divination of last night */
	public Judge getDivineResult() {
		return divineResult;
	}

	public void setDivineResult(Judge divineResult) {
		this.divineResult = divineResult;
	}

	/** @return the medium's result on the agent executed yesterday */
	public Judge getMediumResult() {
		return mediumResult;
	}

	public void setMediumResult(Judge mediumResult) {
		this.mediumResult = mediumResult;
	}
}
