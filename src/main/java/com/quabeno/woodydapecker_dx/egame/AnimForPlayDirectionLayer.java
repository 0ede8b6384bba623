/*
 * Plays a scripted cut-scene of sprite animations and, when it ends, swaps the running scene for
 * one holding PlayDirection_GameLayer. The constructor builds the sprites of the first three
 * scenes, mostly hidden, and schedules UpdateAnim. Each frame, UpdateAnim advances a single
 * integer state machine: a step fades, moves, rescales or reveals sprites and then sets the next
 * state. Timers, the tint value and scratch coordinates are fields shared by every step, so each
 * step resets whatever the next one reads. Midway, remove_scene1Toscene3 frees the early sprites
 * and initScene4To7sprite builds the later ones, reusing the bat sprite; remove_scene4To7 clears
 * them before the final backdrop fades out.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class AnimForPlayDirectionLayer extends CCLayer {
	
	//参数定义
	private float tempX = 0;
	/**
	 * tempX and tempY are scratch coordinates, written just before each use within a step; no step
	 * reads a value left in them by another step.
	 */
	private float tempY = 0;
	
	/**
	 * Current step of UpdateAnim. Negative values are ordinary steps, and numeric order is not
	 * playback order: for example 15 goes to -1, then -2/-3, -9, -4/-5, then 16.
	 */
	private int stateNum = 0;
	/**
	 * Shared grey level for tints. Fade-ins count it up from 0 toward 255 and fade-outs count it
	 * down from 255; every step that starts a fade is entered with it already set by the step
	 * before.
	 */
	private int color = 0;
	/**
	 * Seconds spent in the current step, reset to 0 on most transitions. Step 23 instead uses it
	 * as a rotation angle, and shakeWord uses it as its pulse phase.
	 */
	private float countTime = 0;
	/**
	 * Seconds summed over a group of steps that loop among themselves (the note loop 3 to 5, the
	 * bubble pulses, the laugh pulse), so the whole group can end on total time. Step 23 uses it
	 * as a growing scale factor.
	 */
	private float recycleTime = 0;
	
	//Sprite定义
	CCSprite scene1Bg;
	CCSprite scene1_caodi;
	CCSprite scene1_tree;
	CCSprite scene1_xingxingAndTuzi;
	CCSprite scene1_mouse;
	CCSprite scene1_smoke;
	CCSprite scene1_yinfu;
	
	CCSprite scene2Bg;
	CCSprite scene2Roles;
	CCSprite scene2JtHao;
	CCSprite sceene2maotouying;
	CCSprite scene2_whatHappen;
	CCSprite scene2_thereisfiring;
	
	CCSprite scene3BG;
	CCSprite scene3_fireBase;
	CCSprite scene3_fireMove;
	/**
	 * The only sprite used in both halves: remove_scene1Toscene3 hides it, initScene4To7sprite
	 * retints and moves it, and remove_scene4To7 frees it.
	 */
	CCSprite enemy_batCcSprite;
	CCSprite scene3_hahaha;
	
	/**
	 * The scene 4 to 7 sprites stay null until initScene4To7sprite runs at the end of the laugh
	 * (steps 20/21), and scene8Bg until step 40. The steps that touch them run only after that
	 * point.
	 */
	CCSprite scene4Bg;
	CCSprite scene4_niutou;
	CCSprite scene4_star;
	CCSprite scene5Bg;
	CCSprite scene5_niuzui;
	CCSprite scene6Bg;
	CCSprite scene6_monsterShadow;
	CCSprite scene7Bg;
	CCSprite scene7Roles;
	CCSprite enemy_firebulletCcSprite;
	CCSprite scene7_whatedowedo;
	CCSprite scene7_youdontseeme;
	CCSprite scene7_run;
	CCSprite scene8Bg;
	
	/**
	 * Positions are derived from sprites placed earlier, so the creation order matters. The local
	 * x is also sometimes carried over unchanged from the previous block, as the grass, roles and
	 * fire base do.
	 */
	public AnimForPlayDirectionLayer(){
		// When Common.isplayMusic is set, any current track is stopped and the gamebg resource is
		// started; otherwise music is only stopped.
		if(Common.isplayMusic){
			MediaGlobal._shared().stopMusic();
			MediaGlobal._shared().playMusic(R.raw.gamebg,true);
		}else{
			MediaGlobal._shared().stopMusic();
		}
		
		//场景1
		scene1Bg = CCSprite.sprite("bga0.jpg");
		// A sprite's position is its centre, so these offsets put the left edge 1% of the screen
		// width in from the left and the top edge 1% of the screen height below the top.
		scene1Bg.setScaleX(Common.kXForIPhone * 0.49f);
		scene1Bg.setScaleY(Common.kYForIPhone * 0.49f);
		float x = scene1Bg.getContentSize().width * scene1Bg.getScaleX()/2 + Common.SCREEN_WIDTH*0.01f;
		float y = Common.SCREEN_HEIGHT - scene1Bg.getContentSize().height*scene1Bg.getScaleY()/2-Common.SCREEN_HEIGHT*0.01f;
		scene1Bg.setPosition(x, y);
		this.addChild(scene1Bg,1);
		
		//场景1_草地
		scene1_caodi = CCSprite.sprite("scene1_caodi_forPDanim.png");
		scene1_caodi.setScaleX(Common.kXForIPhone * 0.71f);
		scene1_caodi.setScaleY(Common.kYForIPhone * 0.7f);
		// Bottom-aligned to scene1Bg: the bg centre minus half the bg height is the bg's bottom
		// edge, and adding half the grass height lifts the grass centre so its bottom sits on that
		// edge. It is tinted black so step 0 can fade it in.
		y = scene1Bg.getPosition().y - scene1Bg.getContentSize().height*scene1Bg.getScaleY()/2 + scene1_caodi.getContentSize().height*scene1_caodi.getScaleY()/2;
		scene1_caodi.setPosition(x, y);
		this.addChild(scene1_caodi,2);
		scene1_caodi.setColor(ccColor3B.ccc3(0, 0, 0));//设置颜色为黑色
		
		//场景1树
		scene1_tree = CCSprite.sprite("scene1_tree.png");
		scene1_tree.setScaleX(Common.kXForIPhone * 0.6f);
		scene1_tree.setScaleY(Common.kYForIPhone * 0.6f);
		// The centre sits a third of the tree's width inside scene1Bg's right edge, so the tree
		// overhangs that edge by a sixth of its width. It is tinted black for step 1's fade.
		x = scene1Bg.getPosition().x + scene1Bg.getContentSize().width*scene1Bg.getScaleX()/2 - scene1_tree.getContentSize().width*scene1_tree.getScaleX()/3;
		y = scene1Bg.getPosition().y;
		scene1_tree.setPosition(x, y);
		this.addChild(scene1_tree,2);
		scene1_tree.setColor(ccColor3B.ccc3(0, 0, 0));//设置颜色为黑色
		
		//场景星星和兔子
		scene1_xingxingAndTuzi = CCSprite.sprite("scene1xingxingAndTz.png");
		scene1_xingxingAndTuzi.setScaleX(Common.kXForIPhone * 0.3f);
		scene1_xingxingAndTuzi.setScaleY(Common.kYForIPhone * 0.3f);
		// Starts half its height below the grass centre and 0.45 of its width to the left. At z 1
		// it draws beneath the grass (z 2) while step 2 raises it.
		x = scene1_caodi.getPosition().x - scene1_xingxingAndTuzi.getContentSize().width*scene1_xingxingAndTuzi.getScaleX()*0.9f/2;
		y = scene1_caodi.getPosition().y - scene1_xingxingAndTuzi.getContentSize().height*scene1_xingxingAndTuzi.getScaleY()/2;
		scene1_xingxingAndTuzi.setPosition(x,y);
		this.addChild(scene1_xingxingAndTuzi,1);
		scene1_xingxingAndTuzi.setVisible(false);
		
		//场景老鼠
		scene1_mouse = CCSprite.sprite("scene1_mouse.png");
		scene1_mouse.setScaleX(Common.kXForIPhone * 0.4f);
		scene1_mouse.setScaleY(Common.kYForIPhone * 0.4f);
		// Placed one and a half of its widths right of the grass centre and 0.65 of its height
		// above it; shown once the rise in step 2 is done.
		x = scene1_caodi.getPosition().x + scene1_mouse.getContentSize().width*scene1_mouse.getScaleX()*1.5f;
		y = scene1_caodi.getPosition().y + scene1_mouse.getContentSize().height*scene1_mouse.getScaleY()*1.3f/2;
		scene1_mouse.setPosition(x,y);
		this.addChild(scene1_mouse,3);
		scene1_mouse.setVisible(false);
		
		//场景烟雾
		scene1_smoke = CCSprite.sprite("scene1_smoke.png");
		scene1_smoke.setScaleX(Common.kXForIPhone * 1f);
		scene1_smoke.setScaleY(Common.kYForIPhone * 1f);
		// Starts one smoke width left of the bg centre and a full bg height below it, which is
		// half a bg height under the bg's bottom edge; steps 6 to 8 drive it from here.
		x = scene1Bg.getPosition().x - scene1_smoke.getContentSize().width*scene1_smoke.getScaleX();
		y = scene1Bg.getPosition().y - scene1Bg.getContentSize().height*scene1Bg.getScaleY();
		scene1_smoke.setPosition(x, y);
		this.addChild(scene1_smoke,3);
		scene1_smoke.setVisible(false);
		
		//场景音符
		scene1_yinfu = CCSprite.sprite("scene1_yinfu.png");
		scene1_yinfu.setScaleX(Common.kXForIPhone * 0.6f);
		scene1_yinfu.setScaleY(Common.kYForIPhone * 0.6f);
		// Same start point that step 3 resets the note to on every pass.
		x = scene1Bg.getPosition().x;
		y = scene1_mouse.getPosition().y + scene1_mouse.getContentSize().height*scene1_mouse.getScaleY();
		scene1_yinfu.setPosition(x, y);
		this.addChild(scene1_yinfu,3);
		scene1_yinfu.setVisible(false);
		
		//场景2
		scene2Bg = CCSprite.sprite("scene2BG.png");
		scene2Bg.setScaleX(Common.kXForIPhone * 0.9f);
		scene2Bg.setScaleY(Common.kYForIPhone * 0.9f);
		// The centre is at screen width minus 0.65 of the scaled width, so the right edge lands
		// 0.15 of that width in from the screen's right side. y matches scene1Bg so the two panels
		// share a row.
		x = Common.SCREEN_WIDTH -scene2Bg.getContentSize().width*scene2Bg.getScaleX()*1.3f/2;
		y= scene1Bg.getPosition().y;
		scene2Bg.setPosition(x, y);
		this.addChild(scene2Bg,1);
		scene2Bg.setVisible(false);
		
		//双人
		scene2Roles = CCSprite.sprite("scene2_roles.png");
		scene2Roles.setScaleX(Common.kXForIPhone * 0.9f);
		scene2Roles.setScaleY(Common.kYForIPhone * 0.9f);
		// x still holds scene2Bg's centre. y bottom-aligns the roles with scene2Bg, and steps 9 to
		// 14 reuse the same formula after each scaleY change.
		y = scene2Bg.getPosition().y - scene2Bg.getContentSize().height*scene2Bg.getScaleY()/2 + scene2Roles.getContentSize().height*scene2Roles.getScaleY()/2;
		scene2Roles.setPosition(x, y);
		this.addChild(scene2Roles,2);
		scene2Roles.setVisible(false);
		
		//惊叹号
		scene2JtHao = CCSprite.sprite("scene2jingtanhao.png");
		scene2JtHao.setScaleX(Common.kXForIPhone * 0.9f);
		scene2JtHao.setScaleY(Common.kYForIPhone * 0.9f);
		// Placed 20 device-scaled units right of the roles' centre and half its own height above
		// it; step 14 shows it.
		x = scene2Roles.getPosition().x + 20*Common.kXForIPhone;
		y = scene2Roles.getPosition().y + scene2JtHao.getContentSize().height*scene2JtHao.getScaleY()/2;
		scene2JtHao.setPosition(x, y);
		this.addChild(scene2JtHao,2);
		scene2JtHao.setVisible(false);
		
		//猫头鹰
		sceene2maotouying = CCSprite.sprite("scene2_mty.png");
		sceene2maotouying.setScaleX(Common.kXForIPhone * 0.9f);
		sceene2maotouying.setScaleY(Common.kYForIPhone * 0.9f);
		// Left visible but placed one full width past the screen's right edge; step 15 slides it
		// in.
		x = Common.SCREEN_WIDTH + sceene2maotouying.getContentSize().width*sceene2maotouying.getScaleX();
		y = scene2Bg.getPosition().y + sceene2maotouying.getContentSize().height*sceene2maotouying.getScaleY();
		sceene2maotouying.setPosition(x, y);
		this.addChild(sceene2maotouying,3);
		
		//发生了什么
		scene2_whatHappen = CCSprite.sprite("scene1_whatHappen.png");
		scene2_whatHappen.setScaleX(Common.kXForIPhone * 1f);
		scene2_whatHappen.setScaleY(Common.kYForIPhone * 1f);
		// First bubble: 0.3 of its width left of the roles' centre and one full height above it.
		x = scene2Roles.getPosition().x - scene2_whatHappen.getContentSize().width*scene2_whatHappen.getScaleX()*0.3f;
		y = scene2Roles.getPosition().y + scene2_whatHappen.getContentSize().height*scene2_whatHappen.getScaleY();
		scene2_whatHappen.setPosition(x, y);
		this.addChild(scene2_whatHappen,3);
		scene2_whatHappen.setVisible(false);
		
		//那里着火了
		scene2_thereisfiring = CCSprite.sprite("scene2_thereisFireing.png");
		scene2_thereisfiring.setScaleX(Common.kXForIPhone * 1f);
		scene2_thereisfiring.setScaleY(Common.kYForIPhone * 1f);
		// Second bubble: one own width right of the first bubble and one own height below the
		// roles' centre.
		x = scene2_whatHappen.getPosition().x + scene2_thereisfiring.getContentSize().width*scene2_thereisfiring.getScaleX();
		y = scene2Roles.getPosition().y - scene2_thereisfiring.getContentSize().height*scene2_thereisfiring.getScaleY();
		scene2_thereisfiring.setPosition(x, y);
		this.addChild(scene2_thereisfiring,3);
		scene2_thereisfiring.setVisible(false);
		
		//场景3
		scene3BG = CCSprite.sprite("scene3BG.png");
		scene3BG.setScaleX(Common.kXForIPhone * 1f);
		scene3BG.setScaleY(Common.kYForIPhone * 1f);
		// Centred horizontally with its bottom edge on y = 0. It starts visible but tinted black,
		// and steps 17/18 fade it up.
		x = Common.SCREEN_WIDTH/2;
		y = scene3BG.getContentSize().height*scene3BG.getScaleY()/2;
		scene3BG.setPosition(x, y);
		this.addChild(scene3BG,1);
		scene3BG.setColor(ccColor3B.ccc3(0, 0, 0));
		
		//火焰底座
		scene3_fireBase = CCSprite.sprite("scene3Firebase.png");
		scene3_fireBase.setScaleX(Common.kXForIPhone * 1f);
		scene3_fireBase.setScaleY(Common.kYForIPhone * 1f);
		// y works out to the base height minus half the bg height; x is still the screen centre.
		y = scene3BG.getPosition().y - scene3BG.getContentSize().height*scene3BG.getScaleY() + scene3_fireBase.getContentSize().height*scene3_fireBase.getScaleY();
		scene3_fireBase.setPosition(x, y);
		this.addChild(scene3_fireBase,2);
		scene3_fireBase.setVisible(false);
		
		//移动的火焰
		scene3_fireMove = CCSprite.sprite("scene3firemove.png");
		scene3_fireMove.setScaleX(Common.kXForIPhone * 1f);
		scene3_fireMove.setScaleY(Common.kYForIPhone * 1f);
		// Same position as the base, which step 17 treats as the flame's lowest point.
		scene3_fireMove.setPosition(scene3_fireBase.getPosition());//位置与底座一样
		this.addChild(scene3_fireMove,3);
		scene3_fireMove.setVisible(false);
		
		//蝙蝠
		enemy_batCcSprite = CCSprite.sprite("boss576x522.png",
				CGRect.make(0,0,576f,522f));
		// Only the 576×522 region at the sheet's origin is the initial image. The sprite starts
		// half its width past the screen's right edge with its bottom at the fire base's y, loops
		// its idle animation, and is flipped horizontally until step 17/18 unflips it.
		enemy_batCcSprite.setScaleX(Common.kXForIPhone * 0.6f);
		enemy_batCcSprite.setScaleY(Common.kYForIPhone * 0.6f);
		x = Common.SCREEN_WIDTH + enemy_batCcSprite.getContentSize().width*enemy_batCcSprite.getScaleX()/2;
		y = scene3_fireBase.getPosition().y + enemy_batCcSprite.getContentSize().height*enemy_batCcSprite.getScaleY()/2;
		enemy_batCcSprite.setPosition(x, y);
		this.addChild(enemy_batCcSprite,5);
		enemy_batCcSprite.runAction(CCRepeatForever.action((CCIntervalAction) Common.animations_byzq.enemyNajiaAnim_idle));
		enemy_batCcSprite.setFlipX(true);//调方向
		enemy_batCcSprite.setVisible(false);
		
		//哈哈哈
		scene3_hahaha = CCSprite.sprite("scene3_hahaha.png");
		scene3_hahaha.setScaleX(Common.kXForIPhone * 1f);
		scene3_hahaha.setScaleY(Common.kYForIPhone * 1f);
		// Parked off-screen and hidden until step 19 places it beside the bat.
		scene3_hahaha.setPosition(-1000, -1000);//放在屏幕之外
		this.addChild(scene3_hahaha,6);
		scene3_hahaha.setVisible(false);
		
		//开始计时器
		this.schedule("UpdateAnim");
	}
	/**
	 * Runs one case per frame, except that case 6 falls through into 7. Waits compare summed dt,
	 * but moves and fades advance a fixed amount per frame, so their speed follows the frame rate.
	 */
	public void UpdateAnim(float dt){
		switch(stateNum){
		case 0:
			// Fade-in at +2 per frame from 0: 128 frames take color to 256, and the following
			// frame pins pure white and moves on. Later fade steps use the same pattern with other
			// increments.
			if(color < 255){
				color += 2;
				scene1_caodi.setColor(ccColor3B.ccc3(color,color,color));
			}else{
				scene1_caodi.setColor(ccColor3B.ccc3(255,255,255));
				stateNum = 1;
				color = 0;
			}
			break;
		case 1:
			if(color < 255){
				color += 2;
				scene1_tree.setColor(ccColor3B.ccc3(color,color,color));
			}else{
				scene1_tree.setColor(ccColor3B.ccc3(255,255,255));
				stateNum = 2;
				scene1_xingxingAndTuzi.setVisible(true);
				color = 0;
			}
			break;
		case 2:
			// Rises 1 unit per frame until its centre is 0.4 of its height above the grass centre.
			// From a start 0.5 below, that is 0.9 of its scaled height.
			if(scene1_xingxingAndTuzi.getPosition().y < (scene1_caodi.getPosition().y
					+ scene1_xingxingAndTuzi.getContentSize().height*scene1_xingxingAndTuzi.getScaleY()*0.4f)){
				tempY = scene1_xingxingAndTuzi.getPosition().y + 1f;
				scene1_xingxingAndTuzi.setPosition(scene1_xingxingAndTuzi.getPosition().x, tempY);
			}else{
				scene1_mouse.setVisible(true);
				countTime += dt;
				if(countTime > 0.5f){
					countTime = 0;
					stateNum = 3;
				}
			}
			break;
		case 3:
			// recycleTime accumulates over steps 3, 4 and 5, so the loop can end on total time.
			recycleTime += dt;
			countTime += dt;
			if(countTime > 0.5f){
				tempX = scene1Bg.getPosition().x;
				tempY = scene1_mouse.getPosition().y + scene1_mouse.getContentSize().height*scene1_mouse.getScaleY();
				scene1_yinfu.setScaleX(Common.kXForIPhone * 0.6f);
				scene1_yinfu.setScaleY(Common.kYForIPhone * 0.6f);
				scene1_yinfu.setPosition(tempX,tempY);
				scene1_yinfu.setVisible(true);
				// Each pass restarts the note at its origin, at 0.6×, with the rotation set back
				// to 360 (upright).
				scene1_yinfu.setRotation(360f);
				countTime = 0;
				stateNum = 4;
			}
			break;
		case 4:
			recycleTime += dt;
			// dt is scaled by 1.5, so the 0.5 threshold passes after about 0.33 s of real time.
			countTime += dt*1.5f;
			if(countTime > 0.5f){
				// Each growth step moves the note 30 units up and right and enlarges it: 0.8×
				// tilted 30° here, then 1× tilted 60° in step 5.
				tempX = scene1_yinfu.getPosition().x + 30;
				tempY = scene1_yinfu.getPosition().y + 30;
				scene1_yinfu.setPosition(tempX, tempY);
				scene1_yinfu.setScaleX(Common.kXForIPhone * 0.8f);
				scene1_yinfu.setScaleY(Common.kYForIPhone * 0.8f);
				scene1_yinfu.setRotation(30f);
				countTime = 0;
				stateNum = 5;
			}
			break;
		case 5:
			recycleTime += dt;
			countTime += dt*1.5f;
			if(countTime > 0.5f){
				tempX = scene1_yinfu.getPosition().x + 30;
				tempY = scene1_yinfu.getPosition().y + 30;
				scene1_yinfu.setPosition(tempX, tempY);
				scene1_yinfu.setScaleX(Common.kXForIPhone * 1f);
				scene1_yinfu.setScaleY(Common.kYForIPhone * 1f);
				scene1_yinfu.setRotation(60f);
				countTime = 0;
				// One pass takes about 0.5 + 0.33 + 0.33 ≈ 1.17 s. recycleTime is about 1.17 and
				// 2.33 after the first two passes (loop again) and about 3.5 after the third,
				// which ends the loop, so the note plays three times.
				if(recycleTime < 3f){
					stateNum = 3;
				}else{
					recycleTime = 0;
					stateNum = 6;
					scene1_yinfu.setVisible(false);
					scene1_smoke.setVisible(true);
				}
			}
			break;
		case 6:
			// There is no break after this case, so in step 6 each frame also runs step 7's move.
			// That gives +3 here and −10 there, a net −7 in x, with +2 in y.
			if(scene1_smoke.getPosition().x < scene1Bg.getPosition().x){
				tempX = scene1_smoke.getPosition().x + 3f;
				scene1_smoke.setPosition(tempX,scene1_smoke.getPosition().y);
			}else{
				stateNum = 7;
			}
			//继续执行case 7的烟雾移动
		case 7:
			tempX = scene1_smoke.getPosition().x - 10f;
			tempY = scene1_smoke.getPosition().y + 2f;
			scene1_smoke.setPosition(tempX, tempY);
			// The smoke zig-zags. Step 7 drifts left until it passes a third of the bg width left
			// of the bg centre; step 8 drifts right until a third to the right. Both rise 2 per
			// frame.
			if(tempX < (scene1Bg.getPosition().x - scene1Bg.getContentSize().width*scene1Bg.getScaleX()/3)){
				stateNum = 8;
			}
			break;
		case 8:
			tempX = scene1_smoke.getPosition().x + 10f;
			tempY = scene1_smoke.getPosition().y + 2f;
			scene1_smoke.setPosition(tempX, tempY);
			if(tempX > scene1Bg.getPosition().x + scene1Bg.getContentSize().width*scene1Bg.getScaleX() / 3){
				// Another swing starts only while the smoke is still below the screen top; once it
				// is above, the smoke is hidden and scene 2 is revealed.
				if(scene1_smoke.getPosition().y < Common.SCREEN_HEIGHT){
					stateNum = 7;
				}else{
					stateNum = 9;
					scene1_smoke.setVisible(false);
					scene2Bg.setVisible(true);
					scene2Roles.setVisible(true);
				}
			}
			break;
		case 9:
			// Steps 9 to 14 squash and restretch the roles. scaleY goes 0.65, 0.9, 0.75, 0.9,
			// 0.85, 0.9 of the device factor, after waits of about 0.33, 0.13, 0.1, 0.07, 0.03 and
			// 0.03 s (thresholds over 1.5 × dt). y is recomputed each time so the bottom edge
			// stays on scene2Bg's bottom.
			countTime += dt*1.5f;
			if(countTime > 0.5f){
				scene2Roles.setVisible(true);
				countTime = 0;
				scene2Roles.setScaleY(Common.kYForIPhone * 0.65f);
				tempY = scene2Bg.getPosition().y - scene2Bg.getContentSize().height*scene2Bg.getScaleY()/2 + scene2Roles.getContentSize().height*scene2Roles.getScaleY()/2;
				scene2Roles.setPosition(scene2Roles.getPosition().x, tempY);
				stateNum = 10;
			}
			break;
		case 10:
			countTime += dt*1.5f;
			if(countTime > 0.2f){
				countTime = 0;
				scene2Roles.setScaleY(Common.kYForIPhone * 0.9f);
				tempY = scene2Bg.getPosition().y - scene2Bg.getContentSize().height*scene2Bg.getScaleY()/2 + scene2Roles.getContentSize().height*scene2Roles.getScaleY()/2;
				scene2Roles.setPosition(scene2Roles.getPosition().x, tempY);
				stateNum = 11;
			}
			break;
		case 11:
			countTime += dt*1.5f;
			if(countTime > 0.15f){
				countTime = 0;
				scene2Roles.setScaleY(Common.kYForIPhone * 0.75f);
				tempY = scene2Bg.getPosition().y - scene2Bg.getContentSize().height*scene2Bg.getScaleY()/2 + scene2Roles.getContentSize().height*scene2Roles.getScaleY()/2;
				scene2Roles.setPosition(scene2Roles.getPosition().x, tempY);
				stateNum = 12;
			}
			break;
		case 12:
			countTime += dt*1.5f;
			if(countTime > 0.1f){
				countTime = 0;
				scene2Roles.setScaleY(Common.kYForIPhone * 0.9f);
				tempY = scene2Bg.getPosition().y - scene2Bg.getContentSize().height*scene2Bg.getScaleY()/2 + scene2Roles.getContentSize().height*scene2Roles.getScaleY()/2;
				scene2Roles.setPosition(scene2Roles.getPosition().x, tempY);
				stateNum = 13;
			}
			break;
		case 13:
			countTime += dt*1.5f;
			if(countTime > 0.05f){
				countTime = 0;
				scene2Roles.setScaleY(Common.kYForIPhone * 0.85f);
				tempY = scene2Bg.getPosition().y - scene2Bg.getContentSize().height*scene2Bg.getScaleY()/2 + scene2Roles.getContentSize().height*scene2Roles.getScaleY()/2;
				scene2Roles.setPosition(scene2Roles.getPosition().x, tempY);
				stateNum = 14;
			}
			break;
		case 14:
			countTime += dt*1.5f;
			if(countTime > 0.05f){
				countTime = 0;
				scene2Roles.setScaleY(Common.kYForIPhone * 0.9f);
				tempY = scene2Bg.getPosition().y - scene2Bg.getContentSize().height*scene2Bg.getScaleY()/2 + scene2Roles.getContentSize().height*scene2Roles.getScaleY()/2;
				scene2Roles.setPosition(scene2Roles.getPosition().x, tempY);
				stateNum = 15;
				scene2JtHao.setVisible(true);
			}
			break;
		case 15:
			// Slides in 3 per frame until its centre reaches scene2Bg's right edge.
			if(sceene2maotouying.getPosition().x > (scene2Bg.getPosition().x + scene2Bg.getContentSize().width*scene2Bg.getScaleX()/2)){
				tempX = sceene2maotouying.getPosition().x - 3f;
				sceene2maotouying.setPosition(tempX,sceene2maotouying.getPosition().y);
			}else{
				stateNum = -1;
				countTime = 0;
			}
			break;
		case -1:
			// Waits 1 s, then resets the timers and shows the first bubble for the pulse steps.
			countTime += dt;
			if(countTime > 1f){
				countTime = 0;
				color = 0;
				recycleTime = 0;
				scene2_whatHappen.setVisible(true);
				stateNum = -2;
			}
			break;
		case -2:
			countTime += dt;
			// Steps -2 and -3 alternate the bubble between 1.3× (after 0.2 s) and 1× (after 0.3
			// s). recycleTime keeps running across both steps, so the pulsing stops after 1 s in
			// total.
			if(countTime > 0.2f){
				countTime = 0;
				scene2_whatHappen.setScaleX(Common.kXForIPhone * 1.3f);
				scene2_whatHappen.setScaleY(Common.kYForIPhone * 1.3f);
				stateNum = -3;
			}
			recycleTime += dt;
			// This check runs after the toggle, so when both fire on one frame, the move to -9
			// wins and the scale is reset to 1×.
			if(recycleTime >= 1f){
				stateNum = -9;
				recycleTime = 0;
				countTime = 0;
				scene2_whatHappen.setScaleX(Common.kXForIPhone * 1);
				scene2_whatHappen.setScaleY(Common.kYForIPhone * 1);
			}
			break;
		case -3:
			countTime += dt;
			if(countTime > 0.3f){
				countTime = 0;
				scene2_whatHappen.setScaleX(Common.kXForIPhone * 1f);
				scene2_whatHappen.setScaleY(Common.kYForIPhone * 1f);
				stateNum = -2;
			}
			recycleTime += dt;
			if(recycleTime >= 1f){
				stateNum = -9;
				recycleTime = 0;
				countTime = 0;
				scene2_whatHappen.setScaleX(Common.kXForIPhone * 1);
				scene2_whatHappen.setScaleY(Common.kYForIPhone * 1);
			}
			break;
		case -9:
			countTime += dt;
			if(countTime > 1f){
				countTime = 0;
				stateNum = -4;
				scene2_thereisfiring.setVisible(true);
			}
			break;
		case -4:
			countTime += dt;
			// Same pulse for the second bubble, 0.2 s per phase; it ends at step 16 after 1 s in
			// total.
			if(countTime > 0.2f){
				countTime = 0;
				scene2_thereisfiring.setScaleX(Common.kXForIPhone * 1f);
				scene2_thereisfiring.setScaleY(Common.kYForIPhone * 1f);
				stateNum = -5;
			}
			recycleTime += dt;
			if(recycleTime >= 1f){
				stateNum = 16;
				recycleTime = 0;
				countTime = 0;
				scene2_thereisfiring.setScaleX(Common.kXForIPhone * 1);
				scene2_thereisfiring.setScaleY(Common.kYForIPhone * 1);
			}
			break;
		case -5:
			countTime += dt;
			if(countTime > 0.2f){
				countTime = 0;
				scene2_thereisfiring.setScaleX(Common.kXForIPhone * 1.3f);
				scene2_thereisfiring.setScaleY(Common.kYForIPhone * 1.3f);
				stateNum = -4;
			}
			recycleTime += dt;
			if(recycleTime >= 1f){
				recycleTime = 0;
				countTime = 0;
				scene2_thereisfiring.setScaleX(Common.kXForIPhone * 1);
				scene2_thereisfiring.setScaleY(Common.kYForIPhone * 1);
				stateNum = 16;
			}
			break;
		case -6:
			// Reached from step 31 once scene7Bg has faded in; waits 0.5 s before step 32 fades
			// the bat in.
			countTime += dt;
			if(countTime > 0.5f){
				stateNum = 32;
				countTime = 0;
			}
			break;
		case 16:
			countTime += dt;
			// After 1.5 s, shows the fire and the bat; color is zeroed for scene3BG's fade in
			// steps 17/18.
			if(countTime > 1.5f){
				countTime = 0;
				scene3_fireBase.setVisible(true);
				scene3_fireMove.setVisible(true);
				enemy_batCcSprite.setVisible(true);
				color = 0;
				stateNum = 17;
			}
			break;
		// Steps 17 and 18 flicker the flame 1 unit per frame between the base's y and 0.1 of its
		// height above it. Both carry the same bg fade and bat approach, so those continue
		// whichever phase is active.
		case 17: 
			// 到达第一个值
			if (scene3_fireMove.getPosition().y < (scene3_fireBase
					.getPosition().y + scene3_fireMove.getContentSize()
					.height * scene3_fireMove.getScaleY() * 0.1f)) {
				tempY = scene3_fireMove.getPosition().y + 1f;
				scene3_fireMove.setPosition(scene3_fireMove.getPosition().x,
						tempY);
			} else {
				stateNum = 18;
			}
			if (color < 255) {
				color += 2;
				scene3BG.setColor(ccColor3B.ccc3(color, color, color));
			} else {
				scene3BG.setColor(ccColor3B.ccc3(255, 255, 255));
			}
			if (enemy_batCcSprite.getPosition().x > (enemy_batCcSprite
					.getContentSize().width * enemy_batCcSprite.getScaleX() * 0.7f)) {
				tempX = enemy_batCcSprite.getPosition().x - 3f;
				enemy_batCcSprite.setPosition(tempX,
						enemy_batCcSprite.getPosition().y);
			} else {
				// The bat stops once its centre is within 0.7 of its scaled width of the screen's
				// left side. Setting 19 here comes last, so it overrides a switch to 18 made above
				// on the same frame; the bg is also forced fully white and the flame put back on
				// its base.
				enemy_batCcSprite.setFlipX(false);
				scene3BG.setColor(ccColor3B.ccc3(255, 255, 255));
				scene3_fireMove.setPosition(scene3_fireBase.getPosition());// 位置与底座一样
				color = 0;
				stateNum = 19;
			}
			break;
		case 18:// 到达第一个值
			if (scene3_fireMove.getPosition().y > scene3_fireBase.getPosition().y) {
				tempY = scene3_fireMove.getPosition().y - 1f;
				scene3_fireMove.setPosition(scene3_fireMove.getPosition().x,
						tempY);
			} else {
				stateNum = 17;
			}
			if (color < 255) {
				color += 2;
				scene3BG.setColor(ccColor3B.ccc3(color, color, color));
			} else {
				scene3BG.setColor(ccColor3B.ccc3(255, 255, 255));
			}
			if (enemy_batCcSprite.getPosition().x > (enemy_batCcSprite
					.getContentSize().width * enemy_batCcSprite.getScaleX() * 0.7f)) {
				tempX = enemy_batCcSprite.getPosition().x - 3f;
				enemy_batCcSprite.setPosition(tempX,
						enemy_batCcSprite.getPosition().y);
			} else {
				enemy_batCcSprite.setFlipX(false);
				scene3BG.setColor(ccColor3B.ccc3(255, 255, 255));
				scene3_fireMove.setPosition(scene3_fireBase.getPosition());// 位置与底座一样
				color = 0;
				stateNum = 19;
			}
			break;
		case 19:
			// Flame and base sink together 5 per frame, both taking the flame's y, until it is at
			// or below 0.
			if (scene3_fireMove.getPosition().y > 0) {
				tempY = scene3_fireMove.getPosition().y - 5f;
				scene3_fireMove.setPosition(scene3_fireMove.getPosition().x,
						tempY);
				scene3_fireBase.setPosition(scene3_fireBase.getPosition().x,
						tempY);
			} 
			else {
				scene3_fireMove.setVisible(false);
				scene3_fireBase.setVisible(false);
				// The laugh bubble goes half its own width right of the bat's centre and half the
				// bat's height above it.
				tempX = enemy_batCcSprite.getPosition().x + scene3_hahaha.getContentSize().width*scene3_hahaha.getScaleX()/2;
				tempY = enemy_batCcSprite.getPosition().y + enemy_batCcSprite.getContentSize().height*enemy_batCcSprite.getScaleY()/2;
				scene3_hahaha.setPosition(tempX,tempY);
				scene3_hahaha.setVisible(true);
				countTime = 0;
				recycleTime = 0;
				stateNum = 20;
			}
			break;
		case 20:
			countTime += dt;
			if(countTime > 0.3f){
				countTime = 0;
				scene3_hahaha.setScaleX(Common.kXForIPhone * 1.3f);
				scene3_hahaha.setScaleY(Common.kYForIPhone * 1.3f);
				stateNum = 21;
			}
			recycleTime += dt;
			// After 3 s of pulsing across steps 20/21, the early sprites are freed and scenes 4 to
			// 7 are built hidden. Steps -10 to -12 then reveal them at 0.5 s intervals.
			if(recycleTime > 3f){
				stateNum = -10;
				remove_scene1Toscene3();
				initScene4To7sprite();//加载新的场景
			}
			break;
		case 21:
			countTime += dt;
			if(countTime > 0.3f){
				countTime = 0;
				scene3_hahaha.setScaleX(Common.kXForIPhone * 1f);
				scene3_hahaha.setScaleY(Common.kYForIPhone * 1f);
				stateNum = 20;
			}
			recycleTime += dt;
			if(recycleTime > 3f){
				remove_scene1Toscene3();
				initScene4To7sprite();//加载新的场景
				stateNum = -10;
			}
			break;
		case -10:
			countTime += dt;
			if(countTime > 0.5f){
				countTime = 0;
				scene4Bg.setVisible(true);
				stateNum = -11;
			}
			break;
		case -11:
			countTime += dt;
			if(countTime > 0.5f){
				countTime = 0;
				scene4_niutou.setVisible(true);
				stateNum = -12;
			}
			break;
		case -12:
			countTime += dt;
			if(countTime > 0.5f){
				countTime = 0;
				stateNum = 22;
			}
			break;
		case 22:{//4种场景过渡
			// The head slides left 50 per frame from past scene4Bg's right edge. Once it reaches
			// the bg centre, it snaps to the same y offset it was built with and the star appears.
			tempX = scene4_niutou.getPosition().x - 50f;
			if(scene4_niutou.getPosition().x > scene4Bg.getPosition().x){
				scene4_niutou.setPosition(tempX,scene4_niutou.getPosition().y);
			}else{
				float x = scene4Bg.getPosition().x;
				float y = scene4Bg.getPosition().y + scene4_niutou.getContentSize().height*scene4_niutou.getScaleY() *0.1f;
				scene4_niutou.setPosition(x, y);
				scene4_star.setVisible(true);
				stateNum = 23;
				countTime = 0;
				recycleTime = 0;
			}
			break;
		}
		case 23:
			// countTime serves as an angle here, +10 degrees per frame. recycleTime, zeroed on
			// entry, sets the scale directly, so the star grows from 0 to about 1.1× over 1.1 s.
			countTime += 10f;
			scene4_star.setRotation(countTime);
			recycleTime += dt;
			scene4_star.setScaleX(Common.kXForIPhone * recycleTime);
			scene4_star.setScaleY(Common.kYForIPhone * recycleTime);
			if(recycleTime > 1.1f){
				stateNum = 24;
				countTime = 0;
				recycleTime = 0;
				scene5Bg.setVisible(true);
			}
			break;
		case 24:
			countTime += dt;
			if(countTime > 0.5f){
				stateNum = 25;
				countTime = 0;
				scene5_niuzui.setVisible(true);
			}
			break;
		case 25:
			tempX = scene5_niuzui.getPosition().x - 50f;
			if(scene5_niuzui.getPosition().x > scene5Bg.getPosition().x){
				scene5_niuzui.setPosition(tempX, scene5_niuzui.getPosition().y);
			}else{
				// Having reached the bg centre, the mouth is nudged back right by 1.5% of its
				// width.
				tempX = scene5_niuzui.getPosition().x + scene5_niuzui.getContentSize().width*scene5_niuzui.getScaleX()*0.015f;
				scene5_niuzui.setPosition(tempX, scene5_niuzui.getPosition().y);
				stateNum = 26;
				countTime = 0;
				recycleTime = 0;
			}
			break;
		case 26:
			countTime += dt;
			if(countTime > 0.5f){
				stateNum = 27;
				countTime = 0;
				scene6Bg.setVisible(true);
			}
			break;
		case 27:
			countTime += dt;
			if(countTime > 0.5f){
				stateNum = 28;
				countTime = 0;
				color = 0;
				scene6_monsterShadow.setVisible(true);
			}
			break;
		case 28:
			countTime += dt;
			if(countTime > 0.5f){
				countTime = 0;
				stateNum = 29;
			}
			break;
		case 29:
			if(color<255){
				// At steps of 30 from 0, nine increments take color past 255, and the following
				// frame pins white.
				color += 30;
				scene6_monsterShadow.setColor(ccColor3B.ccc3(color,color,color));
			}else{
				scene6_monsterShadow.setColor(ccColor3B.ccc3(255,255,255));
				color = 0;
				stateNum = 30;
			}
			break;
		case 30:
			countTime += dt;
			if(countTime > 1.0f){
				countTime = 0;
				stateNum = 31;
				color = 0;
				scene7Bg.setVisible(true);
				// The bat was hidden and tinted black by initScene4To7sprite; it becomes visible
				// here, and step 32 fades it in after scene7Bg (step 31) and the pause in step -6.
				enemy_batCcSprite.setVisible(true);
				scene7Roles.setVisible(true);
			}
			break;
		case 31:
			if(color<255){
				color += 3;
				scene7Bg.setColor(ccColor3B.ccc3(color,color,color));
			}else{
				scene7Bg.setColor(ccColor3B.ccc3(255,255,255));
				color = 0;
				stateNum = -6;
			}
			break;
		case 32:
			if(color<255){
				color += 3;
				enemy_batCcSprite.setColor(ccColor3B.ccc3(color,color,color));
			}else{
				enemy_batCcSprite.setColor(ccColor3B.ccc3(255,255,255));
				color = 0;
				countTime = 0;
				stateNum = 33;
			}
			break;
		case 33:
			countTime += dt;
			if(countTime > 0.5f){
				countTime = 0;
				stateNum = 34;
			}
			break;
		case 34:
			if(color<255){
				color += 3;
				scene7Roles.setColor(ccColor3B.ccc3(color,color,color));
			}else{
				scene7Roles.setColor(ccColor3B.ccc3(255,255,255));
				color = 0;
				stateNum = 35;
			}
			break;
		case 35:
			countTime += dt;
			if(countTime > 1.0f){
				countTime = 0;
				recycleTime = 0;
				stateNum = 36;
				scene7_whatedowedo.setVisible(true);
			}
			break;
		case 36:
			//用来震动文字
			shakeWord(scene7_whatedowedo,dt);
			if(recycleTime < 2f){
				recycleTime += dt;
			}else{
				countTime = 0;
				recycleTime = 0;
				stateNum = -7;
			}
			break;
		case -7:
			countTime += dt;
			if(countTime > 1.0f){
				countTime = 0;
				recycleTime = 0;
				stateNum = 37;
				scene7_whatedowedo.setVisible(false);
				scene7_youdontseeme.setVisible(true);
			}
			break;
		case 37:
			//用来震动文字
			shakeWord(scene7_youdontseeme,dt);
			if(recycleTime < 2f){
				recycleTime += dt;
			}else{
				countTime = 0;
				recycleTime = 0;
				stateNum = -8;
			}
			break;
		case -8:
			countTime += dt;
			if(countTime > 1.0f){
				countTime = 0;
				recycleTime = 0;
				stateNum = 38;
				scene7_youdontseeme.setVisible(false);
				// Replaces the looping idle animation with the attack animation and reveals the
				// bullet, whose own animation has looped since it was built.
				enemy_batCcSprite.stopAllActions();
				enemy_batCcSprite.runAction(Common.animations_byzq.enemyNajiaAnim_ShapeBomb);
				enemy_firebulletCcSprite.setVisible(true);
			}
			break;
		case 38:
			countTime += dt;
			if(countTime > 1.0f){
				countTime = 0;
				recycleTime = 0;
				scene7_run.setVisible(true);
				stateNum = 39;
			}
			break;
		case 39:
			countTime += dt;
			if(countTime > 0.5f){
				countTime = 0;
				recycleTime = 0;
				// Sets color to 255 for step 40, which darkens every scene 4 to 7 sprite, bat and
				// bullet included, by 5 per frame: 51 frames to 0.
				color = 255;
				stateNum = 40;
			}
			break;
		case 40:
			if(color > 0){
				color -= 5;
				scene4Bg.setColor(ccColor3B.ccc3(color, color, color));
				scene4_niutou.setColor(ccColor3B.ccc3(color, color, color));
				scene4_star.setColor(ccColor3B.ccc3(color, color, color));
				scene5Bg.setColor(ccColor3B.ccc3(color, color, color));
				scene5_niuzui.setColor(ccColor3B.ccc3(color, color, color));
				scene6Bg.setColor(ccColor3B.ccc3(color, color, color));
				scene6_monsterShadow.setColor(ccColor3B.ccc3(color, color, color));
				scene7Bg.setColor(ccColor3B.ccc3(color, color, color));
				scene7Roles.setColor(ccColor3B.ccc3(color, color, color));
				scene7_whatedowedo.setColor(ccColor3B.ccc3(color, color, color));
				scene7_youdontseeme.setColor(ccColor3B.ccc3(color, color, color));
				scene7_run.setColor(ccColor3B.ccc3(color, color, color));
				enemy_firebulletCcSprite.setColor(ccColor3B.ccc3(color, color, color));
				enemy_batCcSprite.setColor(ccColor3B.ccc3(color, color, color));
			}else{
				// At 0 the darkened sprites are freed, and a centred scene8Bg at device scale is
				// built at z 1, untinted.
				remove_scene4To7();
				scene8Bg=  CCSprite.sprite("scene8Bg.png");
				scene8Bg.setScaleX(Common.kXForIPhone);
				scene8Bg.setScaleY(Common.kYForIPhone);
				scene8Bg.setPosition(Common.SCREEN_WIDTH/2, Common.SCREEN_HEIGHT/2);
				this.addChild(scene8Bg,1);
				countTime = 0;
				stateNum = 41;
			}
			break;
		case 41:
			countTime += dt;
			if(countTime > 0.5f){
				countTime = 0;
				color = 255;
				stateNum = 42;
			}
			break;
		case 42:
			if(color > 0){
				// Darkens scene8Bg by 1 per frame, 255 frames in all, then frees it.
				color -= 1;
				scene8Bg.setColor(ccColor3B.ccc3(color, color, color));
			}else{
				removeSprite(scene8Bg);
				stateNum = 43;
			}
			break;
		case 43:
			// Step 43 hands over to the next scene; no state follows it.
			replaceToPD();
			break;
		}
	}
	//用来震动字体
	private void shakeWord(CCSprite wordSprite,float dt){
		if(countTime == 0){
			wordSprite.setScaleX(Common.kXForIPhone * 1.3f);
			wordSprite.setScaleY(Common.kYForIPhone * 1.3f);
		}else if(countTime >= 0.3f){
			wordSprite.setScaleX(Common.kXForIPhone * 1f);
			wordSprite.setScaleY(Common.kYForIPhone * 1f);
		}
		
		if(countTime > 0.6f){
			countTime = 0;
		}else{
			countTime += dt;
		}
	}
	/**
	 * Frees the scene 1 to 3 sprites along with their cached textures. The bat is only hidden,
	 * because initScene4To7sprite reuses it.
	 */
	private void remove_scene1Toscene3(){
		removeSprite(scene1Bg);
		removeSprite(scene1_caodi);
		removeSprite(scene1_tree);
		removeSprite(scene1_xingxingAndTuzi);
		removeSprite(scene1_mouse);
		removeSprite(scene1_smoke);
		removeSprite(scene1_yinfu);
		removeSprite(scene2Bg);
		removeSprite(scene2Roles);
		removeSprite(scene2JtHao);
		removeSprite(sceene2maotouying);
		removeSprite(scene2_whatHappen);
		removeSprite(scene2_thereisfiring);
		removeSprite(scene3BG);
		removeSprite(scene3_fireBase);
		removeSprite(scene3_fireMove);
		removeSprite(scene3_hahaha);
		enemy_batCcSprite.setVisible(false);
	}
	/**
	 * Frees scenes 4 to 7, the bullet and, at this point, the bat as well; called once step 40 has
	 * darkened them to black.
	 */
	private void remove_scene4To7(){
		removeSprite(scene7_run);
		removeSprite(scene7_youdontseeme);
		removeSprite(scene7_whatedowedo);
		removeSprite(scene7Roles);
		removeSprite(scene7Bg);
		removeSprite(scene6_monsterShadow);
		removeSprite(scene6Bg);
		removeSprite(scene5_niuzui);
		removeSprite(scene5Bg);
		removeSprite(scene4_star);
		removeSprite(scene4_niutou);
		removeSprite(scene4Bg);
		removeSprite(enemy_firebulletCcSprite);
		removeSprite(enemy_batCcSprite);
	}
	/**
	 * Builds scenes 4 to 7 hidden, laid out left to right from scene4Bg. It must run while the bat
	 * still exists, since it moves and retints that sprite instead of creating a new one.
	 */
	private void initScene4To7sprite(){
		scene4Bg = CCSprite.sprite("scene4Bg.png");
		scene4Bg.setScaleX(Common.kXForIPhone);
		scene4Bg.setScaleY(Common.kYForIPhone);
		// scene4Bg's left edge sits 5% of the screen width in, and its top edge 10% of the screen
		// height down.
		float x = scene4Bg.getContentSize().width * scene4Bg.getScaleX()/2 + Common.SCREEN_WIDTH*0.05f;
		float y = Common.SCREEN_HEIGHT - scene4Bg.getContentSize().height*scene4Bg.getScaleY()/2-Common.SCREEN_HEIGHT*0.1f;
		scene4Bg.setPosition(x, y);
		this.addChild(scene4Bg,1);
		scene4Bg.setVisible(false);
		
		//牛头
		scene4_niutou = CCSprite.sprite("scene4_niutou.png");
		scene4_niutou.setScaleX(Common.kXForIPhone);
		scene4_niutou.setScaleY(Common.kYForIPhone);
		// The head starts one full width of its own beyond scene4Bg's right edge; step 22 slides
		// it in.
		x = scene4Bg.getPosition().x + scene4Bg.getContentSize().width* scene4Bg.getScaleX()/2 + scene4_niutou.getContentSize().width*scene4_niutou.getScaleX();
		y = scene4Bg.getPosition().y + scene4_niutou.getContentSize().height*scene4_niutou.getScaleY()*0.1f;
		scene4_niutou.setPosition(x, y);
		this.addChild(scene4_niutou,2);
		scene4_niutou.setVisible(false);
		
		//牛头周围的星星
		scene4_star = CCSprite.sprite("scene4_star.png");
		scene4_star.setScaleX(Common.kXForIPhone * 0.3f);
		scene4_star.setScaleY(Common.kYForIPhone * 0.3f);
		x = scene4Bg.getPosition().x;
		y = scene4Bg.getPosition().y;
		scene4_star.setPosition(x, y);
		this.addChild(scene4_star,3);
		scene4_star.setVisible(false);
		
		//5场景
		scene5Bg = CCSprite.sprite("scene5Bg.png");
		scene5Bg.setScaleX(Common.kXForIPhone);
		scene5Bg.setScaleY(Common.kYForIPhone);
		// The 1.1 factor puts scene5Bg's left edge 0.05 of its own width past scene4Bg's right
		// edge, leaving a gap.
		x = scene4Bg.getPosition().x + scene4Bg.getContentSize().width*scene4Bg.getScaleX()/2 + scene5Bg.getContentSize().width*scene5Bg.getScaleX()*1.1f/2;
		y = scene4Bg.getPosition().y;
		scene5Bg.setPosition(x, y);
		this.addChild(scene5Bg,1);
		scene5Bg.setVisible(false);
		
		//牛嘴
		scene5_niuzui = CCSprite.sprite("scene5_niuzui.png");
		scene5_niuzui.setScaleX(Common.kXForIPhone);
		scene5_niuzui.setScaleY(Common.kYForIPhone);
		// The mouth starts one own width past scene5Bg's right edge; step 25 slides it in.
		x = scene5Bg.getPosition().x + scene5Bg.getContentSize().width*scene5Bg.getScaleX()/2 + scene5_niuzui.getContentSize().width*scene5_niuzui.getScaleX();
		y = scene5Bg.getPosition().y;
		scene5_niuzui.setPosition(x, y);
		this.addChild(scene5_niuzui,2);
		scene5_niuzui.setVisible(false);
		
		//6场景
		scene6Bg = CCSprite.sprite("scene6Bg.png");
		scene6Bg.setScaleX(Common.kXForIPhone);
		scene6Bg.setScaleY(Common.kYForIPhone);
		// With 0.8, scene6Bg's centre is 0.4 of its width past scene5Bg's right edge, so it
		// overlaps scene5Bg by a tenth of its own width.
		x = scene5Bg.getPosition().x + scene5Bg.getContentSize().width*scene5Bg.getScaleX()/2 + scene6Bg.getContentSize().width*scene6Bg.getScaleX()*0.8f/2;
		y = scene5Bg.getPosition().y;
		scene6Bg.setPosition(x, y);
		this.addChild(scene6Bg,1);
		scene6Bg.setVisible(false);
		
		//恶魔之影
		scene6_monsterShadow = CCSprite.sprite("scene6_monShaow.png");
		scene6_monsterShadow.setScaleX(Common.kXForIPhone);
		scene6_monsterShadow.setScaleY(Common.kYForIPhone);
		x = scene6Bg.getPosition().x + scene6_monsterShadow.getContentSize().width*scene6_monsterShadow.getScaleX()*0.1f;
		y = scene6Bg.getPosition().y + scene6_monsterShadow.getContentSize().height*scene6_monsterShadow.getScaleY()*0.04f;
		scene6_monsterShadow.setPosition(x, y);
		this.addChild(scene6_monsterShadow,2);
		// Tinted black for step 29's fade-in.
		scene6_monsterShadow.setColor(ccColor3B.ccc3(0, 0, 0));
		scene6_monsterShadow.setVisible(false);
		
		//7场景
		scene7Bg = CCSprite.sprite("scene7Bg.png");
		scene7Bg.setScaleX(Common.kXForIPhone);
		scene7Bg.setScaleY(Common.kYForIPhone);
		x = Common.SCREEN_WIDTH/2;
		y = scene7Bg.getContentSize().height*scene7Bg.getScaleY()/2;
		scene7Bg.setPosition(x, y);
		// Bottom-centred like scene3BG and added with no explicit z; tinted black for step 31.
		this.addChild(scene7Bg);
		scene7Bg.setColor(ccColor3B.ccc3(0, 0, 0));
		scene7Bg.setVisible(false);
		
		//大蝙蝠
		enemy_batCcSprite.setColor(ccColor3B.ccc3(0, 0, 0));
		enemy_batCcSprite.setFlipX(false);
		enemy_batCcSprite.setVisible(false);
		// Same x the bat stopped at in scene 3 (0.7 of its width), raised 10% of scene7Bg's height
		// above that bg's centre; black for step 32.
		x = enemy_batCcSprite.getContentSize().width*enemy_batCcSprite.getScaleX()*0.7f;
		y = scene7Bg.getPosition().y + scene7Bg.getContentSize().height*scene7Bg.getScaleY()*0.1f;
		enemy_batCcSprite.setPosition(x, y);
		
		//蝙蝠子弹
		enemy_firebulletCcSprite = CCSprite.sprite("bullet_anim.png",
				CGRect.make(2,2,60f,66f));
		// Uses a 60×66 region at (2, 2) of bullet_anim.png, placed right of the bat by 1.4/6 of
		// the bat's width at z 10. It stays hidden until step -8.
		x = enemy_batCcSprite.getPosition().x + enemy_batCcSprite.getContentSize().width*enemy_batCcSprite.getScaleX()*1.4f/6;
		y = enemy_batCcSprite.getPosition().y;
		enemy_firebulletCcSprite.setPosition(x, y);
		enemy_firebulletCcSprite.setScaleX(Common.kXForIPhone);
		enemy_firebulletCcSprite.setScaleY(Common.kYForIPhone);
		this.addChild(enemy_firebulletCcSprite,10);
		enemy_firebulletCcSprite.runAction(CCRepeatForever.action((CCIntervalAction) Common.animations_byzq.enemyBulletAnim_shapeing));
		enemy_firebulletCcSprite.setVisible(false);
		
		//双人
		scene7Roles = CCSprite.sprite("scene7Roles.png");
		scene7Roles.setScaleX(Common.kXForIPhone);
		scene7Roles.setScaleY(Common.kYForIPhone);
		// The roles' right edge meets scene7Bg's right edge, and y puts their bottom edge 2.5% of
		// their height below y = 0.
		x = scene7Bg.getPosition().x + scene7Bg.getContentSize().width*scene7Bg.getScaleX()/2 
				- scene7Roles.getContentSize().width*scene7Roles.getScaleX()/2;
		y = scene7Roles.getContentSize().height*scene7Roles.getScaleY()*0.95f/2;
		scene7Roles.setPosition(x, y);
		this.addChild(scene7Roles,2);
		scene7Roles.setVisible(false);
		scene7Roles.setColor(ccColor3B.ccc3(0, 0, 0));
		
		//你们要干嘛
		scene7_whatedowedo = CCSprite.sprite("scene7_whatdowedo.png");
		scene7_whatedowedo.setScaleX(Common.kXForIPhone);
		scene7_whatedowedo.setScaleY(Common.kYForIPhone);
		// Both text bubbles are positioned from the roles, so the roles must be placed first.
		x = scene7Roles.getPosition().x - scene7_whatedowedo.getContentSize().width*scene7_whatedowedo.getScaleX()/2;
		y = scene7Roles.getPosition().y + scene7_whatedowedo.getContentSize().height*scene7_whatedowedo.getScaleY();
		scene7_whatedowedo.setPosition(x, y);
		this.addChild(scene7_whatedowedo,3);
		scene7_whatedowedo.setVisible(false);
		
		//你看不见我
		scene7_youdontseeme = CCSprite.sprite("scene7_youdontseeme.png");
		scene7_youdontseeme.setScaleX(Common.kXForIPhone);
		scene7_youdontseeme.setScaleY(Common.kYForIPhone);
		x = scene7Roles.getPosition().x + scene7_youdontseeme.getContentSize().width*scene7_youdontseeme.getScaleX()*2;
		y = scene7Roles.getPosition().y + scene7_youdontseeme.getContentSize().height*scene7_youdontseeme.getScaleY()/2;
		scene7_youdontseeme.setPosition(x, y);
		this.addChild(scene7_youdontseeme,3);
		scene7_youdontseeme.setVisible(false);
		
		//快跑
		scene7_run = CCSprite.sprite("scene7_run.png");
		scene7_run.setScaleX(Common.kXForIPhone);
		scene7_run.setScaleY(Common.kYForIPhone);
		x = scene7Roles.getPosition().x + scene7_run.getContentSize().width*scene7_run.getScaleX()*0.7f;
		y = scene7Roles.getPosition().y + scene7_run.getContentSize().height*scene7_run.getScaleY()*1.3f;
		scene7_run.setPosition(x, y);
		this.addChild(scene7_run,3);
		scene7_run.setVisible(false);
	}
	private void replaceToPD(){
		// Replaces the director's running scene with a new scene that holds
		// PlayDirection_GameLayer at z 1.
		removeCache();
		CCScene scene = CCScene.node();
		//加入游戏层
		scene.addChild(new PlayDirection_GameLayer(), 1);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	private void removeSprite(CCSprite sp) {
		// Drops the sprite's texture from the shared cache, then detaches the sprite with cleanup,
		// which stops its running actions.
		CCTexture2D tex = sp.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex);
		sp.removeFromParentAndCleanup(true);
	}
	private void removeCache(){

    }
    @Override
    public void onExit(){
      removeCache();
      // Calling super.onExit lets the base node run its own exit handling, such as pausing this
      // layer's scheduled UpdateAnim and its actions.
      super.onExit();
    }
	
}
