/*
 * Builds and drives the player hero sprite for a side-scrolling flight game. initSeed picks the
 * texture for Common.heroType, attaches hidden child sprites (wings, rocket, fire, blood bar,
 * shields, tail) and copies saved player data into the new instance. The constructor also adds
 * three pulsing skill buttons, one per special hero. move(delta) casts the parent to GameLayer
 * and, on each call, runs the skill cooldown, the timed states, gravity, the camera and the
 * scrolling, so the sprite must already be a child of a GameLayer. The collision and tool methods
 * change state, useFlyTool and useShield, which move then reads; calcRank and then saveUserInfo
 * write the shared leaderboard in Common.gameInfo.
 */
package com.quabeno.woodydapecker_dx.egame;

import android.graphics.Bitmap;

import java.util.Date;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

import com.quabeno.woodydapecker_dx.egame.Common.HeroType;
import com.quabeno.woodydapecker_dx.egame.Common.PlayerInfo;

public class Seed extends CCSprite {
	/**
	 * Last vertical heading; move switches the up or down animation only when this flips, not on
	 * every call.
	 */
	enum DirectState {
		DirectState_up,
		DirectState_down
	}
	/**
	 * Negative so it pulls velocity.y down; with kYForIPhone of 1, a delta of 0.02 adds -8 (or -24
	 * when tripled) per move call.
	 */
	public final static float GRAVITY = -400.0f * Common.kYForIPhone;
	
	/**
	 * Values held in state. Fast, rainbow and protect each have a start time and fall back to none
	 * in move; fail is set by collisionWithBomb.
	 */
	public static final int SeedState_start = -1;
	public static final int SeedState_none = 0;
	public static final int SeedState_rainbow = 1;
	public static final int SeedState_fast = 2;
	public static final int SeedState_fail = 3;
	public static final int SeedState_protect = 4;
	
	/**
	 * Milliseconds, compared with differences of Date.getTime values.
	 */
	public final long EFFECT_TIME = 1000;
	/**
	 * Milliseconds of fly-tool flight before move starts easing the hero back to two thirds of the
	 * screen height.
	 */
	public final long FLY_TIME_BYZQ = 3000;
	/**
	 * Scroll step applied once per move call in the fast state, not scaled by delta.
	 */
	public final float FAST_VEL = 50.0f * Common.kXForIPhone;
	public long startTime_fast = 0;
	public long startTime_rainbow = 0;
	public long startTime_protect = 0;
	/**
	 * Reset to zero when the heading flips in move.
	 */
	public int sleepUp = 0;
	public int sleepDown = 0;
	public float endTime = 0;
	public float startTime = 0;
	/**
	 * Set by apeUseShield; collisionWithBomb clears it once the shield has absorbed its hits.
	 */
	private boolean useShield = false;
	/**
	 * True only between useFlyTool_byzq and the end of that flight; collisionWithFast and
	 * useRocketWithFast_byzq clear it, and move and collisionWithBomb clear it when the flight
	 * ends.
	 */
	private boolean useFlyTool = false;
	
	boolean shutdownAnim_test = true;
	/**
	 * Starts true, so the first skill button only appears after the cooldown in move has run once.
	 */
	private boolean startCountMagicCdTime = true;
	
	public CGPoint velocity;
	
	public int coinCount;
	public String playerName;
	/**
	 * Height tracked by move; above two thirds of the screen it moves the camera, and at -20 or
	 * below it ends the run through checkReword.
	 */
	public float realHeight;
	public int state;
	public DirectState stateDirect;
	
	public int rank;
	
	public CCSprite tail;
	public CCSprite rockettool;
	public CCSprite rocketfire;
	public CCSprite xuetiaoCcSprite;
	public CCSprite xuetiaozhedang;
	public CCSprite xuetiaoendBuding;
	public float playerLifeValue = 5;				//player的血量
	public final float playerMaxLife = 5;			//player血量峰值
	public CCSprite life;
	public CCSprite shield_byzq;
	public CCSprite shield_apeOnly;
	public CCSprite flytool_left;
	public CCSprite flytool_right;
	public CCSprite plusOneLifeAnimCcSprite;		//吃到生命水果时的加血动画
	
	public int sunCount;
	/**
	 * Accumulated distance; the score stored on the leaderboard is flayLength/3.
	 */
	public int flayLength;
	public float totalDistance;
	public int birdCount;
	
	/**
	 * Point captured when the fly tool starts; move steers the hero back toward it during the
	 * flight.
	 */
	public float flytoX_byzq;
	public float flytoY_byzq;
	
	public CCMenuItemImage apeOnlyShieldtoolBtn;
	public CCMenuItemImage mouseOnlyrocketBtn;
	public CCMenuItemImage owlOnlyFlyBtn;
	
	/**
	 * Mouse fire pose set in initSeed, kept so move, collisionWithBomb and useRocketWithFast_byzq
	 * can restore it after useFlyTool_byzq changes the pose.
	 */
	private static float Mouse_rocketFirePosX;
	private static float Mouse_rocketFirePosY;
	private static float Mouse_flyFirePosX;
	private static float Mouse_flyFirePosY;
	
	/**
	 * Holds the instance most recently built by initSeed.
	 */
	private static Seed _seed = null;
	/**
	 * Requires Common.heroType, Common.animations_byzq and Common.g_gamePlayerInfo to be set
	 * first. Each hero uses its own frame width with a height of 120, scaled by 0.6 and the device
	 * factors. Child positions are in the hero's local space, so they use the unscaled content
	 * size times hero_scale.
	 */
	public static Seed initSeed() {
		float w;
		float h;
		final float hero_scale = 0.6f;
		if(Common.heroType == HeroType.Hero_Rabbit){
			w = 143.5f;
			h = 120.0f;
			_seed = new Seed("rabbit.png", CGRect.make(0, 0, w, h));
			_seed.setScaleX(Common.kXForIPhone*hero_scale);
			_seed.setScaleY(Common.kYForIPhone*hero_scale);
		} else if(Common.heroType == HeroType.Hero_Ape) {
			w = 128.0f;
			h = 120.0f;
			_seed = new Seed("xingxing.png", CGRect.make(0, 0, w, h));
			_seed.setScaleX(Common.kXForIPhone*hero_scale);
			_seed.setScaleY(Common.kYForIPhone*hero_scale);
		} else if(Common.heroType == HeroType.Hero_Owl) {
			w = 133.0f;
			h = 120.0f;
			_seed = new Seed("hero_maotouying.png", CGRect.make(0, 0, w, h));
			_seed.setScaleX(Common.kXForIPhone*hero_scale);
			_seed.setScaleY(Common.kYForIPhone*hero_scale);
		} else if(Common.heroType == HeroType.Hero_Mouse) {
			w = 138.0f;
			h = 120.0f;
			_seed = new Seed("hero_mouse.png", CGRect.make(0, 0, w, h));
			_seed.setScaleX(Common.kXForIPhone*hero_scale);
			_seed.setScaleY(Common.kYForIPhone*hero_scale);
		}
		
		//添加帮助动画祯到主角上
		_seed.flytool_left = CCSprite.sprite("flytoolanim_left.png", CGRect.make(0, 0, 62.0f, 63.0f));
		// For the rabbit, 143.5*0.6/2 + 62*0.3 gives x = 43.05 + 18.6 = 61.65.
		_seed.flytool_left.setPosition(_seed.getContentSize().width * hero_scale/2 + _seed.flytool_left.getContentSize().width*0.3f, 
				_seed.getContentSize().height*5*hero_scale/6+_seed.flytool_left.getContentSize().height);
		// z 1 draws the left wing in front of the hero, and the right wing below uses z -1 to sit
		// behind it.
		_seed.addChild(_seed.flytool_left, 1);
		// Animates forever while hidden, so showing it in useFlyTool_byzq needs no new action.
		_seed.flytool_left.runAction(CCRepeatForever.action((CCIntervalAction) Common.animations_byzq.flyToolAnimAction_left));
		_seed.flytool_left.setVisible(false);
		
		_seed.flytool_right = CCSprite.sprite("flytoolanim_right.png", CGRect.make(0, 0, 62.0f, 58.0f));
		_seed.flytool_right.setPosition(_seed.getContentSize().width * 5 / 6 * hero_scale + _seed.flytool_right.getContentSize().width*0.3f, 
				_seed.getContentSize().height*5*hero_scale/6 + _seed.flytool_right.getContentSize().height);
		_seed.addChild(_seed.flytool_right, -1);
		_seed.flytool_right.runAction(CCRepeatForever.action((CCIntervalAction) Common.animations_byzq.flyToolAnimAction_right));
		_seed.flytool_right.setVisible(false);
		
		//添加火箭
		_seed.rockettool = CCSprite.sprite("rocket_tool.png");
		_seed.rockettool.setPosition(_seed.getContentSize().width * hero_scale / 2 - _seed.rockettool.getContentSize().width * 0.5f / 3, 
				_seed.getContentSize().height * hero_scale + _seed.rockettool.getContentSize().height * 3 / 6);
		_seed.addChild(_seed.rockettool, -1);
		_seed.rockettool.setVisible(false);
		
		_seed.rocketfire = CCSprite.sprite("rocket_fire.png", CGRect.make(0, 0, 55.0f, 69.0f));
		// The mouse gets a smaller, more tilted fire. Its position is saved in the statics so
		// later code can restore exactly this pose.
		if(Common.heroType == HeroType.Hero_Mouse) {
			float rocketFireimg_scale = 1.5f;
			_seed.rocketfire.setScaleX(rocketFireimg_scale);
			_seed.rocketfire.setScaleY(rocketFireimg_scale);
			_seed.rocketfire.setRotation(10);
			Mouse_rocketFirePosX = _seed.getContentSize().width*hero_scale/2 - _seed.rocketfire.getContentSize().width * 0.7f * rocketFireimg_scale;
			Mouse_rocketFirePosY = _seed.getContentSize().height * 5 * hero_scale / 6 - _seed.rocketfire.getContentSize().height * rocketFireimg_scale * 0.5f;
			_seed.rocketfire.setPosition(Mouse_rocketFirePosX, Mouse_rocketFirePosY);
		} else {
			float rocketFireimg_scale = 2.0f;
			_seed.rocketfire.setScaleX(rocketFireimg_scale);
			_seed.rocketfire.setScaleY(rocketFireimg_scale);
			_seed.rocketfire.setRotation(5);
			// Offsets from the fire sprite's own starting position: left by 0.4 and up by 0.2 of
			// its scaled size (55*2*0.4 = 44 left, 69*2*0.2 = 27.6 up).
			_seed.rocketfire.setPosition(_seed.rocketfire.getPosition().x-_seed.rocketfire.getContentSize().width*rocketFireimg_scale*0.4f, 
					_seed.rocketfire.getPosition().y+_seed.rocketfire.getContentSize().height*0.2f*rocketFireimg_scale);
		}
		_seed.addChild(_seed.rocketfire, -2);
		_seed.rocketfire.runAction(CCRepeatForever.action((CCIntervalAction) Common.animations_byzq.rocketToolAnim));
		_seed.rocketfire.setVisible(false);
		
		// Blood bar background; it stays hidden with the red fill and end cap until setUpBlood
		// first runs.
		_seed.xuetiaoCcSprite = CCSprite.sprite("blood_bg.png");
		_seed.xuetiaoCcSprite.setPosition(_seed.getContentSize().width/2, _seed.getContentSize().height*1.3f);
		_seed.addChild(_seed.xuetiaoCcSprite);
		_seed.xuetiaoCcSprite.setVisible(false);
		
		_seed.xuetiaozhedang = CCSprite.sprite("blood_red.png");
		_seed.xuetiaozhedang.setPosition(_seed.xuetiaoCcSprite.getPosition().x, _seed.xuetiaoCcSprite.getPosition().y);
		_seed.addChild(_seed.xuetiaozhedang);
		_seed.xuetiaozhedang.setVisible(false);
		
		_seed.xuetiaoendBuding = CCSprite.sprite("bloodend.png");
		// Puts the end cap at the left edge of the red fill, inset by half of its own width.
		_seed.xuetiaoendBuding.setPosition(_seed.xuetiaoCcSprite.getPosition().x-_seed.xuetiaozhedang.getContentSize().width/2+_seed.xuetiaoendBuding.getContentSize().width/2, 
				_seed.xuetiaoCcSprite.getPosition().y);
		_seed.addChild(_seed.xuetiaoendBuding, 1);
		_seed.xuetiaoendBuding.setVisible(false);
		
		_seed.plusOneLifeAnimCcSprite = CCSprite.sprite("jia1Life_anim.png", CGRect.make(0, 0, 50.0f, 50.0f));
		_seed.plusOneLifeAnimCcSprite.setPosition(_seed.getContentSize().width/2, _seed.xuetiaoCcSprite.getPosition().y+_seed.plusOneLifeAnimCcSprite.getContentSize().height*1.1f);
		_seed.addChild(_seed.plusOneLifeAnimCcSprite);
		_seed.plusOneLifeAnimCcSprite.setVisible(false); 
		
		// Left visible from creation, unlike the other effects. That is why collisionWithBomb sees
		// both shields visible the first time the ape shield is hit.
		_seed.shield_byzq = CCSprite.sprite("shield2158x9x240.png", CGRect.make(0, 0, 239.7f, 240.0f));
		_seed.shield_byzq.setPosition(_seed.getContentSize().width/2, _seed.getContentSize().height/2);
		_seed.addChild(_seed.shield_byzq);
		
		_seed.shield_apeOnly = CCSprite.sprite("ape_shield.png");
		_seed.shield_apeOnly.setRotation(20);
		_seed.shield_apeOnly.setPosition(_seed.getContentSize().width * 0.6f + _seed.shield_apeOnly.getContentSize().width * 1.3f / 2,
				_seed.getContentSize().height * 0.6f/4 + _seed.shield_apeOnly.getContentSize().height * 0.1f);
		_seed.addChild(_seed.shield_apeOnly);
		_seed.shield_apeOnly.setVisible(false);
		
		// Anchored at its right edge on the hero's centre, so scaling X stretches it leftward,
		// behind the hero at z -3.
		_seed.tail = CCSprite.sprite("tear1.png");
		_seed.tail.setAnchorPoint(1, 0.5f);
		_seed.tail.setPosition(_seed.getContentSize().width/2,_seed.getContentSize().height/2);
		_seed.tail.setScaleX(0.1f);
		_seed.tail.setScaleY(0.5f);
		_seed.addChild(_seed.tail, -3);
		
		// Starting in the down heading means the first upward velocity in move triggers the up
		// animation.
		_seed.velocity = CGPoint.ccp(0,0);
		_seed.playerName =  Common.g_gamePlayerInfo.name;
		_seed.coinCount = Common.g_gamePlayerInfo.coinCount;
		_seed.totalDistance = Common.g_gamePlayerInfo.totalDistance;
		_seed.stateDirect = DirectState.DirectState_down;
		_seed.state = SeedState_none;
		
		return _seed;
	}
	
	public boolean getUseShieldvalue() {
		return useShield;
	}
	public void setUseShieldvalue(boolean value){
		this.useShield = value;
	}
	public boolean getuseFlyTool() {
		return useFlyTool;
	}
	
	public Seed(Bitmap image, String key) {
		super(image, key);
	}

	public Seed(String filepath) {
		super(filepath);
	}

	/**
	 * Each button calls its action method by name through the menu, so those method names must
	 * stay as written. CCScaleBy multiplies the scale, so the callback that resets it to 1 keeps
	 * the pulse at 1.1 instead of growing 1.1 times on every repeat. All three start hidden; move
	 * reveals the one for the current hero when its cooldown ends.
	 */
	public Seed(String filepath, CGRect rect) {
		super(filepath, rect);
		
		apeOnlyShieldtoolBtn = CCMenuItemImage.item("shield_toolbtn.png", "shield_toolbtn.png", this, "apeUseShield");
		apeOnlyShieldtoolBtn.setAnchorPoint(CGPoint.make(0, 0));
		apeOnlyShieldtoolBtn.setPosition(getPosition().x, getPosition().y+ getContentSize().height);
		CCScaleBy scaleBtnbig = CCScaleBy.action(0.5f, 1.1f);
		CCSequence seq = CCSequence.actions(scaleBtnbig, CCCallFunc.action(this, "apeShieldBtnsmall"));
		apeOnlyShieldtoolBtn.runAction(CCRepeatForever.action(seq));
		apeOnlyShieldtoolBtn.setVisible(false);
		
		mouseOnlyrocketBtn = CCMenuItemImage.item("rocket_tool.png", "rocket_tool.png", this, "mouseUseRocket");
		mouseOnlyrocketBtn.setAnchorPoint(CGPoint.make(0, 0));
		mouseOnlyrocketBtn.setPosition(getPosition().x, getPosition().y+getContentSize().height);
		scaleBtnbig = CCScaleBy.action(0.5f, 1.1f);
		seq = CCSequence.actions(scaleBtnbig, CCCallFunc.action(this, "mouseRocketBtnSmall"));
		mouseOnlyrocketBtn.runAction(CCRepeatForever.action(seq));
		mouseOnlyrocketBtn.setVisible(false);
		
		owlOnlyFlyBtn = CCMenuItemImage.item("flytool_btn.png", "flytool_btn.png", this, "owlUseFly");
		owlOnlyFlyBtn.setAnchorPoint(CGPoint.make(0, 0));
		owlOnlyFlyBtn.setPosition(getPosition().x, getPosition().y+getContentSize().height);
		scaleBtnbig = CCScaleBy.action(0.5f, 1.1f);
		seq = CCSequence.actions(scaleBtnbig, CCCallFunc.action(this, "owlFlyBtnsmall"));
		owlOnlyFlyBtn.runAction(CCRepeatForever.action(seq));
		owlOnlyFlyBtn.setVisible(false);
		
		// A menu at the origin keeps the item positions in the sprite's local space; z -1 puts the
		// buttons behind the hero.
		CCMenu menu = CCMenu.menu(apeOnlyShieldtoolBtn, mouseOnlyrocketBtn, owlOnlyFlyBtn);
		menu.setPosition(CGPoint.zero());
		addChild(menu, -1);
	}

	public Seed(String spriteFrameName, boolean isFrame) {
		super(spriteFrameName, isFrame);
	}

	public Seed(CCSpriteFrame spriteFrame) {
		super(spriteFrame);
	}

	public Seed(CCSpriteSheet spritesheet, CGRect rect) {
		super(spritesheet, rect);
	}

	public Seed(CCTexture2D texture) {
		super(texture);
	}

	public Seed(CCTexture2D texture, CGRect rect) {
		super(texture, rect);
	}
	//用猫头鹰(飞行大将军)的道具
	public void owlFlyBtnsmall() {
		owlOnlyFlyBtn.setScaleX(1);
		owlOnlyFlyBtn.setScaleY(1);
	}
	/**
	 * Only works when the cooldown is finished and no fly-tool flight is active. A hero with no
	 * life left is revived to 1 before flying, and the cooldown counter restarts from 0.
	 */
	public void owlUseFly(Object sender) {
		if(!startCountMagicCdTime && !useFlyTool) {
			if(playerLifeValue <= 0){
				playerLifeValue = 1;
				setUpBlood();
			}
			owlOnlyFlyBtn.setVisible(false);
			startCountMagicCdTime = true;
			Common.heroMagicPlayTime = 0;
			useFlyTool_byzq();
		}
	}
	
	//用熊猫的道具
	public void apeShieldBtnsmall() {
		apeOnlyShieldtoolBtn.setScaleX(1);
		apeOnlyShieldtoolBtn.setScaleY(1);
	}
	/**
	 * Unlike the owl and mouse tools, this one needs life above 0 and gives no revive. It is
	 * blocked while the ape shield is still shown.
	 */
	public void apeUseShield(Object sender) {
		if (!startCountMagicCdTime && !shield_apeOnly.getVisible()) {
			if(playerLifeValue > 0) {
				apeOnlyShieldtoolBtn.setVisible(false);
				startCountMagicCdTime = true;
				Common.heroMagicPlayTime = 0;
				setUseShieldvalue(true);
				shield_apeOnly.setVisible(true);
			}
		}
	}
	
	//用老鼠的道具
	public void mouseRocketBtnSmall() {
		mouseOnlyrocketBtn.setScaleX(1);
		mouseOnlyrocketBtn.setScaleY(1);
	}
	/**
	 * Allowed during a fly-tool flight, or otherwise only while the rocket fire is hidden, so a
	 * running rocket cannot be stacked.
	 */
	public void mouseUseRocket(Object sender) {
		if(!startCountMagicCdTime) {
			boolean canusemouseRocket = false;
			if(!getuseFlyTool()) {
				if(!rocketfire.getVisible()) {
					canusemouseRocket = true;
				}
			} else {
				canusemouseRocket = true;
			}
			
			if(canusemouseRocket) {
				if(playerLifeValue <= 0){
					playerLifeValue = 1;
					setUpBlood();
				}
				mouseOnlyrocketBtn.setVisible(false);
				startCountMagicCdTime = true;
				Common.heroMagicPlayTime = 0;
				useRocketWithFast_byzq();
			}
		}
	}
	/**
	 * The origin is the position minus half the scaled texture size, and the width and height are
	 * also half the scaled size. For a 100x100 texture at scale 0.6 placed at (200,300), this
	 * gives origin (170,270) and size (30,30).
	 */
	public CGRect rect() {
		CGSize s = getTexture().getContentSize();
		CGRect rt = CGRect.make(-s.width*getScaleX()/2+getPosition().x, -s.height*getScaleY()/2+getPosition().y, 
				s.width*getScaleX()/2, s.height*getScaleY()/2);
		return rt;
	}

	public void move(float delta) {
		// Throws ClassCastException if the parent is not a GameLayer.
		final GameLayer gameLayer = (GameLayer)parent_;
		// The rabbit has no skill button. For other heroes, the magic button turns white while any
		// skill button is showing and grey otherwise.
		if(Common.heroType != HeroType.Hero_Rabbit) {		//普通兔子没有按钮
			if(apeOnlyShieldtoolBtn.getVisible() || owlOnlyFlyBtn.getVisible() || mouseOnlyrocketBtn.getVisible()) {
				gameLayer.specialHero_CDtime.setVisible(false);
				gameLayer.specialHero_MagicBtn.setColor(ccColor3B.ccc3(255, 255, 255));
			} else {
				gameLayer.specialHero_MagicBtn.setColor(ccColor3B.ccc3(100, 100, 100));
			}
		}
		
		
		// The limit is checked before the counter is added, so the button appears on the call
		// after the counter reaches 20 (about 1250 calls at a delta of 0.016). The ape timer only
		// runs while its shield is hidden, so its cooldown starts after the shield is used up.
		if(startCountMagicCdTime && Common.heroType != HeroType.Hero_Rabbit) {
			if(Common.heroType == HeroType.Hero_Ape) {			//熊猫的道具cd时间计算
				if(Common.heroMagicPlayTime >= 20) {
					apeOnlyShieldtoolBtn.setVisible(true);
					startCountMagicCdTime = false;
					Common.heroMagicPlayTime = 0;
				}
				if(!shield_apeOnly.getVisible()) {
					Common.heroMagicPlayTime += delta;
					gameLayer.specialHero_CDtime.setVisible(true);
				}
			} else if(Common.heroType == HeroType.Hero_Owl) {		//猫头鹰的道具cd时间
				if(Common.heroMagicPlayTime >= 20) {
					owlOnlyFlyBtn.setVisible(true);
					startCountMagicCdTime = false;
					Common.heroMagicPlayTime = 0;
				}
				Common.heroMagicPlayTime += delta;
				if(!useFlyTool){
					gameLayer.specialHero_CDtime.setVisible(true);
				}
			} else if(Common.heroType == HeroType.Hero_Mouse) {		//老鼠的道具cd时间
				if(Common.heroMagicPlayTime >= 20) {
					mouseOnlyrocketBtn.setVisible(true);
					startCountMagicCdTime = false;
					Common.heroMagicPlayTime = 0;
				}
				Common.heroMagicPlayTime += delta;
				if(!rocketfire.getVisible()){
					gameLayer.specialHero_CDtime.setVisible(true);
				}
			}
		}
		
		// Wall-clock milliseconds, matching the startTime_* fields.
		long curTime = new Date().getTime();
		
		switch (state) {
		case SeedState_fast:
			// A rocket or fast pickup ends after EFFECT_TIME and clears the tail and fire. break
			// then falls through to normal gravity on this same call.
			if (curTime - startTime_fast > EFFECT_TIME && !useFlyTool) {
				state = SeedState_none;
				stopAllActions();
				useFlyTool = false;
				velocity.y = 0;
				tail.setVisible(false);
				rocketfire.setVisible(false);
				rockettool.setVisible(false);
				if(Common.heroType == HeroType.Hero_Mouse){			//老鼠特做需要将火推复位
					float rocketfireImg_Scale = 1.5f;
					rocketfire.setScaleX(rocketfireImg_Scale);
					rocketfire.setScaleY(rocketfireImg_Scale);
					rocketfire.setRotation(10);
					rocketfire.setPosition(Mouse_rocketFirePosX, Mouse_rocketFirePosY);
				}
				break;
			}
			// The fly tool keeps the fast state past EFFECT_TIME. The scroll step is
			// |GRAVITY*delta| until velocity.x passes it, then FAST_VEL/2. With GRAVITY -400 and
			// delta 0.02 the step is 8, then 8 again (8 is not > 8), and then 25 once velocity.x
			// is 16.
			if(useFlyTool){	//是否使用了可以让主角飞起来的道具
				float compareValue = Math.abs(GRAVITY*delta);
				float layermovespeed;
				if (velocity.x > compareValue) {
					layermovespeed = FAST_VEL / 2;
				} else {
					layermovespeed = compareValue;
				}
				gameLayer.moveLayer.bodysMove(-layermovespeed);
				gameLayer.moveLayer.foodsMove(-layermovespeed);
				gameLayer.moveLayer.birdsMove(-layermovespeed);
				gameLayer.dotMove(-layermovespeed);
				if (velocity.x < Common.SCREEN_WIDTH) {
					velocity.x += layermovespeed;
				}
				flayLength += (int)layermovespeed;
				// After FLY_TIME_BYZQ, y moves 2*delta of the way to two thirds of the screen
				// height on each call. The flight ends once y is within 5 of that height.
				if(curTime - startTime_fast > FLY_TIME_BYZQ) {
					setPosition(CGPoint.ccpAdd(getPosition(), CGPoint.ccp(0, (Common.SCREEN_HEIGHT*2/3 - getPosition().y)*delta*2)));
					float miny = Common.SCREEN_HEIGHT*2/3-5;
					float maxy = Common.SCREEN_HEIGHT*2/3+5;
					if(getPosition().y >= miny && getPosition().y <= maxy) {
						state = SeedState_none;
						stopAllActions();
						useFlyTool = false;	flytoX_byzq = 0; flytoY_byzq = 0;
						velocity.y = 0;
						if(Common.heroType == HeroType.Hero_Mouse) {
							rocketfire.setVisible(false);
							float rocketfireImg_Scale = 1.5f;
							rocketfire.setScaleX(rocketfireImg_Scale);
							rocketfire.setScaleY(rocketfireImg_Scale);
							rocketfire.setRotation(10);
							rocketfire.setPosition(Mouse_rocketFirePosX, Mouse_rocketFirePosY);
						}
						
						flytool_left.setVisible(false);
						flytool_right.setVisible(false);
					}
					// Returning here skips gravity and horizontal movement for the whole fly-tool
					// flight.
					return;
				}
				// Moves a fraction delta of the way toward the captured point, but only while x is
				// more than 10 away from it.
				if(getPosition().x > flytoX_byzq+10 || getPosition().x < flytoX_byzq-10) {
					setPosition(CGPoint.ccpAdd(getPosition(), 
							CGPoint.ccp((flytoX_byzq-getPosition().x)*delta, (flytoY_byzq-getPosition().y)*delta)));
				}
				return;
			} else {
				// Rocket or fast pickup: the hero is pinned at two thirds of the screen height
				// while the world scrolls by FAST_VEL on each call.
				setPosition(getPosition().x, Common.SCREEN_HEIGHT*2/3);   //屏幕的2/3处飞行
				gameLayer.moveLayer.bodysMove(-FAST_VEL);
				gameLayer.moveLayer.foodsMove(-FAST_VEL);
				gameLayer.moveLayer.birdsMove(-FAST_VEL);
				gameLayer.dotMove(-FAST_VEL);
				if(!rocketfire.getVisible()) {		//主角没有吃火箭的效果时
					tail.setVisible(true);
					tail.setRotation(0);
					tail.setScaleY(2);
					tail.setScaleX(6);
				}
				// (int)FAST_VEL is doubled, so with FAST_VEL 50 the distance grows by 100 on each
				// call.
				flayLength += (int)FAST_VEL*2.0f;
				if (velocity.x < Common.SCREEN_WIDTH) {
					velocity.x += FAST_VEL;
				}
			}
			return;
		// Rainbow and protect only time out here; gravity still applies below.
		case SeedState_rainbow:
			if (curTime - startTime_rainbow > EFFECT_TIME) {
				state = SeedState_none;
			}
			break;
		case SeedState_protect:
			if (curTime - startTime_protect > EFFECT_TIME) {
				state = SeedState_none;
			}
			break;
		default:
			break;
		}

		// Gravity is tripled while tipNum is 0.
		if (gameLayer.tipNum == 0){
			velocity.y +=  GRAVITY * delta * 3;
		}else{
			velocity.y += GRAVITY * delta;
		}
		float alpha = 0;
		if(!useFlyTool) {
			alpha = (float) Math.atan2(velocity.y,velocity.x);
			alpha = (float)(alpha * 180/Math.PI);
		}

		//player direction
		if (velocity.y > 0) {
			if (stateDirect == DirectState.DirectState_down) {
				stateDirect = DirectState.DirectState_up;
				stopAllActions();
				if(Common.heroType == HeroType.Hero_Ape) {
					runAction(Common.animations_byzq.ape_UP);
				} else if(Common.heroType == HeroType.Hero_Owl) {
					runAction(Common.animations_byzq.owl_Up);
				} else if(Common.heroType == HeroType.Hero_Rabbit) {
					runAction(Common.animations_byzq.rabbit_Up);
				} else if(Common.heroType == HeroType.Hero_Mouse) {
					runAction(Common.animations_byzq.mouse_Up);
				}
				sleepUp = 0;
			}
		} else {
			if (stateDirect == DirectState.DirectState_up) {
				stateDirect = DirectState.DirectState_down;
				stopAllActions();
				if(Common.heroType == HeroType.Hero_Ape) {
					runAction(Common.animations_byzq.ape_Down);
				} else if(Common.heroType == HeroType.Hero_Owl) {
					runAction(Common.animations_byzq.owl_Down);
				} else if(Common.heroType == HeroType.Hero_Rabbit) {
					runAction(Common.animations_byzq.ribbit_Down);
				} else if(Common.heroType == HeroType.Hero_Mouse) {
					runAction(Common.animations_byzq.mouse_Down);
				}
				sleepDown = 0;
			}
		}

		// This tripling uses tipNum < 0, not the == 0 test used for gravity.
		if (gameLayer.tipNum < 0){
			realHeight += velocity.y * delta * 3;
		}else{
			realHeight += velocity.y * delta;
		}
		// Above two thirds of the screen the camera moves instead of the hero. At -20 or below the
		// run ends. Otherwise the hero moves, at double speed when rising, and realHeight is reset
		// to the sprite's y.
		if (realHeight > Common.SCREEN_HEIGHT/3*2) {
			gameLayer.cameraMove();
		} else if (realHeight <= -20) {
			gameLayer.blackBg_forUI.setVisible(true);
			gameLayer.checkReword();
		} else {
			if (gameLayer.tipNum < 0){
				
				setPosition(CGPoint.ccpAdd(getPosition(),CGPoint.ccp(0, velocity.y * delta * 2)));

			}else{
				if(stateDirect == DirectState.DirectState_down) {
					setPosition(CGPoint.ccpAdd(getPosition(),CGPoint.ccp(0, velocity.y * delta)));
				} else {
					setPosition(CGPoint.ccpAdd(getPosition(),CGPoint.ccp(0, velocity.y * delta * 2)));
				}
				
			}
			// update real height
			realHeight = getPosition().y;
		}
		
		// Doubled while tipNum is 0.
		float moveDelta_X;
		if ( gameLayer.tipNum == 0){
			moveDelta_X = velocity.x * delta*2;
		}else{
			moveDelta_X = velocity.x * delta;
		}
		if (moveDelta_X > 0) {
			// Past a third of the screen width, the world scrolls left instead of the hero moving
			// right.
			if (getPosition().x > Common.SCREEN_WIDTH/3) {
				gameLayer.moveLayer.bodysMove(-moveDelta_X);
				gameLayer.moveLayer.foodsMove(-moveDelta_X);
				gameLayer.moveLayer.birdsMove(-moveDelta_X);
				gameLayer.dotMove(-moveDelta_X);
				gameLayer.tutorialMove(-moveDelta_X);
				flayLength += (int)moveDelta_X;
			} else {
				setPosition(CGPoint.ccpAdd(getPosition(),CGPoint.ccp(moveDelta_X, 0)));
				flayLength += (int)moveDelta_X;
			}
		} else {
			setPosition(CGPoint.ccpAdd(getPosition(),CGPoint.ccp(moveDelta_X, 0)));
			flayLength += (int)moveDelta_X;
			// back to left
			if (getPosition().x < 0) {
				velocity = CGPoint.ccp(-velocity.x, velocity.y);
			}
		}
	}

	/**
	 * Expects Common.gameInfo to hold at least 20 entries sorted by descending score. rank becomes
	 * the first index whose score is below flayLength/3, or 20 if there is none. With scores 500,
	 * 400 and flayLength 1300 (score 433), rank is 1.
	 */
	public void calcRank() {
		for (int i = 0; i < 20; i++) {
			PlayerInfo playerInfo = Common.gameInfo.get(i);
			if (flayLength/3 > playerInfo.score) {
				rank = i;
				break;
			}

			// last one
			rank = 20;
		}
	}

	/**
	 * Call after calcRank. Inserting at index rank and dropping the last entry keeps the list size
	 * unchanged; with rank 20 nothing is inserted. The coin count saved is Common.g_coinNum, not
	 * coinCount, and Common.saveGameInfo then stores everything.
	 */
	public void saveUserInfo() {
		for (int i = 0; i < 20; i++) {
			if (rank <= i) {
				Common.gameInfo.remove(Common.gameInfo.size() - 1);
				PlayerInfo newPlayer = new PlayerInfo();
				newPlayer.rankNum = rank;
				newPlayer.name = playerName;
				newPlayer.score = flayLength/3;
				Common.gameInfo.add(i, newPlayer);
				break;
			}
		}

		Common.g_gamePlayerInfo.coinCount = Common.g_coinNum;
		Common.g_gamePlayerInfo.name = playerName;
		Common.g_gamePlayerInfo.totalDistance = totalDistance;
		Common.saveGameInfo();
	}

	/**
	 * In the protect or fast state without the fly tool, the hit is ignored. During a fly-tool
	 * flight, an active shield absorbs the hit; otherwise the flight ends and the damage below
	 * still applies. In other states only an active shield prevents the damage.
	 */
	public void collisionWithBomb() {				//与灰色大松树撞在中间后的逻辑均在这里(减血等)
		if (state == SeedState_protect || state == SeedState_fast) {
			if(!useFlyTool){
				return;
			}
			if(useShield) {					//使用了护盾之后的判断
				// With both shields shown, the first hit removes only shield_byzq and the next one
				// removes both, so the ape shield absorbs two hits.
				if(shield_apeOnly.getVisible() && shield_byzq.getVisible()) {
					shield_byzq.setVisible(false);
					return;
				}
				useShield = false;
				shield_byzq.setVisible(false);
				shield_apeOnly.setVisible(false);
				return;
			}
			state = SeedState_none;
			stopAllActions();
			useFlyTool = false;
			rocketfire.setVisible(false);
			rockettool.setVisible(false);
			if(Common.heroType == HeroType.Hero_Mouse) {
				float rocketfireImg_Scale = 1.5f;
				rocketfire.setScaleX(rocketfireImg_Scale);
				rocketfire.setScaleY(rocketfireImg_Scale);
				rocketfire.setRotation(10);
				rocketfire.setPosition(Mouse_rocketFirePosX, Mouse_rocketFirePosY);
			}
			
			flytool_left.setVisible(false);
			flytool_right.setVisible(false);
		} else if(useShield) {					//用来检验一开始使用护盾撞击了一次障碍之后的护盾情况
			if(shield_apeOnly.getVisible() && shield_byzq.getVisible()) {
				shield_byzq.setVisible(false);
				return;
			}
			useShield = false;
			shield_byzq.setVisible(false);
			shield_apeOnly.setVisible(false);
			return;
		}
		tail.setVisible(false);
		Common.effectPlay(R.raw.bomb);
		
		state = SeedState_fail;							//状态为失败
		stopAllActions();
		if(Common.heroType == HeroType.Hero_Ape) {
			runAction(Common.animations_byzq.ape_Down);
		} else if(Common.heroType == HeroType.Hero_Owl) {
			runAction(Common.animations_byzq.owl_Down);
		} else if(Common.heroType == HeroType.Hero_Rabbit) {
			runAction(Common.animations_byzq.ribbit_Down);
		} else if(Common.heroType == HeroType.Hero_Mouse) {
			runAction(Common.animations_byzq.mouse_Down);
		}
		// Stops all motion, so the hero only starts falling again as gravity builds in move.
		velocity = CGPoint.ccp(0, 0);
		
		//减生命的实现与生命减完的处理
		playerLifeValue -= 1;
		setUpBlood();
		// At no life the hero turns grey and only the empty bar background stays shown.
		if(playerLifeValue <= 0){
			setColor(ccColor3B.ccc3(100, 100, 100));
			xuetiaozhedang.setVisible(false);
			xuetiaoendBuding.setVisible(false);
			xuetiaoCcSprite.setVisible(true);
		}
	}

	/**
	 * Scales the red fill by life/max and shifts it left of the background's centre. For a fill
	 * 100 wide, an end cap 10 wide and 3 of 5 lives: scale 0.6, shift 0.4*50 - 5 = 15.
	 */
	private void setUpBlood() {
		xuetiaoCcSprite.setVisible(true);
		final float xuetiao_scale = playerLifeValue/playerMaxLife;
		float setupPosXcount = (1.0f-xuetiao_scale)*xuetiaozhedang.getContentSize().width/2 - xuetiaoendBuding.getContentSize().width/2;
		xuetiaozhedang.setScaleX(xuetiao_scale);
		xuetiaozhedang.setPosition(xuetiaoCcSprite.getPosition().x-setupPosXcount, xuetiaoCcSprite.getPosition().y);
		xuetiaozhedang.setVisible(true);
		xuetiaoendBuding.setVisible(true);
	}
	/**
	 * Counts the bird and starts protect, unless the hero is already fast, which is never cut
	 * short here.
	 */
	public void collisionWithProtect() {
		birdCount ++;
		Common.effectPlay(R.raw.bounce);
		tail.setVisible(false);
		if (state != SeedState_fast) {
			state = SeedState_protect;
			startTime_protect = new Date().getTime();
		}
	}

	public void collisionWithRainbow() {
		if (state != SeedState_fast) {
			state = SeedState_rainbow;
			startTime_rainbow = new Date().getTime();
		}
	}

	/**
	 * A pickup flight rather than a fly-tool flight: move pins the hero at two thirds of the
	 * screen height and ends it after EFFECT_TIME.
	 */
	public void collisionWithFast() {				//吃到飞行道具后的处理(飞起来)
		useFlyTool = false;
		birdCount++;
		final GameLayer gameLayer = (GameLayer)parent_;
		Common.effectPlay(R.raw.fly);
		gameLayer.streak.setVisible(true);
		gameLayer.streak.setRotation(0);
		state = SeedState_fast;
		startTime_fast = new Date().getTime();
		stopAllActions();
		if(Common.heroType == HeroType.Hero_Ape) {
			runAction(CCRepeatForever.action((CCIntervalAction) Common.animations_byzq.ape_Go));
		} else if(Common.heroType == HeroType.Hero_Owl) {
			runAction(CCRepeatForever.action((CCIntervalAction) Common.animations_byzq.owl_go));
		} else if(Common.heroType == HeroType.Hero_Rabbit) {
			runAction(CCRepeatForever.action((CCIntervalAction) Common.animations_byzq.ribbit_Go));
		} else if(Common.heroType == HeroType.Hero_Mouse) {
			runAction(CCRepeatForever.action((CCIntervalAction) Common.animations_byzq.mouse_Go));
		}
	}
	
	/**
	 * Resets the mouse fire to its saved pose and shows the rocket body for every other hero.
	 * Since useFlyTool is false, move treats this like a fast pickup lasting EFFECT_TIME. Only the
	 * owl's go animation is wrapped in CCRepeatForever here.
	 */
	public void useRocketWithFast_byzq() {				//用火箭,使飞起来
		useFlyTool = false;
		
		flytool_left.setVisible(false);
		flytool_right.setVisible(false);
		
		rocketfire.setVisible(true);
		if(Common.heroType != HeroType.Hero_Mouse){
			rockettool.setVisible(true);
		} else {
			float rocketfireImg_Scale = 1.5f;
			rocketfire.setScaleX(rocketfireImg_Scale);
			rocketfire.setScaleY(rocketfireImg_Scale);
			rocketfire.setRotation(10);
			
			rocketfire.setPosition(Mouse_rocketFirePosX, Mouse_rocketFirePosY);
		}
		final GameLayer gameLayer = (GameLayer)parent_;
		gameLayer.player.setColor(ccColor3B.ccc3(255, 255, 255));
		Common.effectPlay(R.raw.fly);
		gameLayer.streak.setVisible(true);
		gameLayer.streak.setRotation(0);
		state = SeedState_fast;
		startTime_fast = new Date().getTime();
		stopAllActions();
		if(Common.heroType == HeroType.Hero_Ape) {
			runAction(Common.animations_byzq.ape_Go);
		} else if(Common.heroType == HeroType.Hero_Owl) {
			runAction(CCRepeatForever.action((CCIntervalAction) Common.animations_byzq.owl_go));
		} else if(Common.heroType == HeroType.Hero_Rabbit) {
			runAction(Common.animations_byzq.ribbit_Go);
		} else if(Common.heroType == HeroType.Hero_Mouse) {
			runAction(Common.animations_byzq.mouse_Go);
		}
	}
	
	/**
	 * The current position becomes the target that move steers toward. The mouse shows its fire at
	 * scale 1 and rotation 5 in place of wings, the owl shows neither, and only the ape and rabbit
	 * show the wing sprites.
	 */
	public void useFlyTool_byzq() {				//用猫头鹰的道具,使飞起来到起跳的高度
		useFlyTool = true;
		
		rocketfire.setVisible(false);
		rockettool.setVisible(false);
		
		flytoX_byzq = getPosition().x;
		flytoY_byzq = getPosition().y;
		
		final GameLayer gameLayer = (GameLayer)parent_;
		gameLayer.player.setColor(ccColor3B.ccc3(255, 255, 255));
		Common.effectPlay(R.raw.fly);
		gameLayer.streak.setVisible(true);
		gameLayer.streak.setRotation(0);
		state = SeedState_fast;
		startTime_fast = new Date().getTime();
		stopAllActions();
		if(Common.heroType == HeroType.Hero_Ape) {
			runAction(CCRepeatForever.action((CCIntervalAction) Common.animations_byzq.ape_Go));
		} else if(Common.heroType == HeroType.Hero_Owl) {
			runAction(CCRepeatForever.action((CCIntervalAction) Common.animations_byzq.owl_go));
		} else if(Common.heroType == HeroType.Hero_Rabbit) {
			runAction(CCRepeatForever.action((CCIntervalAction) Common.animations_byzq.ribbit_Go));
		} else if(Common.heroType == HeroType.Hero_Mouse) {
			rocketfire.setVisible(true);
			float rocketFireimg_scale = 1.0f;
			rocketfire.setScaleX(rocketFireimg_scale);
			rocketfire.setScaleY(rocketFireimg_scale);
			rocketfire.setRotation(5);
			Mouse_flyFirePosX = getContentSize().width*0.6f/2 - rocketfire.getContentSize().width * 0.7f;
			Mouse_flyFirePosY = getContentSize().height*0.6f*0.6f*5/6 - rocketfire.getContentSize().height*0.1f;
			rocketfire.setPosition(Mouse_flyFirePosX, Mouse_flyFirePosY);
			runAction(CCRepeatForever.action((CCIntervalAction) Common.animations_byzq.mouse_Go));
		}
		if(Common.heroType != HeroType.Hero_Mouse && Common.heroType != HeroType.Hero_Owl) {
			flytool_left.setVisible(true);
			flytool_right.setVisible(true);
		}
	}

	/**
	 * Removes the sprite's texture from the shared cache, then detaches the sprite with cleanup.
	 */
	private void removeSprite(CCSprite sp) {
		CCTexture2D tex = sp.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex);
		sp.removeFromParentAndCleanup(true);
	}
	
	private void removeCache() {
		
	}
	
	@Override
	public void onExit() {
		removeCache();
		super.onExit();
	}
	
}
