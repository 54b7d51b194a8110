/*
 * Stand-in for the TT SDK's holder (not served): gives the stand-in network's manager.
 */
package com.mobengine.extcore.tops.config;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTAdManagerHolder {

    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager get() {
        return MANAGER;
    }
}
