/*
 * Fixed integer limits for days, member counts, turns and talk IDs.
 */
package com.gmail.dsytk7.info;

/** 基本情報の設定用変数 */
public class Util {
    public static final int MAX_DAY = 15;
    public static final int MAX_MEMBER = 15;
    public static final int MIN_MEMBER = 5;
    public static final int MAX_TURN = 9;
    public static final int MAX_TALK_ID = 300;
}
