/*
 * Builds every sprite-sheet animation the game uses once, at construction, and exposes each as a
 * public CCAction field. Each private create method cuts frames out of one image from the shared
 * texture cache by stepping a rectangle across the sheet, gathers them in the shared frameList,
 * and wraps them in a CCAnimation with a fixed per-frame delay. It then turns that into a
 * CCAnimate action. The scratch fields frameList, animation and fileName are reused by every
 * create method, so the methods must run one after another, as init calls them, and each clears
 * frameList before filling it.
 */
package com.quabeno.woodydapecker_dx.egame;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * Each public action field is assigned exactly once, by init, so every reader of a field gets the
 * same action instance for the life of this object.
 */
public class MyAnimations {
	/**
	 * Sheet name for the create method currently running; each method overwrites it before use, so
	 * after construction it holds the name set by CreateNewBirdAnim.
	 */
	private String fileName;
	/**
	 * Scratch list of frames for the animation being built; every create method clears it first
	 * and empties it again after building its action.
	 */
	private ArrayList<CCSpriteFrame> frameList = new ArrayList<CCSpriteFrame>();
	/**
	 * Last animation built; after init finishes it refers to the one from CreateNewBirdAnim, the
	 * final call in init.
	 */
	private CCAnimation animation;
	/**
	 * One action per animation, filled in by the matching create method below; reading one before
	 * the constructor returns is not possible, since init runs inside the constructor.
	 */
	public CCAction shieldAnim, mouse_Down, mouse_Go, mouse_Up, ape_Down,
			ape_Go, ape_UP, owl_Down, owl_go, owl_Up, ribbit_Down, ribbit_Go,
			rabbit_Up, riverAnim, river2Anim, bombBlast, flyToolAnimAction_left,
			flyToolAnimAction_right, rocketToolAnim, enemyBatAnim,
			enemyNajiaAnim_idle, enemyNajiaAnim_ShapeBomb,
			enemyNajiaAnim_FireBomb, enemyNajiaAnim_idle_faceLeft,
			enemyNajiaAnim_ShapeBomb_faceLeft, enemyNajiaAnim_FireBomb_faceLeft,
			enemyBulletAnim_shapeing, enemyBulletAnim_shapeing_faceLeft,
			enemyBulletAnim_running,plusOneLifeAction,newBirdAnimAction;

	/**
	 * All textures are loaded and all actions built synchronously here, so constructing this
	 * object triggers every image load listed below.
	 */
	public MyAnimations() {
		init();
	}

	/**
	 * Each create method resets frameList itself, so the order here only decides which values
	 * animation and fileName are left holding afterwards.
	 */
	private void init() {
		createBombBlastact();
		createRiverAnim();
		createRiver2Anim();
		createEmenyBat();
		createShield();

		createApeAnim_UP();
		createApeAnim_Down();
		createApeAnim_Go();

		createOwlAnim_UP();
		createOwlAnim_Down();
		createOwlAnim_Go();

		createRabbitAnim_Up();
		createRabbitAnim_Down();
		createRabbitAnim_Go();

		createMouseAnim_Down();
		createMouseAnim_go();
		createMouseAnim_Up();

		createFlyToolAnim_left();
		createFlyToolAnim_right();
		createRocketToolAnim();

		createEmenyNajia_idle();
		createEmenyNajia_ShapeBomb();
		createEmenyNajia_FireBomb();

		createEmenyNajia_idle_faceLeft();
		createEmenyNajia_ShapeBomb_faceLeft();
		createEmenyNajia_FireBomb_faceLeft();
		
		createEmenyBullet_Shaping();
		createEmenyBullet_Running();
		createEmenyBullet_Shaping_faceLeft();
		
		CreatePluseOneLifeAnim();
		CreateNewBirdAnim();
	}

	
	
	
	/**
	 * Five frames of 202.4 by 118 laid side by side on row 0, so the x origins are 0, 202.4,
	 * 404.8, 607.2 and 809.6.
	 */
	private void CreateNewBirdAnim() {
		frameList.clear();
		float width = (float) 202.4;
		float height = 118;

		float startX = 0;
		float startY = 0;		
		fileName = "bird2(202_4x118.png";

		for (int i = 0; i < 5; i++) {// 总共5帧
			// The shared texture cache returns the already loaded texture for a file name it has
			// seen, so calling it on every pass loads the image only once.
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		// With a delay of 0.07 seconds per frame, five frames play in 0.35 seconds.
		animation = CCAnimation.animation("", (float) 0.07, frameList);
		// The false argument stops the sprite from being reset to its original frame when the
		// action ends, so it stays on the last frame.
		newBirdAnimAction = CCAnimate.action(animation, false);
		// Removing every element of the list from itself leaves it empty, the same state the next
		// create method's clear call expects.
		frameList.removeAll(frameList);
	}
	
	
	
	/**加一条生命*/
	private void CreatePluseOneLifeAnim() {
		// Five 50 by 50 frames in one row, at x = 0, 50, 100, 150 and 200, played at 0.07 seconds
		// each.
		frameList.clear();
		float width = 50;
		float height = 50;

		float startX = 0;
		float startY = 0;		
		fileName = "jia1Life_anim.png";

		for (int i = 0; i < 5; i++) {// 总共5帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.07, frameList);
		plusOneLifeAction = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}
	
	
	/**
	 * Two 55 by 69 frames at x = 0 and 55 on row 0, alternating every 0.07 seconds.
	 */
	private void createRocketToolAnim() {
		frameList.clear();
		float width = 55;
		float height = 69;

		float startX = 0;
		float startY = 0;
		fileName = "rocket_fire.png";

		for (int i = 0; i < 2; i++) {// 总共2帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.07, frameList);
		rocketToolAnim = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Five 62 by 63 frames on row 0 at 0.2 seconds each, so one pass lasts 1 second.
	 */
	private void createFlyToolAnim_left() {
		frameList.clear();
		float width = 62;
		float height = 63;

		float startX = 0;
		float startY = 0;
		fileName = "flytoolanim_left.png";

		for (int i = 0; i < 5; i++) {// 总共5帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.2, frameList);
		flyToolAnimAction_left = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Same layout and timing as the left version but with frames 58 high instead of 63, read from
	 * a separate sheet.
	 */
	private void createFlyToolAnim_right() {
		frameList.clear();
		float width = 62;
		float height = 58;

		float startX = 0;
		float startY = 0;
		fileName = "flytoolanim_right.png";

		for (int i = 0; i < 5; i++) {// 总共5帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.2, frameList);
		flyToolAnimAction_right = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Row 0 of the mouse sheet: six 138 by 120 frames at x = 0, 138, 276, 414, 552 and 690.
	 */
	private void createMouseAnim_Up() {
		frameList.clear();
		float width = 138;
		float height = 120;

		float startX = 0;
		float startY = 0;
		fileName = "hero_mouse.png";

		for (int i = 0; i < 6; i++) {// 总共6帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.2, frameList);
		mouse_Up = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Row 1 of the same sheet (y = 120), first three columns: x = 0, 138 and 276.
	 */
	private void createMouseAnim_Down() {
		frameList.clear();
		float width = 138;
		float height = 120;

		float startX = 0;
		float startY = 120;
		fileName = "hero_mouse.png";

		for (int i = 0; i < 3; i++) {// 总共3帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.2, frameList);
		mouse_Down = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	private void createMouseAnim_go() {
		frameList.clear();
		float width = 138;
		float height = 120;

		// Starts at the fourth column so this picks up where createMouseAnim_Down stops: x = 414,
		// 552 and 690 on row y = 120.
		float startX = width * 3;
		float startY = 120;
		fileName = "hero_mouse.png";

		for (int i = 0; i < 3; i++) {// 总共3帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.2, frameList);
		mouse_Go = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Takes sheet indices 5 to 9 across two rows, with frames 143.5 wide and 120 high.
	 */
	private void createRabbitAnim_Up() {
		frameList.clear();
		float width = (float) 143.5;
		float height = 120;

		float startX = width * 5;
		float startY = 0;
		fileName = "rabbit.png";

		// The loop counter is the frame index on the sheet, not the position in frameList, so the
		// i == 7 test refers to the eighth sheet frame.
		for (int i = 5; i < 10; i++) {// 总共5帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
			// Trace: i = 5, 6 and 7 give x = 717.5, 861 and 1004.5 on y = 0; after i = 7 the
			// rectangle wraps, so i = 8 and 9 give x = 0 and 143.5 on y = 120.
			if (i == 7) {// 如果为第8帧图片，则换行
				startX = 0;
				startY = 120;
			}
		}
		animation = CCAnimation.animation("", (float) 0.2, frameList);
		rabbit_Up = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Four frames on row y = 120 starting at the third column: x = 287, 430.5, 574 and 717.5,
	 * which end just before the wrapped frames of createRabbitAnim_Up.
	 */
	private void createRabbitAnim_Down() {
		frameList.clear();
		float width = (float) 143.5;
		float height = 120;

		float startX = width * 2;
		float startY = 120;
		fileName = "rabbit.png";

		for (int i = 2; i < 6; i++) {//总共4帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.2, frameList);
		ribbit_Down = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * First five frames of row 0: x = 0, 143.5, 287, 430.5 and 574; these share their row with the
	 * start of createRabbitAnim_Up at x = 717.5.
	 */
	private void createRabbitAnim_Go() {
		frameList.clear();
		float width = (float) 143.5;
		float height = 120;

		float startX = 0;
		float startY = 0;
		fileName = "rabbit.png";

		for (int i = 0; i < 5; i++) {// 总共5帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.2, frameList);
		ribbit_Go = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Owl sheet rows are 120 high; this takes five 133-wide frames from row 0.
	 */
	private void createOwlAnim_UP() {
		frameList.clear();
		float width = 133;
		float height = 120;

		float startX = 0;
		float startY = 0;
		fileName = "hero_maotouying.png";

		for (int i = 0; i < 5; i++) {// 总共5帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.2, frameList);
		owl_Up = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Same five-frame layout as the up animation, one row lower at y = 120.
	 */
	private void createOwlAnim_Down() {
		frameList.clear();
		float width = 133;
		float height = 120;

		float startX = 0;
		float startY = 120;
		fileName = "hero_maotouying.png";

		for (int i = 0; i < 5; i++) {// 总共5帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.2, frameList);
		owl_Down = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Four frames from row y = 240 at 0.05 seconds each, so one pass takes 0.2 seconds, much
	 * faster than the other owl animations.
	 */
	private void createOwlAnim_Go() {
		frameList.clear();
		float width = 133;
		float height = 120;

		float startX = 0;
		float startY = 240;
		fileName = "hero_maotouying.png";

		for (int i = 0; i < 4; i++) {// 总共4帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.05, frameList);
		owl_go = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Six 128 by 120 frames on row 0: x = 0 to 640 in steps of 128.
	 */
	private void createApeAnim_UP() {
		frameList.clear();
		float width = 128;
		float height = 120;

		float startX = 0;
		float startY = 0;
		fileName = "xingxing.png";

		for (int i = 0; i < 6; i++) {//总共6帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.2, frameList);
		ape_UP = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * A single frame, so the action just shows one still image for 0.2 seconds.
	 */
	private void createApeAnim_Down() {
		frameList.clear();
		float width = 128;
		float height = 120;

		float startY = 120;
		fileName = "xingxing.png";

		CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
				.addImage(fileName);
		// Fourth column of row 1: x = 128 * 3 = 384, y = 120.
		CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(width * 3, startY, width, height), CGPoint.zero());
		frameList.add(frame);

		animation = CCAnimation.animation("", (float) 0.2, frameList);
		ape_Down = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Four frames on row y = 240 at 0.3 seconds each, 1.2 seconds per pass.
	 */
	private void createApeAnim_Go() {
		frameList.clear();
		float width = 128;
		float height = 120;

		float startX = 0;
		float startY = 240;
		fileName = "xingxing.png";

		for (int i = 0; i < 4; i++) {// 总共4帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.3, frameList);
		ape_Go = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Five 605 by 608 frames in one row, x from 0 to 2420, at 0.05 seconds each, so the whole
	 * blast lasts 0.25 seconds.
	 */
	private void createBombBlastact() {
		frameList.clear();

		float width = 605;
		float height = 608;
		float startX = 0;
		float startY = 0;
		fileName = "blast_605x608.png";

		for (int i = 0; i < 5; i++) {// 总共5帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;

		}
		animation = CCAnimation.animation("", (float) 0.05, frameList);
		bombBlast = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Unlike the other sheets, this one stacks its frames vertically.
	 */
	private void createRiverAnim() {// 创建流动的河流
		frameList.clear();
		float width = 1280;
		float height = 132;
		float startX = 0;
		float startY = 0;
		fileName = "bga_river_anim.png";

		for (int i = 0; i < 2; i++) {// 总共2帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			// Moves down instead of across: the two 1280 by 132 frames sit at y = 0 and y = 132.
			startY += height;
		}
		animation = CCAnimation.animation("", (float) 0.3, frameList);
		riverAnim = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Same vertical two-frame layout and 0.3-second delay as createRiverAnim, read from a
	 * different sheet.
	 */
	private void createRiver2Anim() {// 创建流动的河流2
		frameList.clear();
		float width = 1280;
		float height = 132;
		float startX = 0;
		float startY = 0;
		fileName = "bgb_river_anim.png";

		for (int i = 0; i < 2; i++) {// 总共2帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startY += height;
		}
		animation = CCAnimation.animation("", (float) 0.3, frameList);
		river2Anim = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Seven 47 by 47 frames from row 0 of the named sheet: x = 0, 47, 94, 141, 188, 235 and 282.
	 */
	private void createEmenyBat() {
		frameList.clear();
		float width = 47;
		float height = 47;
		float startX = 0;
		float startY = 0;
		fileName = "boss576x522.png";

		for (int i = 0; i < 7; i++) {// 总共7帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.1, frameList);
		enemyBatAnim = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Seven 576 by 522 frames: four from row 0, then three from row 1 added one by one after the
	 * loop.
	 */
	private void createEmenyNajia_idle() {// 敌人娜嘉的idle
		frameList.clear();
		float width = 576;
		float height = 522;
		float startX = 0;
		float startY = 0;
		fileName = "boss576x522.png";

		for (int i = 0; i < 4; i++) {// 总共7帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		// The loop's own texture and frame variables are out of scope here, so new ones are
		// declared. The cache returns the same texture, and frames are taken at x = 0, 576 and
		// 1152 on y = 522.
		CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
				.addImage(fileName);
		CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(0, height, width, height), CGPoint.zero());
		frameList.add(frame);

		frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(width, height, width, height), CGPoint.zero());
		frameList.add(frame);

		frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(width * 2, height, width, height), CGPoint.zero());
		frameList.add(frame);

		animation = CCAnimation.animation("", (float) 0.1, frameList);
		enemyNajiaAnim_idle = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Five frames: four across row 2 (y = 1044) at x = 0, 576, 1152 and 1728, then one at the
	 * start of row 3.
	 */
	private void createEmenyNajia_ShapeBomb() {// 敌人娜嘉聚集炮弹
		frameList.clear();
		float width = 576;
		float height = 522;
		float startX = 0;
		float startY = height * 2;
		fileName = "boss576x522.png";

		for (int i = 0; i < 4; i++) {//总共5帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		
		// Fifth frame at x = 0, y = 522 * 3 = 1566, the first cell of the row that
		// createEmenyNajia_FireBomb continues.
		CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
				.addImage(fileName);
		CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(0, height * 3, width, height), CGPoint.zero());
		frameList.add(frame);

		animation = CCAnimation.animation("", (float) 0.1, frameList);
		enemyNajiaAnim_ShapeBomb = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * The loop counter starts at 1 only to count two passes. The x origin does not use it.
	 */
	private void createEmenyNajia_FireBomb() {// 敌人娜嘉发炮弹
		frameList.clear();
		float width = 576;
		float height = 522;
		// Begins at the second column of row 3 (x = 576, y = 1566), right after the cell used by
		// the shape-bomb animation, so the frames are x = 576 and 1152.
		float startX = width * 1;
		float startY = height * 3;
		fileName = "boss576x522.png";

		for (int i = 1; i < 3; i++) {// 总共2帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.1, frameList);
		enemyNajiaAnim_FireBomb = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Reads row 0 of a 177 by 177 grid right to left: x = 885, 708, 531, 354, 177 and 0.
	 */
	private void createEmenyNajia_idle_faceLeft() {// 敌人娜嘉面朝左
		frameList.clear();
		float width = 177;
		float height = 177;
		float startX = width * 5;
		float startY = 0;
		fileName = "enemy_najia_faceLeft(177x177).png";

		for (int i = 0; i < 6; i++) {//总共6帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			// Stepping backwards keeps the frame order reversed relative to the column order; six
			// steps from 885 end exactly at x = 0.
			startX -= width;
		}
		animation = CCAnimation.animation("", (float) 0.1, frameList);
		enemyNajiaAnim_idle_faceLeft = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Row 1 (y = 177), right to left over the three rightmost columns: x = 885, 708 and 531.
	 */
	private void createEmenyNajia_ShapeBomb_faceLeft() {// 敌人娜嘉聚集炮弹
		frameList.clear();
		float width = 177;
		float height = 177;
		float startX = width * 5;
		float startY = height * 1;
		fileName = "enemy_najia_faceLeft(177x177).png";

		for (int i = 0; i < 3; i++) {// 总共3帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX -= width;
		}
		animation = CCAnimation.animation("", (float) 0.1, frameList);
		enemyNajiaAnim_ShapeBomb_faceLeft = CCAnimate
				.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Continues row 1 leftwards from where the shape-bomb animation stops: x = 354, 177 and 0.
	 */
	private void createEmenyNajia_FireBomb_faceLeft() {// 敌人娜嘉发炮弹
		frameList.clear();
		float width = 177;
		float height = 177;
		float startX = width * 2;
		float startY = height * 1;
		fileName = "enemy_najia_faceLeft(177x177).png";

		for (int i = 0; i < 3; i++) {// 总共3帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX -= width;
		}
		animation = CCAnimation.animation("", (float) 0.1, frameList);
		enemyNajiaAnim_FireBomb_faceLeft = CCAnimate
				.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Frames here have different sizes, so each rectangle is written out by hand rather than
	 * stepped in a loop.
	 */
	private void createEmenyBullet_Shaping() {// 敌人子弹缩小
		frameList.clear();
		fileName = "bullet_anim.png";

		// 第一帧
		CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
				.addImage(fileName);
		// The three rectangles are 60 by 66, 153 by 145 and 35 by 35, played at 0.05 seconds each,
		// 0.15 seconds in all.
		CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(2, 2, 60, 66), CGPoint.zero());
		frameList.add(frame);

		// 第二帧
		frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(60, 2, 153, 145), CGPoint.zero());
		frameList.add(frame);

		// 第三帧
		frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(2, 67, 35, 35), CGPoint.zero());
		frameList.add(frame);

		animation = CCAnimation.animation("", (float) 0.05, frameList);
		enemyBulletAnim_shapeing = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Uses exactly the same three rectangles as createEmenyBullet_Shaping; only the delay differs
	 * (0.1 instead of 0.05), so this pass takes 0.3 seconds.
	 */
	private void createEmenyBullet_Shaping_faceLeft() {// 当运行到左边时,炮弹缩小
		frameList.clear();
		fileName = "bullet_anim.png";

		// 第一帧
		CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
				.addImage(fileName);
		CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(2, 2, 60, 66), CGPoint.zero());
		frameList.add(frame);

		// 第二帧
		frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(60, 2, 153, 145), CGPoint.zero());
		frameList.add(frame);

		// 第三帧
		frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(2, 67, 35, 35), CGPoint.zero());
		frameList.add(frame);

		animation = CCAnimation.animation("", (float) 0.1, frameList);
		enemyBulletAnim_shapeing_faceLeft = CCAnimate.action(animation,
				false);
		frameList.removeAll(frameList);
	}

	/**
	 * Six hand-placed rectangles of slightly different sizes, from the right part of the bullet
	 * sheet (x from 211 to 289), played at 0.05 seconds each, 0.3 seconds per pass.
	 */
	private void createEmenyBullet_Running() {// 敌人子弹飞行
		frameList.clear();
		fileName = "bullet_anim.png";

		CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
				.addImage(fileName);
		CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(214, 7, 36, 45), CGPoint.zero());
		frameList.add(frame);

		frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(252, 7, 37, 45), CGPoint.zero());
		frameList.add(frame);

		frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(214, 53, 36, 47), CGPoint.zero());
		frameList.add(frame);

		frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(249, 50, 37, 47), CGPoint.zero());
		frameList.add(frame);

		frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(211, 99, 31, 53), CGPoint.zero());
		frameList.add(frame);

		frame = CCSpriteFrame.frame(switchTexture,
				CGRect.make(245, 95, 42, 53), CGPoint.zero());
		frameList.add(frame);

		animation = CCAnimation.animation("", (float) 0.05, frameList);
		enemyBulletAnim_running = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

	/**
	 * Nine frames of 239.7 by 240 in one row at 0.1 seconds each, so one pass lasts 0.9 seconds.
	 */
	private void createShield() {
		frameList.clear();
		// The fractional width makes the nine frames span 9 * 239.7 = 2157.3 pixels, with the last
		// frame starting at x = 1917.6.
		float width = 239.7f;
		float height = 240;
		float startX = 0;
		float startY = 0;
		fileName = "shield2158x9x240.png";

		for (int i = 0; i < 9; i++) {// 总共9帧
			CCTexture2D switchTexture = CCTextureCache.sharedTextureCache()
					.addImage(fileName);
			CCSpriteFrame frame = CCSpriteFrame.frame(switchTexture,
					CGRect.make(startX, startY, width, height), CGPoint.zero());

			frameList.add(frame);
			startX += width;
		}
		animation = CCAnimation.animation("", (float) 0.1, frameList);
		shieldAnim = CCAnimate.action(animation, false);
		frameList.removeAll(frameList);
	}

}
