/*
 * Holds compile-time constants grouped into nested interfaces: local fallback values for ad
 * settings, the keys under which server settings are stored on the device, a goods table of names
 * and prices, and per-network ids. Interface fields are implicitly public static final, so every
 * value is fixed at compile time and read directly, as SplashTtActivity does with
 * ConfigureKey.IS_SHOW_AD and AdsTtParam.SPLASH_POS_ID.
 */
package com.dalnezo.common.conf;

/**
 * 常量配置类
 *
 * 网络参数相关
 * 游戏交易商品相关
 */
public final class Constants {

    //默认配置参数，客户端如果未能读取服务端配置则使用本地默认值
    public interface DefaultConfigValue {
        String APK_CHANNEL = "";
        //服务端配置地址
        String SERVER_URL = "";

        //banner相关
        String BANNER_POSITION_ID = "";
        int BANNER_AD_TIME = 15;
        int BANNER_HEIGHT = 67;
        int BANNER_WIDTH = 266;
        //轮播时间设置
        int BANNER_CAROUSEL_TIME = 30000;

        //开屏相关
        String SPLASH_POSITION_ID = "";
        int SPLASH_AD_TIME = 3;

        //插屏相关
        String INTERSTITIAL_POSITION_ID_1 = "";
        /**
         * Two interstitial and two video fallbacks exist here, while ConfigureKey offers a single
         * key for each of these, INTERSTITIAL_POSITION_ID and VIDEO_POSITION_ID.
         */
        String INTERSTITIAL_POSITION_ID_2 = "";

        //视屏相关
        String VIDEO_POSITION_ID_1 = "";
        String VIDEO_POSITION_ID_2 = "";


        //原生
        String NATIVE_POSITION_ID = "";
        //是否使用热启动开屏
        int HOT_SPLASH = 2;

        String MEDIA_ID = "";
        String APP_TITLE="";
        String APP_DESC="";
    }

    //服务端配置应用参数key, 客户端读取配置后对应的key规则一致并且保存到本地
    public interface ConfigureKey {
        /**
         * Keys name entries in the stored settings; for example, SplashTtActivity reads IS_SHOW_AD
         * through SettingSp.getBooleanValue to decide whether to request a splash ad at all.
         */
        String SERVER_URL = "server_url";
        String APP_ID = "vivo_app_id";
        //banner相关
        String BANNER_POSITION_ID = "bposition";
        String BANNER_AD_TIME = "banner_ad_time";
        //开屏相关
        String SPLASH_POSITION_ID = "sposition";
        String SPLASH_AD_TIME = "splash_ad_time";

        //插屏广告相关
        String INTERSTITIAL_POSITION_ID = "ipositions";

        //视频广告相关
        String VIDEO_POSITION_ID = "vpositions";

        //原生广告
        String NATIVE_POSITION_ID = "native_position_id";


        String HOT_SPLASH = "hot_splash";
        String MEDIA_ID = "vivo_media_id";
        /**
         * SPLASH_ORIENTATION and IS_SHOW_AD have no matching entry in DefaultConfigValue, so no
         * local fallback is declared here for them, while HOT_SPLASH has an int fallback of 2.
         */
        String SPLASH_ORIENTATION="splash_orientation";
        //是否显示广告按钮
        String IS_SHOW_AD="is_show_ad";
        String APP_TITLE="app_title";
        String APP_DESC="app_desc";
    }

    /**
     * 游戏中商品信息和价格
     */
    public interface GoodsParam {
        /**
         * GOODS_INFO and GOODS_PRICE are parallel arrays of seven entries each, matched by index:
         * index 0 pairs with price 1 and index 6 with price 12. Adding a good means appending to
         * both at the same position, or every later pair shifts.
         */
        String[] GOODS_INFO = new String[]{"钻石20", "钻石200", "钻石600",
                "钻石2000", "钻石6000", "钻石24200",
                "夜班经理"};
        int[] GOODS_PRICE = new int[]{1, 6, 12,30, 68, 128,
                12};
    }

    /**
     * 易接相关参数，由渠道方配置和支持
     */
    public interface HuaweiUnionParam {
        String CP_ID = "";
        String APP_ID = "";
        String GAME_PRIVATE_KEY = "";
        String GAME_PUBLIC_KEY = "";
    }

    public interface GioneeUnionParam {
        String API_KEY = "";
        String PRIVATE_KEY = "";
    }

    public interface MeizuUnionParam {
        String GAME_ID = "";
        String GAME_SECRET = "";
        String GAME_KEY = "";
    }

    public interface VivoUnionParam {
        String CP_ID = "";
        String APP_ID = "";
        String APP_KEY = "";
    }

    public interface VivoAdsParam {
        String ADS_MEDIA_ID = "";
    }

    public interface AdsGdtParam {
        //广点通广告

        //应用ID
        String APPID = "YOUR_GDT_APP_ID";
        //广点通上的banner广告位id
        String BANNER_POS_ID = "YOUR_GDT_BANNER_POS_ID";
        //广点通上的开屏广告位id
        String SPLASH_POS_ID = "YOUR_GDT_SPLASH_POS_ID";
        //广点通插屏广告
        String INTERSTITIAL_POS_ID = "YOUR_GDT_INTERSTITIAL_POS_ID";

        //广点通支持横竖屏切换的激励视频广点位id
        String REWARD_VIDEO_AD_POS_ID_SUPPORT_H = "YOUR_GDT_REWARD_VIDEO_POS_ID";
        //广点通插屏全屏广告
        String INTERSTITIAL_FULLSCREEN_POS_ID = "YOUR_GDT_INTERSTITIAL_FULLSCREEN_POS_ID";
    }
    /**
     * SPLASH_POS_ID is passed as the code id of the splash request in
     * SplashTtActivity.loadSplashAd.
     */
    public interface AdsTtParam{
        //穿山甲广告
        //media
        String MEDIA_ID = "YOUR_TT_MEDIA_ID";

        String SPLASH_POS_ID = "YOUR_TT_SPLASH_POS_ID";

        //banner 穿山甲广点位id
        String BANNER_POS_ID = "YOUR_TT_BANNER_POS_ID";
        //插屏
        String INTERSTITIAL_1 = "YOUR_TT_INTERSTITIAL_POS_ID";
        //全屏视屏
        String FULLSCREEN_VIDEO_1 = "YOUR_TT_FULLSCREEN_VIDEO_POS_ID";

        //激励视屏
        String REWARD_VIDEO_1 = "YOUR_TT_REWARD_VIDEO_POS_ID";

    }

    /**
     * 广告的相关定义
     */
    public interface AdsParam {
        /**
         * 分发渠道编号
         * 用于到广告联盟渠道后台对账
         */
        String APK_CHANNEL = "cq10000258";
    }

}
