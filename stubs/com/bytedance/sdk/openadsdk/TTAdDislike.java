/*
 * Stand-in for the TT (Pangle) ad SDK (not served), part of the stand-in network of stubs/standin.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
