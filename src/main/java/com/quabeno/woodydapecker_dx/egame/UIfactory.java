/*
 * Builds the in-game shop and ranking panels from cocos2d sprites, and keeps the random name
 * tables used for ranking rows. createShop picks one of five builders by ShopType. Each builder
 * places a background, a title plaque and a title word on the given layer, scales them by
 * Common.kXForIPhone and kYForIPhone, positions the passed-in close button relative to the
 * background, and creates the Myscrollview that will hold rows. The returned GameShop then takes
 * rows through additem or additem_hpShop. It keeps three parallel lists, hands each row to the
 * scroll view, and forwards touches and visibility to everything it built. Ranking rows read and
 * seed scores in the shared preferences file, and make names with GetFirstName and GetLastName.
 */
package com.quabeno.woodydapecker_dx.egame;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Instances carry no state of their own; the static index tables below are shared by every caller
 * and every instance.
 */
public class UIfactory {
	/**
	 * Permutation of indices into Common.FIRST_NAME. It starts as 0..14 and is reordered in place
	 * by randomRankName_i, so every value stays between 0 and 14 and appears exactly once.
	 */
	public static int[] FIRST_NAME_i = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
			12, 13, 14 };
	/**
	 * Permutation of indices into Common.LAST_NAME, kept and shuffled the same way as
	 * FIRST_NAME_i.
	 */
	public static int[] LAST_NAME_i = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
			12, 13, 14 };
	/**
	 * Scrambles both index tables with ten random pair swaps each. Swaps only exchange entries, so
	 * each table stays a permutation. The result persists in the static arrays until the next
	 * call, so getRankPlayerName returns the same name for a given index between calls.
	 */
	public static void randomRankName_i() {
		for(int i=0;i<10;i++){
			// The index is (length - 1) * random() truncated to int. With 15 entries it ranges
			// from 0 to 13; for example, random 0.5 gives 7.0, which becomes 7.
			int ai = (int) ((float) (FIRST_NAME_i.length - 1) * (float) (Math.random()));
			int bi = (int) ((float) (FIRST_NAME_i.length - 1) * (float) (Math.random()));
			// Equal indices would swap an entry with itself, so such a draw is skipped, and that
			// pass makes one swap fewer.
			if (ai != bi) {
				int atemp = FIRST_NAME_i[ai];
				int btemp = FIRST_NAME_i[bi];
				FIRST_NAME_i[ai] = btemp;
				FIRST_NAME_i[bi] = atemp;
			}
		}
		
		// Same shuffle with independent draws, so first and last names end up paired in a
		// different order.
		for(int i=0;i<10;i++){
			int ai = (int) ((float) (LAST_NAME_i.length - 1) * (float) (Math.random()));
			int bi = (int) ((float) (LAST_NAME_i.length - 1) * (float) (Math.random()));
			if (ai != bi) {
				int atemp = LAST_NAME_i[ai];
				int btemp = LAST_NAME_i[bi];
				LAST_NAME_i[ai] = btemp;
				LAST_NAME_i[bi] = atemp;
			}
		}
	}
	/**
	 * Joins a first and a last name through the shuffled tables. index must be 0 to 14 or the
	 * table lookup throws. The table values reach 14, so Common.FIRST_NAME and Common.LAST_NAME
	 * need at least 15 entries.
	 */
	public static String getRankPlayerName(int index){
		return Common.FIRST_NAME[FIRST_NAME_i[index]]+Common.LAST_NAME[LAST_NAME_i[index]];
	}
	/**
	 * Picks a random entry from Common.FIRST_NAME directly; unlike getRankPlayerName it does not
	 * use the shuffled tables.
	 */
	public static String GetFirstName() {
		// Math.random() is below 1, so length * random normally truncates to 0..length-1. With 20
		// names and a draw of 0.97 it gives 19.4, which becomes 19. The float product can round up
		// to length, which is why the clamps follow.
		int fnindex = (int) ((float) (Common.FIRST_NAME.length) * (float) (Math
				.random()));
		// This clamp pulls a rounded-up product back into range. With an empty array it turns 0
		// into -1, the next clamp sets it back to 0, and the array access then throws.
		if (fnindex >= Common.FIRST_NAME.length) {
			fnindex = Common.FIRST_NAME.length - 1;
		}
		if (fnindex < 0) {
			fnindex = 0;
		}
		return Common.FIRST_NAME[fnindex];
	}

	/**
	 * Same selection as GetFirstName, applied to Common.LAST_NAME with the same two clamps.
	 */
	public static String GetLastName() {
		int lnindex = (int) ((float) (Common.LAST_NAME.length) * (float) (Math
				.random()));
		if (lnindex >= Common.LAST_NAME.length) {
			lnindex = Common.LAST_NAME.length - 1;
		}
		if (lnindex < 0) {
			lnindex = 0;
		}
		return Common.LAST_NAME[lnindex];
	}

	public UIfactory() {
	}

	/**
	 * Builds a GameShop for the given type and returns it. Any type not matched, including null,
	 * yields null, so callers must check before use. The builders add the background and title
	 * sprites to container but only scale and position shutdowbtn, so putting that button on
	 * screen is left to the caller. Rows are added afterwards through the returned GameShop.
	 */
	public GameShop createShop(CCLayer container, ShopType useshoptype,
			CCMenuItemImage shutdowbtn) {
		// Created before the dispatch because each builder fills in its fields; it is dropped in
		// the else branch.
		GameShop gameshop = new GameShop();

		if (useshoptype == ShopType.ToolsShop) {
			createToolsShopBG(gameshop, container, useshoptype, shutdowbtn);
		} else if (useshoptype == ShopType.GiftShop) {
			createGiftShopBG(gameshop, container, useshoptype, shutdowbtn);
		} else if (useshoptype == ShopType.CharacterShop) {
			createCharacterShop(gameshop, container, useshoptype, shutdowbtn);
		} else if (useshoptype == ShopType.Rank) {
			createRankShopBG(gameshop, container, useshoptype, shutdowbtn);
		} else if (useshoptype == ShopType.healthShop) {
			createHealthShopBG(gameshop, container, useshoptype, shutdowbtn);
		} else {
			gameshop = null;
		}
		return gameshop;
	}

	/**
	 * Ranking panel: a centred background, the close button, the title plaque with the ranking
	 * word, and a vertically scrolling row area.
	 */
	private void createRankShopBG(GameShop gameshop, CCLayer container,
			ShopType useshoptype, CCMenuItemImage shutdowbtn) {
		gameshop.theshopType = useshoptype;
		// Every later position in this method comes from this sprite's position and unscaled
		// content size times the scale factors, so the background must be placed before anything
		// else.
		gameshop.shopbg = CCSprite.sprite("gameover.png");
		// X and Y are scaled separately to fit the screen's shape; the offsets below multiply by
		// the same factors, so the pieces keep their relative placement.
		gameshop.shopbg.setScaleX(Common.kXForIPhone);
		gameshop.shopbg.setScaleY(Common.kYForIPhone);
		gameshop.shopbg.setPosition(Common.SCREEN_WIDTH / 2.0f,
				Common.SCREEN_HEIGHT / 2.0f);
		// Added first at z 0, so the plaque and word, added later at the same z, draw above it.
		container.addChild(gameshop.shopbg, 0);
		// -----关闭按钮
		gameshop.shutdownBtn = shutdowbtn;
		gameshop.shutdownBtn.setScaleX(Common.kXForIPhone);
		gameshop.shutdownBtn.setScaleY(Common.kYForIPhone);
		// The close button sits right of centre by 0.45 of the scaled width and above by 0.367 of
		// the scaled height. With a width of 600 and kX of 1, that is 270 to the right.
		gameshop.shutdownBtn
				.setPosition(
						gameshop.shopbg.getPosition().x
								+ gameshop.shopbg.getContentSize().width
								* 0.9f
								* Common.kXForIPhone
								/ 2.0f,
						gameshop.shopbg.getPosition().y
								+ gameshop.shopbg.getContentSize().height
								* Common.kYForIPhone * 1.1f / 3.0f);
		// -----隔断
		gameshop.louver = CCSprite.sprite("shop_louver.png");
		// -----横匾
		gameshop.tablet = CCSprite.sprite("bg_title.png");
		// The louver sprite created just above is never scaled, positioned or added in this panel.
		// It still has to exist because GameShop.setVisible calls louver.setVisible
		// unconditionally.
		gameshop.tablet.setScaleX(Common.kXForIPhone);
		gameshop.tablet.setScaleY(Common.kYForIPhone);
		// The plaque and its title word share one point, 250 scaled units above the background
		// centre. The word is added after the plaque at the same z, so it draws on top.
		gameshop.tablet
				.setPosition(
						gameshop.shopbg.getPosition().x,
						gameshop.shopbg.getPosition().y + 250.0f
								* Common.kYForIPhone);
		container.addChild(gameshop.tablet, 0);
		// -----横匾的字
		gameshop.tabletWord = CCSprite.sprite("title_ranking.png");
		gameshop.tabletWord.setScaleX(Common.kXForIPhone);
		gameshop.tabletWord.setScaleY(Common.kYForIPhone);
		gameshop.tabletWord
				.setPosition(
						gameshop.shopbg.getPosition().x,
						gameshop.shopbg.getPosition().y + 250.0f
								* Common.kYForIPhone);
		container.addChild(gameshop.tabletWord, 0);
		// Scroll area corners: the first point lies left of and above the background centre (x
		// minus 1.3/3 of the scaled width, y plus 1.1/5 of the scaled height). The second lies
		// right and below (y minus 0.9/3 of the scaled height). With a 600 by 400 background at
		// scale 1, the area is 520 wide and runs from 88 above centre to 120 below.
		gameshop.shopscrollview = new Myscrollview(
				container,
				CGPoint.make(
						gameshop.shopbg.getPosition().x
								- gameshop.shopbg.getContentSize().width * 1.3f
								* Common.kXForIPhone / 3.0f,
						gameshop.shopbg.getPosition().y
								+ gameshop.shopbg.getContentSize().height
								* Common.kYForIPhone * 1.1f / 5.0f),
				CGPoint.make(
						gameshop.shopbg.getPosition().x
								+ gameshop.shopbg.getContentSize().width * 1.3f
								* Common.kXForIPhone / 3.0f,
						gameshop.shopbg.getPosition().y
								- gameshop.shopbg.getContentSize().height
								* Common.kYForIPhone * 0.9f / 3.0f),
				Myscrollview.MoveMent.vertical);
		// The vertical gap between rows follows kYForIPhone. The shop type is copied onto the
		// scroll view as well as onto the GameShop.
		gameshop.shopscrollview.setItemspaceV(1.0f * Common.kYForIPhone);
		gameshop.shopscrollview.shoptype = useshoptype;
	}

	/**
	 * Character panel: a background shifted left, with a louver strip, the title plaque and a
	 * horizontally scrolling row area.
	 */
	private void createCharacterShop(GameShop gameshop, CCLayer container,
			ShopType useshoptype, CCMenuItemImage shutdowbtn) {

		gameshop.theshopType = useshoptype;
		gameshop.shopbg = CCSprite.sprite("charactershop_bg.png");
		gameshop.shopbg.setScaleX(Common.kXForIPhone);
		gameshop.shopbg.setScaleY(Common.kYForIPhone);
		// SCREEN_WIDTH * 0.9 / 2 puts the centre at 0.45 of the width, for example 432 on a
		// 960-wide screen. Everything else in this panel follows, because it is placed relative to
		// this point.
		gameshop.shopbg.setPosition(Common.SCREEN_WIDTH *0.9f/ 2.0f,
				Common.SCREEN_HEIGHT / 2.0f);
		container.addChild(gameshop.shopbg, 0);
		// -----关闭按钮
		gameshop.shutdownBtn = shutdowbtn;
		gameshop.shutdownBtn.setScaleX(Common.kXForIPhone);
		gameshop.shutdownBtn.setScaleY(Common.kYForIPhone);
		// Same close-button offsets as the ranking panel, measured from the shifted background.
		gameshop.shutdownBtn
				.setPosition(
						gameshop.shopbg.getPosition().x
								+ (gameshop.shopbg.getContentSize().width * 0.9f
										* Common.kXForIPhone / 2.0f),
						gameshop.shopbg.getPosition().y
								+ (gameshop.shopbg.getContentSize().height * 1.1f
										* Common.kYForIPhone / 3.0f));
		// -----隔断
		gameshop.louver = CCSprite.sprite("chrshop_louver.png");
		gameshop.louver.setScaleX(Common.kXForIPhone);
		gameshop.louver.setScaleY(Common.kYForIPhone);
		// The character, gift and tools builders add the louver to the layer. Here it sits 200
		// scaled units above centre, below the plaque at 250.
		gameshop.louver.setPosition(gameshop.shopbg.getPosition().x,
				gameshop.shopbg.getPosition().y + 200.0f * Common.kYForIPhone);
		container.addChild(gameshop.louver, 0);
		// -----横匾
		gameshop.tablet = CCSprite.sprite("bg_title.png");
		gameshop.tablet.setScaleX(Common.kXForIPhone);
		gameshop.tablet.setScaleY(Common.kYForIPhone);
		gameshop.tablet.setPosition(gameshop.shopbg.getPosition().x,
				gameshop.shopbg.getPosition().y + 250.0f * Common.kYForIPhone);
		container.addChild(gameshop.tablet, 0);
		// -----横匾的字
		gameshop.tabletWord = CCSprite.sprite("title_rolemall.png");
		gameshop.tabletWord.setScaleX(Common.kXForIPhone);
		gameshop.tabletWord.setScaleY(Common.kYForIPhone);
		gameshop.tabletWord.setPosition(gameshop.shopbg.getPosition().x,
				gameshop.shopbg.getPosition().y + 250.0f * Common.kYForIPhone);
		container.addChild(gameshop.tabletWord, 0);
		// The scroll bounds are asymmetric: the left edge is 1.37/3 and the right edge 1.1/3 of
		// the scaled width from centre. With a width of 600, the area runs from 274 left of centre
		// to 220 right of it.
		gameshop.shopscrollview = new Myscrollview(
				container,
				CGPoint.make(gameshop.shopbg.getPosition().x
						- gameshop.shopbg.getContentSize().width * 1.37f
						* Common.kXForIPhone / 3.0f,
						gameshop.shopbg.getPosition().y
								+ gameshop.shopbg.getContentSize().height * 1.1f
								* Common.kYForIPhone / 5.0f),
				CGPoint.make(gameshop.shopbg.getPosition().x
						+ gameshop.shopbg.getContentSize().width * 1.1f
						* Common.kXForIPhone / 3.0f,
						gameshop.shopbg.getPosition().y
								- gameshop.shopbg.getContentSize().height
								* Common.kYForIPhone / 3.0f),
				Myscrollview.MoveMent.Horizatal);
		// Horizontal movement is spaced with setItemspaceH instead of setItemspaceV, and the gap
		// equals kXForIPhone.
		gameshop.shopscrollview.setItemspaceH(Common.kXForIPhone);
		gameshop.shopscrollview.shoptype = useshoptype;
	}

	/**
	 * Gift panel: uses the same centred background image as the ranking panel, but places the
	 * close button, louver and plaque higher.
	 */
	private void createGiftShopBG(GameShop gameshop, CCLayer container,
			ShopType useshoptype, CCMenuItemImage shutdowbtn) {

		gameshop.theshopType = useshoptype;
		gameshop.shopbg = CCSprite.sprite("gameover.png");
		gameshop.shopbg.setScaleX(Common.kXForIPhone);
		gameshop.shopbg.setScaleY(Common.kYForIPhone);
		gameshop.shopbg.setPosition(Common.SCREEN_WIDTH / 2.0f,
				Common.SCREEN_HEIGHT / 2.0f);
		container.addChild(gameshop.shopbg, 0);
		// -----关闭按钮
		gameshop.shutdownBtn = shutdowbtn;
		gameshop.shutdownBtn.setScaleX(Common.kXForIPhone);
		gameshop.shutdownBtn.setScaleY(Common.kYForIPhone);
		// The close button is 1.3/3 of the scaled height above centre, higher than the 1.1/3 used
		// by the ranking and character panels.
		gameshop.shutdownBtn.setPosition(
				gameshop.shopbg.getPosition().x
						+ gameshop.shopbg.getContentSize().width
						* Common.kXForIPhone * 0.9f / 2.0f,
				gameshop.shopbg.getPosition().y
						+ gameshop.shopbg.getContentSize().height
						* Common.kYForIPhone * 1.3f / 3.0f);
		// -----隔断
		gameshop.louver = CCSprite.sprite("shop_louver.png");
		gameshop.louver.setScaleX(Common.kXForIPhone);
		gameshop.louver.setScaleY(Common.kYForIPhone);
		gameshop.louver.setPosition(gameshop.shopbg.getPosition().x,
				gameshop.shopbg.getPosition().y + 240.0f * Common.kYForIPhone);
		container.addChild(gameshop.louver, 0);
		// -----横匾
		gameshop.tablet = CCSprite.sprite("bg_title.png");
		gameshop.tablet.setScaleX(Common.kXForIPhone);
		gameshop.tablet.setScaleY(Common.kYForIPhone);
		// The plaque and the title word sit 290 scaled units above centre, 50 above the louver at
		// 240.
		gameshop.tablet.setPosition(gameshop.shopbg.getPosition().x,
				(gameshop.shopbg.getPosition().y + 290.0f * Common.kYForIPhone));
		container.addChild(gameshop.tablet, 0);
		// -----横匾的字
		gameshop.tabletWord = CCSprite.sprite("titleword_giftshop.png");
		gameshop.tabletWord.setScaleX(Common.kXForIPhone);
		gameshop.tabletWord.setScaleY(Common.kYForIPhone);
		gameshop.tabletWord.setPosition(gameshop.shopbg.getPosition().x,
				(gameshop.shopbg.getPosition().y + 290.0f * Common.kYForIPhone));
		container.addChild(gameshop.tabletWord, 0);
		// The top edge of the scroll area is 1/5 of the scaled height above centre, a little lower
		// than the 1.1/5 of the ranking and tools panels.
		gameshop.shopscrollview = new Myscrollview(
				container,
				CGPoint.make(
						gameshop.shopbg.getPosition().x
								- gameshop.shopbg.getContentSize().width * 1.3f
								* Common.kXForIPhone / 3.0f,
						gameshop.shopbg.getPosition().y
								+ gameshop.shopbg.getContentSize().height
								* Common.kYForIPhone / 5.0f),
				CGPoint.make(
						gameshop.shopbg.getPosition().x
								+ gameshop.shopbg.getContentSize().width * 1.3f
								* Common.kXForIPhone / 3.0f,
						gameshop.shopbg.getPosition().y
								- gameshop.shopbg.getContentSize().height
								* Common.kYForIPhone / 3.0f),
				Myscrollview.MoveMent.vertical);
		gameshop.shopscrollview.setItemspaceV(1.0f * Common.kYForIPhone);
		gameshop.shopscrollview.shoptype = useshoptype;

	}

	/**
	 * Health purchase panel: a centred background, with the plaque placed from the background's
	 * height rather than at a fixed offset.
	 */
	private void createHealthShopBG(GameShop gameshop, CCLayer container,
			ShopType useshoptype, CCMenuItemImage shutdowbtn) {

		gameshop.theshopType = useshoptype;
		gameshop.shopbg = CCSprite.sprite("ui_buyhp_bg.png");
		gameshop.shopbg.setScaleX(Common.kXForIPhone);
		gameshop.shopbg.setScaleY(Common.kYForIPhone);
		gameshop.shopbg.setPosition(Common.SCREEN_WIDTH / 2.0f,
				Common.SCREEN_HEIGHT / 2.0f);
		container.addChild(gameshop.shopbg, 0);
		// -----关闭按钮
		gameshop.shutdownBtn = shutdowbtn;
		gameshop.shutdownBtn.setScaleX(Common.kXForIPhone);
		gameshop.shutdownBtn.setScaleY(Common.kYForIPhone);
		gameshop.shutdownBtn
				.setPosition(
						gameshop.shopbg.getPosition().x
								+ gameshop.shopbg.getContentSize().width
								* 0.9f
								* Common.kXForIPhone
								/ 2.0f,
						(gameshop.shopbg.getPosition().y + gameshop.shopbg
								.getContentSize().height
								* 1.3f
								* Common.kYForIPhone
								/ 3.0f));
		// -----隔断
		gameshop.louver = CCSprite.sprite("shop_louver.png");
		// -----横匾
		gameshop.tablet = CCSprite.sprite("bg_title.png");
		// As in the ranking panel, the louver above is only created and never added, so setVisible
		// has a sprite to call.
		gameshop.tablet.setScaleX(Common.kXForIPhone);
		gameshop.tablet.setScaleY(Common.kYForIPhone);
		// The plaque's y is centre plus 1.3/3 of the scaled height, the same height as the close
		// button. With a height of 300 and kY of 1, both sit 130 above centre.
		gameshop.tablet.setPosition(
				gameshop.shopbg.getPosition().x,
				(gameshop.shopbg.getPosition().y + gameshop.shopbg
						.getContentSize().height
						* 1.3f
						* Common.kYForIPhone
						/ 3.0f));
		container.addChild(gameshop.tablet, 0);
		// -----横匾的字
		gameshop.tabletWord = CCSprite.sprite("health_uiword.png");
		gameshop.tabletWord.setScaleX(Common.kXForIPhone);
		gameshop.tabletWord.setScaleY(Common.kYForIPhone);
		// The word copies the plaque's position after that position is set, so the two stay
		// aligned if the plaque's formula changes.
		gameshop.tabletWord
				.setPosition(gameshop.tablet.getPosition().x,
						(gameshop.tablet.getPosition().y));
		container.addChild(gameshop.tabletWord, 0);
		// The scroll area's top is 0.85/3 of the scaled height above centre, below the plaque at
		// 1.3/3, and its bottom is 1.1/3 below centre.
		gameshop.shopscrollview = new Myscrollview(container, CGPoint.make(
				gameshop.shopbg.getPosition().x - gameshop.shopbg.getContentSize().width
						* 1.3f * Common.kXForIPhone / 3.0f,
				gameshop.shopbg.getPosition().y
						+ gameshop.shopbg.getContentSize().height * 0.85f
						* Common.kYForIPhone / 3.0f), CGPoint.make(
				gameshop.shopbg.getPosition().x
						+ gameshop.shopbg.getContentSize().width * 1.3f * Common.kXForIPhone
						/ 3.0f, gameshop.shopbg.getPosition().y
						- gameshop.shopbg.getContentSize().height * (1.1f)
						* Common.kYForIPhone / 3.0f), Myscrollview.MoveMent.vertical);
		gameshop.shopscrollview.setItemspaceV(1.0f * Common.kYForIPhone);
		gameshop.shopscrollview.shoptype = useshoptype;
	}

	/**
	 * Tools panel: the background sits off centre, left of and below the middle of the screen.
	 */
	private void createToolsShopBG(GameShop gameshop, CCLayer container,
			ShopType useshoptype, CCMenuItemImage shutdowbtn) {

		gameshop.theshopType = useshoptype;
		gameshop.shopbg = CCSprite.sprite("gameover.png");
		gameshop.shopbg.setScaleX(Common.kXForIPhone);
		gameshop.shopbg.setScaleY(Common.kYForIPhone);
		// The centre is at 1.1/4 of the width and 1.3/3 of the height; on a 960 by 640 screen that
		// is (264, about 277).
		gameshop.shopbg.setPosition(Common.SCREEN_WIDTH * 1.1f / 4.0f,
				Common.SCREEN_HEIGHT * 1.3f / 3.0f);
		container.addChild(gameshop.shopbg, 0);
		// -----关闭按钮
		gameshop.shutdownBtn = shutdowbtn;
		gameshop.shutdownBtn.setScaleX(Common.kXForIPhone);
		gameshop.shutdownBtn.setScaleY(Common.kYForIPhone);
		// The close button sits at the right edge of the scaled background (a full half width,
		// with no 0.9 factor) and 1/3 of the scaled height above centre.
		gameshop.shutdownBtn
				.setPosition(
						gameshop.shopbg.getPosition().x
								+ gameshop.shopbg.getContentSize().width
								* Common.kXForIPhone / 2.0f,
						gameshop.shopbg.getPosition().y
								+ gameshop.shopbg.getContentSize().height
								* Common.kYForIPhone / 3.0f);
		// -----隔断
		gameshop.louver = CCSprite.sprite("shop_louver.png");
		gameshop.louver.setScaleX(Common.kXForIPhone);
		gameshop.louver.setScaleY(Common.kYForIPhone);
		gameshop.louver.setPosition(gameshop.shopbg.getPosition().x,
				gameshop.shopbg.getPosition().y + 240.0f * Common.kYForIPhone);
		container.addChild(gameshop.louver, 0);
		// -----横匾
		gameshop.tablet = CCSprite.sprite("bg_title.png");
		gameshop.tablet.setScaleX(Common.kXForIPhone);
		gameshop.tablet.setScaleY(Common.kYForIPhone);
		gameshop.tablet
				.setPosition(
						gameshop.shopbg.getPosition().x,
						(gameshop.shopbg.getPosition().y + 290.0f
								* Common.kYForIPhone));
		container.addChild(gameshop.tablet, 0);
		// -----横匾的字
		gameshop.tabletWord = CCSprite.sprite("toolshoptbword.png");
		gameshop.tabletWord.setScaleX(Common.kXForIPhone);
		gameshop.tabletWord.setScaleY(Common.kYForIPhone);
		gameshop.tabletWord
				.setPosition(
						gameshop.shopbg.getPosition().x,
						(gameshop.shopbg.getPosition().y + 290.0f
								* Common.kYForIPhone));
		container.addChild(gameshop.tabletWord, 0);
		gameshop.shopscrollview = new Myscrollview(
				container,
				CGPoint.make(
						gameshop.shopbg.getPosition().x
								- gameshop.shopbg.getContentSize().width
								* Common.kXForIPhone * 1.3f / 3.0f,
						gameshop.shopbg.getPosition().y
								+ gameshop.shopbg.getContentSize().height
								* Common.kYForIPhone * 1.1f / 5.0f),
				CGPoint.make(
						gameshop.shopbg.getPosition().x
								+ gameshop.shopbg.getContentSize().width * 1.3f
								* Common.kXForIPhone / 3.0f,
						gameshop.shopbg.getPosition().y
								- gameshop.shopbg.getContentSize().height
								* Common.kYForIPhone / 3.0f),
				Myscrollview.MoveMent.vertical);
		gameshop.shopscrollview.setItemspaceV(1.0f * Common.kYForIPhone);
		gameshop.shopscrollview.shoptype = useshoptype;
	}

	/**
	 * Holds everything one panel built, plus its rows. The class is non-static, so it is created
	 * through a UIfactory instance, as createShop does. items, showframes and buybtns grow
	 * together, one entry each per added row, so index i in each list refers to the same row.
	 */
	public class GameShop {
		CCSprite shopbg;// -----shop背景
		CCSprite tablet;// -----shop牌匾
		CCSprite tabletWord;// -----shop牌匾字
		CCSprite louver;// -----shop磨砂玻璃
		CCMenuItemImage shutdownBtn;// 关闭按钮
		ArrayList<CCSprite> items = new ArrayList<CCSprite>();
		ArrayList<CCSprite> showframes = new ArrayList<CCSprite>();
		ArrayList<CCMenuItemImage> buybtns = new ArrayList<CCMenuItemImage>();
		ShopType theshopType;
		/**
		 * Set only by the builders in createShop. The add methods, the touch methods and
		 * setVisible all dereference it.
		 */
		private Myscrollview shopscrollview;
		/**
		 * Gates touch forwarding. It starts true and is changed only by setVisible.
		 */
		boolean isshow = true;

		// -----add items
		public void additem_hpShop(CCMenuItemImage buybtn,
				CCSprite imgheartsp) {
			// -----------gameshop_singleItemBgImg
			CCSprite item = null;
			// additem_hpShop adds a row whose content is the heart image the caller gives, instead
			// of choosing an image by item type, and it does not check theshopType.
			item = CCSprite.sprite("manua_hpbg.png");
			items.add(item);
			showframes.add(imgheartsp);
			buybtns.add(buybtn);
			// The scroll view receives the background, button and content together; the lists
			// above keep references so setVisible can reach each piece.
			shopscrollview.additemWithContent(item, buybtn, imgheartsp);
		}

		/**
		 * Adds one row whose background and content depend on theshopType and on
		 * buybtn.itemName_byzq; an unrecognised item type falls back to itemframe.png. If
		 * theshopType is none of the five values, nothing is added anywhere. In ranking panels the
		 * content is a text label built from stored scores rather than an image.
		 */
		public void additem(CCMenuItemImage buybtn) {

			CCSprite item = null;

			if (theshopType == ShopType.ToolsShop) {
				item = CCSprite.sprite("shopitembg_narrow.png");
				items.add(item);
				CCSprite itemimg = null;
				if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.toolshop_sheng1) {
					itemimg = CCSprite.sprite("toolshop_sheng1.png");
				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.toolshop_sheng2) {
					itemimg = CCSprite.sprite("toolshop_sheng2.png");
				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.toolshop_sheng3) {
					itemimg = CCSprite.sprite("toolshop_sheng3.png");
				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.toolshop_rocket) {
					itemimg = CCSprite.sprite("toolshop_rocket.png");
				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.toolshop_fly) {
					itemimg = CCSprite.sprite("toolshop_fly.png");
				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.toolshop_shield) {
					itemimg = CCSprite.sprite("toolshop_shield.png");
				} else {
					itemimg = CCSprite.sprite("itemframe.png");
				}
				showframes.add(itemimg);
				buybtns.add(buybtn);
				shopscrollview.additemWithContent(item, buybtn, itemimg);
			} else if (theshopType == ShopType.GiftShop) {
				item = CCSprite.sprite("shopitembg_hight.png");
				items.add(item);
				CCSprite itemimg = null;
				if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.giftshop_libao1) {
					itemimg = CCSprite.sprite("giftshop_libao1.png");
				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.giftshop_libao2) {
					itemimg = CCSprite.sprite("giftshop_libao2.png");
				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.giftshop_libao3) {
					itemimg = CCSprite.sprite("giftshop_libao3.png");
				} else {
					itemimg = CCSprite.sprite("itemframe.png");
				}
				showframes.add(itemimg);
				buybtns.add(buybtn);
				shopscrollview.additemWithContent(item, buybtn, itemimg);
			} else if (theshopType == ShopType.CharacterShop) {
				item = CCSprite.sprite("chrshopitem_bg.png");
				items.add(item);
				CCSprite itemimg = null;
				if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.chrshop_ape) {
					itemimg = CCSprite.sprite("chrShopXingXingIMg.png");
				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.chrshop_owl) {
					itemimg = CCSprite.sprite("chrShopOwlImg.png");
				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.chrshop_mouse) {
					itemimg = CCSprite.sprite("chrShopMouseIMg.png");
				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.chrshop_secret) {
					itemimg = CCSprite.sprite("chrShopSecretIMg.png");
					// The secret character's image is darkened by a grey tint (100,100,100); no
					// other image row is tinted.
					itemimg.setColor(ccColor3B.ccc3(100, 100, 100));
				} else {
					itemimg = CCSprite.sprite("itemframe.png");
				}
				showframes.add(itemimg);
				buybtns.add(buybtn);
				shopscrollview.additemWithContent(item, buybtn, itemimg);
			} else if (theshopType == ShopType.Rank) {
				item = CCSprite.sprite("shopitembg_narrow.png");
				items.add(item);
				CCSprite showframe = null;
				CCLabel rankLabel = null;

				// These starting values stay only if no branch below assigns them; the final else
				// branch assigns the same two literals.
				int score = 0;
				String rankname = "连大散人";
				String rankscore = "9999999";

				// Ranking data lives in the app's private preferences file zqDataBase, reached
				// through the director's activity, so the director must have an activity when a
				// ranking row is added.
				SharedPreferences mySharedPreferences = CCDirector
						.sharedDirector()
						.getActivity()
						.getApplicationContext()
						.getSharedPreferences("zqDataBase",
								Context.MODE_PRIVATE);
				SharedPreferences.Editor myeditor = mySharedPreferences.edit();
				// Fill empty rank slots with a generated name and score and store them
				if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.Rank_num1) {
					// A missing key reads as 0. So the first time a slot is shown, or whenever its
					// stored score is zero or negative, a random name and score are generated and
					// committed. Later calls read the stored pair back unchanged.
					score = mySharedPreferences.getInt(
							"rank_num1_score", 0);
					if (score <= 0) {
						rankname = GetFirstName() + GetLastName();
						myeditor.putString("rank_num1_name",
								rankname);
						// Slot 1's score is 100010 plus up to 50000, truncated, giving 100010 to
						// 150009. The bands fall with the slot number: slot 2 is 50009-100008,
						// slot 3 is 40000-49999, slot 4 is 10008-11007, then 1000-wide bands down
						// to slot 12 at 2000-2999. Generated entries therefore come out in
						// descending order.
						score = (int) (100010 + 50000 * Math.random());
						rankscore = String.format("%d", score);
						myeditor.putInt("rank_num1_score", score);
						// commit writes synchronously, so a row built right after this one sees
						// the stored values.
						myeditor.commit();
					} else {
						// The name was written together with the score, so the empty-string
						// default shows only if the score key exists without its name.
						rankname = mySharedPreferences.getString(
								"rank_num1_name", "");
						rankscore = String.format(
								"%d",
								mySharedPreferences.getInt(
										"rank_num1_score", 0));
					}

				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.Rank_num2) {
					score = mySharedPreferences.getInt(
							"rank_num2_score", 0);
					if (score <= 0) {
						rankname = GetFirstName() + GetLastName();
						myeditor.putString("rank_num2_name",
								rankname);
						score = (int) (50009 + 50000 * Math.random());
						rankscore = String.format("%d", score);
						myeditor.putInt("rank_num2_score", score);
						myeditor.commit();
					} else {
						rankname = mySharedPreferences.getString(
								"rank_num2_name", "");
						rankscore = String.format(
								"%d",
								mySharedPreferences.getInt(
										"rank_num2_score", 0));
					}

				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.Rank_num3) {
					score = mySharedPreferences.getInt(
							"rank_num3_score", 0);
					if (score <= 0) {
						rankname = GetFirstName() + GetLastName();
						myeditor.putString("rank_num3_name",
								rankname);
						score = (int) (40000 + 10000 * Math.random());
						rankscore = String.format("%d", score);
						myeditor.putInt("rank_num3_score", score);
						myeditor.commit();
					} else {
						rankname = mySharedPreferences.getString(
								"rank_num3_name", "");
						rankscore = String.format(
								"%d",
								mySharedPreferences.getInt(
										"rank_num3_score", 0));
					}

				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.Rank_num4) {
					score = mySharedPreferences.getInt(
							"rank_num4_score", 0);
					if (score <= 0) {
						rankname = GetFirstName() + GetLastName();
						myeditor.putString("rank_num4_name",
								rankname);
						score = (int) (10008 + 1000 * Math.random());
						rankscore = String.format("%d", score);
						myeditor.putInt("rank_num4_score", score);
						myeditor.commit();
					} else {
						rankname = mySharedPreferences.getString(
								"rank_num4_name", "");
						rankscore = String.format(
								"%d",
								mySharedPreferences.getInt(
										"rank_num4_score", 0));
					}

				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.Rank_num5) {
					score = mySharedPreferences.getInt(
							"rank_num5_score", 0);
					if (score <= 0) {
						rankname = GetFirstName() + GetLastName();
						myeditor.putString("rank_num5_name",
								rankname);
						score = (int) (9007 + 1000 * Math.random());
						rankscore = String.format("%d", score);
						myeditor.putInt("rank_num5_score", score);
						myeditor.commit();
					} else {
						rankname = mySharedPreferences.getString(
								"rank_num5_name", "");
						rankscore = String.format(
								"%d",
								mySharedPreferences.getInt(
										"rank_num5_score", 0));
					}

				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.Rank_num6) {
					score = mySharedPreferences.getInt(
							"rank_num6_score", 0);
					if (score <= 0) {
						rankname = GetFirstName() + GetLastName();
						myeditor.putString("rank_num6_name",
								rankname);
						score = (int) (8006 + 1000 * Math.random());
						rankscore = String.format("%d", score);
						myeditor.putInt("rank_num6_score", score);
						myeditor.commit();
					} else {
						rankname = mySharedPreferences.getString(
								"rank_num6_name", "");
						rankscore = String.format(
								"%d",
								mySharedPreferences.getInt(
										"rank_num6_score", 0));
					}

				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.Rank_num7) {
					score = mySharedPreferences.getInt(
							"rank_num7_score", 0);
					if (score <= 0) {
						rankname = GetFirstName() + GetLastName();
						myeditor.putString("rank_num7_name",
								rankname);
						score = (int) (7005 + 1000 * Math.random());
						rankscore = String.format("%d", score);
						myeditor.putInt("rank_num7_score", score);
						myeditor.commit();
					} else {
						rankname = mySharedPreferences.getString(
								"rank_num7_name", "");
						rankscore = String.format(
								"%d",
								mySharedPreferences.getInt(
										"rank_num7_score", 0));
					}

				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.Rank_num8) {
					score = mySharedPreferences.getInt(
							"rank_num8_score", 0);
					if (score <= 0) {
						rankname = GetFirstName() + GetLastName();
						myeditor.putString("rank_num8_name",
								rankname);
						score = (int) (6004 + 1000 * Math.random());
						rankscore = String.format("%d", score);
						myeditor.putInt("rank_num8_score", score);
						myeditor.commit();
					} else {
						rankname = mySharedPreferences.getString(
								"rank_num8_name", "");
						rankscore = String.format(
								"%d",
								mySharedPreferences.getInt(
										"rank_num8_score", 0));
					}

				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.Rank_num9) {
					score = mySharedPreferences.getInt(
							"rank_num9_score", 0);
					if (score <= 0) {
						rankname = GetFirstName() + GetLastName();
						myeditor.putString("rank_num9_name",
								rankname);
						score = (int) (5003 + 1000 * Math.random());
						rankscore = String.format("%d", score);
						myeditor.putInt("rank_num9_score", score);
						myeditor.commit();
					} else {
						rankname = mySharedPreferences.getString(
								"rank_num9_name", "");
						rankscore = String.format(
								"%d",
								mySharedPreferences.getInt(
										"rank_num9_score", 0));
					}

				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.Rank_num10) {
					score = mySharedPreferences.getInt(
							"rank_num10_score", 0);
					if (score <= 0) {
						rankname = GetFirstName() + GetLastName();
						myeditor.putString("rank_num10_name",
								rankname);
						score = (int) (4002 + 1000 * Math.random());
						rankscore = String.format("%d", score);
						myeditor.putInt("rank_num10_score",
								score);
						myeditor.commit();
					} else {
						rankname = mySharedPreferences.getString(
								"rank_num10_name", "");
						rankscore = String.format(
								"%d",
								mySharedPreferences.getInt(
										"rank_num10_score", 0));
					}

				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.Rank_num11) {
					score = mySharedPreferences.getInt(
							"rank_num11_score", 0);
					if (score <= 0) {
						rankname = GetFirstName() + GetLastName();
						myeditor.putString("rank_num11_name",
								rankname);
						score = (int) (3001 + 1000 * Math.random());
						rankscore = String.format("%d", score);
						myeditor.putInt("rank_num11_score",
								score);
						myeditor.commit();
					} else {
						rankname = mySharedPreferences.getString(
								"rank_num11_name", "");
						rankscore = String.format(
								"%d",
								mySharedPreferences.getInt(
										"rank_num11_score", 0));
					}

				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.Rank_num12) {
					score = mySharedPreferences.getInt(
							"rank_num12_score", 0);
					if (score <= 0) {
						rankname = GetFirstName() + GetLastName();
						myeditor.putString("rank_num12_name",
								rankname);
						score = (int) (2000 + 1000 * Math.random());
						rankscore = String.format("%d", score);
						myeditor.putInt("rank_num12_score",
								score);
						myeditor.commit();
					} else {
						rankname = mySharedPreferences.getString(
								"rank_num12_name", "");
						rankscore = String.format(
								"%d",
								mySharedPreferences.getInt(
										"rank_num12_score", 0));
					}

				} else if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.Rank_user) {
					// The player's own row reads userName_byzq and userBestScore_byzq but never
					// writes them. With nothing stored, it shows an empty name and 0.
					rankname = mySharedPreferences.getString(
							"userName_byzq", "");
					rankscore = String.format(
							"%d",
							mySharedPreferences.getInt(
									"userBestScore_byzq", 0));
				} else {
					// Any other item type shows the same fixed name and score as the starting
					// values above.
					rankname = "连大散人";
					rankscore = "9999999";
				}
				// Name and score are joined by a fixed run of spaces in one string, so where the
				// score appears depends on the width of the name.
				String rankString = rankname
						+ "                        " + rankscore;

				// The label is created holding a single space and filled by setString afterwards.
				// It uses 30-point Arial in brown (96,56,17) and is scaled like the sprites.
				rankLabel = CCLabel.makeLabel(" ", "Arial", 30);
				rankLabel.setColor(ccColor3B.ccc3(96, 56, 17));
				rankLabel.setScaleX(Common.kXForIPhone);
				rankLabel.setScaleY(Common.kYForIPhone);
				rankLabel.setString(rankString);
				// CCLabel is assignable to CCSprite, so the label fills the same showframes slot
				// as the images in other panels and is shown or hidden by setVisible the same way.
				showframe = rankLabel;
				// The player's own row is recoloured orange-red (255,69,0), so it differs from the
				// brown generated rows.
				if (buybtn.itemName_byzq == CCMenuItemImage.ToolItemType.Rank_user) {
					showframe.setColor(ccColor3B.ccc3(255, 69, 0));
				}

				showframes.add(showframe);
				buybtns.add(buybtn);
				shopscrollview.additemWithContent(item, buybtn, showframe);
			} else if (theshopType == ShopType.healthShop) {
				// Health rows added through this method always use the generic frame image;
				// additem_hpShop is the path that supplies a specific image.
				item = CCSprite.sprite("manua_hpbg.png");
				items.add(item);

				CCSprite showframe = CCSprite.sprite("itemframe.png");

				showframes.add(showframe);
				buybtns.add(buybtn);
				shopscrollview.additemWithContent(item, buybtn, showframe);
			}
		}

		/**
		 * Touches reach the scroll view only while the panel is shown, so a hidden panel ignores
		 * drags.
		 */
		public void checktouch(CGPoint touchpointbegan, CGPoint topupointmoveto) {
			if (isshow) {
				shopscrollview.checkTouch(touchpointbegan, topupointmoveto);
			}
		}
		/**
		 * Same gating as checktouch, but the touch is passed to the scroll view's
		 * checkTouch_fixPosition instead of checkTouch.
		 */
		public void checktouchFixPosition(CGPoint touchpointbegan, CGPoint topupointmoveto){
			if(isshow){
				shopscrollview.checkTouch_fixPosition(touchpointbegan, topupointmoveto);
			}
		}

		/**
		 * Shows or hides every sprite the builder and the add methods created, including the close
		 * button and louver, so none of them may be null; each row list is walked in full.
		 */
		public void setVisible(boolean v) {
			isshow = v;
			shopbg.setVisible(v);
			louver.setVisible(v);
			tablet.setVisible(v);
			tabletWord.setVisible(v);
			shutdownBtn.setVisible(v);
			// The raw Iterator needs casts. In a ranking panel showframes holds CCLabel objects,
			// which the CCSprite cast accepts because they were stored as CCSprite.
			Iterator it = items.iterator();
			while (it.hasNext()) {
				((CCSprite) it.next()).setVisible(v);
			}
			it = showframes.iterator();
			while (it.hasNext()) {
				((CCSprite) it.next()).setVisible(v);
			}
			it = buybtns.iterator();
			while (it.hasNext()) {
				((CCMenuItemImage) it.next()).setVisible(v);
			}
			// updatevisible runs only when showing, after every row has been made visible, so
			// whatever the scroll view adjusts is applied last; hiding needs no such step.
			if (v) {
				shopscrollview.updatevisible();
			}
		}

	}

	/**
	 * The five panel kinds createShop can build. Each value has its own builder and its own branch
	 * in additem.
	 */
	public static enum ShopType {
		ToolsShop, CharacterShop, GiftShop, healthShop, Rank
		// -----小道具toolShop;角色商;礼物商;healthShop
	}
}
