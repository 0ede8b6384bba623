package com.quabeno.woodydapecker_dx.egame;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import java.util.ArrayList;

import org.cocos2d.nodes.CCDirector;

/**
 * Shared game state. The static initialiser makes no Android or engine call: the Activity sets the
 * screen and loads the saved state once the engine view exists.
 */
public class Common
{
	public enum HeroType { Hero_Rabbit, Hero_Ape, Hero_Owl, Hero_Mouse }
	public enum GuanNum { Guan1, Guan2, Guan3, Guan4, Guan5, Guan6, Guan7, Guan8, Guan9, Guan10, Guan11, Guan12, Guan13, Guan14, Guan15 }
	public enum ChapterNum { Chapter1, Chapter2, Chapter3, Chapter4 }
	public enum FoodType { FoodType_bomb, FoodType_rainbow, FoodType_sun }

	public static class PlayerInfo
	{
		public String name = "";
		public int score;
		public int rankNum;
		public int coinCount;
		public float totalDistance;
	}

	// Design size 1280x720; the Activity sets the real size and the scale before any layer exists.
	public static float SCREEN_WIDTH = 1280, SCREEN_HEIGHT = 720;
	public static float kXForIPhone = 1, kYForIPhone = 1;

	public static HeroType heroType = HeroType.Hero_Rabbit;
	public static int HpValue = 5;
	/** Milliseconds spent in the current 30 minute heart cycle. */
	public static int hpGenYuTime = 0;
	public static float LineMaxScale = 3f;
	public static int toolnum_shield, toolnum_fly, toolnum_rocket;
	public static boolean hasbuyApe, hasbuyOwl, hasbuyMouse;
	public static boolean isplayMusic = true;
	/** true = sound effects play; saved as KEYCODE_100002_isplySound_BYZQ. */
	public static boolean isplaySound = true;
	public static int g_coinNum = 0;
	public static String userName = "玩家";
	public static float heroMagicPlayTime = 0;
	public static MyAnimations animations_byzq;

	public static String[] FIRST_NAME = { "赵", "钱", "孙", "李", "周", "吴", "郑", "王", "冯", "陈", "褚", "卫", "蒋", "沈", "韩" };
	public static String[] LAST_NAME = { "小明", "大伟", "晓红", "子涵", "浩然", "欣怡", "志强", "丽丽", "俊杰", "雨萱", "建国", "美玲", "天宇", "思远", "佳琪" };

	/** The local top 20, best first (Seed.calcRank/saveUserInfo); filled by loadGameInfo. */
	public static ArrayList<PlayerInfo> gameInfo = new ArrayList<PlayerInfo>();
	public static PlayerInfo g_gamePlayerInfo = new PlayerInfo();

	// Line state read by GameLayer: the cap of the line being drawn, and the tutorial's rule that
	// drawn lines stay where they are drawn.
	public static float LineScaleForDraw = 3f;
	public static boolean isLineStay_forPlayDirection = false;

	public static void ChangeLineAction()
	{
		LineScaleForDraw = LineMaxScale;
		isLineStay_forPlayDirection = false;
	}

	public static void ChangeLineAction_forPlayDirection()
	{
		isLineStay_forPlayDirection = true;
	}

	public static String GetFirstName_userSelf()
	{
		return UIfactory.GetFirstName();
	}

	public static String GetLastName_userSelf()
	{
		return UIfactory.GetLastName();
	}

	/**
	 * One heart every 30 minutes while below 5; a count of 5 or more (from purchases) is left as
	 * it is. "HPGenLastTime_BYZQ" holds the start of the current cycle; while the hearts are full it
	 * follows the clock, so a cycle starts when a heart is spent. A fresh install starts at 5.
	 */
	public static void checkHPgenerate()
	{
		SharedPreferences zq_data = getZqData();
		long now = System.currentTimeMillis();
		long last = zq_data.getLong("HPGenLastTime_BYZQ", now);
		HpValue = zq_data.getInt("HPValue", 5);
		if (HpValue >= 5 || last > now) {
			last = now;
		} else {
			long n = (now - last) / 1800000;
			HpValue = (int) Math.min(5, HpValue + n);
			last = HpValue >= 5 ? now : last + n * 1800000;
		}
		hpGenYuTime = (int) (now - last);
		if (HpValue != zq_data.getInt("HPValue", -1) || last != zq_data.getLong("HPGenLastTime_BYZQ", -1)) {
			zq_data.edit().putInt("HPValue", HpValue).putLong("HPGenLastTime_BYZQ", last).commit();
		}
	}

	public static void effectPlay(int rawResId)
	{
		Activity activity = WoodyDaPeckerActivity.getMainActivity();
		if (!isplaySound || activity == null) return;
		MediaPlayer mp = MediaPlayer.create(activity, rawResId);
		if (mp == null) return;
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		mp.start();
	}

	public static void saveGameInfo()
	{
		SharedPreferences.Editor editor = getZqData().edit();
		for (int i = 0; i < gameInfo.size(); i++) {
			PlayerInfo p = gameInfo.get(i);
			editor.putString("gameInfo_name_" + i, p.name);
			editor.putInt("gameInfo_score_" + i, p.score);
			editor.putInt("gameInfo_rankNum_" + i, p.rankNum);
		}
		editor.putString("player_name", g_gamePlayerInfo.name);
		editor.putInt("player_coinCount", g_gamePlayerInfo.coinCount);
		editor.putFloat("player_totalDistance", g_gamePlayerInfo.totalDistance);
		editor.putInt("g_coinNum", g_coinNum);
		editor.commit();
	}

	/** Called by the Activity at start: the reverse of saveGameInfo, 20 entries before any save. */
	public static void loadGameInfo()
	{
		SharedPreferences zq_data = getZqData();
		gameInfo.clear();
		for (int i = 0; i < 20; i++) {
			PlayerInfo p = new PlayerInfo();
			p.name = zq_data.getString("gameInfo_name_" + i, "");
			p.score = zq_data.getInt("gameInfo_score_" + i, 0);
			p.rankNum = zq_data.getInt("gameInfo_rankNum_" + i, 0);
			gameInfo.add(p);
		}
		g_gamePlayerInfo = new PlayerInfo();
		g_gamePlayerInfo.name = zq_data.getString("player_name", "");
		g_gamePlayerInfo.coinCount = zq_data.getInt("player_coinCount", 0);
		g_gamePlayerInfo.totalDistance = zq_data.getFloat("player_totalDistance", 0);
		g_coinNum = zq_data.getInt("g_coinNum", 0);
	}

	static SharedPreferences getZqData()
	{
		return CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase", Context.MODE_PRIVATE);
	}
}
