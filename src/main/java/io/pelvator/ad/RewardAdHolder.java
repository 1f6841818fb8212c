/*
 * Creates a TPReward for the given context and unit id at construction and keeps it in a public
 * field that callers can replace.
 */
package io.pelvator.ad;

import android.content.Context;

import com.tradplus.ads.open.reward.TPReward;

/**
 * 持有激励视频实例。
 */
public final class RewardAdHolder {
    public TPReward reward;

    public RewardAdHolder(Context context, String unitId) {
        this.reward = new TPReward(context, unitId);
    }
}
