/*
 * Runs one run of the endless mode. The constructor builds the world, the hero, the HUD, the line
 * and the dialogs, then schedules onTimePlayerMove. Each frame that loop moves the hero, bounces
 * it off the drawn line, checks pickups and hits, and refreshes the HUD. A touch draws a line of
 * capped length from where the finger went down, and dotMove shifts that line along with the
 * world. A death stops the loop and opens the revive dialog: paying leads to onSuccBuyRevive, and
 * closing the dialog leads to gameOver. The flags isDead and isOnPause gate every handler, and the
 * exits shown here all go through newRun.
 */
package com.quabeno.woodydapecker_dx.egame;

import android.view.MotionEvent;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

import com.quabeno.woodydapecker_dx.egame.Common.HeroType;

/**
 * The run: the hero (player) flies over the scrolling world (moveLayer), bounces on the line the
 * player draws and falls by gravity. The loop onTimePlayerMove is scheduled under that name; the
 * level mode (GuanKaModeGameLayer) and the tutorial (PlayDirection_GameLayer) change it through the
 * protected hooks. Coordinates are screen coordinates, y up; the layer sits at 0,0.
 */
public class GameLayer extends CCLayer {
	/**
	 * These values are copied from Common when the layer is built, so the Activity must set the
	 * real screen size and scale before any GameLayer exists.
	 */
	final float W = Common.SCREEN_WIDTH;
	final float H = Common.SCREEN_HEIGHT;
	final float kX = Common.kXForIPhone;
	final float kY = Common.kYForIPhone;
	/** Start push, and the least speed a bounce leaves: up and forward. */
	final float START_VX = 300 * kX, START_VY = 700 * kY;
	final float BOUNCE_VY = 700 * kY, MIN_VX = 250 * kX;
	/** A drawn line is at most LineScaleForDraw times this long. */
	final float LINE_UNIT = 100 * kX;

	public Seed player;
	public MoveLayer moveLayer;
	public CCLabel specialHero_CDtime;
	public CCSprite specialHero_MagicBtn;
	/** 0: normal physics (3x gravity, 2x scroll); see Seed.move. */
	public int tipNum = 0;
	public CCSprite blackBg_forUI;
	public CCSprite streak;
	public CCSprite reviveUIbg;
	public boolean isDead = false;
	public int flyLengthForGK;
	public CCLabelAtlas lifeValueAtlas;
	public CCSprite lifeHeartccCcSprite;

	protected boolean isOnPause = false;
	protected GameOverLayer gameOverLayer;
	protected HpShop hpShop;
	protected CCLabel flayLengthLabel;
	protected CCLabelAtlas starAtlas;
	protected CCLabelAtlas[] toolnumAtlas = new CCLabelAtlas[3];	// 火箭,翅膀,护盾
	protected CCSprite pauseBg;
	protected CCMenuItemImage continueBtn, pauseRetryBtn, pauseMenuBtn;
	protected CCMenuItemImage reviveBtn, rewordBtn, closeReviveBtn;
	protected CCSprite dotA, dotB, line, hint;
	/**
	 * lx1..ly2 are the ends of the shown line, with the left end first because setLine swaps them.
	 * bx,by is the touch-down point that a stroke is measured from; dotMove shifts it with the
	 * world.
	 */
	private float lx1, ly1, lx2, ly2, bx, by;
	/**
	 * drawing is true from touch-down until the finger lifts or a bounce uses up the line.
	 * noRetryForPD hides the game-over retry button.
	 */
	private boolean lineShown = false, drawing = false, noRetryForPD = false;
	/**
	 * playTime grows only on frames the loop runs, so pauses and open dialogs are not counted.
	 * blastTime counts down how long the bomb blast stays visible.
	 */
	private float playTime = 0, blastTime = 0;
	/**
	 * Starts at -1 so the first frame always writes the star count, even when the count is 0.
	 */
	private int shownSun = -1;

	/**
	 * Order matters here: the sprites, HUD and dialogs all exist before the loop is scheduled, and
	 * the two subclass hooks run last so that they find every part already built.
	 */
	public GameLayer() {
		if (Common.isplayMusic) {
			MediaGlobal._shared().stopMusic();
			MediaGlobal._shared().playMusic(R.raw.gamebg, true);
		} else {
			MediaGlobal._shared().stopMusic();
		}
		// Zeroed so that skill time left over from an earlier run does not carry into the
		// count-down label.
		Common.heroMagicPlayTime = 0;
		Common.ChangeLineAction();	// 正常游戏:线随世界移动,长度上限为购买的绳子

		CCSprite back = CCSprite.sprite("bga0.jpg");
		back.setScaleX(kX);
		back.setScaleY(kY);
		back.setPosition(W / 2, H / 2);
		addChild(back, -1);

		moveLayer = new MoveLayer();
		addChild(moveLayer, 0);

		player = Seed.initSeed();
		player.setPosition(W * 0.2f, H * 0.6f);
		// realHeight must start at the hero's y, or the run ends at once (Seed.move)
		player.realHeight = player.getPosition().y;
		// At scale 1 the hero starts moving 300 forward and 700 up.
		player.velocity = CGPoint.ccp(START_VX, START_VY);
		player.startTime = 0;
		// The shield shows only when one is used
		player.shield_byzq.setVisible(false);
		player.shield_byzq.runAction(CCRepeatForever.action((CCIntervalAction) Common.animations_byzq.shieldAnim));
		addChild(player, 5);

		streak = CCSprite.sprite("tear1.png");
		streak.setAnchorPoint(1, 0.5f);
		streak.setScaleX(6 * kX);
		streak.setScaleY(2 * kY);
		addChild(streak, 4);
		streak.setVisible(false);

		initDot_Lines();
		initHud();
		initDialogs();

		setIsTouchEnabled(true);
		schedule("onTimePlayerMove");
		initForGuanKaMode();
		init_forPlay_Direction();
	}

	private void initHud() {
		flayLengthLabel = CommonMethod.initLable(CommonWord.CURDIS_STRING + "0" + CommonWord.M_STRING, W / 2, H * 0.94f, this, 10, 30);

		CCSprite star = CCSprite.sprite("star.png");
		star.setScale(0.5f * kX);
		star.setPosition(W * 0.22f, H * 0.94f);
		addChild(star, 10);
		starAtlas = CommonMethod.initLabAtlas_num4(W * 0.25f, H * 0.92f, this, 10);

		lifeHeartccCcSprite = CCSprite.sprite("icon_prop_hart.png");
		lifeHeartccCcSprite.setScaleX(kX);
		lifeHeartccCcSprite.setScaleY(kY);
		lifeHeartccCcSprite.setPosition(W * 0.06f, H * 0.92f);
		addChild(lifeHeartccCcSprite, 10);
		// The atlas has 29x43 glyph cells starting at '0', so it can show digits only.
		lifeValueAtlas = CCLabelAtlas.label("5", "number(29x43).png", 29, 43, '0');
		lifeValueAtlas.setScaleX(kX * 0.7f);
		lifeValueAtlas.setScaleY(kY * 0.7f);
		addChild(lifeValueAtlas, 11);
		// Called only after both the heart sprite and the atlas are placed, because it centres the
		// number on the heart.
		updateHeartLabel();

		CCMenuItemImage pauseBtn = button("btn_back.png", "onPause_byzq", W * 0.95f, H * 0.92f);
		CCMenuItemImage rocketBtn = button("rocket_tool.png", "onToolsRocket_byzq", W * 0.93f, H * 0.12f);
		CCMenuItemImage flyBtn = button("flytool_btn.png", "onToolsFly_byzq", W * 0.83f, H * 0.12f);
		CCMenuItemImage shieldBtn = button("shield_toolbtn.png", "onToolsShield_byzq", W * 0.73f, H * 0.12f);
		CCMenu menu = CCMenu.menu(pauseBtn, rocketBtn, flyBtn, shieldBtn);
		// With the menu at 0,0, the item positions are screen positions.
		menu.setPosition(CGPoint.zero());
		addChild(menu, 12);
		for (int i = 0; i < 3; i++) {
			// Each count sits just right of its button, 0.1 of the width apart: index 0 (rocket)
			// at 0.95, 1 (fly) at 0.85, 2 (shield) at 0.75, matching the order refreshToolNums
			// writes.
			toolnumAtlas[i] = CommonMethod.initLabAtlas_num4(W * (0.95f - 0.1f * i), H * 0.03f, this, 13);
		}
		// 从存档读出道具数
		CommonMethod.addToolTiem_rocket(0);
		CommonMethod.addToolTiem_fly(0);
		CommonMethod.addToolTiem_shield(0);
		refreshToolNums();

		// The Ape shows the shield icon and the Owl the fly icon. Any other hero shows the rocket
		// icon, and the Rabbit's icon is hidden a few lines below.
		String skillImg = Common.heroType == HeroType.Hero_Ape ? "shield_toolbtn.png"
				: Common.heroType == HeroType.Hero_Owl ? "flytool_btn.png" : "rocket_tool.png";
		specialHero_MagicBtn = CCSprite.sprite(skillImg);
		specialHero_MagicBtn.setScaleX(kX * 0.8f);
		specialHero_MagicBtn.setScaleY(kY * 0.8f);
		specialHero_MagicBtn.setPosition(W * 0.06f, H * 0.12f);
		addChild(specialHero_MagicBtn, 10);
		// The starting 20 matches the count-down that onTimePlayerMove writes, which is 20 minus
		// the skill's play time in whole seconds.
		specialHero_CDtime = CommonMethod.initLable("20", W * 0.06f, H * 0.12f, this, 11, 40);
		// 兔子没有技能
		specialHero_MagicBtn.setVisible(Common.heroType != HeroType.Hero_Rabbit);
		specialHero_CDtime.setVisible(false);
	}

	private void initDialogs() {
		blackBg_forUI = CCSprite.sprite("black_fg.png");
		// The sprite is scaled by twice the screen size on each axis, so it covers the whole
		// screen.
		blackBg_forUI.setScaleX(W * 2);
		blackBg_forUI.setScaleY(H * 2);
		blackBg_forUI.setPosition(W / 2, H / 2);
		// The overlay sits at z 50: above the HUD (10 to 13), below the dialogs (60 and 61) and
		// the game-over layer (70).
		addChild(blackBg_forUI, 50);
		blackBg_forUI.setVisible(false);

		// 暂停面板: 继续,重来,菜单
		pauseBg = CCSprite.sprite("gameover.png");
		pauseBg.setScaleX(kX);
		pauseBg.setScaleY(kY);
		pauseBg.setPosition(W / 2, H / 2);
		addChild(pauseBg, 60);
		continueBtn = button("nextGKbtn.png", "onContinue_byzq", W / 2, H / 2 + 80 * kY);
		pauseRetryBtn = button("restartbtn.png", "onRetry", W / 2 - 150 * kX, H / 2 - 120 * kY);
		pauseMenuBtn = button("returnhome.png", "onMenu", W / 2 + 150 * kX, H / 2 - 120 * kY);

		// 复活对话框: 复活(TOOL1),特别奖励(TOOL17),关闭
		reviveUIbg = CCSprite.sprite("gameover.png");
		reviveUIbg.setScaleX(kX);
		reviveUIbg.setScaleY(kY);
		reviveUIbg.setPosition(W / 2, H / 2);
		addChild(reviveUIbg, 60);
		reviveBtn = button("buybtn_green_6yuan.png", "onDoRevive_byzq", W / 2 - 150 * kX, H / 2 - 120 * kY);
		caption(reviveBtn, "立即复活");
		rewordBtn = button("buybtn_green_10yuan.png", "onBuyReword_byzq", W / 2 + 150 * kX, H / 2 - 120 * kY);
		caption(rewordBtn, "特别奖励");
		// Places the close button near the dialog's top right corner, 0.45 of its width right and
		// 0.43 of its height up from the centre.
		closeReviveBtn = button("btn_close.png", "onShutDownreviveUI",
				W / 2 + reviveUIbg.getContentSize().width * kX * 0.45f, H / 2 + reviveUIbg.getContentSize().height * kY * 0.43f);
		// One menu holds the buttons of both dialogs, so showing or hiding a dialog is only a
		// matter of visibility.
		CCMenu menu = CCMenu.menu(continueBtn, pauseRetryBtn, pauseMenuBtn, reviveBtn, rewordBtn, closeReviveBtn);
		menu.setPosition(CGPoint.zero());
		addChild(menu, 61);
		setPauseUIVisible(false);
		// Hidden directly: the level mode's revivieUI_setvisible needs its own set-up first
		ReviveUIForGuanKaMode(false);
		// rewordBtn is not among the parts ReviveUIForGuanKaMode hides, so it is hidden here
		// separately.
		rewordBtn.setVisible(false);

		gameOverLayer = new GameOverLayer();
		addChild(gameOverLayer, 70);
		gameOverLayer.setVisible(false);
	}

	/**
	 * Both button states use the same image, with the pressed one drawn 5 percent larger. The
	 * selector is the name of a handler method on this layer, so renaming a handler cuts it off
	 * from its button.
	 */
	private CCMenuItemImage button(String img, String selector, float x, float y) {
		CCMenuItemImage item = CCMenuItemImage.item(img, img, this, selector);
		item.setScaleX(kX);
		item.setScaleY(kY);
		item.setPosition(x, y);
		item.getSelectedImage().setScale(1.05f);
		return item;
	}

	private void caption(CCMenuItemImage item, String text) {
		CCLabel label = CCLabel.makeLabel(text, "Arial", 30);
		// The caption sits above the button, at 1.4 times its height in the item's own
		// coordinates.
		label.setPosition(item.getContentSize().width / 2, item.getContentSize().height * 1.4f);
		item.addChild(label);
	}

	private void updateHeartLabel() {
		lifeValueAtlas.setString(String.format("%d", Common.HpValue));
		// Centres the number on the heart. Example at kX 1: "5" is one 29 px glyph, 20.3 wide at
		// scale 0.7, so the label starts 10.15 left of the heart's x and 15.05 (43 × 0.7 / 2)
		// below its y.
		lifeValueAtlas.setPosition(lifeHeartccCcSprite.getPosition().x - lifeValueAtlas.getContentSize().width * lifeValueAtlas.getScaleX() / 2,
				lifeHeartccCcSprite.getPosition().y - 43.0f * lifeValueAtlas.getScaleY() / 2);
	}

	/**
	 * Reads the counts from Common, so it must be called after every change to a tool count.
	 */
	protected void refreshToolNums() {
		toolnumAtlas[0].setString(String.format("%d", Common.toolnum_rocket));
		toolnumAtlas[1].setString(String.format("%d", Common.toolnum_fly));
		toolnumAtlas[2].setString(String.format("%d", Common.toolnum_shield));
	}

	// ------------------------------------------------------------------ lines
	/** The line the player draws: two dots and a bar between them. */
	protected void initDot_Lines() {
		makeDotLine();
	}

	private void makeDotLine() {
		dotA = CCSprite.sprite("bloodend.png");
		dotB = CCSprite.sprite("bloodend.png");
		line = CCSprite.sprite("blood_red.png");
		line.setAnchorPoint(0, 0.5f);
		addChild(line, 3);
		addChild(dotA, 3);
		addChild(dotB, 3);
		// The line stays hidden until the first touch.
		showLine(false);
	}

	/**
	 * lineShown decides whether checkLine can bounce the hero and whether dotMove moves the line.
	 */
	private void showLine(boolean v) {
		lineShown = v;
		dotA.setVisible(v);
		dotB.setVisible(v);
		line.setVisible(v);
	}

	/** Puts the line from x1,y1 to x2,y2, left end first. */
	private void setLine(float x1, float y1, float x2, float y2) {
		// Swapping the ends keeps lx1 <= lx2, which checkLine relies on for its x range test and
		// its slope.
		if (x1 > x2) {
			setLine(x2, y2, x1, y1);
			return;
		}
		lx1 = x1; ly1 = y1; lx2 = x2; ly2 = y2;
		dotA.setPosition(x1, y1);
		dotB.setPosition(x2, y2);
		line.setPosition(x1, y1);
		// The angle is negated because cocos2d turns sprites clockwise for a positive rotation,
		// while atan2 measures counter-clockwise. Example: from 100,100 to 400,500 the rotation is
		// -53.1 degrees.
		line.setRotation((float) (-Math.atan2(y2 - y1, x2 - x1) * 180 / Math.PI));
		// Scales the bar so its width equals the line length. Example: 100,100 to 400,500 is 500
		// long, so a 50 px wide bar gets scale 10.
		line.setScaleX((float) Math.hypot(x2 - x1, y2 - y1) / line.getContentSize().width);
		line.setScaleY(kY);
		showLine(true);
	}

	/**
	 * Given the world's scroll step. It always moves the stroke's start point bx, so a stroke
	 * still being drawn stays anchored to the world. It moves only the x of the line's ends, and
	 * it leaves the line in place while the tutorial's stay rule is on.
	 */
	public void dotMove(float dx) {
		bx += dx;
		if (lineShown && !Common.isLineStay_forPlayDirection) setLine(lx1 + dx, ly1, lx2 + dx, ly2);
	}

	public void tutorialMove(float dx) {
		// hint exists only in the tutorial; in the endless run it is null.
		if (hint != null) hint.setPosition(hint.getPosition().x + dx, hint.getPosition().y);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Touches are refused while dead or paused, so no line appears under a dialog.
		if (isDead || isOnPause) return false;
		// The tutorial hooks clear its overlay and hold the run while the line is drawn.
		setblackbgVisbleFalse_forPlayDirection();
		unscheOnTimeMove_forPD();
		drawing = true;
		bx = event.getX();
		by = H - event.getY();
		setLine(bx, by, bx, by);
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		// drawing is cleared by a bounce, so moving the finger after the line is used up does not
		// draw it again.
		if (!drawing) return false;
		float ex = event.getX(), ey = H - event.getY();
		float len = (float) Math.hypot(ex - bx, ey - by);
		// Caps the line at LineScaleForDraw × LINE_UNIT from the start while keeping its
		// direction. Example: cap 3 at kX 1 gives max 300, so a drag 400 right and 300 up (length
		// 500) ends at 240,180 from the start.
		float max = Common.LineScaleForDraw * LINE_UNIT;
		if (len > max) {
			ex = bx + (ex - bx) * max / len;
			ey = by + (ey - by) * max / len;
		}
		setLine(bx, by, ex, ey);
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (!drawing) return false;
		// The lift point becomes the line's end, under the same cap.
		ccTouchesMoved(event);
		drawing = false;
		// In the tutorial this hook hides the hint and restarts the loop.
		set_restartWhenTouchEnd();
		return true;
	}

	/** Falling onto the line: reflect the speed about it, at least BOUNCE_VY up and MIN_VX on. */
	private void checkLine() {
		// Only a falling hero with life left can bounce. A line less than 1 px wide in x is
		// skipped, which keeps the slope division below away from zero.
		if (!lineShown || player.velocity.y >= 0 || player.playerLifeValue <= 0 || lx2 - lx1 < 1) return;
		float x = player.getPosition().x;
		if (x < lx1 || x > lx2) return;
		// The line's y under the hero, found by linear interpolation between the two ends.
		float ly = ly1 + (x - lx1) * (ly2 - ly1) / (lx2 - lx1);
		float bottom = player.getPosition().y - player.getContentSize().height * player.getScaleY() / 2;
		// The hero's bottom must be within 5 above or 40 below the line (at kY 1). Example: for a
		// line at y 200, bottoms from 160 to 205 bounce.
		if (bottom > ly + 5 * kY || bottom < ly - 40 * kY) return;
		float len = (float) Math.hypot(lx2 - lx1, ly2 - ly1);
		// n is the line's unit normal, pointing up because lx2 > lx1, and v - 2(v·n)n mirrors the
		// speed about the line. Example: a flat line and a speed of 300,-500 give 300,500, which
		// the caps then raise to 300,700 at scale 1.
		float nx = -(ly2 - ly1) / len, ny = (lx2 - lx1) / len;
		float d = player.velocity.x * nx + player.velocity.y * ny;
		float vx = player.velocity.x - 2 * d * nx, vy = player.velocity.y - 2 * d * ny;
		player.velocity = CGPoint.ccp(Math.max(vx, MIN_VX), Math.max(vy, BOUNCE_VY));
		Common.effectPlay(R.raw.bounce);
		// the line is used up, and ends the stroke drawing it
		showLine(false);
		drawing = false;
	}

	// ------------------------------------------------------------------ loop
	private void startLoop() {
		// Unscheduling first means the loop ends up scheduled exactly once, whatever state it was
		// in.
		unschedule("onTimePlayerMove");
		schedule("onTimePlayerMove");
	}

	public void onTimePlayerMove(float dt) {
		// Pausing leaves the loop scheduled; this flag check, together with the director pause, is
		// what stops it.
		if (isDead || isOnPause) return;
		playTime += dt;
		player.move(dt);
		// move may have ended the run (checkReword)
		if (isDead || isOnPause) return;
		// At or below two thirds of the screen the world returns to its resting place and scale;
		// cameraMove handles heights above that.
		if (player.realHeight <= H * 2 / 3) {
			moveLayer.setPosition(0, moveLayer.originHeight);
			moveLayer.setScale(1);
		}
		if (player.state == Seed.SeedState_fast) {
			streak.setPosition(player.getPosition().x, player.getPosition().y);
		} else {
			streak.setVisible(false);
		}
		// Counts down from 0.3 s and hides the blast on the frame the count crosses zero.
		if (blastTime > 0 && (blastTime -= dt) <= 0) moveLayer.blast.setVisible(false);

		// Line and collision checks run after the move, against the hero's new position.
		checkLine();
		checkCollisions();

		// The shown distance is flayLength divided by 3, so 900 units show as 300.
		flyLengthForGK = player.flayLength / 3;
		updateFlayLengthLabel();
		// Called after flyLengthForGK is updated, so the level mode compares the current distance
		// with its goal.
		CheckPassGuanka_forGK();

		if (shownSun != player.sunCount) {
			shownSun = player.sunCount;
			starAtlas.setString(String.format("%d", shownSun));
		}
		if (specialHero_CDtime.getVisible()) {
			// Example: a heroMagicPlayTime of 7.6 shows 12.
			specialHero_CDtime.setString(String.format("%d", 20 - (int) Common.heroMagicPlayTime));
		}
	}

	/**
	 * Every hit hides the thing it hits, so each one counts once until it is shown again.
	 */
	private void checkCollisions() {
		CGRect pr = player.rect();
		for (Food f : moveLayer.foods) {
			if (!f.isEnable || !f.getVisible() || !CGRect.intersects(pr, f.rect())) continue;
			f.isEnable = false;
			f.setVisible(false);
			switch (f.type) {
			case FoodType_sun:
				player.sunCount++;
				break;
			case FoodType_rainbow:
				player.collisionWithRainbow();
				checkRainBowCountForGK();
				break;
			case FoodType_bomb:
				moveLayer.blast.setPosition(f.getPosition().x, f.getPosition().y);
				moveLayer.blast.setVisible(true);
				// Stopping the blast's actions first restarts its animation from the beginning on
				// each bomb.
				moveLayer.blast.stopAllActions();
				moveLayer.blast.runAction(Common.animations_byzq.bombBlast);
				blastTime = 0.3f;
				player.collisionWithBomb();
				checkFireBombCountForGK();
				break;
			default:
				break;
			}
		}
		for (CCSprite s : moveLayer.bodys) {
			if (touched(pr, s)) player.collisionWithBomb();
		}
		for (CCSprite s : moveLayer.monsters) {
			if (touched(pr, s)) {
				float life = player.playerLifeValue;
				player.collisionWithBomb();
				// A monster hit counts for the level only if it actually took life.
				if (player.playerLifeValue < life) checkBehitByMonsterCountForGk();
			}
		}
		for (CCSprite s : moveLayer.birds) {
			if (touched(pr, s)) {
				player.collisionWithProtect();
				// A bird keeps a live hero rising at no less than BOUNCE_VY.
				if (player.playerLifeValue > 0 && player.velocity.y < BOUNCE_VY) player.velocity.y = BOUNCE_VY;
			}
		}
		for (CCSprite s : moveLayer.wings) {
			if (touched(pr, s)) player.collisionWithFast();
		}
	}

	/** A hit takes the thing out of play until it comes round again. */
	private boolean touched(CGRect pr, CCSprite s) {
		// The sprite's box comes from moveLayer.rectOf, not from the sprite's own rect.
		if (!s.getVisible() || !CGRect.intersects(pr, moveLayer.rectOf(s))) return false;
		s.setVisible(false);
		return true;
	}

	/** Above two thirds of the screen the world goes down and away instead of the hero going up. */
	public void cameraMove() {
		// Example at H 720: a realHeight of 720 gives h 240, so the world moves down 240 and
		// scales to 1/(1 + 1.5 × 240/720) = 0.667.
		float h = player.realHeight - H * 2 / 3;
		moveLayer.setPosition(0, moveLayer.originHeight - h);
		moveLayer.setScale(1 / (1 + 1.5f * h / H));
	}

	protected void updateFlayLengthLabel() {
		flayLengthLabel.setString(CommonWord.CURDIS_STRING + flyLengthForGK + CommonWord.M_STRING);
	}

	// ------------------------------------------------------------------ pause
	public void setIsOnPause_byzq(boolean pause) {
		isOnPause = pause;
		// Resuming restarts the loop unless the hero is dead; pausing only sets the flag.
		if (!pause && !isDead) startLoop();
	}

	public void setPauseUIVisible(boolean v) {
		blackBg_forUI.setVisible(v);
		pauseBg.setVisible(v);
		continueBtn.setVisible(v);
		pauseRetryBtn.setVisible(v);
		pauseMenuBtn.setVisible(v);
	}

	public void onPause_byzq(Object sender) {
		if (isDead || isOnPause) return;
		setIsOnPause_byzq(true);
		setPauseUIVisible(true);
		// The director pause also freezes actions; onContinue resumes it before restarting the
		// loop.
		CCDirector.sharedDirector().pause();
	}

	public void onContinue_byzq(Object sender) {
		setPauseUIVisible(false);
		CCDirector.sharedDirector().resume();
		setIsOnPause_byzq(false);
	}

	public void onRetry(Object sender) {
		// A heart pays for a new run. With no hearts, the pause panel gives way to the heart shop,
		// which is created once and then kept as a child.
		if (CommonMethod.getHpValue() > 0) {
			CommonMethod.useHp(1);
			newRun(new GameLayer());
		} else {
			setPauseUIVisible(false);
			if (hpShop == null) {
				hpShop = new HpShop();
				hpShop.setPosition(0, 0);
				addChild(hpShop, 100);
			}
			hpShop.setShopsible(true);
		}
	}

	public void onMenu(Object sender) {
		returnmenu();
	}

	protected void returnmenu() {
		newRun(new MenuLayer());
	}

	/** Leaves this run for a new scene holding layer. */
	protected void newRun(CCLayer layer) {
		// Resumes the director first, because leaving from the pause panel would otherwise leave
		// it paused.
		CCDirector.sharedDirector().resume();
		removeCache();
		CCScene scene = CCScene.node();
		scene.addChild(layer, 1);
		CCDirector.sharedDirector().replaceScene(scene);
	}

	public void removeCache() {
		// Stops both of this layer's loop selectors before the scene is replaced.
		unschedule("onTimePlayerMove");
		unschedule("onRestartTime_forPD");
	}

	// ------------------------------------------------------------------ tools
	public void onToolsRocket_byzq(Object sender) {
		// A tool needs a count above zero and a live, unpaused run. The count is lowered through
		// CommonMethod and the HUD is updated before the hero uses the tool.
		if (isDead || isOnPause || Common.toolnum_rocket <= 0) return;
		CommonMethod.addToolTiem_rocket(-1);
		refreshToolNums();
		player.useRocketWithFast_byzq();
	}

	public void onToolsFly_byzq(Object sender) {
		if (isDead || isOnPause || Common.toolnum_fly <= 0) return;
		CommonMethod.addToolTiem_fly(-1);
		refreshToolNums();
		player.useFlyTool_byzq();
	}

	public void onToolsShield_byzq(Object sender) {
		if (isDead || isOnPause || Common.toolnum_shield <= 0) return;
		CommonMethod.addToolTiem_shield(-1);
		refreshToolNums();
		useShield();
	}

	private void useShield() {
		player.setUseShieldvalue(true);
		player.shield_byzq.setVisible(true);
	}

	// ------------------------------------------------------------------ death, revive, game over
	/** Called by Seed.move on every frame the hero is under the screen. */
	public void checkReword() {
		// isDead makes every later call return at once, so the dialog opens only once per death.
		if (isDead) return;
		isDead = true;
		unschedule("onTimePlayerMove");
		onrevive_byzq();
	}

	public void onrevive_byzq() {
		blackBg_forUI.setVisible(true);
		revivieUI_setvisible(true);
		// The tutorial hook runs last so it can change the dialog after it has been shown.
		initreviveUI_forPD();
	}

	protected void revivieUI_setvisible(boolean state) {
		// This adds the reward button to the parts ReviveUIForGuanKaMode shows; the level mode can
		// change what appears.
		ReviveUIForGuanKaMode(state);
		rewordBtn.setVisible(state);
	}

	protected void ReviveUIForGuanKaMode(boolean state) {
		reviveUIbg.setVisible(state);
		reviveBtn.setVisible(state);
		closeReviveBtn.setVisible(state);
	}

	public void onDoRevive_byzq(Object sender) {
		payforrevive_forPD();
	}

	protected void payforrevive_forPD() {
		// Passes this layer to the SDK along with the item. With no SDK the button does nothing
		// and the dialog stays open.
		PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
		if (paySdk != null) {
			paySdk.Pay("TOOL1", PayInterface.BuyItemType.buyRevive, this);
		}
	}

	public void onBuyReword_byzq(Object sender) {
		PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
		if (paySdk != null) {
			paySdk.Pay("TOOL17", PayInterface.BuyItemType.buyReword_10yuan, this);
		}
	}

	public void onSuccBuyRevive() {
		CCDirector.sharedDirector().resume();
		revivieUI_setvisible(false);
		blackBg_forUI.setVisible(false);
		// Restores full life and the whole life bar before the hero goes back into play.
		player.playerLifeValue = player.playerMaxLife;
		player.xuetiaoCcSprite.setVisible(true);
		player.xuetiaozhedang.setScale(1);
		player.xuetiaozhedang.setPosition(player.xuetiaoCcSprite.getPosition().x, player.xuetiaoCcSprite.getPosition().y);
		player.xuetiaozhedang.setVisible(true);
		player.xuetiaoendBuding.setVisible(true);
		player.setColor(ccColor3B.ccc3(255, 255, 255));
		// back in play at two thirds of the screen, pushed up and on
		player.setPosition(player.getPosition().x, H * 2 / 3 - 10 * kY);
		// realHeight must match the new y, because Seed.move ends the run based on it.
		player.realHeight = player.getPosition().y;
		player.velocity = CGPoint.ccp(Math.max(player.velocity.x, MIN_VX), BOUNCE_VY);
		player.state = Seed.SeedState_none;
		showLine(false);
		isDead = false;
		setIsOnPause_byzq(false);
		// The tutorial hook can hold the restarted run for one more second.
		restartOntime_forPD();
	}

	/** The dialog stays as it was: the player may try again or close it. */
	public void onFailBuyRevive() {
	}

	public void onSuccBuyReword() {
		// The gift may change both the tool counts and the hearts, so both labels are refreshed.
		CommonMethod.buyLiBao2_10yuan();
		refreshToolNums();
		updateHeartLabel();
	}

	public void onShutDownreviveUI(Object sender) {
		revivieUI_setvisible(false);
		// Closing the dialog without reviving ends the run.
		gameOver();
	}

	public void gameOver() {
		isDead = true;
		unschedule("onTimePlayerMove");
		CCDirector.sharedDirector().resume();
		player.endTime = playTime;
		// Adds this run's distance to the total, on the same divided-by-3 scale that is shown,
		// before ranking.
		player.totalDistance += player.flayLength / 3;
		player.calcRank();
		update_gameoverlayer_Labls();
		blackBg_forUI.setVisible(true);
		gameOverLayer.setVisible(true);
		// The retry button is hidden in the tutorial; the home button is always shown.
		gameOverLayer.retry.setVisible(!noRetryForPD);
		gameOverLayer.menu.setVisible(true);
	}

	protected void update_gameoverlayer_Labls() {
		gameOverLayer.updateLabels();
	}

	// ------------------------------------------------------------------ hooks (level mode, tutorial)
	protected void initForGuanKaMode() {
	}

	public void init_forPlay_Direction() {
	}

	protected void CheckPassGuanka_forGK() {
	}

	protected void checkRainBowCountForGK() {
	}

	protected void checkFireBombCountForGK() {
	}

	protected void checkBehitByMonsterCountForGk() {
	}

	protected void initreviveUI_forPD() {
	}

	protected void restartOntime_forPD() {
	}

	protected void set_restartWhenTouchEnd() {
	}

	protected void unscheOnTimeMove_forPD() {
	}

	protected void setblackbgVisbleFalse_forPlayDirection() {
	}

	// ------------------------------------------------------------------ level mode
	/** The level's HUD: the distance is counted against the level's goal. */
	protected void initSet_ForGuanKaMode() {
		// Shown before the first frame writes the distance against the goal.
		flayLengthLabel.setString(CommonWord.TRAVEL_STRING + "0" + CommonWord.M_STRING);
	}

	protected void updateFlayLengthLabel_forGKMode() {
		GuanKaModeAchievement achievement = GuanKaModeGameLayer.guankaAchievement;
		// With no achievement set, the goal shows as 0. Example: 1500 flown against a goal of 5000
		// shows "1500/5000".
		int pass = achievement != null ? achievement.solutionInfoRequest.Distance_pass : 0;
		flayLengthLabel.setString(CommonWord.TRAVEL_STRING + flyLengthForGK + "/" + pass + CommonWord.M_STRING);
	}

	/** Stops the loop without pausing the director: the level's panels change scenes unresumed. */
	protected void PauseTheGame_ForGK() {
		isOnPause = true;
		unschedule("onTimePlayerMove");
	}

	// ------------------------------------------------------------------ tutorial
	void setToolnumatlas__visible(boolean v) {
		// Hides or shows all three count labels.
		for (CCLabelAtlas atlas : toolnumAtlas) atlas.setVisible(v);
	}

	/** The tutorial's overlay: while it is up the run waits, until the first stroke ends. */
	void setBlackBgvisble(boolean v) {
		blackBg_forUI.setVisible(v);
		// Showing the overlay stops the loop; the first stroke's end restarts it.
		if (v) unschedule("onTimePlayerMove");
	}

	void setLineScaleForDraw(float scale) {
		// Sets the shared cap that ccTouchesMoved reads. It is static, and each new GameLayer
		// resets it through ChangeLineAction.
		Common.LineScaleForDraw = scale;
	}

	/** The tutorial's game-over panel offers only the way home. */
	void set_gameoverlayer_retryBtn_forPD() {
		noRetryForPD = true;
		// With retry hidden, the home button moves to the screen's centre line.
		gameOverLayer.menu.setPosition(W / 2, gameOverLayer.menu.getPosition().y);
	}

	/** The tutorial costs no heart: the hearts are not shown. */
	void hideHeartsForPD() {
		lifeHeartccCcSprite.setVisible(false);
		lifeValueAtlas.setVisible(false);
	}

	/** Revives are free in the tutorial: the button shows no price. */
	void ChangeReviveBtnImg() {
		reviveBtn.setNormalImage(CCSprite.sprite("shopbuybtn.png"));
		reviveBtn.setSelectedImage(CCSprite.sprite("shopbuybtn.png"));
	}

	/** Plays the tutorial again, free. */
	void onRetry_forPlayDirection() {
		newRun(new PlayDirection_GameLayer());
	}

	/** The normal line, and a hint under the hero's way showing where to draw, above the overlay. */
	void initDot_Lines_forPlayDirection() {
		makeDotLine();
		hint = CCSprite.sprite("blood_bg.png");
		hint.setScaleX(3 * kX);
		hint.setScaleY(kY);
		// Starts under the hero's path; tutorialMove shifts it with the world.
		hint.setPosition(W * 0.4f, H * 0.3f);
		addChild(hint, 51);
	}

	void onToolsFly_byzq_forPlayDirection() {
		// The tutorial's tools are free: there is no count check and no count is spent.
		if (!isDead && !isOnPause) player.useFlyTool_byzq();
	}

	void onToolsRocket_byzq_forPlayDirection() {
		if (!isDead && !isOnPause) player.useRocketWithFast_byzq();
	}

	void onToolsShield_byzq_forPlayDirection() {
		if (!isDead && !isOnPause) useShield();
	}

	void returnmenu_forPlayDirection() {
		// The line rules are static, so the tutorial's stay rule and cap are reset before leaving.
		Common.ChangeLineAction();
		newRun(new MenuLayer());
	}

	/** After a tutorial revive the hero waits a second before the run goes on. */
	void set_RestartOntime() {
		unschedule("onTimePlayerMove");
		// Runs once, one second later, because the callback unschedules itself.
		schedule("onRestartTime_forPD", 1.0f);
	}

	public void onRestartTime_forPD(float dt) {
		unschedule("onRestartTime_forPD");
		// Restarts the loop only if nothing ended or paused the run during that second.
		if (!isDead && !isOnPause) startLoop();
	}

	/** The tutorial holds the run while a line is drawn, and goes on when the finger lifts. */
	void set_restartWhenTouchEnd_forPD() {
		// The hint has done its job after the first stroke.
		if (hint != null) hint.setVisible(false);
		if (!isDead && !isOnPause) startLoop();
	}

	void ctrlOtimemove_forPd() {
		unschedule("onTimePlayerMove");
	}

	/** No special reward in the tutorial. */
	void setforPD_reviveUI() {
		rewordBtn.setVisible(false);
	}

	void set_gameoverlayer_forpd() {
		gameOverLayer.updateLabels_forPD();
	}

	// ------------------------------------------------------------------ heart shop
	/** The in-run heart shop (endless mode); passed itself to Pay. */
	public class HpShop extends HeartShop {
		@Override
		public void buyhp_1(Object sender) {
			pay("TOOL2", PayInterface.BuyItemType.buyHp_1_GameLayer);
		}

		@Override
		public void buyhp_5(Object sender) {
			pay("TOOL3", PayInterface.BuyItemType.buyHp_5_GameLayer);
		}

		@Override
		public void buyhp_10(Object sender) {
			pay("TOOL4", PayInterface.BuyItemType.buyHp_10_GameLayer);
		}

		private void pay(String code, PayInterface.BuyItemType what) {
			// Brings the hearts up to date with the clock before buying more.
			Common.checkHPgenerate();
			PayInterface paySdk = WoodyDaPeckerActivity.paySdk;
			if (paySdk != null) {
				paySdk.Pay(code, what, this);
			}
		}

		/** Back to the pause panel, or home when the run is over. */
		@Override
		public void onshutdown_hpshop(Object sender) {
			setShopsible(false);
			if (isDead) {
				onMenu(null);
			} else {
				setPauseUIVisible(true);
			}
		}

		/** The hearts are paid for: a new run, no heart spent. */
		public void onSuccessBuyHp() {
			setShopsible(false);
			newRun(new GameLayer());
		}

		/**
		 * A failed purchase leaves the shop open so the player can try again or close it.
		 */
		public void onFailBuyHp() {
		}
	}
}
