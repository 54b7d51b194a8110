/*
 * Stand-in for the TT (Pangle) ad SDK (not served), part of the stand-in network of stubs/standin.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int INTERACTION_TYPE_DOWNLOAD = 4;
    int VERTICAL = 1;

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
