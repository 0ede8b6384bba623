/*
 * Tutorial variant of GameLayer whose hooks mostly delegate to the base class's _forPlayDirection
 * and _forPD helpers. Only revive handling is written out here: checkReword grants two revives and
 * then ends the game, and onDoRevive_byzq revives with no payment step.
 */
package com.quabeno.woodydapecker_dx.egame;

import org.cocos2d.nodes.CCDirector;

public class PlayDirection_GameLayer extends GameLayer
 
{
	/**
	 * Revives left, with -3000 marking that the game is over. Trace: 2 becomes 1 and revives, 1
	 * becomes 0 and revives, 0 becomes -1, is set to -3000 and gameOver runs, and later calls skip
	 * the block.
	 */
	private int reviveCount = 2;

	@Override
	public void init_forPlay_Direction() {
		setToolnumatlas__visible(false);
		setBlackBgvisble(true);
		setLineScaleForDraw(9f);
		// 在教程中直线或虚线是否能移动
		Common.ChangeLineAction_forPlayDirection();
		set_gameoverlayer_retryBtn_forPD();
		hideHeartsForPD();
		ChangeReviveBtnImg();
	}

	@Override
	public void checkReword() {
		unschedule("onTimePlayerMove");
		// Runs only while the revive dialog is hidden, so repeated checks during the dialog do not
		// use up revives.
		if (!reviveUIbg.getVisible() && reviveCount > -3000) {
			reviveCount--;
			if (reviveCount >= 0) {// 执行复活（教程中不执行动画，直接执行显示拾取特殊按钮的对话框）
				// Pauses the director and marks the pause before the revive dialog opens, and
				// without animation, as the existing comment says.
				CCDirector.sharedDirector().pause();
				unschedule("onTimePlayerMove");
				setIsOnPause_byzq(true);
				onrevive_byzq();
			} else {
				reviveCount = -3000;
				gameOver();
			}
		}
	}

	@Override
	public void onRetry(Object sender) {
		onRetry_forPlayDirection();
	}

	@Override
	protected void initDot_Lines() {
		initDot_Lines_forPlayDirection();
	}

	@Override
	public void onToolsFly_byzq(Object sender) {
		onToolsFly_byzq_forPlayDirection();
	}

	@Override
	public void onToolsRocket_byzq(Object sender) {
		onToolsRocket_byzq_forPlayDirection();
	}

	@Override
	public void onToolsShield_byzq(Object sender) {
		onToolsShield_byzq_forPlayDirection();
	}

	@Override
	protected void returnmenu() {
		returnmenu_forPlayDirection();
	}

	@Override
	protected void setblackbgVisbleFalse_forPlayDirection() {
		setBlackBgvisble(false);
	}

	@Override
	protected void restartOntime_forPD() {
		set_RestartOntime();
	}

	@Override
	protected void set_restartWhenTouchEnd() {
		set_restartWhenTouchEnd_forPD();
	}

	@Override
	protected void unscheOnTimeMove_forPD() {
		ctrlOtimemove_forPd();
	}

	@Override
	protected void payforrevive_forPD() {
	}

	@Override
	protected void initreviveUI_forPD() {
		setforPD_reviveUI();
	}

	@Override
	protected void update_gameoverlayer_Labls() {
		set_gameoverlayer_forpd();
	}

	@Override
	public void onDoRevive_byzq(Object sender) {
		onSuccBuyRevive();
	}

}
