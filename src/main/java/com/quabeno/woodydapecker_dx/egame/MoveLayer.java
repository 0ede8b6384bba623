package com.quabeno.woodydapecker_dx.egame;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;

/**
 * The scrolling world: pines, monsters, foods, birds and wings. Scrolling moves the children, not
 * the layer; the camera (GameLayer.cameraMove) lowers and scales the layer. Whatever leaves on the
 * left is put back ahead on the right, shown again.
 */
public class MoveLayer extends CCLayer {
	/** The layer's y at rest; Food.rect reads how far the camera lowered it from here. */
	public float originHeight;
	ArrayList<CCSprite> bodys = new ArrayList<CCSprite>();		// 灰色大松树
	ArrayList<CCSprite> monsters = new ArrayList<CCSprite>();	// 怪物(娜嘉,蝙蝠)
	ArrayList<Food> foods = new ArrayList<Food>();				// 星星,彩虹,炸弹
	ArrayList<CCSprite> birds = new ArrayList<CCSprite>();
	ArrayList<CCSprite> wings = new ArrayList<CCSprite>();		// 飞行道具
	CCSprite blast;
	private final Random random = new Random();
	private final float W = Common.SCREEN_WIDTH;
	private final float H = Common.SCREEN_HEIGHT;
	private final float k = Common.kXForIPhone;

	public MoveLayer() {
		originHeight = getPosition().y;
		for (int i = 0; i < 14; i++) {
			Common.FoodType type = Common.FoodType.FoodType_sun;
			if (i == 7 || i == 12) type = Common.FoodType.FoodType_rainbow;
			if (i == 9 || i == 13) type = Common.FoodType.FoodType_bomb;
			Food f = Food.init(type);
			addChild(f, 2);
			foods.add(f);
			// 开局在主角前方放一排星星
			if (i < 5) f.setPosition(W * 0.45f + i * 110 * k, H * 0.68f);
			else ahead(foods, f, 120, 360, 0.2f, 0.85f);
		}
		for (int i = 0; i < 2; i++) {
			CCSprite tree = CCSprite.sprite("scene1_tree.png");
			tree.setScale(H * 0.35f / tree.getContentSize().height);
			addChild(tree, 1);
			bodys.add(tree);
			ahead(bodys, tree, 900, 1600, 0.175f, 0.175f);
		}
		for (int i = 0; i < 2; i++) {
			CCSprite m = i == 0 ? creature("enemy_najia_faceLeft(177x177).png", 177, 177, 0.6f, Common.animations_byzq.enemyNajiaAnim_idle_faceLeft)
					: creature("boss576x522.png", 47, 47, 1.2f, Common.animations_byzq.enemyBatAnim);
			monsters.add(m);
			ahead(monsters, m, 1200, 2200, 0.2f, 0.6f);
		}
		for (int i = 0; i < 3; i++) {
			CCSprite b = creature("bird2(202_4x118.png", 202.4f, 118, 0.5f, Common.animations_byzq.newBirdAnimAction);
			birds.add(b);
			ahead(birds, b, 700, 1300, 0.35f, 0.85f);
		}
		CCSprite wing = creature("flytoolanim_left.png", 62, 63, 1f, Common.animations_byzq.flyToolAnimAction_left);
		wings.add(wing);
		ahead(wings, wing, 2500, 4000, 0.4f, 0.8f);

		blast = CCSprite.sprite("blast_605x608.png", CGRect.make(0, 0, 605, 608));
		blast.setScale(0.3f * k);
		addChild(blast, 3);
		blast.setVisible(false);
	}

	private CCSprite creature(String file, float w, float h, float scale, CCAction anim) {
		CCSprite s = CCSprite.sprite(file, CGRect.make(0, 0, w, h));
		s.setScale(scale * k);
		s.runAction(CCRepeatForever.action((CCIntervalAction) anim));
		addChild(s, 2);
		return s;
	}

	/**
	 * Puts s a random gap (design pixels) past the rightmost of its group, and never nearer than the
	 * right edge of the screen; y is a random fraction of the screen height.
	 */
	private void ahead(ArrayList<? extends CCSprite> group, CCSprite s, float gapMin, float gapMax, float yMin, float yMax) {
		float x = W;
		for (CCSprite o : group) {
			if (o != s && o.getPosition().x > x) x = o.getPosition().x;
		}
		x += (gapMin + random.nextFloat() * (gapMax - gapMin)) * k;
		s.setPosition(x, H * (yMin + random.nextFloat() * (yMax - yMin)));
		s.setVisible(true);
	}

	private void move(ArrayList<? extends CCSprite> group, float dx, float gapMin, float gapMax, float yMin, float yMax) {
		for (CCSprite s : group) {
			s.setPosition(s.getPosition().x + dx, s.getPosition().y);
			if (s.getPosition().x < -150 * k) {
				ahead(group, s, gapMin, gapMax, yMin, yMax);
				if (s instanceof Food) ((Food) s).isEnable = true;
			}
		}
	}

	public void bodysMove(float dx) {
		move(bodys, dx, 900, 1600, 0.175f, 0.175f);
		move(monsters, dx, 1200, 2200, 0.2f, 0.6f);
		blast.setPosition(blast.getPosition().x + dx, blast.getPosition().y);
	}

	public void foodsMove(float dx) {
		move(foods, dx, 120, 360, 0.2f, 0.85f);
	}

	public void birdsMove(float dx) {
		move(birds, dx, 700, 1300, 0.35f, 0.85f);
		move(wings, dx, 2500, 4000, 0.4f, 0.8f);
	}

	/**
	 * Screen rectangle of a child, with the same camera perspective as Food.rect: a layer lowered by
	 * h is scaled by k = 1/(1+1.5h/H) around the screen centre.
	 */
	CGRect rectOf(CCSprite s) {
		float h = originHeight - getPosition().y;
		float kk = 1 / (1 + 1.5f * h / H);
		float w = s.getContentSize().width * s.getScaleX() * kk;
		float hh = s.getContentSize().height * s.getScaleY() * kk;
		float x = W / 2 + (s.getPosition().x - W / 2) * kk;
		float y = H / 2 + (s.getPosition().y - H / 2) * kk - h;
		return CGRect.make(x - w / 2, y - hh / 2, w, hh);
	}
}
