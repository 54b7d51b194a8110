/*
 * Stand-in for the TT (Pangle) ad SDK (not served), part of the stand-in network of stubs/standin.
 */
package com.bytedance.sdk.openadsdk;

public class FilterWord {

    private final String mName;

    public FilterWord(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
