/*
 * Wraps a Pub global impression listener so the ad SDK can call it. Each impression's TPAdInfo is
 * converted by AdDataConverter.toPubAdInfo before it is forwarded, and nothing happens when the
 * wrapped listener is null.
 */
package io.pelvator.ad.init;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.core.GlobalImpressionManager;

import io.pelvator.ad.AdDataConverter;

public final class GlobalImpressionListenerAdapter implements GlobalImpressionManager.GlobalImpressionListener {
    public final PubSdk.PubGlobalImpressionListener impressionListener;

    public GlobalImpressionListenerAdapter(PubSdk.PubGlobalImpressionListener impressionListener) {
        this.impressionListener = impressionListener;
    }

    @Override
    public void onImpressionSuccess(TPAdInfo tpAdInfo) {
        if (impressionListener != null) {
            impressionListener.onImpressionSuccess(AdDataConverter.toPubAdInfo(tpAdInfo));
        }
    }
}
