/*
 * Keeps one player's running view of the game, seeded by the constructor from the first GameInfo
 * and then updated by update() on each new GameInfo. When the day number advances by one, update
 * resets the per-day state and records any seer or medium result. It then reads only the talk and
 * whisper entries not yet seen and sorts other players' statements into request, agree and
 * disagree lists. Finally it recounts the whole day's talk and whispers to pick vote, divine,
 * guard and attack targets. The getters return the live internal collections.
 */
package com.gmail.dsytk7.info;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.aiwolf.client.lib.Content;
import org.aiwolf.client.lib.Topic;
import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Judge;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;
import org.aiwolf.common.data.Talk;
import org.aiwolf.common.net.GameInfo;

public class MyGameInfo {
	
	private int day;									//日にち
	private int talkTurn;
	private int whisperTurn;
	
	private Agent me;									//自分の情報
	private Role myRole;								
	private List<Agent> playerList = new ArrayList<>();	//プレイヤーのリスト(インデックス順)
	private List<Agent> aliveOtherList = new ArrayList<>();	//生存している自分以外のプレイヤーリスト
	private List<Agent> deadOtherList = new ArrayList<>();		//死んでいる自分以外のプレイヤーリスト
	private List<Agent> executedAgentList = new ArrayList<>();		//追放されたプレイヤー
	private List<Agent> killedAgentList = new ArrayList<>();	//襲撃されたプレイヤー
	
	/**
	 * Rows are days and columns are positions in that day's talk list, so the day must stay below
	 * 16 and there can be at most 301 talks per day; past either limit the write throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private Talk[][] myTalkList = new Talk[16][301];			//自分の聞いた発言リスト 
	private Map<Agent, List<Talk>> agentTalkMap = new LinkedHashMap<>();
															//エージェントごとの発言リスト
	private List<Judge> divinationList = new ArrayList<>();	//占い結果リスト
	/**
	 * Each own result enters as false and becomes true once any DIVINED statement names the same
	 * target.
	 */
	private Map<Judge, Boolean> divinationMap = new LinkedHashMap<>();
															//占い結果とそれに返答があったかどうかのマップ
	private List<Judge> inquestList = new ArrayList<>();	//霊能結果リスト
	private Map<Judge, Boolean> inquestMap = new LinkedHashMap<>();
															
	private List<Agent> werewolfAliveOtherList = new ArrayList<>();
															//生存している人狼リスト
	private List<Agent> werewolfDeadOtherList = new ArrayList<>();
															
	//人狼の秘密会話情報を見る
	private Talk[][] myWhisperList = new Talk[16][301];
	private Map<Agent, List<Talk>> agentWhisperMap = new LinkedHashMap<>();
	private Map<Agent, Agent> voteMap = new LinkedHashMap<>();
	private Map<Agent, Agent> whisperVoteMap = new LinkedHashMap<>();
	private Map<Agent, Agent> attackMap = new LinkedHashMap<>();

	//発言数、読み込み位置（headより前の発言は登録済み）
    private int talkNum;
    /**
     * Index of the next unread entry in the day's talk or whisper list; every earlier entry is
     * already stored in the arrays and maps. Both go back to 0 on a new day because the lists
     * start over.
     */
    private int talkHead;
    private int whisperHead;
	
	private List<Talk> requestList = new ArrayList<>();		//aiwolfPlayerに投票、占い、守護先を尋ねられた発言のリスト
	private List<Talk> agreeList = new ArrayList<>();		//エスティメイト等で賛成されたリスト
	private List<Talk> disagreeList = new ArrayList<>();	//エスティメイト等で反対されたリスト
	private Agent voteTarget;								//投票先
	private Agent divineTarget;								//占い先
	private Agent falseDivineTarget;
	private Agent attackTarget;								//襲撃先
	private Agent guardTarget;								//守護先
	private Role falseRole;
	private boolean trueComingout = false;
	private boolean comingoutFlag = false;
	private boolean falseComingout = false;
	/**
	 * Reset to 0 whenever an update brings new talk, then raised once for each request aimed at
	 * me, each estimate of me as werewolf or possessed, and each werewolf result on me.
	 */
	private int turnSuspected = 0;							//一連の発言で疑われている具合
	private List<Double> agentWerewolfEvalList = new ArrayList<>();	//エージェント毎の人狼評価値のリスト
	private List<Judge> allDivinationList = new ArrayList<>();	//占い結果リスト
	private boolean findWerewolf = false;
	
	private boolean isVote, isAttack, isDivination, isGuard;
    
	public MyGameInfo(GameInfo gameInfo) {
		day = -1;
		me = gameInfo.getAgent();
		myRole = gameInfo.getRole();
		aliveOtherList = new ArrayList<Agent>(gameInfo.getAgentList());
		aliveOtherList.remove(me);
		playerList = new ArrayList<Agent>(gameInfo.getAgentList());
		
		// A leading -1 placeholder, so that update's set(agent.getAgentIdx(), ...) lands on that
		// agent's entry when indices start at 1 and follow playerList order.
		agentWerewolfEvalList.add((double) -1);
		
		for(Agent agent : playerList) {
			// Only agents the role map marks as WEREWOLF go into the werewolf list and get 0. Self
			// gets -1, and everyone else gets a random value in [0,1).
			if(agent != me && gameInfo.getRoleMap().get(agent) == Role.WEREWOLF) {
				werewolfAliveOtherList.add(agent);
				agentWerewolfEvalList.add((double) 0);
			}else if(agent == me) {
				agentWerewolfEvalList.add((double) -1);
			}else {
				agentWerewolfEvalList.add(Math.random());
			}
			// Each player gets an empty list up front, so update can call get(talker).add(...)
			// without a null check.
			agentTalkMap.put(agent, new ArrayList<Talk>());
			agentWhisperMap.put(agent, new ArrayList<Talk>());
		}
		
		falseRole = null;
		trueComingout = false;
		falseComingout = false;
		falseDivineTarget = null;
		findWerewolf = false;
		
	}
	
	/*================================================================================================*/
	//　ここからは毎ターン情報を受け取ってからのupdate
	/*================================================================================================*/
	
	public void update(GameInfo gameInfo) {
		
		// The new-day block runs only when the day advances by exactly one. Since day starts at
		// -1, the first update is expected on day 0, and repeated calls within the same day skip
		// this block.
		if(gameInfo.getDay() == day+1) {
			day = gameInfo.getDay();
			addExecutedAgent(gameInfo.getExecutedAgent());
			for(Agent agent : gameInfo.getLastDeadAgentList()) {
				addKilledAgent(agent);
				// Victims get -1, the same value as self.
				agentWerewolfEvalList.set(agent.getAgentIdx(), (double) -1);
			}
			
			// The talk and whisper lists start over each day, so the heads return to 0 and today's
			// array row is filled from its first slot.
			talkNum = 0;
			talkHead = 0;
			whisperHead = 0;
			talkTurn = -1;
			whisperTurn = -1;
			voteMap.clear();
			whisperVoteMap.clear();
			attackMap.clear();
			voteTarget = null;
			divineTarget = null;
			attackTarget = null;
			guardTarget = null;
			agreeList.clear();
			disagreeList.clear();
			requestList.clear();
			isVote = false; isAttack = false; isDivination = false; isGuard = false;
			
			// A werewolf result sets comingoutFlag, and nothing in this class clears it later.
			if(myRole == Role.SEER && day >= 1 && gameInfo.getDivineResult() != null) {
				divinationList.add(gameInfo.getDivineResult());
				divinationMap.put(gameInfo.getDivineResult(), false);
				if(gameInfo.getDivineResult().getResult() == Species.WEREWOLF) {
					comingoutFlag = true;
				}
			}else if(myRole == Role.MEDIUM) {
				inquestList.add(gameInfo.getMediumResult());
				inquestMap.put(gameInfo.getMediumResult(), false);
			}
		}
		
		// Runs on every call, to catch an execution reported during the day; the contains checks
		// make repeated calls harmless.
		addExecutedAgent(gameInfo.getLatestExecutedAgent());
		
		List<Talk> tList = gameInfo.getTalkList();
		boolean first = true;
		// talkTurn ends at 0 if this call brought at least one new talk and at -1 otherwise;
		// turnSuspected is reset in the same first pass.
		talkTurn = -1;
		
		for(int i = talkHead; i < tList.size(); i++) {
			if(first) {
				talkTurn++;
				first = false;
				turnSuspected = 0;
			}
			Talk talk = tList.get(i);
			Agent talker = talk.getAgent();
			Content content = new Content(talk.getText());
			myTalkList[day][i] = talk;
			agentTalkMap.get(talker).add(talk);
			
			//占い結果の発言を記録する
			if(content.getOperator() == null) {
				switch(content.getTopic()) {
				case DIVINED:
					// Every DIVINED report, including my own, is kept here and used below to
					// choose the divine and guard targets.
					allDivinationList.add(new Judge(day, talker, content.getTarget(), content.getResult()));
					if(myRole == Role.SEER && day >= 1) {
						// Marks every own judge whose target matches the reported target as
						// answered.
						for(Map.Entry<Judge, Boolean> entry : divinationMap.entrySet()) {
							Judge judge = entry.getKey();
							if(judge.getTarget() == content.getTarget()) {
								divinationMap.put(judge, true);
							}
						}
					}
					
					break;
				default:
					break;
				}
			}
			
			// Each talk lands in at most one of four branches: my own talk, others' requests,
			// others' statements about me, and others' statements about third parties.
			if(talker == me) {
				if(content.getTopic() != Topic.SKIP && content.getTopic() != Topic.OVER) {
					talkNum++;
				}
				if(content.getOperator() == null) {
					if(content.getTopic() == Topic.COMINGOUT  && content.getTarget() == me) {
						if(content.getRole() == myRole) {
							trueComingout = true;
						}else if(content.getRole() == falseRole) {
							falseComingout = true;
						}
					}else if(content.getTopic() == Topic.VOTE) {
						isVote = true;
					}else if(content.getTopic() == Topic.DIVINATION) {
						isDivination = true;
					}else if(content.getTopic() == Topic.GUARD) {
						isGuard = true;
					}
				}				
			}else if(content.getOperator() != null) {
				Agent subject = content.getSubject();
				// A null subject, meaning a request to anyone, counts as aimed at me; requests
				// naming another subject are dropped.
				if(subject == me || subject == null) {
					requestList.add(talk);
					turnSuspected++;
				}
				
			}else if(me == content.getTarget()) {
				//対話に出てくるTopic = {DIVINED, ESTIMATE , SKIP,COMINGOUT} {DIVINED,REQUEST}
				Topic t = content.getTopic();
				if(t == Topic.ESTIMATE) {
					Role r = content.getRole();
					if(r == Role.POSSESSED || r == Role.WEREWOLF) {
						disagreeList.add(talk);
						turnSuspected++;
					}else {
						agreeList.add(talk);
					}
				}else if(t == Topic.DIVINED) {
					if(content.getResult() == Species.WEREWOLF) {
						disagreeList.add(talk);
						turnSuspected++;
					}else if(myRole != Role.SEER) {
						agreeList.add(talk);
					}
				}
			}else {
				//対話に出てくるTopic = {DIVINED, ESTIMATE , SKIP,COMINGOUT} {DIVINED,REQUEST}
				Topic t = content.getTopic();
				if(t == Topic.ESTIMATE) {
					Role r = content.getRole();
					if(r == Role.POSSESSED || r == Role.WEREWOLF) {
						//2割の確率で同意
						ArrayList<Integer> k=new ArrayList<>();
						for(int j=0;j<80;j++) {
							k.add(0);
						}
						for(int j=0;j<20;j++) {
							k.add(1);
						}
						if(k.get((int)(Math.random()*100))==1) {
							agreeList.add(talk);
						}else {
							disagreeList.add(talk);
						}
					}else {
						agreeList.add(talk);
					}
				}else if(t == Topic.DIVINED) {
					// A seer who has truly come out disagrees with every other divination report
					// about third parties, whatever its result.
					if(myRole == Role.SEER && isTrueComingout()) {
						disagreeList.add(talk);
					}else if(content.getResult() == Species.HUMAN) {
						agreeList.add(talk);
					}else {
						//2割の確率で結果に同意
						ArrayList<Integer> k=new ArrayList<>();
						for(int j=0;j<80;j++) {
							k.add(0);
						}
						for(int j=0;j<20;j++) {
							k.add(1);
						}
						// Uses the same one-in-five draw as above.
						if(k.get((int)(Math.random()*100))==1) {
							agreeList.add(talk);
						}else {
							disagreeList.add(talk);
						}
					}
				}else if(t == Topic.SKIP) {
					agreeList.add(talk);
				}
			}
		}
		talkHead = tList.size();
		
		List<Talk> wList = gameInfo.getWhisperList();
		first = true;
		whisperTurn = -1;
		
		// Works like the talk loop but does no agree or suspicion sorting.
		for(int i = whisperHead; i < wList.size(); i++) {
			if(first) {
				whisperTurn++;
				first = false;
			}
			Talk talk = wList.get(i);
			Agent talker = talk.getAgent();
			Content content = new Content(talk.getText());
			myWhisperList[day][i] = talk;
			agentWhisperMap.get(talker).add(talk);
			if(talker == me && content.getOperator() == null) {
				if(content.getTopic() == Topic.COMINGOUT) {
					// My own whispered claim becomes falseRole, which is later used for
					// falseComingout and for choosing a divine target as a fake seer.
					falseRole = content.getRole();
				}else if(content.getTopic() == Topic.ATTACK) {
					isAttack = true;
				}
			}
		}
		whisperHead = wList.size();
	
		/*-----------------------------------------------------------------------------*/
		//　投票先、占い先（守護先）を推定
		/*-----------------------------------------------------------------------------*/	
		
		if(!isVote) {
			//発言中の投票宣言を数える
			int[] votePoint = new int[16];
			// An array of 16 slots indexed by agent index.
			for(Agent agent : playerList) {
				votePoint[agent.getAgentIdx()] = 0;
			}
			// Rescans all of today's talk, my own and that from earlier calls included, because
			// the counts are not kept between calls.
			for(int i = 0; i < talkHead; i++) {
				Talk t = myTalkList[day][i];
				Content content = new Content(t.getText());
				if(content.getTopic() == Topic.VOTE) {
					votePoint[content.getTarget().getAgentIdx()]++;
				}
			}
			//投票先を推定
			Agent target = null;
			int point = 0;
			// Uses a strict comparison, so ties go to the agent earlier in aliveOtherList and no
			// votes at all leaves null. Example: A=2, B=2, C=1 gives A.
			for(Agent agent : aliveOtherList) {
				if(point < votePoint[agent.getAgentIdx()]) {
					point = votePoint[agent.getAgentIdx()];
					target = agent;
				}
			}
			voteTarget = target;
		}
		// divineTarget is cleared only on a new day, so once chosen it holds for the day unless a
		// request below overwrites it.
		if((myRole == Role.SEER || falseRole == Role.SEER) && !isDivination && divineTarget == null) {
			//まだ占われていないプレイヤーを占い先にする
			if(myRole == Role.SEER) {
				//自分の占い結果に含まれていないかどうか
				for(Agent agent : aliveOtherList) {
					boolean ok = true;
					for(Judge judge : divinationList) {
						if(agent == judge.getTarget()) {
							ok = false;
							break;
						}
					}
					if(ok) {
						divineTarget = agent;
						break;
					}
				}
			}else {
				for(Agent agent : aliveOtherList) {
					boolean ok = true;
					for(Judge judge : allDivinationList) {
						if(agent == judge.getTarget()) {
							ok = false;
							break;
						}
					}
					if(ok) {
						divineTarget = agent;
						break;
					}
				}
			}
		}
		
		// Recomputed on every call: the first alive other, in list order, who has made any DIVINED
		// report on any day; failing that, the first alive other; null only if nobody else is
		// alive.
		if(myRole == Role.BODYGUARD) {
			//占い結果を報告したプレイヤーを守護先にする（いなければ最初の生存者）
			guardTarget = null;
			for(Agent agent : aliveOtherList) {
				boolean ok = false;
				for(Judge judge : allDivinationList) {
					if(agent == judge.getAgent()) {
						ok = true;
						break;
					}
				}
				if(ok) {
					guardTarget = agent;
					break;
				}
			}
			if(guardTarget == null && !aliveOtherList.isEmpty()) {
				guardTarget = aliveOtherList.get(0);
			}
		}
		
		if(myRole == Role.WEREWOLF && !isAttack && attackTarget == null) {
			//秘密会話中の襲撃宣言を数える
			
			int[] attackPoint = new int[16];
			for(Agent agent : playerList) {
				attackPoint[agent.getAgentIdx()] = 0;
			}
			for(int i = 0; i < whisperHead; i++) {
				Talk t = myWhisperList[day][i];
				Content content = new Content(t.getText());
				if(content.getTopic() == Topic.ATTACK) {
					attackPoint[content.getTarget().getAgentIdx()]++;
				}
			}
			//襲撃先を推定
			Agent target = null;
			int point = 0;
			for(Agent agent : aliveOtherList) {
				if(point < attackPoint[agent.getAgentIdx()]) {
					point = attackPoint[agent.getAgentIdx()];
					target = agent;
				}
			}
			attackTarget = target;
		}
		
		/*-----------------------------------------------------------------------------*/
		//　発言、秘密会話から各種情報を更新する
		/*-----------------------------------------------------------------------------*/
		
		for(int i = 0; i < talkHead; i++) {
			Talk t = myTalkList[day][i];
			Content content = new Content(t.getText());
			
			if(myRole == Role.SEER) {
				if(content.getTopic() == Topic.COMINGOUT && content.getRole() == Role.SEER) {
					comingoutFlag = true;
				}
				if(content.getOperator() != null &&
						(content.getSubject() == null || content.getSubject() == me)) {
					if(content.getTopic() == Topic.DIVINATION) {
						divineTarget = content.getTarget();
					}
				}
			}
		}
		
		// Runs for every role: an ATTACK request in whispers overrides attackTarget, with the
		// latest winning, even when isAttack is set.
		for(int i = 0; i < whisperHead; i++) {
			Talk t = myWhisperList[day][i];
			Content content = new Content(t.getText());
			
			if(content.getOperator() != null &&
					(content.getSubject() == null || content.getSubject() == me)) {
				if(content.getTopic() == Topic.ATTACK) {
					attackTarget = content.getTarget();
				}
			}
		}
		
		
	}
	
	
	
	/*================================================================================================*/
	//　ここからはgetterとprivateを定義
	/*================================================================================================*/

	public int getDay() {
		return day;
	}
	
	public Agent getMe() {
		return me;
	}
	
	public Role getMyRole() {
		return myRole;
	}
	
	public int getPlayerNum() {
		return playerList.size();
	}
	
	public List<Agent> getPlayerList() {
		return playerList;
	}
	
	public int getAlivePlayerNum() {
		// The +1 counts self, whom the helpers below never remove from aliveOtherList, so self is
		// counted whether alive or dead.
		return aliveOtherList.size() + 1;
	}
	
	public List<Agent> getAliveOtherList() {
		return aliveOtherList;
	}
	
	public int getDeadPlayerNum() {
		return deadOtherList.size();
	}
	
	public List<Agent> getDeadOtherList() {
		return deadOtherList;
	}
	
	public List<Agent> getExecutedAgentList() {
		return executedAgentList;
	}
	
	public List<Agent> getKilledAgentList() {
		return killedAgentList;
	}
	
	public int getWerewolfNum() {
		// Adds one for self on top of the other-werewolf lists, which are filled only from the
		// constructor's role map.
		return werewolfAliveOtherList.size() + werewolfDeadOtherList.size() + 1;
	}
	
	public int getAliveWerewolfNum() {
		return werewolfAliveOtherList.size() + 1;
	}
	
	public List<Agent> getAliveWerewolfOtherList() {
		return werewolfAliveOtherList;
	}
	
	public int getDeadWerewolfNum() {
		return werewolfDeadOtherList.size();
	}
	
	public List<Agent> getDeadWerewolfOtherList() {
		return werewolfDeadOtherList;
	}	
	
	/**
	 * Returns the live array, so a caller's writes change this object's state; the other getters
	 * behave the same.
	 */
	public Talk[][] getTalkArray() {
		return myTalkList;
	}
	
	public Talk[][] getWhisperArray() {
		return myWhisperList;
	}
	
	public int getTalkHead() {
		return talkHead;
	}
	
	public int getWhisperHead() {
		return whisperHead;
	}

	public int getTalkTurn() {
		return talkTurn;
	}
	
	public int getWhisperTurn() {
		return whisperTurn;
	}
	
	public Map<Agent, List<Talk>> getAgentTalkMap() {
		return agentTalkMap;
	}
	
	public List<Talk> getAgentTalkList(Agent agent) {
		return agentTalkMap.get(agent);
	}
	
	public Map<Agent, List<Talk>> getWhisperMap() {
		return agentWhisperMap;
	}
	
	public List<Talk> getAgentWhisperList(Agent agent) {
		return agentWhisperMap.get(agent);
	}
	
	public Map<Agent, Agent> getVoteMap() {
		return voteMap;
	}
	
	public Map<Agent, Agent> getAttackMap() {
		return attackMap;
	}
	
	public Map<Agent, Agent> getWhisperVoteMap() {
		return whisperVoteMap;
	}
	
	public Agent getVoteTarget() {
		return voteTarget;
	}
	
	public Agent getDivineTarget() {
		return divineTarget;
	}
	
	public Agent getGuardTarget() {
		return guardTarget;
	}
	
	public Agent getAttackTarget() {
		return attackTarget;
	}

	public Role getMyFalseRole() {
		return falseRole;
	}
	
	public boolean isTrueComingout() {
		return trueComingout;
	}
	
	public boolean isFalseComingout() {
		return falseComingout;
	}
	
	public int getTurnSuspected() {
		return turnSuspected;
	}
	
	public int getTalkNum() {
		return talkNum;
	}
	
	public List<Judge> getDivinedList() {
		return divinationList;
	}
	
	public List<Judge> getAllDivinedList() {
		return allDivinationList;
	}
	
	public Map<Judge, Boolean> getDivinationMap() {
		return divinationMap;
	}
	
	public Map<Judge, Boolean> getInquestMap() {
		return inquestMap;
	}
	
	public boolean isComingoutFlag() {
		return comingoutFlag;
	}
	
	public Agent getFalseDivineTarget() {
		return falseDivineTarget;
	}
	
	public List<Talk> getAgreeList() {
		return agreeList;
	}
	
	public List<Talk> getDisagreeList() {
		return disagreeList;
	}
	
	public List<Talk> getRequestList() {
		return requestList;
	}
	
	/**
	 * Self is recorded as executed but is never moved into the dead list. Other agents move from
	 * the alive list to the dead list, and from the alive-werewolf list to the dead-werewolf list
	 * if present.
	 */
	private void addExecutedAgent(Agent agent) {
		if(agent == null) return;
		
		if(!executedAgentList.contains(agent)) {
			executedAgentList.add(agent);
		}
		if(agent != me) {		
			aliveOtherList.remove(agent);
			if(!deadOtherList.contains(agent)) {
				deadOtherList.add(agent);
			}
			if(werewolfAliveOtherList.contains(agent)) {
				werewolfAliveOtherList.remove(agent);
				werewolfDeadOtherList.add(agent);
			}
		}	
	}
	
	/**
	 * Does the same as addExecutedAgent for attacked agents, recording them in killedAgentList
	 * instead.
	 */
	private void addKilledAgent(Agent agent) {
		if(agent == null) return;
		
		if(!killedAgentList.contains(agent)) {
			killedAgentList.add(agent);
		}
		if(agent != me) {
			aliveOtherList.remove(agent);
			if(!deadOtherList.add(agent)) {
				deadOtherList.add(agent);
			}
			if(werewolfAliveOtherList.contains(agent)) {
				werewolfAliveOtherList.remove(agent);
				werewolfDeadOtherList.add(agent);
			}
		}
	}
}
