/*
 * Describes a level's pass condition: a required distance plus per-game counters.
 * initPassGuanBaseUI builds an overlay on a given layer: a background sprite, a title, a distance
 * line (label, digits, unit) and a level number between two word labels. Each element's position
 * is derived from the elements placed before it, so the order of the steps matters. hideUI hides
 * every element, and it needs initPassGuanBaseUI to have run first, because until then the fields
 * are null.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor3B;

// 通关条件
class SolutionInfoRequest {

	/**
	 * The distance is fixed at construction and later shown as digits by initPassGuanBaseUI.
	 */
	public SolutionInfoRequest(int distance) {
		Distance_pass = distance;
	}

	protected int beHitByMonsterNum_inGame;

	protected int fireTheBombNum_inGame;

	protected int rainBowNum_inGame;

	protected int starnum_inGame;

	protected long time_inGame;

	public void showTheCondition(CCLayer thisLayer) {

	}

	/**
	 * Only hides the nodes and leaves them on the layer, so setVisible(true) can show them again.
	 */
	public void hideUI() {
		PassGuanCodUIBg.setVisible(false);
		Passtittle_word.setVisible(false);

		distancepass_word.setVisible(false);
		distancePass_miAtlas.setVisible(false);
		distancepass_word_mi.setVisible(false);
		tittleGuanAtlas.setVisible(false);
		// 第
		word_di.setVisible(false);
		// 关
		word_guan.setVisible(false);
	}

	protected void initPassGuanBaseUI(CCLayer thisLayer) {
		PassGuanCodUIBg = CCSprite.sprite("gameover.png");
		PassGuanCodUIBg.setScaleX(Common.kXForIPhone);

		PassGuanCodUIBg.setScaleY(Common.kYForIPhone);

		PassGuanCodUIBg.setPosition(Common.SCREEN_WIDTH / 2.0f,
				Common.SCREEN_HEIGHT / 2.0f);
		// The background uses z 2000 and every label uses 2001, so the text always draws over it.
		thisLayer.addChild(PassGuanCodUIBg, 2000);

		Passtittle_word = CCLabel.makeLabel("通关条件", "Arial", 50);
		Passtittle_word.setColor(ccColor3B.ccc3(255, 255, 255));
		Passtittle_word.setScaleX(Common.kXForIPhone);
		Passtittle_word.setScaleY(Common.kYForIPhone);

		// The title sits a quarter of the scaled background height above its center. For example,
		// a height of 400 at scale 1 puts it 100 higher.
		float posX = PassGuanCodUIBg.getPosition().x;
		float posY = PassGuanCodUIBg.getPosition().y
				+ PassGuanCodUIBg.getContentSize().height
				* PassGuanCodUIBg.getScaleY() / 4.0f;
		Passtittle_word.setPosition(posX, posY);
		thisLayer.addChild(Passtittle_word, 2001);

		// 向前行进：
		distancepass_word = CCLabel.makeLabel("向前行进:", "Arial", 40);
		distancepass_word.setColor(ccColor3B.ccc3(255, 255, 255));
		distancepass_word.setScaleX(Common.kXForIPhone);
		distancepass_word.setScaleY(Common.kYForIPhone);

		// The label sits a sixth of the background's scaled width left of center.
		posX = PassGuanCodUIBg.getPosition().x
				- PassGuanCodUIBg.getContentSize().width
				* PassGuanCodUIBg.getScaleX() / 6.0f;
		// The label drops below the title by half the title's height plus its own full height, so
		// the two do not overlap.
		posY = Passtittle_word.getPosition().y
				- Passtittle_word.getContentSize().height
				* Passtittle_word.getScaleY() / 2.0f
				- distancepass_word.getContentSize().height
				* distancepass_word.getScaleY();
		distancepass_word.setPosition(posX, posY);
		thisLayer.addChild(distancepass_word, 2001);

		// The atlas uses 18x24 cells from num4.png, and its first cell maps to '0'.
		distancePass_miAtlas = CCLabelAtlas.label("0123456789", "num4.png", 18,
				24, '0');
		distancePass_miAtlas.setScaleX(Common.kXForIPhone);
		distancePass_miAtlas.setScaleY(Common.kYForIPhone);
		distancePass_miAtlas.setString(String.format("%d", Distance_pass));

		// The digits start 0.65 of the label's scaled width to the right of its position. For
		// example, a width of 100 gives 65. They sit a quarter of its height lower.
		posX = distancepass_word.getPosition().x
				+ distancepass_word.getContentSize().width
				* distancepass_word.getScaleX() * 1.3f / 2.0f;
		posY = distancepass_word.getPosition().y
				- distancepass_word.getContentSize().height
				* distancepass_word.getScaleY() / 4.0f;
		distancePass_miAtlas.setPosition(posX, posY);
		thisLayer.addChild(distancePass_miAtlas, 2001);

		// 米
		distancepass_word_mi = CCLabel.makeLabel("米", "Arial", 40);
		distancepass_word_mi.setColor(ccColor3B.ccc3(255, 255, 255));
		distancepass_word_mi.setScaleX(Common.kXForIPhone);
		distancepass_word_mi.setScaleY(Common.kYForIPhone);

		// The unit label is placed past the digits by the atlas's scaled width plus its own scaled
		// width, and on the same y as the distance label.
		posX = distancePass_miAtlas.getPosition().x
				+ distancePass_miAtlas.getContentSize().width
				* distancePass_miAtlas.getScaleX()
				+ distancepass_word_mi.getContentSize().width
				* distancepass_word_mi.getScaleX();
		posY = distancepass_word.getPosition().y;
		distancepass_word_mi.setPosition(posX, posY);
		thisLayer.addChild(distancepass_word_mi, 2001);

		// The level shown always comes from GuanNum_2's ordinal, not from a parameter.
		setTittleGuan(GuanKaModeGameLayer.GuanNum_2.ordinal(), thisLayer);
	}

	private void setTittleGuan(int guanNum, CCLayer thisLayer) {
		tittleGuanAtlas = CCLabelAtlas.label("0", "number(38x51).png", 38, 51,
				'0');
		// Shows the ordinal plus one. For example, ordinal 1 shows "2".
		tittleGuanAtlas.setString(String.format("%d", guanNum + 1));

		tittleGuanAtlas.setScaleX(Common.kXForIPhone);
		tittleGuanAtlas.setScaleY(Common.kYForIPhone);

		// Shifts left by half the atlas's scaled width. The y offset multiplies the background
		// height by the atlas's scaleY and divides it by 3.
		float titlePosX = PassGuanCodUIBg.getPosition().x
				- tittleGuanAtlas.getContentSize().width
				* tittleGuanAtlas.getScaleX() / 2.0f;
		float titlePosY = PassGuanCodUIBg.getPosition().y
				+ PassGuanCodUIBg.getContentSize().height
				* tittleGuanAtlas.getScaleY() / 3.0f;
		tittleGuanAtlas.setPosition(titlePosX, titlePosY);
		thisLayer.addChild(tittleGuanAtlas, 2001);

		// 第

		word_di = CCLabel.makeLabel("第 ", "Arial", 40);
		// These two words use the color (96,69,15), not the white of the condition labels.
		word_di.setColor(ccColor3B.ccc3(96, 69, 15));
		word_di.setScaleX(Common.kXForIPhone);
		word_di.setScaleY(Common.kYForIPhone);

		// Both words are raised by half their own height over the atlas's y. The first word starts
		// half an atlas width left of the atlas, and the second starts 1.5 atlas widths right of
		// it.
		titlePosX = tittleGuanAtlas.getPosition().x
				- tittleGuanAtlas.getContentSize().width
				* tittleGuanAtlas.getScaleX() / 2.0f;
		titlePosY = tittleGuanAtlas.getPosition().y
				+ word_di.getContentSize().height * word_di.getScaleY() / 2.0f;
		word_di.setPosition(titlePosX, titlePosY);
		thisLayer.addChild(word_di, 2001);

		// 关
		word_guan = CCLabel.makeLabel("关 ", "Arial", 40);
		word_guan.setColor(ccColor3B.ccc3(96, 69, 15));
		word_guan.setScaleX(Common.kXForIPhone);
		word_guan.setScaleY(Common.kYForIPhone);

		titlePosX = tittleGuanAtlas.getPosition().x
				+ tittleGuanAtlas.getContentSize().width
				* tittleGuanAtlas.getScaleX() * 1.5f;
		titlePosY = tittleGuanAtlas.getPosition().y
				+ word_guan.getContentSize().height * word_guan.getScaleY()
				/ 2.0f;
		word_guan.setPosition(titlePosX, titlePosY);
		thisLayer.addChild(word_guan, 2001);
	}

	protected final int Distance_pass;

	protected CCSprite PassGuanCodUIBg;
	protected CCLabel Passtittle_word;

	protected CCLabel distancepass_word;
	protected CCLabelAtlas distancePass_miAtlas;
	protected CCLabel distancepass_word_mi;
	protected CCLabelAtlas tittleGuanAtlas;
	// 第
	protected CCLabel word_di;
	// 关
	protected CCLabel word_guan;
}
