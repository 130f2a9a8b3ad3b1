// Stand-in for the MoPub Android SDK (com.mopub.common.MoPubReward): the reward a rewarded video grants.
package com.mopub.common;

public final class MoPubReward {
    private final String mLabel;
    private final int mAmount;

    private MoPubReward(String label, int amount) {
        mLabel = label;
        mAmount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(label, amount);
    }

    public String getLabel() {
        return mLabel;
    }

    public int getAmount() {
        return mAmount;
    }
}
