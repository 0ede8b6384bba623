/*
 * Builds the end-of-stage panel on a caller-supplied cocos2d layer: a background, a star rating, a
 * stage title, rows of "caption, number, unit" statistics and menu buttons. The constructor adds
 * only the hidden background. Every other element is created or placed by a separate setter, and
 * every position is measured from the background's centre and scaled size. So callers must
 * construct first and then call the setters they need. HideAllUI later dereferences the buttons,
 * the title and the failure label, so those setters must have run before it is called.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

class PassGuanUI {
	/**
	 * Font size shared by every caption and unit label in the statistic rows.
	 */
	private final float WordFontSize = 30f;
	/**
	 * Target of every addChild in this class; assigned once in the constructor.
	 */
	CCLayer layer = null;
	protected CCMenuItemImage confirmBtn;
	/**
	 * Fixed three slots filled by setStarnum; slots past the awarded count stay null.
	 */
	protected CCSprite[] starCcSprites = new CCSprite[3];
	protected CCLabel gameOverWord;
	protected CCLabelAtlas tittleGuanAtlas;
	protected CCLabel word_di;
	protected CCLabel word_guan;

	/* 通关条件 */
	protected CCLabel starCondition = CCLabel.makeLabel("获得星星数:", "Arial",
			WordFontSize);
	/**
	 * Digit atlas whose glyphs are 18x24 cells in num4.png starting at '0'; the initial text is
	 * replaced by setString before display.
	 */
	protected CCLabelAtlas getstarnumAtlas = CCLabelAtlas.label("0123456789",
			"num4.png", 18, 24, '0');
	protected CCLabel starnum_word = CCLabel.makeLabel("个", "Arial", WordFontSize);

	protected CCLabel timeCondition = CCLabel
			.makeLabel("完成时间", "Arial", WordFontSize);
	protected CCLabelAtlas timeSecondAtlas = CCLabelAtlas.label("0", "num4.png",
			18, 24, '0');
	protected CCLabel second_word = CCLabel.makeLabel("秒", "Arial", WordFontSize);

	protected CCLabel bombNumCondition = CCLabel.makeLabel("引爆炸弹数:", "Arial",
			WordFontSize);
	protected CCLabelAtlas bombNumAtlas = CCLabelAtlas.label("0", "num4.png",
			18, 24, '0');
	protected CCLabel bombNum_word = CCLabel.makeLabel("个", "Arial", WordFontSize);

	protected CCLabel behitByMonCondition = CCLabel.makeLabel("被怪物伤害:",
			"Arial", WordFontSize);
	protected CCLabelAtlas behitByMonNumAtlas = CCLabelAtlas.label("0",
			"num4.png", 18, 24, '0');
	protected CCLabel behitByMonNum_word = CCLabel.makeLabel("次", "Arial",
			WordFontSize);

	protected CCLabel rainBowNumCondition = CCLabel.makeLabel("获得彩虹数:",
			"Arial", WordFontSize);
	protected CCLabelAtlas rainBowNumAtlas = CCLabelAtlas.label("0",
			"num4.png", 18, 24, '0');
	protected CCLabel rainBowNum_word = CCLabel.makeLabel("个", "Arial",
			WordFontSize);

	protected CCLabel starCondition_last = CCLabel.makeLabel("剩余星星:",
			"Arial", WordFontSize);
	protected CCLabelAtlas getstarnumAtlas_last = CCLabelAtlas.label(
			"0123456789", "num4.png", 18, 24, '0');
	protected CCLabel starnum_word_last = CCLabel.makeLabel("个", "Arial",
			WordFontSize);

	protected CCLabel rainbowCondition_last = CCLabel.makeLabel("剩余彩虹:",
			"Arial", WordFontSize);
	protected CCLabelAtlas getrainbownumAtlas_last = CCLabelAtlas.label(
			"0123456789", "num4.png", 18, 24, '0');
	protected CCLabel rainbownum_word_last = CCLabel.makeLabel("个", "Arial",
			WordFontSize);

	protected CCLabel bombCondition_last = CCLabel.makeLabel("引爆炸弹:",
			"Arial", WordFontSize);
	protected CCLabelAtlas getbombnumAtlas_last = CCLabelAtlas.label(
			"0123456789", "num4.png", 18, 24, '0');
	protected CCLabel bombnum_word_last = CCLabel.makeLabel("个", "Arial",
			WordFontSize);

	protected CCLabel behitbyMonCondition_last = CCLabel.makeLabel("被怪伤害:",
			"Arial", WordFontSize);
	protected CCLabelAtlas behitbyMonnumAtlas_last = CCLabelAtlas.label(
			"0123456789", "num4.png", 18, 24, '0');
	protected CCLabel behitbyMon_word_last = CCLabel.makeLabel("次", "Arial",
			WordFontSize);

	protected CCLabel passTimeCod_last = CCLabel.makeLabel("时间已过:", "Arial",
			WordFontSize);
	protected CCLabelAtlas passTimenumAtlas_last = CCLabelAtlas.label(
			"0123456789", "num4.png", 18, 24, '0');
	protected CCLabel passTime_word_last = CCLabel.makeLabel("秒", "Arial",
			WordFontSize);

	protected CCMenuItemImage RetryBtn;
	protected CCMenuItemImage BackBtn;
	protected CCSprite Bg;

	// 初始化
	public PassGuanUI(CCLayer layer) {
		this.layer = layer;
		// The background is scaled by the same Common factors as every other node, so offsets
		// derived from its content size times scale stay consistent with the children.
		Bg = CCSprite.sprite("gameover.png");
		Bg.setScaleX(Common.kXForIPhone);
		Bg.setScaleY(Common.kYForIPhone);
		Bg.setPosition(Common.SCREEN_WIDTH / 2.0f, Common.SCREEN_HEIGHT / 2.0f);
		// Z-order 1000 keeps the background below the labels and buttons (1001) and the stars
		// (1002).
		layer.addChild(Bg, 1000);
		Bg.setVisible(false);

	}

	/**
	 * Only hides nodes and never removes them, so a later setter call adds fresh nodes alongside
	 * the hidden ones.
	 */
	public void HideAllUI() {
		Bg.setVisible(false);
		confirmBtn.setVisible(false);
		for (int i = 0; i < starCcSprites.length; i++) {
			// 星星数少于3时，后面的星星未创建
			if (starCcSprites[i] != null) {
				starCcSprites[i].setVisible(false);
			}
		}
		gameOverWord.setVisible(false);
		tittleGuanAtlas.setVisible(false);
		word_di.setVisible(false);
		word_guan.setVisible(false);

		starCondition.setVisible(false);
		getstarnumAtlas.setVisible(false);
		starnum_word.setVisible(false);

		timeCondition.setVisible(false);
		timeSecondAtlas.setVisible(false);
		second_word.setVisible(false);

		bombNumCondition.setVisible(false);
		bombNumAtlas.setVisible(false);
		bombNum_word.setVisible(false);

		behitByMonCondition.setVisible(false);
		behitByMonNumAtlas.setVisible(false);
		behitByMonNum_word.setVisible(false);

		rainBowNumCondition.setVisible(false);
		rainBowNumAtlas.setVisible(false);
		rainBowNum_word.setVisible(false);

		RetryBtn.setVisible(false);
		BackBtn.setVisible(false);

	}

	// 显示玩家得到的星星数

	public void setStarnum(byte starnum) {
		// Vertical lift of the star row as a multiple of one scaled star height.
		float bianyiHscale = 1.7f;
		starCcSprites[0] = CCSprite.sprite("star.png");
		starCcSprites[0].setScaleX(Common.kXForIPhone);
		starCcSprites[0].setScaleY(Common.kYForIPhone);
		float posX = Bg.getPosition().x;
		// Example: background centre y 240, star height 40, scale 1 gives 240 + 40 * 1.7 = 308.
		float posY = Bg.getPosition().y + starCcSprites[0].getContentSize().height
				* starCcSprites[0].getScaleY() * bianyiHscale;
		// A count of 1 puts the single star at the background's centre x. Counts 2 and 3 step left
		// and right by one scaled star width. With centre 400 and width 40, three stars land at
		// 360, 400 and 440. Any other count places nothing.
		if (starnum == 1) {
			setStarPos(starCcSprites[0], posX, posY);
		} else if (starnum == 2) {
			// The first star's width and scale serve as the step for all stars, because the later
			// sprites are not yet scaled here.
			posX = Bg.getPosition().x - starCcSprites[0].getContentSize().width
					* starCcSprites[0].getScaleX();
			setStarPos(starCcSprites[0], posX, posY);
			starCcSprites[1] = CCSprite.sprite("star.png");
			posX = Bg.getPosition().x;
			setStarPos(starCcSprites[1], posX, posY);
		} else if (starnum == 3) {
			posX = Bg.getPosition().x - starCcSprites[0].getContentSize().width
					* starCcSprites[0].getScaleX();
			setStarPos(starCcSprites[0], posX, posY);
			starCcSprites[1] = CCSprite.sprite("star.png");
			posX = Bg.getPosition().x;
			setStarPos(starCcSprites[1], posX, posY);
			starCcSprites[2] = CCSprite.sprite("star.png");
			posX = Bg.getPosition().x + starCcSprites[0].getContentSize().width
					* starCcSprites[0].getScaleX();
			setStarPos(starCcSprites[2], posX, posY);
		}
	}

	/**
	 * Scaling happens here as well because sprites created in setStarnum after the first are
	 * unscaled until now.
	 */
	private void setStarPos(CCSprite starsp, float posx, float posy) {
		starsp.setScaleX(Common.kXForIPhone);
		starsp.setScaleY(Common.kYForIPhone);
		starsp.setPosition(posx, posy);
		// Z-order 1002 draws the stars above the background and the labels.
		layer.addChild(starsp, 1002);
	}

	// 设置“闯关失败”文字
	public void setGameOverTittle() {
		gameOverWord = CCLabel.makeLabel("闯关失败", "Arial", 50);
		gameOverWord.setColor(ccColor3B.ccc3(255, 255, 255));
		gameOverWord.setScaleX(Common.kXForIPhone);
		gameOverWord.setScaleY(Common.kYForIPhone);
		float x = Bg.getPosition().x;
		// Raised by one fifth of the background's scaled height, which places it below the title
		// row set at one third.
		float y = Bg.getPosition().y + Bg.getContentSize().height * Bg.getScaleY()
				/ 5.0f;
		gameOverWord.setPosition(x, y);
		layer.addChild(gameOverWord, 1001);
	}

	// 设置标题：第 x 关
	public void setTittleGuan(int guanNum) {

		tittleGuanAtlas = CCLabelAtlas.label("0", "number(38x51).png",
				38, 51, '0');

		// The displayed number is guanNum + 1, so a guanNum of 0 shows as 1.
		tittleGuanAtlas.setString(String.format("%d", guanNum + 1));
		tittleGuanAtlas.setScaleX(Common.kXForIPhone);
		tittleGuanAtlas.setScaleY(Common.kYForIPhone);
		// Shifted left by half the atlas's scaled width. With width 38 and scale 1 that is 19
		// pixels.
		float x = Bg.getPosition().x - tittleGuanAtlas.getContentSize().width
				* tittleGuanAtlas.getScaleX() / 2f;
		float y = Bg.getPosition().y + Bg.getContentSize().height * Bg.getScaleY()
				/ 3.0f;
		tittleGuanAtlas.setPosition(x, y);
		layer.addChild(tittleGuanAtlas, 1001);

		word_di = CCLabel.makeLabel("第 ", "Arial", 40f);
		word_di.setColor(ccColor3B.ccc3(96, 69, 15));
		word_di.setScaleX(Common.kXForIPhone);
		word_di.setScaleY(Common.kYForIPhone);
		// The leading word sits half an atlas width further left of the atlas position. Continuing
		// the example, it lands 19 pixels left of the atlas.
		x = tittleGuanAtlas.getPosition().x
				- tittleGuanAtlas.getContentSize().width
				* tittleGuanAtlas.getScaleX() / 2f;
		y = tittleGuanAtlas.getPosition().y
				+ (word_di.getContentSize().height * word_di.getScaleY() / 2.0f);
		word_di.setPosition(x, y);
		layer.addChild(word_di, 1001);

		word_guan = CCLabel.makeLabel("关 ", "Arial", 40f);
		word_guan.setColor(ccColor3B.ccc3(96, 69, 15));
		word_guan.setScaleX(Common.kXForIPhone);
		word_guan.setScaleY(Common.kYForIPhone);
		// The trailing word is placed 1.5 atlas widths to the right of the atlas position, 57
		// pixels in the example.
		x = tittleGuanAtlas.getPosition().x
				+ (tittleGuanAtlas.getContentSize().width
						* tittleGuanAtlas.getScaleX() * 1.5f);
		y = tittleGuanAtlas.getPosition().y
				+ (word_guan.getContentSize().height * word_guan.getScaleY() / 2.0f);

		word_guan.setPosition(x, y);
		layer.addChild(word_guan, 1001);
	}

	public void setReviveUIInfo_starNumlast(float posX, float posY,
			int starnum_last) {
		// Detaches any previous instance of the three nodes before setlabelForCondtion adds them
		// again. clearLabel does the same for the other revive rows.
		if (starCondition_last != null) {
			starCondition_last.removeSelf();
		}
		if (getstarnumAtlas_last != null) {
			getstarnumAtlas_last.removeSelf();
		}
		if (starnum_word_last != null) {
			starnum_word_last.removeSelf();
		}
		// The field-initialised label objects are reused, so only their text, scale and position
		// change between calls.
		setlabelForCondtion(starCondition_last, getstarnumAtlas_last,
				starnum_word_last, starnum_last, posX, posY);
	}

	public void setReviveUIInfo_rainbowlast(float posX, float posY,
			int rainbownum_last) {
		clearLabel(rainbowCondition_last, getrainbownumAtlas_last,
				rainbownum_word_last);
		setlabelForCondtion(rainbowCondition_last, getrainbownumAtlas_last,
				rainbownum_word_last, rainbownum_last, posX, posY);
	}

	public void setReviveUIInfo_bomblast(float posX, float posY,
			int bombnum_last) {
		clearLabel(bombCondition_last, getbombnumAtlas_last, bombnum_word_last);
		setlabelForCondtion(bombCondition_last, getbombnumAtlas_last,
				bombnum_word_last, bombnum_last, posX, posY);
	}

	public void setReviveUIInfo_behitbyMon(float posX, float posY,
			int behitBymon_last) {
		clearLabel(behitbyMonCondition_last, behitbyMonnumAtlas_last,
				behitbyMon_word_last);
		setlabelForCondtion(behitbyMonCondition_last,
				behitbyMonnumAtlas_last, behitbyMon_word_last, behitBymon_last,
				posX, posY);
	}

	public void setReviveUIInfo_passTime(float posX, float posY,
			int passTime_last) {
		clearLabel(passTimeCod_last, passTimenumAtlas_last,
				passTime_word_last);
		setlabelForCondtion(passTimeCod_last, passTimenumAtlas_last,
				passTime_word_last, passTime_last, posX, posY);
	}

	/**
	 * The null checks skip absent nodes. removeSelf is applied to whichever of the three are
	 * present.
	 */
	private void clearLabel(CCLabel label1, CCLabelAtlas atlas, CCLabel label2) {
		if (label1 != null) {
			label1.removeSelf();
		}
		if (atlas != null) {
			atlas.removeSelf();
		}
		if (label2 != null) {
			label2.removeSelf();
		}

	}

	// 设置UI 通关条件label
	public void setLabel_starcondition(float posX, float posY,
			int starnum_ingame) {
		// Unlike the revive variants, the statistic setters add their nodes without detaching them
		// first.
		setlabelForCondtion(starCondition, getstarnumAtlas, starnum_word,
				starnum_ingame, posX, posY);
	}

	public void setLabel_Timecondition(float posX, float posY,
			long passTime_ingame) {
		// Integer division truncates milliseconds to whole seconds, so 12999 shows as 12.
		int time = (int) (passTime_ingame / 1000);
		setlabelForCondtion(timeCondition, timeSecondAtlas, second_word, time,
				posX, posY);
	}

	public void setLabel_bombNumcondition(float posX, float posY,
			int bombNum_ingame) {
		setlabelForCondtion(bombNumCondition, bombNumAtlas, bombNum_word,
				bombNum_ingame, posX, posY);
	}

	public void setLabel_behitByMoncondition(float posX, float posY,
			int behitByMonNum_ingame) {
		setlabelForCondtion(behitByMonCondition, behitByMonNumAtlas,
				behitByMonNum_word, behitByMonNum_ingame, posX, posY);
	}

	public void setLabel_rainBowNumcondition(float posX, float posY,
			int rainbowNum_ingame) {
		setlabelForCondtion(rainBowNumCondition, rainBowNumAtlas,
				rainBowNum_word, rainbowNum_ingame, posX, posY);
	}

	/**
	 * Lays out one row. The caption goes at the given point, the number to its right, and the unit
	 * word after the number, all at z-order 1001 and made visible.
	 */
	private void setlabelForCondtion(CCLabel condition,
			CCLabelAtlas conditionAtlas, CCLabel danweiWord, int condtionNum,
			float posX, float posY) {
		condition.setColor(ccColor3B.ccc3(255, 255, 255));
		condition.setScaleX(Common.kXForIPhone);
		condition.setScaleY(Common.kYForIPhone);
		condition.setPosition(posX, posY);
		layer.addChild(condition, 1001);
		condition.setVisible(true);

		// setString replaces whatever digits the atlas held, including the "0123456789" set at
		// field initialisation.
		conditionAtlas.setString(String.format("%d", condtionNum));
		conditionAtlas.setScaleX(Common.kXForIPhone);
		conditionAtlas.setScaleY(Common.kYForIPhone);
		// The number starts 0.55 of the caption's scaled width right of the caption position. A
		// caption at x 100 and 150 wide at scale 1 puts it at 182.5.
		float x = (condition.getPosition().x + condition.getContentSize().width
				* condition.getScaleX() * 1.1f / 2f);
		// Dropped by half the atlas's scaled height. A 24-pixel-high atlas at caption y 200 goes
		// to y 188.
		float y = condition.getPosition().y
				- (conditionAtlas.getContentSize().height
						* conditionAtlas.getScaleY() / 2f);
		conditionAtlas.setPosition(x, y);
		layer.addChild(conditionAtlas, 1001);
		conditionAtlas.setVisible(true);

		danweiWord.setColor(ccColor3B.ccc3(255, 255, 255));
		danweiWord.setScaleX(Common.kXForIPhone);
		danweiWord.setScaleY(Common.kYForIPhone);
		// The unit's x is the atlas x plus the atlas width plus the unit's own width, all scaled.
		// For "12" at 36 wide and a 30-wide unit, that is 182.5 + 36 + 30 = 248.5. The unit keeps
		// the caption's y, not the atlas's.
		x = conditionAtlas.getPosition().x
				+ conditionAtlas.getContentSize().width
				* conditionAtlas.getScaleX()
				+ danweiWord.getContentSize().width * danweiWord.getScaleX();
		danweiWord.setPosition(x, condition.getPosition().y);
		layer.addChild(danweiWord, 1001);
		danweiWord.setVisible(true);

	}

	/* 设置UI 游戏结束按钮 */
	// 确定按钮
	public void setConfirmBtn(String imgstr, String callbackMethodName) {
		// The same image serves as both normal and selected state. The callback named by
		// callbackMethodName is invoked on the layer.
		confirmBtn = CCMenuItemImage.item(imgstr, imgstr, layer,
				callbackMethodName);
		confirmBtn.setScaleX(Common.kXForIPhone);
		confirmBtn.setScaleY(Common.kYForIPhone);
		// Same spot as the retry button: left of centre by 0.55 of the scaled button width and one
		// third of the scaled background height below centre.
		confirmBtn.setPosition(Bg.getPosition().x
				- (confirmBtn.getContentSize().width * confirmBtn.getScaleX()
						* 1.1f / 2f), Bg.getPosition().y
				- (Bg.getContentSize().height * Bg.getScaleY() / 3.0f));
		// Only the pressed image grows, which gives a 5% enlargement while touched.
		confirmBtn.getSelectedImage().setScale(1.05f);
		CCMenu menu = CCMenu.menu(confirmBtn);
		// Each button gets its own menu at the origin, so the item positions above are layer
		// coordinates.
		menu.setPosition(CGPoint.zero());
		layer.addChild(menu, 1001);
	}

	// 重试按钮
	public void setRetryBtn(String imgstr, String callbackMethodName) {
		RetryBtn = CCMenuItemImage.item(imgstr,
				imgstr, layer, callbackMethodName);
		// Common.kXForIPhone is used directly because the button is not scaled until setbtn runs.
		// The offset equals the one in setConfirmBtn.
		float x = Bg.getPosition().x - RetryBtn.getContentSize().width
				* Common.kXForIPhone * 1.1f / 2f;
		float y = Bg.getPosition().y
				- (Bg.getContentSize().height * Bg.getScaleY() / 3.0f);
		setbtn(RetryBtn, x, y);
	}

	// 返回按钮
	public void setBackBtn(String imgstr, String callbackMethodName) {
		BackBtn = CCMenuItemImage.item(imgstr, imgstr, layer,
				callbackMethodName);
		// Mirror of the retry position. It is the same distance right of the background centre at
		// the same height, so the two buttons flank the centre.
		float x = Bg.getPosition().x
				+ BackBtn.getContentSize().width * Common.kXForIPhone * 1.1f
				/ 2f;
		float y = Bg.getPosition().y
				- (Bg.getContentSize().height * Bg.getScaleY() / 3.0f);
		setbtn(BackBtn, x, y);
	}

	/**
	 * Shared tail for the retry and back buttons: scale, place, enlarge the pressed image, and
	 * wrap the button in its own origin-positioned menu at z-order 1001.
	 */
	private void setbtn(CCMenuItemImage btn, float posx, float posy) {
		btn.setScaleX(Common.kXForIPhone);
		btn.setScaleY(Common.kYForIPhone);
		btn.setPosition(posx, posy);
		btn.getSelectedImage().setScale(1.05f);
		CCMenu menu = CCMenu.menu(btn);
		menu.setPosition(CGPoint.zero());
		layer.addChild(menu, 1001);

	}

}
