/*
 * Builds collectible sprites of three kinds (bomb, rainbow and star) through init, which picks an
 * image and a fixed hit size per kind, scales the sprite and marks it enabled. rect() then turns
 * that size and the sprite's position into an on-screen collision box that is pulled toward the
 * screen centre as the parent MoveLayer moves below its originHeight.
 */
package com.quabeno.woodydapecker_dx.egame;

import android.graphics.Bitmap;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class Food extends CCSprite {

	public Common.FoodType type;
	public boolean isEnable;
	private int height;
	private float width;

	/**
	 * The Food made by the most recent init; each Food keeps its own width and height for rect().
	 */
	private static Food _food = null;

	public static Food init(Common.FoodType setType) {

		switch (setType) {

		case FoodType_bomb:
			_food = new Food("bomb.png");
			_food.width = 79;
			_food.height = 76;
			break;

		case FoodType_rainbow:
			_food = new Food("rainbow.png");
			_food.width = 139;
			_food.height = 76;
			break;

		case FoodType_sun:
			_food = new Food("star.png");
			_food.width = 78;
			_food.height = 76;
			break;

		default:
			break;
		}
		// Both axes use Common.kXForIPhone, and rect() multiplies width and height by these
		// scales.
		_food.setScaleX(Common.kXForIPhone);
		_food.setScaleY(Common.kXForIPhone);
		_food.type = setType;
		_food.isEnable = true;
		return _food;
	}

	public Food(CCTexture2D cCTexture2D) {
		super(cCTexture2D);
	}

	public Food(Bitmap image, String key) {
		super(image, key);
	}

	private Food(String filepath, CGRect rect) {
		super(filepath, rect);
	}

	public Food(CCSpriteFrame frame) {
		super(frame);
	}

	public Food(CCSpriteSheet spritesheet, CGRect rect) {
		super(spritesheet, rect);
	}

	public Food(String filepath) {
		super(filepath);
	}

	public Food(String spriteFrameName, boolean isFrame) {
		super(spriteFrameName, isFrame);
	}

	// 按父层下移的高度做透视缩放，求出实际碰撞矩形
	public CGRect rect() {

		// The parent must be a MoveLayer, or this cast throws ClassCastException.
		MoveLayer parent = (MoveLayer) this.parent_;
		float y = parent.originHeight - parent.getPosition().y;
		// k is 1 while the layer sits at originHeight and shrinks as it moves down. For example, y
		// equal to a third of SCREEN_HEIGHT gives k = 1/(1+0.5) = 2/3.
		double k = 1 / (1 + 1.5 * y / Common.SCREEN_HEIGHT);

		float SCREEN_WIDTH = Common.SCREEN_WIDTH;
		float SCREEN_HEIGHT = Common.SCREEN_HEIGHT;

		// Only the position is scaled by k, toward the screen centre: with SCREEN_WIDTH 480, x 480
		// and k 2/3, the centre x becomes 240+240*2/3 = 400. The box size is width or height times
		// both scales, and its corner is moved back by half that size plus another width or height
		// times the parent scale.
		return CGRect.make(

		(float) (SCREEN_WIDTH / 2 + (getPosition().x - SCREEN_WIDTH / 2) * k)
				- width * getScaleX() / 2
				* parent.getScaleX() - width * parent.getScaleX(),
		(float) (SCREEN_HEIGHT / 2 + (getPosition().y - SCREEN_HEIGHT / 2) * k
				- y)
				- height * getScaleY() / 2
				* parent.getScaleY() - height * parent.getScaleY(), width
				* getScaleX() * parent.getScaleX(), height * getScaleY()
				* parent.getScaleY());
	}

}
