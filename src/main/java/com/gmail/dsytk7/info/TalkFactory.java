/*
 * Builds game-protocol utterances with the client library's content builders. Each public method
 * except TALK fills the builder field with the matching builder and wraps it in a new Content. The
 * methods that take an agent, role or species print an error line and return a SKIP utterance when
 * a required argument is null. TALK turns a finished Content into text and returns null when
 * Content.validate rejects that text. Every call overwrites the same builder field, so one
 * instance should not be shared between threads that call it at the same time.
 */
package com.gmail.dsytk7.info;

import org.aiwolf.client.lib.AgreeContentBuilder;
import org.aiwolf.client.lib.AttackContentBuilder;
import org.aiwolf.client.lib.ComingoutContentBuilder;
import org.aiwolf.client.lib.Content;
import org.aiwolf.client.lib.ContentBuilder;
import org.aiwolf.client.lib.DisagreeContentBuilder;
import org.aiwolf.client.lib.DivinationContentBuilder;
import org.aiwolf.client.lib.DivinedResultContentBuilder;
import org.aiwolf.client.lib.EstimateContentBuilder;
import org.aiwolf.client.lib.GuardCandidateContentBuilder;
import org.aiwolf.client.lib.GuardedAgentContentBuilder;
import org.aiwolf.client.lib.IdentContentBuilder;
import org.aiwolf.client.lib.OverContentBuilder;
import org.aiwolf.client.lib.RequestContentBuilder;
import org.aiwolf.client.lib.SkipContentBuilder;
import org.aiwolf.client.lib.TalkType;
import org.aiwolf.client.lib.Topic;
import org.aiwolf.client.lib.VoteContentBuilder;
import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;

public class TalkFactory {
	
	/**
	 * Holds the builder made by the most recent call; each method overwrites it and wraps it in a
	 * new Content straight away.
	 */
	private ContentBuilder builder;
	private Topic topic;
	
	/**
	 * 発話内容が正しい形式かどうかをチェックし、文字列に変換する
	 * @param content 発話内容
	 * @return 正しい形式なら文字列、それ以外はnull
	 */
	private String validate(Content content){
		// The check runs on the rendered text, not on the Content object, so callers of TALK must
		// be ready for a null string when that text fails.
		if(Content.validate(content.getText())) {
			return content.getText();
		}else {
			return null;
		}
	}
	
	/** 発話内容を文字列として返す。正しい形式かを確認する機能がある
	 * @return 正しい形式ではない場合はnull、それ以外は文字列を返す
	 */
	
	public String TALK(Content content) {
		return validate(content);
	}
	
	/**
	 * 推測内容を返すためのメッセージを生成する
	 * @param target 推測先のエージェント
	 * @param role 推測する役職
	 * @return Contentクラスのインスタンス
	 */
	public Content ESTIMATE(Agent target, Role role) {
		// Only the target is checked here, so a null role still reaches EstimateContentBuilder,
		// unlike COMINGOUT, which needs both.
		if(target == null) {
			System.out.println("Talk Factory | ESTIMATE Error");
			return this.SKIP();
		}
		builder = new EstimateContentBuilder(target, role);
		return new Content(builder);
	}

	/**
	 * カミングアウトの内容を返すためのメッセージを生成する
	 * @param target カミングアウト対象のエージェント
	 * @param role カミングアウトする役職
	 * @return Contentクラスのインスタンス
	 */
	public Content COMINGOUT(Agent target, Role role) {
		// Both arguments are required; if either is missing, the caller gets a SKIP utterance
		// instead of a comingout.
		if(target == null || role == null) {
			System.out.println("Talk Factory | COMINGOUT Error");
			return this.SKIP();
		}
		builder = new ComingoutContentBuilder(target, role);
		return new Content(builder);
	}
	
	/**
	 * 占い対象を宣言する
	 * @param target 占い対象
	 * @return　Contentクラスのインスタンス
	 */
	public Content DIVINATION(Agent target) {
		if(target == null) {
			System.out.println("Talk Factory | DIVINATION Error");
			return this.SKIP();
		}
		builder = new DivinationContentBuilder(target);
		return new Content(builder);
	}
	
	/**
	 * 占い結果を返すためのメッセージを生成する
	 * @param target 占い対象のエージェント
	 * @param result 占い結果
	 * @return　Contentクラスのインスタンス
	 */
	public Content DIVINED(Agent target, Species result) {
		// The target and the species are both required, as in IDENTIFIED below; a missing one
		// gives SKIP rather than a partial report.
		if(target == null || result == null) {
			System.out.println("Talk Factory | DIVINED Error");
			return this.SKIP();
		}
		builder = new DivinedResultContentBuilder(target, result);
		return new Content(builder);
	}
	
	/**
	 * 処刑結果に対する判定を返すためのメッセージを生成する
	 * @param target 判定対象のエージェント
	 * @param result 判定結果
	 * @return　Contentクラスのインスタンス
	 */
	public Content IDENTIFIED(Agent target, Species result) {
		if(target == null || result == null) {
			System.out.println("Talk Factory | IDENTIFIED Error");
			return this.SKIP();
		}
		builder = new IdentContentBuilder(target, result);
		return new Content(builder);
	}

	/**　
	 * 護衛対象を宣言する
	 * @param target 護衛対象
	 * @return　Contentクラスのインスタンス
	 */
	public Content GUARD(Agent target) {
		if(target == null) {
			System.out.println("Talk Factory | GUARD Error");
			return this.SKIP();
		}
		builder = new GuardCandidateContentBuilder(target);
		return new Content(builder);
	}
	
	/**
	 * 護衛結果を返すためのメッセージを生成する
	 * @param target 護衛結果
	 * @return Contentクラスのインスタンス
	 */
	public Content GUARDED(Agent target) {
		if(target == null) {
			System.out.println("Talk Factory | GUARDED Error");
			return this.SKIP();
		}
		builder = new GuardedAgentContentBuilder(target);
		return new Content(builder);
	}
	
	/**
	 * 投票先を宣言する
	 * @param target 投票先
	 * @return Contentクラスのインスタンス
	 */
	public Content VOTE(Agent target) {
		if(target == null) {
			System.out.println("Talk Factory | VOTE Error");
			return this.SKIP();
		}
		builder = new VoteContentBuilder(target);
		return new Content(builder);
	}
	
	/**
	 * 次の襲撃先を宣言する
	 * @param target 襲撃先
	 * @return Contentクラスのインスタンス
	 */
	public Content ATTACK(Agent target) {
		if(target == null) {
			System.out.println("Talk Factory | ATTACK Error");
			return this.SKIP();
		}
		builder = new AttackContentBuilder(target);
		return new Content(builder);		
	}

	/**
	 * 指定したIDに関する内容にAGREEする
	 * @param talkID 了解対象となる会話のID
	 * @return Contentクラスのインスタンス
	 */
	public Content AGREE(TalkType talkType, int talkDay, int talkID) {
		// No argument is checked; the talk being agreed with is named by its type, day and ID
		// together, e.g. TALK, day 2, ID 5.
		builder = new AgreeContentBuilder(talkType, talkDay, talkID);
		return new Content(builder);
	}
	
	/**
	 * 指定したIDに関する内容にDISAGREEする
	 * @param talkID 不同意対象となる会話のID
	 * @return Contentクラスのインスタンス
	 */
	public Content DISAGREE(TalkType talkType, int talkDay, int talkID) {
		builder = new DisagreeContentBuilder(talkType, talkDay, talkID);
		return new Content(builder);
	}
	
	/**
	 * 指定したエージェントに内容を要求する
	 * @param target 要求先
	 * @param content 要求内容
	 * @return Contentクラスのインスタンス
	 */
	public Content REQUEST(Agent target, Content content) {
		// Neither the target nor the nested content is checked, so null values go straight to
		// RequestContentBuilder.
		builder = new RequestContentBuilder(target, content);
		return new Content(builder);
	}

	/**
	 * 次の段階に移ることを要求する
	 * @return Contentクラスのインスタンス
	 */
	public Content OVER() {
		builder = new OverContentBuilder();
		return new Content(builder);
	}
	
	/**
	 * 何も言わないか、これまでの話を無視する
	 * @return Contentクラスのインスタンス
	 */
	public Content SKIP() {
		// SKIP takes no input and so cannot hit a null check, which lets the guarded methods above
		// return it as their fallback.
		builder = new SkipContentBuilder();
		return new Content(builder);
	}
}
