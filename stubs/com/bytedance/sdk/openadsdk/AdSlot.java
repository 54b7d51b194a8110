/*
 * Stand-in for the TT (Pangle) ad SDK (not served), part of the stand-in network of stubs/standin.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Keeps what the stand-in network answers with; the other settings of the request are accepted.
 */
public class AdSlot {

    private String mCodeId;
    private int mAdCount = 1;
    private float mExpressViewWidth;
    private float mExpressViewHeight;
    private String mRewardName;
    private int mRewardAmount;

    public String getCodeId() {
        return mCodeId;
    }

    public int getAdCount() {
        return mAdCount;
    }

    public float getExpressViewWidth() {
        return mExpressViewWidth;
    }

    public float getExpressViewHeight() {
        return mExpressViewHeight;
    }

    public String getRewardName() {
        return mRewardName;
    }

    public int getRewardAmount() {
        return mRewardAmount;
    }

    public static class Builder {

        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mSlot.mAdCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.mExpressViewWidth = width;
            mSlot.mExpressViewHeight = height;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mSlot.mRewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mSlot.mRewardAmount = rewardAmount;
            return this;
        }

        /**
         * This stub drops the argument, while the Pangle SDK's builder keeps it on the slot. The
         * same holds for the next four setters.
         */
        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
