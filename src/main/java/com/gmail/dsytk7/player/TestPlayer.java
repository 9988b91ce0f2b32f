/*
 * Plays any role by refreshing a MyGameInfo from the latest day's game info at the start of each
 * callback and asking it for vote, attack, divine and guard targets. Talk and whisper each build a
 * PriorityQueue of candidate utterances, score each with calc against MyGameInfo, and send the
 * head of the queue. Two cases skip the queue: the first talk of day 1 and the first whisper of
 * day 0 are drawn at random from weighted lists. MyGameInfo is created only by dayStart on day 0,
 * so that call must come before any other.
 */
package com.gmail.dsytk7.player;

import com.gmail.dsytk7.info.MyGameInfo;
import com.gmail.dsytk7.info.TalkFactory;
import com.gmail.dsytk7.info.TalkState;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Random;

import org.aiwolf.client.base.player.AbstractRole;
import org.aiwolf.client.lib.TalkType;
import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Player;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;
import org.aiwolf.common.data.Talk;

/**
 * テストエージェント本体
 *
 * 内部に持っているMyGameInfoクラスを常に最新の状態にし、 その情報から、自分が出力する発言を決定する。
 */
public class TestPlayer extends AbstractRole implements Player {
	/**
	 * Counts talk calls within the current day; dayStart resets it, so the first talk of a day
	 * sees 1.
	 */
	public int turn = 0;
	public int whisperTurn = 0;
	private MyGameInfo myGameInfo; // ゲーム情報クラス(自前)

	private ArrayList<Species> species = new ArrayList<Species>();

	public Agent attack() {
		updateMyGameInfo();
		return myGameInfo.getAttackTarget();
	}

	public void dayStart() {
		// Only day 0 builds MyGameInfo; on later days the existing instance is updated in place.
		if (getDay() == 0) {
			myGameInfo = new MyGameInfo(getLatestDayGameInfo());
			species.add(Species.HUMAN);
			species.add(Species.WEREWOLF);
		}
		updateMyGameInfo();
		turn = 0;
		whisperTurn = 0;
	}

	public Agent divine() {
		updateMyGameInfo();
		return myGameInfo.getDivineTarget();
	}

	public void finish() {
		updateMyGameInfo();
	}

	public Agent guard() {
		updateMyGameInfo();
		return myGameInfo.getGuardTarget();
	}

	public String talk() {
		updateMyGameInfo();
		PriorityQueue<TalkState> queue = new PriorityQueue<>();
		TalkFactory tf = new TalkFactory();
		TalkState talkstate;
		turn++;

		// The first talk of day 1 uses the weighted random opener instead of scored candidates.
		if (myGameInfo.getDay() == 1 && turn == 1) {
			return firstDayFirstTalk();
		}

		// For each agent, candidates are queued for estimate and coming out with every existing
		// role, then vote, divination and both divined results.
		for (Agent agent : myGameInfo.getPlayerList()) {

			//ESTIMATE と COMINGOUT の候補
			for (Role r : getLatestDayGameInfo().getExistingRoles()) {
				talkstate = new TalkState(tf.ESTIMATE(agent, r), TalkType.TALK);
				TalkState talkstate2 = new TalkState(tf.COMINGOUT(agent, r), TalkType.TALK);
				talkstate.calc(myGameInfo);
				talkstate2.calc(myGameInfo);
				queue.add(talkstate);
				queue.add(talkstate2);
			}

			//VOTE
			talkstate = new TalkState(tf.VOTE(agent), TalkType.TALK);
			talkstate.calc(myGameInfo);
			queue.add(talkstate);

			//DIVINATION
			talkstate = new TalkState(tf.DIVINATION(agent), TalkType.TALK);
			talkstate.calc(myGameInfo);
			queue.add(talkstate);

			//DIVINED (人間)
			talkstate = new TalkState(tf.DIVINED(agent, Species.HUMAN), TalkType.TALK);
			talkstate.calc(myGameInfo);
			queue.add(talkstate);

			//DIVINED (人狼)
			talkstate = new TalkState(tf.DIVINED(agent, Species.WEREWOLF), TalkType.TALK);
			talkstate.calc(myGameInfo);
			queue.add(talkstate);
		}

		talkstate = new TalkState(tf.SKIP(), TalkType.TALK);
		talkstate.calc(myGameInfo);
		queue.add(talkstate);

		talkstate = new TalkState(tf.OVER(), TalkType.TALK);
		talkstate.calc(myGameInfo);
		queue.add(talkstate);

		// When the queue's head under TalkState's ordering is Skip, a pending agree or disagree is
		// sent in its place if either list has entries.
		if (queue.peek().output().equals("Skip")) {
			boolean agflag = false;
			boolean disagflag = false;
			if (myGameInfo.getAgreeList().size() > 0) {
				agflag = true;
			}
			if (myGameInfo.getDisagreeList().size() > 0) {
				disagflag = true;
			}

			if (agflag && disagflag) {
				// There are 80 ones and 20 zeros, so index (int)(Math.random()*100) picks agree
				// 80% of the time; for example, 0.85 gives index 85, a zero, so the agent
				// disagrees.
				ArrayList<Integer> flaglist = new ArrayList<>();
				for (int i = 0; i < 80; i++) {
					flaglist.add(1);
				}
				for (int i = 0; i < 20; i++) {
					flaglist.add(0);
				}

				// 同意するときは1
				if (flaglist.get((int) (Math.random() * 100)) == 1) {
					return getAgreeTalk(myGameInfo.getAgreeList());
				} else {
					return getDisagreeTalk(myGameInfo.getDisagreeList());
				}

			} else if (agflag) {
				return getAgreeTalk(myGameInfo.getAgreeList());
			} else if (disagflag) {
				return getDisagreeTalk(myGameInfo.getDisagreeList());
			}

		}

		// This is reached when the head is not Skip, or when it is Skip and both lists are empty,
		// in which case Skip is sent.
		return queue.poll().output();
	}

	/**
	 * The caller must pass a non-empty list, since nextInt(0) throws. The chosen talk is removed
	 * from that list so it is not answered a second time.
	 */
	private String getAgreeTalk(List<Talk> agreeList) {
		TalkFactory tf = new TalkFactory();
		Random rnd = new Random();
		Talk t = agreeList.get(rnd.nextInt(agreeList.size()));
		TalkState ts = new TalkState(tf.AGREE(TalkType.TALK, t.getDay(), t.getIdx()), TalkType.TALK);
		agreeList.remove(t);
		return tf.TALK(ts.content);
	}

	/**
	 * This mirrors getAgreeTalk, except that the talk is removed before the DISAGREE is built,
	 * which is harmless because its day and index were already read.
	 */
	private String getDisagreeTalk(List<Talk> disagreeList) {
		TalkFactory tf = new TalkFactory();
		Random rnd = new Random();
		Talk t = disagreeList.get(rnd.nextInt(disagreeList.size()));
		disagreeList.remove(t);
		TalkState ts = new TalkState(tf.DISAGREE(TalkType.TALK, t.getDay(), t.getIdx()), TalkType.TALK);
		return tf.TALK(ts.content);
	}

	public Agent vote() {
		updateMyGameInfo();
		return myGameInfo.getVoteTarget();
	}

	public String whisper() {
		updateMyGameInfo();
		PriorityQueue<TalkState> queue = new PriorityQueue<>();
		TalkFactory tf = new TalkFactory();
		whisperTurn++;

		// The first whisper of day 0 uses the weighted random opener.
		if (myGameInfo.getDay() == 0 && whisperTurn == 1) {
			return ZeroDayFirstWhisper();
		}

		// Whisper candidates are attack and vote for each agent from getAliveOtherList, plus Skip.
		for (Agent agent : myGameInfo.getAliveOtherList()) {
			TalkState talkstate = new TalkState(tf.ATTACK(agent), TalkType.WHISPER);
			TalkState talkstate1 = new TalkState(tf.VOTE(agent), TalkType.WHISPER);
			talkstate.calc(myGameInfo);
			talkstate1.calc(myGameInfo);
			queue.add(talkstate);
			queue.add(talkstate1);
		}

		TalkState talkstate_skip = new TalkState(tf.SKIP(), TalkType.WHISPER);
		talkstate_skip.calc(myGameInfo);
		queue.add(talkstate_skip);

		return queue.poll().output();
	}

	/**
	 * MyGameInfoクラスの更新
	 */
	private void updateMyGameInfo() {
		myGameInfo.update(getLatestDayGameInfo());
	}

	private String firstDayFirstTalk() {
		TalkFactory tf = new TalkFactory();
		List<String> list = new ArrayList<String>();

		Role role = myGameInfo.getMyRole();
		Agent me = myGameInfo.getMe();

		//wolfなら偽COの宣言しよう
		if (role == Role.WEREWOLF && myGameInfo.getMyFalseRole() != null) {
			return tf.TALK(tf.COMINGOUT(me, myGameInfo.getMyFalseRole()));
		}

		//自分が占い師でも狂人でもない場合
		if (role != Role.SEER && role != Role.POSSESSED) {
			// The list totals 55+10+15+20=100 entries, so indexes 0–99 always land inside it; for
			// example, 0.6 gives index 60, which falls in 55–64, the villager-estimate request.
			for (int i = 0; i < 55; i++) {
				list.add(tf.TALK(tf.REQUEST(null, tf.COMINGOUT(me, Role.SEER))));
			}
		} else {
			for (int i = 0; i < 55; i++) {
				list.add(tf.TALK(tf.COMINGOUT(me, Role.SEER)));
			}
		}

		for (int i = 0; i < 10; i++) {
			list.add(tf.TALK(tf.REQUEST(null, tf.ESTIMATE(me, Role.VILLAGER))));
		}

		for (int i = 0; i < 15; i++) {
			list.add(tf.TALK(tf.REQUEST(null, tf.COMINGOUT(me, Role.WEREWOLF))));
		}

		for (int i = 0; i < 20; i++) {
			list.add(tf.TALK(tf.SKIP()));
		}

		int index = (int) (Math.random() * 100);
		return list.get(index);
	}

	private String ZeroDayFirstWhisper() {
		TalkFactory tf = new TalkFactory();
		List<String> list = new ArrayList<String>();

		// At most two other living werewolves each add 20 seer-CO requests. With one such wolf the
		// list has 20+15+45=80 entries, so Skip comes out 45/80 of the time.
		for (int i = 0; i < 2 && i < myGameInfo.getAliveWerewolfOtherList().size(); i++) {
			for (int j = 0; j < 20; j++) {
				list.add(tf.TALK(tf.REQUEST(myGameInfo.getAliveWerewolfOtherList().get(i),
						tf.COMINGOUT(myGameInfo.getAliveWerewolfOtherList().get(i), Role.SEER))));
			}
		}

		for (int i = 0; i < 15; i++) {
			list.add(tf.TALK(tf.COMINGOUT(myGameInfo.getMe(), Role.SEER)));
		}

		for (int i = 0; i < 45; i++) {
			list.add(tf.TALK(tf.SKIP()));
		}

		// The index is scaled by list.size() because the length varies from 60 to 100.
		int index = (int) (Math.random() * list.size());
		return list.get(index);
	}
}
