/*
 * Holds constant strings only: Chinese text for dialogs, labels and units shown in the game, plus
 * a block of purchase codes TOOL1 to TOOL17. There are no methods or state, so every member is
 * read directly as CommonWord.NAME.
 */
package com.quabeno.woodydapecker_dx.egame;

public class CommonWord {
	/**
	 * These are the answer words for a yes/no choice: NO_STRING is 否 (no) and YE_STRING is 是
	 * (yes).
	 */
	public final static String NO_STRING = "否";
	public final static String YE_STRING = "是";
	public final static String KEFUPHONE_STRING = "客服电话: 000-00000000";
	/**
	 * D_STRING and GUAN_STRING each end in a space, and that space shows in any text built from
	 * them.
	 */
	public final static String D_STRING = "第 ";
	public final static String GUAN_STRING = "关 ";
	public final static String GAMEOVER_STRING = "闯关失败";
	public final static String GETSTARS_STRING1 = "获得星星数:";
	public final static String TRAVEL_STRING = "向前行进:";
	public final static String PASSGKCOD_STRING = "通关条件";
	public final static String TIMEFINISH_STRING = "完成时间";
	public final static String BESTSCORE_STRING = "此章节全部关卡3星通过的奖励:";
	public final static String CI_STRING = "次";
	public final static String CIYIXIA_STRING = "次以下";
	public final static String MIAOYINEI_STRING = "秒以内";
	public final static String SECOND_STRING = "秒";

	/**
	 * These are seventeen distinct codes, TOOL1 to TOOL17, assigned in no numeric order. Changing
	 * a value changes what every reader of that constant gets, so keep them unique.
	 */
	public final static String buyshield_money2Yuan = "TOOL6";
	public final static String buysheng1_money2Yuan = "TOOL8";
	public final static String buySheng2_money4Yuan = "TOOL9";
	public final static String buysheng3_Money6Yuan = "TOOL10";
	public final static String buyRocket_money2Yuan = "TOOL5";
	public final static String buyFly_money2Yuan = "TOOL7";
	public final static String buyHp1_money2Yuan = "TOOL2";
	public final static String revive_money2Yuan = "TOOL1";
	public final static String buyApe_Money6Yuan = "TOOL11";
	public final static String BUYHP10_MONEY12YUAN_STRING="TOOL4";
	public final static String BUYHP5_MONEY6YUAN = "TOOL3";
	public final static String BUYOWL_MONEY10YUAN_STRING = "TOOL12";
	public final static String BUYMOUSE_MONEY12YUAN_STRING = "TOOL13";
	public final static String BUYLIBAO1_MONEY6YUAN_STRING = "TOOL14";
	public final static String BUYLIBAO2_MONEY10YUAN_STRING = "TOOL15";
	public final static String BUYLIBAO3_MONEY14YUAN_STRING = "TOOL16";
	public final static String SPECIALREWORD_MONEY10YUAN_STRING="TOOL17";
	
	/**
	 * Most of these labels end in a colon, so a value written right after one reads as label
	 * followed by value.
	 */
	public static final String PLAYERNAME_STRING = "玩家名字";
	public static final String TIME_STRING = "通关时间";
	public static final String BEHITBYMON_STRING = "被怪伤害:";
	public static final String BEHITBYMONSTER_STRING = "被怪物伤害:";
	/**
	 * EXIT_STRING and RUSURE_STRING begin with runs of spaces that shift the visible text
	 * sideways, so trimming them moves where the text shows.
	 */
	public static final String EXIT_STRING = "       退   出   游   戏 ?";
	public static final String RUSURE_STRING = "                            您确定么? ";
	public static final String GETRAINBOW_STRING = "获得彩虹:";
	public static final String REMAINDIS_STRING = "未完成距离:";
	public static final String TIMEPASS_STRING = "时间已过:";
	public static final String CURDIS_STRING = "当前距离: ";
	public static final String REMAINSTAR_STRING = "剩余星星:";
	public static final String REMAINRAINBOW_STRING = "剩余彩虹:";
	public static final String M_STRING = "米";
	public static final String GAPFRONT_STRING = "与前方对手只差";
	public static final String GE_STRING = "个";
	public static final String GEYIXIA_STRING = "个以下";
	public static final String GETRAINBOWNUM_STRING = "获得彩虹数:";
	public static final String FIREBOMB_STRING = "引爆炸弹:";
	public static final String FIREBOMBNUM_STRING = "引爆炸弹数:";
}
