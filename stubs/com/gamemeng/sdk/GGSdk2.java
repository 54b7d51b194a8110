/*
 * Stand-in for the publisher's ad switch, which its config server serves: ads are on unless
 * -Dggsdk.showAd=false turns them off.
 */
package com.gamemeng.sdk;

public class GGSdk2 {

    private static final GGSdk2 INSTANCE = new GGSdk2();

    public static GGSdk2 getInstance() {
        return INSTANCE;
    }

    public boolean isShowAd() {
        return !"false".equals(System.getProperty("ggsdk.showAd"));
    }
}
