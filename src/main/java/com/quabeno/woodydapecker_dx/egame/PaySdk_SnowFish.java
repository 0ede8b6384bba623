/*
 * Routes in-game purchases to the EgamePay SDK. A caller gets the shared instance from
 * createPaySdk and calls Pay with a money ID and an item type. Pay stores a PayResult in the
 * static payResult field and posts update_thread, whose run calls dxPay to hand the stored tool ID
 * to EgamePay.pay. While payResult is non-null every further Pay call is ignored, so
 * resetPayReselt must run before another purchase can start. initPayCanshu fills three parallel
 * tables, indexed by BuyItemType ordinal, holding price, billing alias and order text.
 */
package com.quabeno.woodydapecker_dx.egame;

import android.app.Activity;
import android.os.Handler;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.HashMap;

import org.cocos2d.layers.CCLayer;

public class PaySdk_SnowFish implements PayInterface {
    /**
     * Pending purchase, shared by every caller because it is static; non-null means a purchase is
     * under way, and it blocks new Pay calls until resetPayReselt clears it.
     */
    static PayResult payResult;
    private static PaySdk_SnowFish paySdk_SnowFish = null;
    /**
     * Overwritten on every createPaySdk call, so it holds the most recent Activity passed in;
     * dxPay does not read it and passes WoodyDaPeckerActivity.getMainActivity() instead.
     */
    private static Activity activity = null;

    /**
     * Prices as strings in hundredths of a yuan, e.g. "200" matches the 2.00 yuan quoted in the
     * order text; null until initPayCanshu runs.
     */
    String[] payPricesStrings;
    /**
     * Billing aliases of the form TOOLn, the same literals GetItemNameString matches; several item
     * types share one alias, e.g. all four buyHp_1 variants map to TOOL2.
     */
    String[] pointNumsStrings;// 计费点数组
    String[] orderDescsStrings;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that builds the
     * singleton, and update_thread runs on that thread.
     */
    Handler handler = new Handler();

    /**
     * Private so that instances come only from createPaySdk.
     */
    private PaySdk_SnowFish() {

    }

    /**
     * Lazily creates the single instance on the first call and returns that same object
     * afterwards, while the activity field is replaced on every call.
     */
    public static PaySdk_SnowFish createPaySdk(Activity activity) {
        if (paySdk_SnowFish == null) {
            paySdk_SnowFish = new PaySdk_SnowFish();
        }
        PaySdk_SnowFish.activity = activity;
        return paySdk_SnowFish;
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onExit() {
        // Ends the whole process instead of only finishing an Activity.
        System.exit(0);
    }

    /**
     * Maps a billing alias to its Chinese display name, and returns the empty string when no
     * branch matches, which includes null input.
     */
    private String GetItemNameString(String billingIndex) {

        // Each branch uses ==, so billingIndex matches only when it is the same String instance as
        // the literal, as with the compile-time constants stored by initPayCanshu.
        if (billingIndex == "TOOL1")
            return "立即复活";
        else if (billingIndex == "TOOL2")
            return "购买1点体力";
        else if (billingIndex == "TOOL3")
            return "购买5点体力";
        else if (billingIndex == "TOOL4")
            return "购买10点体力";
        else if (billingIndex == "TOOL5")
            return "购买火箭";
        else if (billingIndex == "TOOL6")
            return "购买护盾";
        else if (billingIndex == "TOOL7")
            return "购买翅膀";
        else if (billingIndex == "TOOL8")
            return "购买水晶绳子";
        else if (billingIndex == "TOOL9")
            return "购买五彩绳子";
        else if (billingIndex == "TOOL10")
            return "购买黄金绳子";
        else if (billingIndex == "TOOL11")
            return "购买猩猩";
        else if (billingIndex == "TOOL12")
            return "购买猫头鹰";
        else if (billingIndex == "TOOL13")
            return "购买火箭鼠";
        else if (billingIndex == "TOOL14")
            return "购买超值礼包"; // 6元
        else if (billingIndex == "TOOL15")
            return "购买豪华礼包";
        else if (billingIndex == "TOOL16")
            return "购买至尊礼包";
        else if (billingIndex == "TOOL17")
            return "购买特别奖励";
        return "";
    }

    /**
     * Must run after a purchase finishes, because both Pay overloads do nothing while payResult is
     * non-null.
     */
    static public void resetPayReselt() {
        payResult = null;
    }

    private void dxPay() {
        // Cancels the one-second repost that run queued just before calling here, so each post of
        // update_thread yields one pay call.
        handler.removeCallbacks(update_thread);
        // Guards against resetPayReselt having cleared the purchase between the post and this run.
        if (payResult != null) {
            HashMap<String, String> payParams = new HashMap<String, String>();
            // The SDK receives the alias from PayResult.getToolID, and payResult itself is passed
            // along with the params map.
            payParams.put("toolsAlias", payResult.getToolID());
            payParams.put("priority", "other");
            EgamePay.pay(WoodyDaPeckerActivity.getMainActivity(), payParams,
                    payResult);
        }
    }

    /**
     * Trace: Pay posts this runnable, run queues itself again after 1000 ms, then dxPay removes
     * that queued copy and starts the payment.
     */
    Runnable update_thread = new Runnable() {

        @Override
        public void run() {
            // Queued before dxPay so that dxPay's removeCallbacks finds and cancels it.
            handler.postDelayed(update_thread, 1000);
            dxPay();
        }
    };

    @Override
    public void Pay(String moneyID, BuyItemType buyWhat) {
        // A second purchase requested while one is pending is silently dropped.
        if (payResult == null) {
            payResult = new PayResult(moneyID, buyWhat, null);
            handler.post(update_thread);
        }

    }

    @Override
    public void Pay(String moneyID, BuyItemType buyWhat, CCLayer cclayer) {
        // Same as the two-argument Pay, but it also stores the CCLayer in the PayResult.
        if (payResult == null) {
            payResult = new PayResult(moneyID, buyWhat, cclayer);
            handler.post(update_thread);
        }
    }

    /**
     * Fills the price, alias and description tables, so all three share an index for each item.
     * Example: buyHp_5 gets "600", "TOOL3" and the 6.00 yuan five-point text.
     */
    private void initPayCanshu() {
        String money_2yuan = "200";
        String money_4yuan = "400";
        String money_6yuan = "600";
        String money_10yuan = "1000";
        String money_12yuan = "1200";
        String money_14yuan = "1400";

        // Fixed length 100 requires every BuyItemType ordinal to be below 100; item types not
        // listed stay null in all three tables.
        payPricesStrings = new String[100];
        payPricesStrings[BuyItemType.buyRocket.ordinal()] = money_2yuan;
        payPricesStrings[BuyItemType.buyFly.ordinal()] = money_2yuan;
        payPricesStrings[BuyItemType.buyShield.ordinal()] = money_2yuan;
        payPricesStrings[BuyItemType.buySheng1.ordinal()] = money_2yuan;
        payPricesStrings[BuyItemType.buySheng2.ordinal()] = money_4yuan;
        payPricesStrings[BuyItemType.buySheng3.ordinal()] = money_6yuan;
        payPricesStrings[BuyItemType.buyLiBao1.ordinal()] = money_6yuan;
        payPricesStrings[BuyItemType.buyLiBao2.ordinal()] = money_10yuan;
        payPricesStrings[BuyItemType.buyLiBao3.ordinal()] = money_14yuan;
        payPricesStrings[BuyItemType.buyRoleApe.ordinal()] = money_6yuan;
        payPricesStrings[BuyItemType.buyRoleApe_atMenu.ordinal()] = money_6yuan;
        payPricesStrings[BuyItemType.buyRoleOwl.ordinal()] = money_10yuan;
        payPricesStrings[BuyItemType.buyRoleOwl_atMenu.ordinal()] = money_10yuan;
        payPricesStrings[BuyItemType.buyRoleMouse_atMenu.ordinal()] = money_12yuan;
        payPricesStrings[BuyItemType.buyRoleMouse.ordinal()] = money_12yuan;
        payPricesStrings[BuyItemType.buyHp_1.ordinal()] = money_2yuan;
        payPricesStrings[BuyItemType.buyHp_1_gkMenuLayer.ordinal()] = money_2yuan;
        payPricesStrings[BuyItemType.buyHp_1_gkGameLayer.ordinal()] = money_2yuan;
        payPricesStrings[BuyItemType.buyHp_1_GameLayer.ordinal()] = money_2yuan;
        payPricesStrings[BuyItemType.buyHp_5.ordinal()] = money_6yuan;
        payPricesStrings[BuyItemType.buyHp_5_gkMenuLayer.ordinal()] = money_6yuan;
        payPricesStrings[BuyItemType.buyHp_5_gkGameLayer.ordinal()] = money_6yuan;
        payPricesStrings[BuyItemType.buyHp_5_GameLayer.ordinal()] = money_6yuan;
        payPricesStrings[BuyItemType.buyHp_10.ordinal()] = money_12yuan;
        payPricesStrings[BuyItemType.buyHp_10_gkMenuLayer.ordinal()] = money_12yuan;
        payPricesStrings[BuyItemType.buyHp_10_gkGameLayer.ordinal()] = money_12yuan;
        payPricesStrings[BuyItemType.buyHp_10_GameLayer.ordinal()] = money_12yuan;
        payPricesStrings[BuyItemType.buyRevive.ordinal()] = money_6yuan;
        payPricesStrings[BuyItemType.buyReword_10yuan.ordinal()] = money_10yuan;

        pointNumsStrings = new String[100];
        // The aliases are not unique per item type: menu and in-game variants of the same role or
        // stamina pack map to one alias.
        pointNumsStrings[BuyItemType.buyRocket.ordinal()] = "TOOL5";
        pointNumsStrings[BuyItemType.buyFly.ordinal()] = "TOOL7";
        pointNumsStrings[BuyItemType.buyShield.ordinal()] = "TOOL6";
        pointNumsStrings[BuyItemType.buySheng1.ordinal()] = "TOOL8";
        pointNumsStrings[BuyItemType.buySheng2.ordinal()] = "TOOL9";
        pointNumsStrings[BuyItemType.buySheng3.ordinal()] = "TOOL10";
        pointNumsStrings[BuyItemType.buyLiBao1.ordinal()] = "TOOL14";
        pointNumsStrings[BuyItemType.buyLiBao2.ordinal()] = "TOOL15";
        pointNumsStrings[BuyItemType.buyLiBao3.ordinal()] = "TOOL16";
        pointNumsStrings[BuyItemType.buyRoleApe.ordinal()] = "TOOL11";
        pointNumsStrings[BuyItemType.buyRoleApe_atMenu.ordinal()] = "TOOL11";
        pointNumsStrings[BuyItemType.buyRoleOwl.ordinal()] = "TOOL12";
        pointNumsStrings[BuyItemType.buyRoleOwl_atMenu.ordinal()] = "TOOL12";
        pointNumsStrings[BuyItemType.buyRoleMouse_atMenu.ordinal()] = "TOOL13";
        pointNumsStrings[BuyItemType.buyRoleMouse.ordinal()] = "TOOL13";
        pointNumsStrings[BuyItemType.buyHp_1.ordinal()] = "TOOL2";
        pointNumsStrings[BuyItemType.buyHp_1_gkMenuLayer.ordinal()] = "TOOL2";
        pointNumsStrings[BuyItemType.buyHp_1_gkGameLayer.ordinal()] = "TOOL2";
        pointNumsStrings[BuyItemType.buyHp_1_GameLayer.ordinal()] = "TOOL2";
        pointNumsStrings[BuyItemType.buyHp_5.ordinal()] = "TOOL3";
        pointNumsStrings[BuyItemType.buyHp_5_gkMenuLayer.ordinal()] = "TOOL3";
        pointNumsStrings[BuyItemType.buyHp_5_gkGameLayer.ordinal()] = "TOOL3";
        pointNumsStrings[BuyItemType.buyHp_5_GameLayer.ordinal()] = "TOOL3";
        pointNumsStrings[BuyItemType.buyHp_10.ordinal()] = "TOOL4";
        pointNumsStrings[BuyItemType.buyHp_10_gkMenuLayer.ordinal()] = "TOOL4";
        pointNumsStrings[BuyItemType.buyHp_10_gkGameLayer.ordinal()] = "TOOL4";
        pointNumsStrings[BuyItemType.buyHp_10_GameLayer.ordinal()] = "TOOL4";
        pointNumsStrings[BuyItemType.buyRevive.ordinal()] = "TOOL1";
        pointNumsStrings[BuyItemType.buyReword_10yuan.ordinal()] = "TOOL17";

        orderDescsStrings = new String[100];
        // Each text quotes its price in yuan, which must be kept in step with payPricesStrings
        // when a price changes.
        String desc_revive = "立即复活！只需6.00元，点击确认“按钮”发送短信确认购买。";
        String desc_buyHp1 = "立即获得1点体力！只需2.00元，点击确认“按钮”发送短信确认购买。";
        String desc_buyHp5 = "立即获得5点体力！只需6.00元，点击确认“按钮”发送短信确认购买。";
        String desc_buyHp10 = "立即获得10点体力！只需12.00元，点击确认“按钮”发送短信确认购买。";
        String desc_buyRocket = "立即获得2个火箭！只需2.00元，点击确认“按钮”发送短信确认购买。";
        String desc_buyFly = "立即获得2个翅膀！只需2.00元，点击确认“按钮”发送短信确认购买。";
        String desc_buyShield = "立即获得2个护盾！只需2.00元，点击确认“按钮”发送短信确认购买。";
        String desc_buySheng1 = "立即获得水晶绳子！只需2.00元，点击确认“按钮”发送短信确认购买。";
        String desc_buySheng2 = "立即获得五彩绳子！只需4.00元，点击确认“按钮”发送短信确认购买。";
        String desc_buySheng3 = "立即获得黄金绳子！只需6.00元，点击确认“按钮”发送短信确认购买。";
        String desc_buyApe = "立即获得角色猩猩！只需6.00元，点击确认“按钮”发送短信确认购买。";
        String desc_buyOwl = "立即获得角色猫头鹰！只需10.00元，点击确认“按钮”发送短信确认购买。";
        String desc_buyMouse = "立即获得角色火箭鼠！只需12.00元，点击确认“按钮”发送短信确认购买。";
        String desc_buyLbao1 = "立即获得超值礼包！只需6.00元，点击确认“按钮”发送短信确认购买。";
        String desc_buyLbao2 = "立即获得豪华礼包！只需10.00元，点击确认“按钮”发送短信确认购买。";
        String desc_buyLbao3 = "立即获得豪华礼包！只需14.00元，点击确认“按钮”发送短信确认购买。";
        String desc_specialReword = "立即获得特别奖励！只需10.00元，点击确认“按钮”发送短信确认购买。";

        orderDescsStrings[BuyItemType.buyRocket.ordinal()] = desc_buyRocket;
        orderDescsStrings[BuyItemType.buyFly.ordinal()] = desc_buyFly;
        orderDescsStrings[BuyItemType.buyShield.ordinal()] = desc_buyShield;
        orderDescsStrings[BuyItemType.buySheng1.ordinal()] = desc_buySheng1;
        orderDescsStrings[BuyItemType.buySheng2.ordinal()] = desc_buySheng2;
        orderDescsStrings[BuyItemType.buySheng3.ordinal()] = desc_buySheng3;
        orderDescsStrings[BuyItemType.buyLiBao1.ordinal()] = desc_buyLbao1;
        orderDescsStrings[BuyItemType.buyLiBao2.ordinal()] = desc_buyLbao2;
        orderDescsStrings[BuyItemType.buyLiBao3.ordinal()] = desc_buyLbao3;
        orderDescsStrings[BuyItemType.buyRoleApe.ordinal()] = desc_buyApe;
        orderDescsStrings[BuyItemType.buyRoleApe_atMenu.ordinal()] = desc_buyApe;
        orderDescsStrings[BuyItemType.buyRoleOwl.ordinal()] = desc_buyOwl;
        orderDescsStrings[BuyItemType.buyRoleOwl_atMenu.ordinal()] = desc_buyOwl;
        orderDescsStrings[BuyItemType.buyRoleMouse_atMenu.ordinal()] = desc_buyMouse;
        orderDescsStrings[BuyItemType.buyRoleMouse.ordinal()] = desc_buyMouse;
        orderDescsStrings[BuyItemType.buyHp_1.ordinal()] = desc_buyHp1;
        orderDescsStrings[BuyItemType.buyHp_1_gkMenuLayer.ordinal()] = desc_buyHp1;
        orderDescsStrings[BuyItemType.buyHp_1_gkGameLayer.ordinal()] = desc_buyHp1;
        orderDescsStrings[BuyItemType.buyHp_1_GameLayer.ordinal()] = desc_buyHp1;
        orderDescsStrings[BuyItemType.buyHp_5.ordinal()] = desc_buyHp5;
        orderDescsStrings[BuyItemType.buyHp_5_gkMenuLayer.ordinal()] = desc_buyHp5;
        orderDescsStrings[BuyItemType.buyHp_5_gkGameLayer.ordinal()] = desc_buyHp5;
        orderDescsStrings[BuyItemType.buyHp_5_GameLayer.ordinal()] = desc_buyHp5;
        orderDescsStrings[BuyItemType.buyHp_10.ordinal()] = desc_buyHp10;
        orderDescsStrings[BuyItemType.buyHp_10_gkMenuLayer.ordinal()] = desc_buyHp10;
        orderDescsStrings[BuyItemType.buyHp_10_gkGameLayer.ordinal()] = desc_buyHp10;
        orderDescsStrings[BuyItemType.buyHp_10_GameLayer.ordinal()] = desc_buyHp10;
        orderDescsStrings[BuyItemType.buyRevive.ordinal()] = desc_revive;
        orderDescsStrings[BuyItemType.buyReword_10yuan.ordinal()] = desc_specialReword;
    }

    /**
     * Always true, whatever the settings.
     */
    @Override
    public boolean isMusicEnabled() {
        return true;
    }
}
