/*
 * Stores the star count earned on each level of the level mode in a private SharedPreferences
 * file, with one int per level. The keys run from GuanKaMode_Code_1 to _60, fifteen per chapter in
 * chapter order. InitCommonGKModeInfo must run before CommitGuanStarNum, because CommitGuanStarNum
 * finds the key through the table Init fills, using the chapter and level currently set on
 * GuanKaModeGameLayer. It saves a result only when it beats the stored one. checkReword and
 * checkPassChapter rebuild the same key names from a chapter number and scan that chapter's
 * fifteen stored counts.
 */
package com.quabeno.woodydapecker_dx.egame;

import android.content.Context;
import android.content.SharedPreferences;

import com.dataeye.plugin.DCLevels;

import org.cocos2d.nodes.CCDirector;

/**
 * Every member is static. Loading the class opens GuanKaDataBase through the director's activity,
 * so first use must come after CCDirector has an activity.
 */
public class CommonGKModeInfo
{
	// **************************  关卡模式游戏中使用的SharePreference(***)
	public static SharedPreferences GuanKaDataBase = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("GuankaMode_DataBaseName_99999", Context.MODE_PRIVATE);// 私有数据：用于存储各种文件文件权限：当前应用程序可以读和写
	/**
	 * The key number for chapter c, level g is (c-1)*15+g, so chapter 2 level 1 is 16 and chapter
	 * 4 level 15 is 60. The four HASGET_REWORD keys follow at 61 to 64.
	 */
	public static final String KEY_CP1_GUAN1_STARNUM = "GuanKaMode_Code_1";
	public static final String KEY_CP1_GUAN2_STARNUM = "GuanKaMode_Code_2";
	public static final String KEY_CP1_GUAN3_STARNUM = "GuanKaMode_Code_3";
	public static final String KEY_CP1_GUAN4_STARNUM = "GuanKaMode_Code_4";
	public static final String KEY_CP1_GUAN5_STARNUM = "GuanKaMode_Code_5";
	public static final String KEY_CP1_GUAN6_STARNUM = "GuanKaMode_Code_6";
	public static final String KEY_CP1_GUAN7_STARNUM = "GuanKaMode_Code_7";
	public static final String KEY_CP1_GUAN8_STARNUM = "GuanKaMode_Code_8";
	public static final String KEY_CP1_GUAN9_STARNUM = "GuanKaMode_Code_9";
	public static final String KEY_CP1_GUAN10_STARNUM = "GuanKaMode_Code_10";
	public static final String KEY_CP1_GUAN11_STARNUM = "GuanKaMode_Code_11";
	public static final String KEY_CP1_GUAN12_STARNUM = "GuanKaMode_Code_12";
	public static final String KEY_CP1_GUAN13_STARNUM = "GuanKaMode_Code_13";
	public static final String KEY_CP1_GUAN14_STARNUM = "GuanKaMode_Code_14";
	public static final String KEY_CP1_GUAN15_STARNUM = "GuanKaMode_Code_15";
	public static final String KEY_CP1_HASGET_REWORD = "GuanKaMode_Code_61";
	public static final String KEY_CP2_GUAN1_STARNUM = "GuanKaMode_Code_16";
	public static final String KEY_CP2_GUAN2_STARNUM = "GuanKaMode_Code_17";
	public static final String KEY_CP2_GUAN3_STARNUM = "GuanKaMode_Code_18";
	public static final String KEY_CP2_GUAN4_STARNUM = "GuanKaMode_Code_19";
	public static final String KEY_CP2_GUAN5_STARNUM = "GuanKaMode_Code_20";
	public static final String KEY_CP2_GUAN6_STARNUM = "GuanKaMode_Code_21";
	public static final String KEY_CP2_GUAN7_STARNUM = "GuanKaMode_Code_22";
	public static final String KEY_CP2_GUAN8_STARNUM = "GuanKaMode_Code_23";
	public static final String KEY_CP2_GUAN9_STARNUM = "GuanKaMode_Code_24";
	public static final String KEY_CP2_GUAN10_STARNUM = "GuanKaMode_Code_25";
	public static final String KEY_CP2_GUAN11_STARNUM = "GuanKaMode_Code_26";
	public static final String KEY_CP2_GUAN12_STARNUM = "GuanKaMode_Code_27";
	public static final String KEY_CP2_GUAN13_STARNUM = "GuanKaMode_Code_28";
	public static final String KEY_CP2_GUAN14_STARNUM = "GuanKaMode_Code_29";
	public static final String KEY_CP2_GUAN15_STARNUM = "GuanKaMode_Code_30";
	public static final String KEY_CP2_HASGET_REWORD = "GuanKaMode_Code_62";
	public static final String KEY_CP3_GUAN1_STARNUM = "GuanKaMode_Code_31";
	public static final String KEY_CP3_GUAN2_STARNUM = "GuanKaMode_Code_32";
	public static final String KEY_CP3_GUAN3_STARNUM = "GuanKaMode_Code_33";
	public static final String KEY_CP3_GUAN4_STARNUM = "GuanKaMode_Code_34";
	public static final String KEY_CP3_GUAN5_STARNUM = "GuanKaMode_Code_35";
	public static final String KEY_CP3_GUAN6_STARNUM = "GuanKaMode_Code_36";
	public static final String KEY_CP3_GUAN7_STARNUM = "GuanKaMode_Code_37";
	public static final String KEY_CP3_GUAN8_STARNUM = "GuanKaMode_Code_38";
	public static final String KEY_CP3_GUAN9_STARNUM = "GuanKaMode_Code_39";
	public static final String KEY_CP3_GUAN10_STARNUM = "GuanKaMode_Code_40";
	public static final String KEY_CP3_GUAN11_STARNUM = "GuanKaMode_Code_41";
	public static final String KEY_CP3_GUAN12_STARNUM = "GuanKaMode_Code_42";
	public static final String KEY_CP3_GUAN13_STARNUM = "GuanKaMode_Code_43";
	public static final String KEY_CP3_GUAN14_STARNUM = "GuanKaMode_Code_44";
	public static final String KEY_CP3_GUAN15_STARNUM = "GuanKaMode_Code_45";
	public static final String KEY_CP3_HASGET_REWORD = "GuanKaMode_Code_63";
	public static final String KEY_CP4_GUAN1_STARNUM = "GuanKaMode_Code_46";
	public static final String KEY_CP4_GUAN2_STARNUM = "GuanKaMode_Code_47";
	public static final String KEY_CP4_GUAN3_STARNUM = "GuanKaMode_Code_48";
	public static final String KEY_CP4_GUAN4_STARNUM = "GuanKaMode_Code_49";
	public static final String KEY_CP4_GUAN5_STARNUM = "GuanKaMode_Code_50";
	public static final String KEY_CP4_GUAN6_STARNUM = "GuanKaMode_Code_51";
	public static final String KEY_CP4_GUAN7_STARNUM = "GuanKaMode_Code_52";
	public static final String KEY_CP4_GUAN8_STARNUM = "GuanKaMode_Code_53";
	public static final String KEY_CP4_GUAN9_STARNUM = "GuanKaMode_Code_54";
	public static final String KEY_CP4_GUAN10_STARNUM = "GuanKaMode_Code_55";
	public static final String KEY_CP4_GUAN11_STARNUM = "GuanKaMode_Code_56";
	public static final String KEY_CP4_GUAN12_STARNUM = "GuanKaMode_Code_57";
	public static final String KEY_CP4_GUAN13_STARNUM = "GuanKaMode_Code_58";
	public static final String KEY_CP4_GUAN14_STARNUM = "GuanKaMode_Code_59";
	public static final String KEY_CP4_GUAN15_STARNUM = "GuanKaMode_Code_60";
	public static final String KEY_CP4_HASGET_REWORD = "GuanKaMode_Code_64";
	
	/**
	 * Maps [chapter ordinal][level ordinal] to a key name. It stays null until
	 * InitCommonGKModeInfo runs, and its 10 by 20 size bounds the ordinals it can hold; cells
	 * outside the filled range stay null.
	 */
	public static String[][] GKDataBaseKeyValues = null;
	
	// **************************  关卡模式游戏中使用的SharePreference)***
	
	public static void InitCommonGKModeInfo()
	{
		// The null check means repeated calls leave the existing table in place, so it is built
		// only once.
		if (GKDataBaseKeyValues == null)
		{
			GKDataBaseKeyValues = new String[10][20];
			// This counter is shared across both loops, so numbering carries on from one chapter
			// into the next instead of restarting. With consecutive chapter and level ordinals it
			// runs 1 to 60; for example, the first level of the second chapter gets 16, matching
			// KEY_CP2_GUAN1_STARNUM.
			int keyValueStr_i = 1;
			for (int i = Common.ChapterNum.Chapter1.ordinal(); i <= Common.ChapterNum.Chapter4.ordinal(); ++i)
			{
				for (int j = Common.GuanNum.Guan1.ordinal(); j <= Common.GuanNum.Guan15.ordinal(); ++j)
				{
					String baseNameString = "GuanKaMode_Code_";
					baseNameString += String.valueOf(keyValueStr_i);
					GKDataBaseKeyValues[i][j] = baseNameString;
					++keyValueStr_i;
				}
			}
		}
	}
	
	/**
	 * Saves CurGame_StarNum for the level named by GuanKaModeGameLayer.CurChapterNum and
	 * GuanNum_2, keeping only the best result: with 2 stored, 3 is written and 1 is ignored. It
	 * does nothing if the table was not initialised or either field is null.
	 */
	public static void CommitGuanStarNum(int CurGame_StarNum)// 提交每一关的星星数
	{
		// 仅当本局星星数高于已保存的星星数时才写入存储
		if (GKDataBaseKeyValues != null && GuanKaModeGameLayer.CurChapterNum != null && GuanKaModeGameLayer.GuanNum_2 != null)
		{
			// The editor is taken up front but committed only inside the improvement branch, so an
			// equal or lower score leaves the file untouched.
			SharedPreferences.Editor GKeditor = GuanKaDataBase.edit();
			
			int i = GuanKaModeGameLayer.CurChapterNum.ordinal();
			int j = GuanKaModeGameLayer.GuanNum_2.ordinal();
			String GKdataBaseKeyValue = GKDataBaseKeyValues[i][j];
			
			// A level never saved reads as 0, and a stored 0 is what marks a level as not yet
			// passed in the check below.
			int curGuanStarNum = GuanKaDataBase.getInt(GKdataBaseKeyValue, 0);
			
			// *对当前正在完成的关卡进行关卡计数统计
			if (curGuanStarNum < CurGame_StarNum)
			{
				// This branch runs only on the first non-zero result for a level, so later
				// improvements such as 1 to 3 stars skip the DCLevels call. The reported text
				// embeds the key name, not a level number.
				if (CurGame_StarNum > 0 && curGuanStarNum == 0)// 成功的将一个新关卡完成......
				{
					// 完成关卡计数统计
					DCLevels.begin("通过第：" + GKdataBaseKeyValue + " 关");
				}
				GKeditor.putInt(GKdataBaseKeyValue, CurGame_StarNum);
				// commit writes synchronously, so the new count is stored before the method
				// returns and checkReword and checkPassChapter see it.
				GKeditor.commit();
			}
		}
	}
	
	/**
	 * Returns true only when all fifteen levels of a chapter numbered 1 to 4 hold at least 3
	 * stars; any other number returns false. It builds key names itself, so it does not depend on
	 * InitCommonGKModeInfo, and it does not read the HASGET_REWORD keys.
	 */
	public static boolean checkReword(int chapterNum)// 检查大章节是否可以获取星级奖励
	{
		boolean bHasReword = false;
		
		switch (chapterNum)
		{
			case 1:
			{
				// Chapter 1 covers keys 15 down to 1. The first level under 3 stars ends the scan
				// with false; getting through all fifteen leaves true from the last pass.
				for (int start = 15; start >= 1; --start)
				{
					String valueStr = "GuanKaMode_Code_";
					valueStr += String.valueOf(start);
					int curGuanStarNum = GuanKaDataBase.getInt(valueStr, 0);
					if (curGuanStarNum < 3)// 有关卡没有达到3星级
					{
						bHasReword = false;
						break;
					}
					bHasReword = true;
				}
			}
				break;
			case 2:
			{
				// Chapter 2 covers keys 30 down to 16, that is chapter*15 down to
				// (chapter-1)*15+1; chapters 3 and 4 follow the same formula.
				for (int start = 30; start >= 16; --start)
				{
					String valueStr = "GuanKaMode_Code_";
					valueStr += String.valueOf(start);
					int curGuanStarNum = GuanKaDataBase.getInt(valueStr, 0);
					if (curGuanStarNum < 3)// 有关卡没有达到3星级
					{
						bHasReword = false;
						break;
					}
					bHasReword = true;
				}
			}
				break;
			case 3:
			{
				for (int start = 45; start >= 31; --start)
				{
					String valueStr = "GuanKaMode_Code_";
					valueStr += String.valueOf(start);
					int curGuanStarNum = GuanKaDataBase.getInt(valueStr, 0);
					if (curGuanStarNum < 3)// 有关卡没有达到3星级
					{
						bHasReword = false;
						break;
					}
					bHasReword = true;
				}
			}
				break;
			case 4:
			{
				for (int start = 60; start >= 46; --start)
				{
					String valueStr = "GuanKaMode_Code_";
					valueStr += String.valueOf(start);
					int curGuanStarNum = GuanKaDataBase.getInt(valueStr, 0);
					if (curGuanStarNum < 3)// 有关卡没有达到3星级
					{
						bHasReword = false;
						break;
					}
					bHasReword = true;
				}
			}
				break;
			default:
				break;
		}
		
		return bHasReword;
		
	}
	
	/**
	 * Uses the same scan as checkReword, but the bar is a non-zero count, so a chapter counts as
	 * passed once each of its fifteen levels has at least one star. For chapter 3 the keys checked
	 * are 45 down to 31, and numbers outside 1 to 4 give false.
	 */
	public static boolean checkPassChapter(int chapterNum)// 检查大章节是否完成
	{
		boolean bHasPassed = false;
		
		switch (chapterNum)
		{
			case 1:
			{
				for (int start = 15; start >= 1; --start)
				{
					String valueStr = "GuanKaMode_Code_";
					valueStr += String.valueOf(start);
					int curGuanStarNum = GuanKaDataBase.getInt(valueStr, 0);
					// A missing key reads as 0, so that level counts as not passed.
					if (curGuanStarNum <= 0)// 有关卡没有完成
					{
						bHasPassed = false;
						break;
					}
					bHasPassed = true;
				}
			}
				break;
			case 2:
			{
				for (int start = 30; start >= 16; --start)
				{
					String valueStr = "GuanKaMode_Code_";
					valueStr += String.valueOf(start);
					int curGuanStarNum = GuanKaDataBase.getInt(valueStr, 0);
					if (curGuanStarNum <= 0)// 有关卡没有完成
					{
						bHasPassed = false;
						break;
					}
					bHasPassed = true;
				}
			}
				break;
			case 3:
			{
				for (int start = 45; start >= 31; --start)
				{
					String valueStr = "GuanKaMode_Code_";
					valueStr += String.valueOf(start);
					int curGuanStarNum = GuanKaDataBase.getInt(valueStr, 0);
					if (curGuanStarNum <= 0)// 有关卡没有完成
					{
						bHasPassed = false;
						break;
					}
					bHasPassed = true;
				}
			}
				break;
			case 4:
			{
				for (int start = 60; start >= 46; --start)
				{
					String valueStr = "GuanKaMode_Code_";
					valueStr += String.valueOf(start);
					int curGuanStarNum = GuanKaDataBase.getInt(valueStr, 0);
					if (curGuanStarNum <= 0)// 有关卡没有完成
					{
						bHasPassed = false;
						break;
					}
					bHasPassed = true;
				}
			}
				break;
			default:
				break;
		}
		
		return bHasPassed;
		
	}
	
}
