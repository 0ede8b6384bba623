package com.quabeno.woodydapecker_dx.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import android.view.MotionEvent;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine stand-in under Robolectric: frame tick, schedules, actions, scenes, touches, textures. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    /** A layer that counts what the engine calls on it. */
    public static class Probe extends CCLayer {
        int ticks, every, taps, calls, exits, began, ended;
        float lastTouchY;

        public void tick2(float dt) {
            ticks++;
        }

        public void everyFrame(float dt) {
            every++;
            schedule("tick2", 2f); // scheduling from inside a selector is safe (and idempotent)
        }

        public void throwsOnce(float dt) {
            unschedule("throwsOnce");
            throw new IllegalStateException("boom");
        }

        public void onTap(Object sender) {
            taps++;
        }

        public void called() {
            calls++;
        }

        @Override
        public void onExit() {
            exits++;
            super.onExit();
        }

        @Override
        public boolean ccTouchesBegan(MotionEvent e) {
            began++;
            lastTouchY = e.getY();
            return true;
        }

        @Override
        public boolean ccTouchesEnded(MotionEvent e) {
            ended++;
            return true;
        }
    }

    private GameDriver d;
    private Probe probe;

    @Before
    public void setUp() {
        d = GameDriver.launch();
        probe = new Probe();
        CCScene s = CCScene.node_2();
        s.addChild(probe, 1);
        CCDirector.sharedDirector().replaceScene(s);
    }

    @Test
    public void screenAndTextureSizes() {
        CGSize win = CCDirector.sharedDirector().winSize();
        assertEquals(1280f, win.width, 0);
        assertEquals(720f, win.height, 0);
        CCTexture2D t = CCTextureCache.sharedTextureCache().addImage("flytoolanim_left.png");
        assertEquals(310f, t.getContentSize().width, 0);
        assertEquals(63f, t.getContentSize().height, 0);
        assertSame(t, CCTextureCache.sharedTextureCache().addImage("flytoolanim_left.png"));
        assertTrue(CCSprite.sprite("loading.jpg").getContentSize().width > 0);
        CCSprite cut = CCSprite.sprite("flytoolanim_left.png", CGRect.make(0, 0, 62, 63));
        assertEquals(62f, cut.getContentSize().width, 0);
        assertEquals(310f, cut.getTexture().getContentSize().width, 0);
        assertEquals(3 * 30f * 0.6f, CCLabel.makeLabel("abc", "Arial", 30).getContentSize().width, 0.01);
        assertEquals(60f, CCLabel.makeLabel("通关", "Arial", 30).getContentSize().width, 0.01);
        CCLabelAtlas atlas = CCLabelAtlas.label("5", "number(29x43).png", 29, 43, '0');
        atlas.setString("123");
        assertEquals(87f, atlas.getContentSize().width, 0);
        assertEquals(43f, atlas.getContentSize().height, 0);
    }

    @Test
    public void scheduleHonoursIntervalAndPause() {
        probe.schedule("everyFrame");
        probe.unschedule("neverScheduled");
        d.waitSeconds(1.5);
        assertTrue(probe.every > 50);
        assertEquals(0, probe.ticks);
        d.waitSeconds(0.7);
        assertEquals(1, probe.ticks);
        CCDirector.sharedDirector().pause();
        int n = probe.every;
        d.waitSeconds(0.3);
        assertEquals(n, probe.every);
        CCDirector.sharedDirector().resume();
        d.waitSeconds(0.1);
        assertTrue(probe.every > n);
        probe.unschedule("everyFrame");
        n = probe.every;
        d.waitSeconds(0.1);
        assertEquals(n, probe.every);
    }

    @Test
    public void aThrowingSelectorReachesTheCallerAndTheClockGoesOn() {
        probe.schedule("everyFrame");
        probe.schedule("throwsOnce");
        try {
            d.waitSeconds(0.1);
            throw new AssertionError("the selector's exception did not reach the caller");
        } catch (IllegalStateException expected) {
            assertEquals("boom", expected.getMessage());
        }
        int n = probe.every;
        d.waitSeconds(0.1);
        assertTrue(probe.every > n);
    }

    @Test
    public void menuTapsAndLayerTouches() {
        CCMenuItemImage item = CCMenuItemImage.item("restartbtn.png", "restartbtn.png", probe, "onTap");
        item.setPosition(200, 620); // engine y up: touch y 100
        CCMenuItemImage missing = CCMenuItemImage.item("returnhome.png", "returnhome.png", probe, "noSuchMethod");
        missing.setPosition(600, 360);
        CCMenu menu = CCMenu.menu(item, missing);
        menu.setPosition(CGPoint.zero());
        probe.addChild(menu, 5);
        probe.setIsTouchEnabled(true);

        d.tap(200, 100);
        assertEquals(1, probe.taps);
        assertEquals(0, probe.began); // claimed by the item
        assertNotNull(d.tap("restartbtn.png"));
        assertEquals(2, probe.taps);
        d.tap("returnhome.png"); // no such selector: nothing happens
        assertEquals(2, probe.taps);

        item.setIsEnabled(false);
        d.tap(200, 100);
        item.setIsEnabled(true);
        menu.setIsTouchEnabled(false);
        d.tap(200, 100);
        menu.setIsTouchEnabled(true);
        item.setVisible(false);
        d.tap(200, 100);
        assertEquals(2, probe.taps);
        assertEquals(3, probe.began); // those touches went to the layer, with y down
        assertEquals(100f, probe.lastTouchY, 0.01);
        assertEquals(3, probe.ended);

        item.setVisible(true);
        CCDirector.sharedDirector().pause(); // touches still delivered while paused
        d.tap(200, 100);
        assertEquals(3, probe.taps);
        CCDirector.sharedDirector().resume();
        assertTrue(d.show().contains("img=restartbtn.png"));
    }

    @Test
    public void replaceSceneExitsOldSceneAndFadeWaits() {
        probe.schedule("everyFrame");
        Probe next = new Probe();
        CCScene s2 = CCScene.node_2();
        s2.addChild(next);
        CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f, s2));
        d.waitSeconds(0.3);
        assertEquals(0, probe.exits);
        d.waitSeconds(0.4);
        assertEquals(1, probe.exits);
        assertSame(s2, d.scene());
        int n = probe.every;
        d.waitSeconds(0.1);
        assertEquals(n, probe.every); // the old scene's schedules stopped
        CCScene s3 = CCScene.node_2();
        CCDirector.sharedDirector().replaceScene(s3);
        assertEquals(1, next.exits);
        assertSame(s3, d.scene());
    }

    @Test
    public void actionsRunOverTime() {
        CCSprite btn = CCSprite.sprite("restartbtn.png");
        probe.addChild(btn);
        CCSequence seq = CCSequence.actions(CCScaleBy.action_3(0.5f, 1.1f), CCCallFunc.action(probe, "called"));
        btn.runAction(CCRepeatForever.action(seq));
        d.waitSeconds(0.25);
        assertTrue(btn.getScaleX() > 1.01f && btn.getScaleX() < 1.09f);
        assertEquals(0, probe.calls);
        d.waitSeconds(0.3);
        assertEquals(1, probe.calls);
        d.waitSeconds(0.5);
        assertEquals(2, probe.calls);
        btn.stopAllActions();
        d.waitSeconds(0.6);
        assertEquals(2, probe.calls);

        CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage("flytoolanim_left.png");
        ArrayList<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();
        for (int i = 0; i < 5; i++) frames.add(CCSpriteFrame.frame(tex, CGRect.make(i * 62, 0, 62, 63), CGPoint.zero()));
        CCAnimation anim = CCAnimation.animation("", 0.07f, frames);
        frames.clear();
        CCAnimate animate = CCAnimate.action(anim, false);
        CCSprite a = CCSprite.sprite("restartbtn.png");
        CCSprite b = CCSprite.sprite("restartbtn.png");
        probe.addChild(a);
        probe.addChild(b);
        a.runAction(animate);
        b.runAction(animate); // a shared instance runs on both
        assertFalse(animate.isDone());
        d.waitSeconds(0.2);
        assertEquals("flytoolanim_left.png", a.getImageName());
        assertEquals("flytoolanim_left.png", b.getImageName());
        assertEquals(62f, a.getContentSize().width, 0);
        d.waitSeconds(0.3);
        assertTrue(animate.isDone());
    }
}
