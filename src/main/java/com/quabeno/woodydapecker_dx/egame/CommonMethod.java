/*
 * Shared scene helpers: removing sprites and menu items along with their textures, making scaled
 * labels, and reading and writing inventory, HP, line scale, owned heroes and sound settings.
 * Persistent values live in the private preference file zq_dataBase and are mirrored in static
 * fields of Common, which each method updates around its write. Some methods reload a value from
 * the file before changing it, while others build on the in-memory field, so Common must already
 * hold the stored values when those run. Every write is followed by a synchronous commit.
 */
package com.quabeno.woodydapecker_dx.egame;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;

/*
 * 界面中一些常用的方法
 */
public class CommonMethod
{
	// **************************  通用SharePreference(***)
	static SharedPreferences zq_data = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase", Context.MODE_PRIVATE);// 私有数据：用于存储各种文件文件权限：当前应用程序可以读和写
	/**
	 * A single editor is created at class load and reused by the non-package methods. Each use
	 * ends in commit, so no pending edits carry over between calls; loading the class needs
	 * CCDirector's activity to be set.
	 */
	static SharedPreferences.Editor myeditor = zq_data.edit();
	// **************************  通用SharePreference(***)
	
	// 删除精灵并释放其纹理
	public static void removeSprite(CCSprite sp)
	{
		// The texture is read before the sprite is detached and cleaned up, and it is removed from
		// the shared texture cache.
		CCTexture2D tex = sp.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex);
		sp.removeFromParentAndCleanup(true);
	}
	
	/**
	 * Both images are cast to CCSprite, so the item must have been built with sprite images for
	 * its normal and selected states. A null image would reach removeSprite and fail on
	 * getTexture.
	 */
	public static void removeMenuItem(CCMenuItemImage menuItem)
	{
		removeSprite((CCSprite) menuItem.getNormalImage());
		removeSprite((CCSprite) menuItem.getSelectedImage());
		menuItem.removeFromParentAndCleanup(true);
	}
	
	/**
	 * Rereads the count from storage, overwriting what Common.toolnum_shield held, then adds
	 * addNum and saves. A negative addNum subtracts with no floor: 1 stored with -2 leaves -1.
	 */
	public static void addToolTiem_shield(int addNum)
	{
		Common.toolnum_shield = zq_data.getInt("ToolNumShield", 0);
		Common.toolnum_shield += addNum;
		myeditor.putInt("ToolNumShield", Common.toolnum_shield);
		myeditor.commit();
	}
	
	/**
	 * Same read-add-write pattern as addToolTiem_shield, under the key ToolNumFLY.
	 */
	public static void addToolTiem_fly(int addNum)
	{
		Common.toolnum_fly = zq_data.getInt("ToolNumFLY", 0);
		Common.toolnum_fly += addNum;
		myeditor.putInt("ToolNumFLY", Common.toolnum_fly);
		myeditor.commit();
	}
	
	/**
	 * Same read-add-write pattern, under the key ToolNumRocket.
	 */
	public static void addToolTiem_rocket(int addNum)
	{
		Common.toolnum_rocket = zq_data.getInt("ToolNumRocket", 0);
		Common.toolnum_rocket += addNum;
		myeditor.putInt("ToolNumRocket", Common.toolnum_rocket);
		myeditor.commit();
	}
	
	public static void buySheng_shuijing()
	{
		// A missing key counts as 3.0, and the scale only ever rises to 4.0. A stored 3.0 becomes
		// 4.0, while a stored 7.0 is left as is and ChangeLineAction is not called.
		Common.LineMaxScale = zq_data.getFloat("LineMaxScale", 3.0f);
		if (Common.LineMaxScale < 4.0f)
		{
			Common.LineMaxScale = 4.0f;
			myeditor.putFloat("LineMaxScale", Common.LineMaxScale);
			myeditor.commit();
			
			// Called after the commit, so Common.LineMaxScale already holds the new maximum when
			// the line is updated.
			Common.ChangeLineAction();
		}
	}
	
	/**
	 * Selects the ape as current hero and records ownership. Only the ownership flag is saved; the
	 * hero choice stays in memory.
	 */
	public static void buyRole_Ape()
	{
		Common.heroType = Common.HeroType.Hero_Ape;
		Common.hasbuyApe = true;
		myeditor.putBoolean("HasBuyApe", true);
		myeditor.commit();
	}
	
	public static void buyrole_owl()
	{
		Common.heroType = Common.HeroType.Hero_Owl;
		Common.hasbuyOwl = true;
		myeditor.putBoolean("HasBuyOwl", true);
		myeditor.commit();
	}
	
	/**
	 * Refreshes Common.HpValue from storage as a side effect; a missing key gives 0.
	 */
	public static int getHpValue()// 獲取玩家當前的HP值
	{
		Common.HpValue = zq_data.getInt("HPValue", 0);
		return Common.HpValue;
	}
	
	/**
	 * There is no lower bound, so the caller must check HP first: with 1 stored, using 2 saves -1.
	 */
	public static void useHp(int useNum)// 用掉 Num個HP值
	{
		Common.HpValue = zq_data.getInt("HPValue", 0);
		Common.HpValue -= useNum;
		myeditor.putInt("HPValue", Common.HpValue);
		myeditor.commit();
	}
	
	public static void addHp(int addNum)// 增加num個HP值
	{
		Common.HpValue = zq_data.getInt("HPValue", 0);
		Common.HpValue += addNum;
		myeditor.putInt("HPValue", Common.HpValue);
		myeditor.commit();
	}
	
	// **************************label相關(*)
	public static CCLabelAtlas initLabAtlas_num4(float x, float y, CCLayer layer, int z)// 创建CCLabelAtlas对象
	{
		// The atlas takes each digit from num4.png as an 18 by 24 cell starting at '0' and
		// initially shows "0". The caller updates the text through the returned object.
		CCLabelAtlas NumAtlas = CCLabelAtlas.label("0", "num4.png", 18, 24, '0');
		// Scaled by Common's separate X and Y factors, so width and height can stretch
		// differently.
		NumAtlas.setScaleX(Common.kXForIPhone);
		NumAtlas.setScaleY(Common.kYForIPhone);
		layer.addChild(NumAtlas, z);
		// Position is set after addChild, and the label is returned already attached to layer at
		// depth z.
		NumAtlas.setPosition(x, y);
		return NumAtlas;
	}
	
	public static CCLabel initLable(String labstr, float x, float y, CCLayer layer, int z, float frontSize)// 创建CCLabe对象
	{
		// Uses the Arial font at size frontSize, then applies the same X and Y scaling as the
		// atlas labels.
		CCLabel lable = CCLabel.makeLabel(labstr, "Arial", frontSize);
		lable.setScaleX(Common.kXForIPhone);
		lable.setScaleY(Common.kYForIPhone);
		layer.addChild(lable, z);
		lable.setPosition(x, y);
		return lable;
	}
	// **************************label相关(*)
	
	// **************************  礼包相关(**)****************************
	
	public static void buyRocket_2yuan()// 购买2元礼包 获得2个火箭
	{
		// **************************礼包字段(*) *共用数据
		SharedPreferences zq_data = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase", Context.MODE_PRIVATE);// 私有数据：用于存储各种文件文件权限：当前应用程序可以读和写
		// The local preferences and editor shadow the static ones but open the same zq_dataBase
		// file, so ToolNumRocket here is the same entry that addToolTiem_rocket uses.
		SharedPreferences.Editor myeditor = zq_data.edit();
		// **************************礼包字段(*)
		Common.toolnum_rocket = zq_data.getInt("ToolNumRocket", 0);
		// Adds to the stored count, not the in-memory one: with 1 saved and Common.toolnum_rocket
		// stale at 5, the result is 3.
		Common.toolnum_rocket += 2;
		myeditor.putInt("ToolNumRocket", Common.toolnum_rocket);
		myeditor.commit();
	}
	
	public static void buyFly_2yuan()// 购买2元礼包 获得2个蜂群
	{
		// **************************礼包字段(*) *共用数据
		SharedPreferences zq_data = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase", Context.MODE_PRIVATE);// 私有数据：用于存储各种文件文件权限：当前应用程序可以读和写
		SharedPreferences.Editor myeditor = zq_data.edit();
		// **************************礼包字段(*)
		Common.toolnum_fly = zq_data.getInt("ToolNumFLY", 0);
		Common.toolnum_fly += 2;
		myeditor.putInt("ToolNumFLY", Common.toolnum_fly);
		myeditor.commit();
	}
	
	public static void buyShield_2yuan()// 购买2元礼包 获得2个护盾
	{
		// **************************礼包字段(*) *共用数据
		SharedPreferences zq_data = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase", Context.MODE_PRIVATE);// 私有数据：用于存储各种文件文件权限：当前应用程序可以读和写
		SharedPreferences.Editor myeditor = zq_data.edit();
		// **************************礼包字段(*)
		Common.toolnum_shield = zq_data.getInt("ToolNumShield", 0);
		Common.toolnum_shield += 2;
		myeditor.putInt("ToolNumShield", Common.toolnum_shield);
		myeditor.commit();
	}
	
	public static void buySheng1_2yuan()// 购买2元礼包 获得升到倍率4的机会
	{
		// **************************礼包字段(*) *共用数据
		if (Common.LineMaxScale < 4.0f)
		{
			// Unlike buySheng_shuijing, this tests the in-memory Common.LineMaxScale, not the
			// stored value, so that field must already hold the saved scale. At 4.0 or more
			// nothing is written and ChangeLineAction is skipped.
			Common.LineMaxScale = 4.0f;
			SharedPreferences zq_data = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase", Context.MODE_PRIVATE);// 私有数据：用于存储各种文件文件权限：当前应用程序可以读和写
			SharedPreferences.Editor myeditor = zq_data.edit();
			// **************************礼包字段(*)
			myeditor.putFloat("LineMaxScale", Common.LineMaxScale);
			myeditor.commit();
			Common.ChangeLineAction();
		}
	}
	
	public static void buySheng2_4yuan()// 购买4元礼包 获得升到倍率7的机会
	{
		// **************************礼包字段(*) *共用数据
		if (Common.LineMaxScale < 7.0f)
		{
			// Raises the cap to 7.0 only from below: 4.0 becomes 7.0, while 9.0 is kept.
			Common.LineMaxScale = 7.0f;
			SharedPreferences zq_data = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase", Context.MODE_PRIVATE);// 私有数据：用于存储各种文件文件权限：当前应用程序可以读和写
			SharedPreferences.Editor myeditor = zq_data.edit();
			// **************************礼包字段(*)
			myeditor.putFloat("LineMaxScale", Common.LineMaxScale);
			myeditor.commit();
			Common.ChangeLineAction();
		}
	}
	
	public static void buySheng3_6yuan()// 购买6元礼包 获得升到倍率9的机会
	{
		// **************************礼包字段(*) *共用数据
		if (Common.LineMaxScale < 9.0f)
		{
			// Same pattern with a cap of 9.0, the highest value any package in this class sets.
			Common.LineMaxScale = 9.0f;
			SharedPreferences zq_data = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase", Context.MODE_PRIVATE);// 私有数据：用于存储各种文件文件权限：当前应用程序可以读和写
			SharedPreferences.Editor myeditor = zq_data.edit();
			// **************************礼包字段(*)
			myeditor.putFloat("LineMaxScale", Common.LineMaxScale);
			myeditor.commit();
			Common.ChangeLineAction();
		}
	}
	
	public static void buyLiBao1_6yuan()// 购买6元礼包 获得升到倍率4的机会 2个护盾 2个火箭 2个蜂群 1HP
	{
		// Builds on the in-memory Common counters without rereading storage, so they must match
		// the file. For example, shield 1 becomes 3 and HP 2 becomes 3, and a scale already above
		// 4.0 is kept.
		if (Common.LineMaxScale < 4.0f) Common.LineMaxScale = 4.0f;
		Common.toolnum_shield += 2;
		Common.toolnum_fly += 2;
		Common.toolnum_rocket += 2;
		Common.HpValue += 1;
		// **************************礼包字段(*) *共用数据
		SharedPreferences zq_data = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase", Context.MODE_PRIVATE);// 私有数据：用于存储各种文件文件权限：当前应用程序可以读和写
		SharedPreferences.Editor myeditor = zq_data.edit();
		// **************************礼包字段(*)
		myeditor.putInt("HPValue", Common.HpValue);
		myeditor.putFloat("LineMaxScale", Common.LineMaxScale);
		myeditor.putInt("ToolNumShield", Common.toolnum_shield);
		myeditor.putInt("ToolNumFLY", Common.toolnum_fly);
		myeditor.putInt("ToolNumRocket", Common.toolnum_rocket);
		myeditor.commit();
		// Runs even when the scale did not change.
		Common.ChangeLineAction();
	}
	
	public static void buyLiBao2_10yuan()// 购买10元礼包 获得升到倍率7的机会 5个护盾 5个火箭 5个蜂群 3HP
	{
		// Sets a floor of 7.0 and adds five of each tool and 3 HP: shield 1 becomes 6 and HP 2
		// becomes 5.
		if (Common.LineMaxScale < 7.0f) Common.LineMaxScale = 7.0f;
		Common.toolnum_shield += 5;
		Common.toolnum_fly += 5;
		Common.toolnum_rocket += 5;
		Common.HpValue += 3;
		// **************************礼包字段(*) *共用数据
		SharedPreferences zq_data = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase", Context.MODE_PRIVATE);// 私有数据：用于存储各种文件文件权限：当前应用程序可以读和写
		SharedPreferences.Editor myeditor = zq_data.edit();
		// **************************礼包字段(*)
		myeditor.putInt("HPValue", Common.HpValue);
		myeditor.putFloat("LineMaxScale", Common.LineMaxScale);
		myeditor.putInt("ToolNumShield", Common.toolnum_shield);
		myeditor.putInt("ToolNumFLY", Common.toolnum_fly);
		myeditor.putInt("ToolNumRocket", Common.toolnum_rocket);
		myeditor.commit();
		
		Common.ChangeLineAction();
	}
	
	public static void buyLiBao3_14yuan()// 购买14元礼包 获得升到倍率9的机会 10个护盾 10个火箭 10个蜂群 6HP
	{
		// Sets a floor of 9.0 and adds ten of each tool and 6 HP, again on top of the in-memory
		// counts.
		if (Common.LineMaxScale < 9.0f) Common.LineMaxScale = 9.0f;
		Common.toolnum_shield += 10;
		Common.toolnum_fly += 10;
		Common.toolnum_rocket += 10;
		Common.HpValue += 6;
		// **************************礼包字段(*) *共用数据
		SharedPreferences zq_data = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase", Context.MODE_PRIVATE);// 私有数据：用于存储各种文件文件权限：当前应用程序可以读和写
		SharedPreferences.Editor myeditor = zq_data.edit();
		// **************************礼包字段(*)
		myeditor.putInt("HPValue", Common.HpValue);
		myeditor.putFloat("LineMaxScale", Common.LineMaxScale);
		myeditor.putInt("ToolNumShield", Common.toolnum_shield);
		myeditor.putInt("ToolNumFLY", Common.toolnum_fly);
		myeditor.putInt("ToolNumRocket", Common.toolnum_rocket);
		myeditor.commit();
		
		Common.ChangeLineAction();
	}
	
	/**
	 * Same effect as buyRole_Ape, written through a local editor instead of the shared one.
	 */
	public static void buyRoleApe_6yuan()// 购买6元礼包 获得猿
	{
		Common.heroType = Common.HeroType.Hero_Ape;
		Common.hasbuyApe = true;
		// **************************礼包字段(*) *共用数据
		SharedPreferences zq_data = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase", Context.MODE_PRIVATE);// 私有数据：用于存储各种文件文件权限：当前应用程序可以读和写
		SharedPreferences.Editor myeditor = zq_data.edit();
		// **************************礼包字段(*)
		myeditor.putBoolean("HasBuyApe", true);
		myeditor.commit();
	}
	
	public static void buyRoleOwl_10yuan()// 购买10元礼包 获得Owl
	{
		Common.heroType = Common.HeroType.Hero_Owl;
		Common.hasbuyOwl = true;
		// **************************礼包字段(*) *共用数据
		SharedPreferences zq_data = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase", Context.MODE_PRIVATE);// 私有数据：用于存储各种文件文件权限：当前应用程序可以读和写
		SharedPreferences.Editor myeditor = zq_data.edit();
		// **************************礼包字段(*)
		myeditor.putBoolean("HasBuyOwl", true);
		myeditor.commit();
	}
	
	/**
	 * Saves ownership under HasBuyMouse; the hero choice itself is not stored.
	 */
	public static void buyRoleMouse_12yuan()// 购买12元礼包 获得 Mouse
	{
		Common.heroType = Common.HeroType.Hero_Mouse;
		Common.hasbuyMouse = true;
		// **************************礼包字段(*) *共用数据
		SharedPreferences zq_data = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("zq_dataBase", Context.MODE_PRIVATE);// 私有数据：用于存储各种文件文件权限：当前应用程序可以读和写
		SharedPreferences.Editor myeditor = zq_data.edit();
		// **************************礼包字段(*)
		myeditor.putBoolean("HasBuyMouse", true);
		myeditor.commit();
	}
	
	// **************************  礼包相关(**)****************************
	
	public static void addHp_gkMenulayer(int addHpNum)// 通过购买增加玩家的Hp
	{
		// Runs before addHp, which rereads HPValue from storage, so the addition builds on
		// whatever checkHPgenerate has left saved.
		Common.checkHPgenerate();
		
		addHp(addHpNum);
	}
	
	/**
	 * Saves the current Common.isplayMusic, so set that field before calling. getMusPreFerV reads
	 * it back and returns true when nothing was saved.
	 */
	public static void setMusicPreFerV()// 设置保存音乐开关的引用
	{
		myeditor.putBoolean("KEYCODE_100001_isplymus_BYZQ", Common.isplayMusic);
		myeditor.commit();
	}
	
	public static boolean getMusPreFerV()
	{
		return zq_data.getBoolean("KEYCODE_100001_isplymus_BYZQ", true);
	}
	
	/**
	 * Same as setMusicPreFerV, but for Common.isplaySound under its own key; getSoundPreFerV also
	 * defaults to true.
	 */
	public static void setSoundPreFerV()// 设置保存音效开关的引用
	{
		myeditor.putBoolean("KEYCODE_100002_isplySound_BYZQ", Common.isplaySound);
		myeditor.commit();
	}
	
	public static boolean getSoundPreFerV()
	{
		return zq_data.getBoolean("KEYCODE_100002_isplySound_BYZQ", true);
	}
}
