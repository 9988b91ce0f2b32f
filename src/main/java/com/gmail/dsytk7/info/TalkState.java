/*
 * Scores one candidate utterance against the agent's own game knowledge so that the best candidate
 * can be picked. A TalkState holds a Content and its talk type. calc reads MyGameInfo, sets eval
 * to 0 for a TALK whose text was already said that day, and otherwise adds one score per topic,
 * where each topic helper returns 0 unless the stored topic is its own. Self-reports, which have
 * no operator, are compared with the agent's current plan, such as its vote or divination target,
 * while requests go to separate request helpers. compareTo sorts states from the highest eval
 * down, and output gives the chosen text.
 */
package com.gmail.dsytk7.info;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.aiwolf.client.lib.Content;
import org.aiwolf.client.lib.TalkType;
import org.aiwolf.client.lib.Topic;
import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Judge;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;
import org.aiwolf.common.data.Talk;

/**
 * Under the natural order the highest eval comes first, so a sorted list starts with the best
 * utterance.
 */
public class TalkState implements Comparable<TalkState> {
    public Content content;
    /**
     * Running score; calc adds each helper's share to the value already stored here, and the
     * duplicate check sets it to 0.
     */
    public double eval;
    /**
     * Decides whether calc runs the duplicate check; only TALK candidates are checked.
     */
    public TalkType talkType;
    /**
     * Copied from the content when the state is built and used as the gate in every topic helper;
     * the no-argument constructor leaves it null, and then every helper returns 0.
     */
    private Topic topic;

    public TalkState() {
        content = null;
        eval = 0;
    }

    /**
     * c must not be null, because its topic is read here.
     */
    public TalkState(Content c, TalkType type) {
        content = c;
        eval = 0;
        this.topic = c.getTopic();
        this.talkType = type;
    }

    /** 自分自身の発話、囁きの中にまったく同じ文字列を含む文は話さない */
    private boolean isSameTalk(MyGameInfo myGameInfo, List<Talk> list) {
        if (content.getTopic() == Topic.SKIP) { //例外的にSKIPは連続で話すため、同じ内容でも構わない
            return false;
        }

        // Only entries from the current day are compared, so an identical utterance from an
        // earlier day does not block this one.
        for (Talk t : list) {
            if (myGameInfo.getDay() == t.getDay()) { //同じ日のみ検査する
                // The stored text is parsed again, so both sides of the string comparison come
                // from Content.getText.
                Content c = new Content(t.getText());
                if (c.getText().equals(content.getText())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Needs content and topic set by the two-argument constructor. Each helper is gated on the
     * topic, so at most one of them adds a nonzero amount, e.g. a matching VOTE self-report at
     * talk turn 2 adds 0.6.
     */
    public void calc(MyGameInfo myGameInfo) {
        Agent me = myGameInfo.getMe();
        List<Talk> myTalkList = myGameInfo.getAgentTalkList(me);
        List<Talk> myWhisperList = myGameInfo.getAgentWhisperList(me);

        //例外処理
        if (talkType == TalkType.TALK) {
            // Both the talk list and the whisper list are searched, so a TALK candidate that
            // repeats something already whispered today is also rejected; other talk types skip
            // this check.
            if (isSameTalk(myGameInfo, myTalkList)) {
                this.eval = 0;
                return;
            }
            if (isSameTalk(myGameInfo, myWhisperList)) {
                this.eval = 0;
                return;
            }
        }

        //陣営推理、宣言
        eval += estimate(myGameInfo);
        eval += comingout(myGameInfo);

        //占い
        eval += divination(myGameInfo);

        //占い結果
        eval += divined(myGameInfo);

        //霊魂(処刑)結果
        eval += identified(myGameInfo);

        //投票
        eval += vote(myGameInfo);

        //襲撃
        eval += attack(myGameInfo);

        eval += skip(myGameInfo);
        eval += over(myGameInfo);
    }

    public String output() {
        return content.getText();
    }

    //陣営推理
    private double estimate(MyGameInfo myGameInfo) {
        double eval = 0;

        if (topic != Topic.ESTIMATE) {
            return eval;
        }
        if (content.getOperator() == null) { //自己報告
            return eval;
        } else {
            // A non-null operator marks a request, which is scored by the request helper instead.
            return requestEstimate(myGameInfo);
        }
    }

    //陣営推理の要求
    private double requestEstimate(MyGameInfo myGameInfo) {
        double eval = 0;

        Agent subject = content.getSubject();
        Agent target = content.getTarget();
        Role role = content.getRole();

        // Only requests aimed at this agent count: if the requested role equals the role it has
        // come out as, true or false, the score is the suspicion turn count divided by 10, e.g. 4
        // gives 0.4.
        if (target == myGameInfo.getMe()) {
            if (myGameInfo.isTrueComingout() && role == myGameInfo.getMyRole()
                    || myGameInfo.isFalseComingout() && role == myGameInfo.getMyFalseRole()) {
                eval += myGameInfo.getTurnSuspected() / 10.0;
            }
        }

        return eval;
    }

    private double comingout(MyGameInfo myGameInfo) {

        if (topic != Topic.COMINGOUT) {
            return 0.0;
        }

        if (content.getOperator() == null) { //自己報告
            double eval = 0;

            // Scores only while the comingout flag is set, and only for comingouts that name this
            // agent itself.
            if (myGameInfo.isComingoutFlag()) {
                if (content.getTarget() != myGameInfo.getMe()) {
                    return 0.0;
                }
                // A true comingout not yet made that names the real role earns 2.0; a false
                // comingout not yet made that names the false role earns 1.0. If both apply to the
                // same role, the two add up to 3.0.
                if (!myGameInfo.isTrueComingout()) {

                    if (myGameInfo.isComingoutFlag()) {
                        if (myGameInfo.getMyRole() == content.getRole()) {
                            eval += 2.0;
                        }
                    }

                }

                if (!myGameInfo.isFalseComingout()) {
                    if (myGameInfo.getMyFalseRole() == content.getRole()) {
                        eval += 1.0;
                    }
                }
            }
            return eval;
        } else {
            return requestComingout(myGameInfo);
        }
    }

    //カミングアウトの要求
    private double requestComingout(MyGameInfo myGameInfo) {
        Agent subject = content.getSubject();
        Agent target = content.getTarget();
        Role role = content.getRole();

        return 0;
    }

    //占い対象の宣言
    private double divination(MyGameInfo myGameInfo) {
        double eval = 0;
        boolean isTrue = true;

        if (topic != Topic.DIVINATION) {
            return eval;
        }

        //占い師でない場合は考慮しない
        if (myGameInfo.getMyRole() != Role.SEER && myGameInfo.getMyFalseRole() != Role.SEER) {
            return eval;
        }

        //すでに占いに行っている場合は考慮しない
        if (myGameInfo.getDivineTarget() != null) {
            return eval;
        }

        // A true comingout wins when both flags are set; with neither flag set the candidate
        // scores 0.
        if (myGameInfo.isTrueComingout()) {
            isTrue = true;
        } else if (myGameInfo.isFalseComingout()) {
            isTrue = false;
        } else {
            return eval;
        }

        //自分が行う宣言の場合、占い済みエージェント以外を占い対象とする
        if (content.getOperator() == null) {
            Agent target = null;
            //デフォルトではランダム
            target = myGameInfo.getAliveOtherList().get((int) (Math.random() * myGameInfo.getAliveOtherList().size()));

            // A true seer passes over agents in its own divination results, while a pretending
            // seer passes over anyone divined by any agent. E.g. with living A, B and C and A
            // already divined, the target becomes B.
            if (isTrue) {
            loop1:
                for (Agent agent : myGameInfo.getAliveOtherList()) {
                    boolean ok = true;

                    //すでに自分で占った相手の場合は選択しない
                    for (Judge judge : myGameInfo.getDivinedList()) {
                        if (agent == judge.getTarget()) {
                            ok = false;
                            break;
                        }
                    }
                    if (ok) {
                        target = agent;
                        break loop1;
                    }
                }
            } else {
            loop:
                for (Agent agent : myGameInfo.getAliveOtherList()) {
                    boolean ok = true;

                    //すでに誰かが占った相手の場合は選択しない
                    for (Judge judge : myGameInfo.getAllDivinedList()) {
                        if (agent == judge.getTarget()) {
                            ok = false;
                            break;
                        }
                    }
                    if (ok) {
                        target = agent;
                        break loop;
                    }
                }
            }

            // Identity comparison: only a candidate that names the chosen agent earns 2.0.
            if (target == content.getTarget()) {
                eval += 2.0;
            }

            return eval;
        } else {
            return requestDivination(myGameInfo);
        }
    }

    //占い要求
    private double requestDivination(MyGameInfo myGameInfo) {
        double eval = 0;

        Agent subject = content.getSubject();
        Agent target = content.getTarget();
        Role role = content.getRole();

        return eval;
    }

    private double divined(MyGameInfo myGameInfo) {
        double eval = 0;
        boolean isTrue = true;

        if (topic != Topic.DIVINED) {
            return eval;
        }

        //占い師でない場合は考慮しない
        if (myGameInfo.getMyRole() != Role.SEER && myGameInfo.getMyFalseRole() != Role.SEER) {
            return eval;
        }

        if (myGameInfo.isTrueComingout()) {
            isTrue = true;
        } else if (myGameInfo.isFalseComingout()) {
            isTrue = false;
        } else {
            return eval;
        }

        //自分が行う宣言の場合、
        if (content.getOperator() == null) {
            Agent target = null;
            Species result = Species.HUMAN;

            if (isTrue) {
                //まだ報告していない最新の占い結果を探す
                ListIterator<Map.Entry<Judge, Boolean>> iter = new ArrayList<Map.Entry<Judge, Boolean>>(myGameInfo.getDivinationMap().entrySet()).listIterator(myGameInfo.getDivinationMap().size());
                while (iter.hasPrevious()) {
                    Map.Entry<Judge, Boolean> entry = iter.previous();
                    if (!entry.getValue()) {
                        target = entry.getKey().getTarget();
                        result = entry.getKey().getResult();
                        break;
                    }
                }
            } else {
                if (myGameInfo.getFalseDivineTarget() == null) { //偽は占い対象すら持っていない場合
                    // Takes the first living agent that nobody has divined yet.
                    for (Agent agent : myGameInfo.getAliveOtherList()) {
                        boolean ok = true;

                        for (Judge judge : myGameInfo.getAllDivinedList()) {
                            if (agent == judge.getTarget()) {
                                ok = false;
                                break;
                            }
                        }
                        if (ok) {
                            target = agent;
                            break;
                        }
                    }
                } else { //占い対象に対して言及
                    target = myGameInfo.getFalseDivineTarget();
                }
            }

            // Target and species must both match to earn 3.0; on the pretending path result stays
            // HUMAN, so a WEREWOLF report scores 0 there.
            if (target == content.getTarget() && result == content.getResult()) {
                eval += 3.0;
            }

            return eval;
        } else {
            return requestDivined(myGameInfo);
        }
    }

    //占い結果の要求
    private double requestDivined(MyGameInfo myGameInfo) {
        double eval = 0;

        Agent subject = content.getSubject();
        Agent target = content.getTarget();
        Role role = content.getRole();

        return eval;
    }

    //処刑結果に対する判定
    private double identified(MyGameInfo myGameInfo) {
        double eval = 0;

        if (topic != Topic.IDENTIFIED) {
            return eval;
        }

        // Only a true comingout qualifies; a pretended role never earns a score for identified
        // reports here.
        if (!myGameInfo.isTrueComingout()) {
            return eval;
        }

        //自分が行う宣言の場合
        if (content.getOperator() == null) {
            Agent target = null;

            //まだ報告していない最新の判定結果を探す
            ListIterator<Map.Entry<Judge, Boolean>> iter = new ArrayList<Map.Entry<Judge, Boolean>>(myGameInfo.getInquestMap().entrySet()).listIterator(myGameInfo.getInquestMap().size());
            while (iter.hasPrevious()) {
                Map.Entry<Judge, Boolean> entry = iter.previous();
                if (!entry.getValue()) {
                    target = entry.getKey().getTarget();
                    break;
                }
            }

            // Only the target is compared, not the species, so any result about that agent earns
            // 3.0.
            if (target == content.getTarget()) {
                eval += 3.0;
            }

            return eval;
        } else {
            return requestIdentified(myGameInfo);
        }
    }

    //処刑結果の要求
    private double requestIdentified(MyGameInfo myGameInfo) {
        double eval = 0;

        Agent subject = content.getSubject();
        Agent target = content.getTarget();
        Role role = content.getRole();

        return eval;

    }

    //護衛対象の宣言
    private double guard(MyGameInfo myGameInfo) {
        double eval = 0;

        if (topic != Topic.GUARD) {
            return eval;
        }

        return eval;
    }

    //護衛結果
    private double guarded(MyGameInfo myGameInfo) {
        double eval = 0;

        if (topic != Topic.GUARDED) {
            return eval;
        }

        return eval;
    }

    private double vote(MyGameInfo myGameInfo) {
        double eval = 0;

        if (topic != Topic.VOTE) {
            return eval;
        }
        if (content.getOperator() == null) { //自己報告
            //最新の投票先と一致すれば加算する
            if (myGameInfo.getVoteTarget() == content.getTarget()) {
                // Turn 0 gives 0.2 and turn 4 gives 1.0, rising by 0.2 each turn.
                eval += 0.2 * (myGameInfo.getTalkTurn() + 1); //後の方が重み付けが大きくなる
            }
            return eval;
        } else {
            return requestVote(myGameInfo);
        }

    }

    //投票先の要求
    private double requestVote(MyGameInfo myGameInfo) {

        double eval = 0;

        return eval;

    }

    //人狼用の襲撃
    private double attack(MyGameInfo myGameInfo) {
        double eval = 0;

        if (topic != Topic.ATTACK) {
            return eval;
        }

        // Attack declarations score only for a werewolf, and then only when they name its current
        // attack target, for 1.0.
        if (myGameInfo.getMyRole() != Role.WEREWOLF) {
            return eval;
        }
        if (content.getOperator() == null) { //自己報告
            if (myGameInfo.getAttackTarget() == content.getTarget()) {
                eval += 1.0;
            }

            return eval;
        } else {
            return requestAttack(myGameInfo);
        }

    }

    //襲撃対象の要求
    private double requestAttack(MyGameInfo myGameInfo) {
        double eval = 0;
        return eval;

    }

    private double skip(MyGameInfo myGameInfo) {

        if (topic != Topic.SKIP) {
            return 0.0;
        }

        // The small bonus lets SKIP rank above any candidate still at 0 under compareTo, yet below
        // any real positive score.
        return 0.01;

    }

    private double over(MyGameInfo myGameInfo) {

        if (topic != Topic.OVER) {
            return 0.0;
        }

        // OVER always scores 0, so it ties with rejected candidates.
        return 0.0;

    }

    @Override
    public int compareTo(TalkState t) {
        // The signs are reversed so that a higher eval sorts first: 3.0 against 0.01 returns -1.
        // Equal evals return 0, so their order depends on the sort that is used.
        if (eval > t.eval) {
            return -1;
        } else if (eval < t.eval) {
            return 1;
        } else {
            return 0;
        }

    }
}
