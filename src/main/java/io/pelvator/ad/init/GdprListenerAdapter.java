/*
 * Adapts the ad SDK's GDPR callback to the Pub listener type, passing each success or failure
 * string on unchanged; a null Pub listener is allowed and turns both callbacks into no-ops.
 */
package io.pelvator.ad.init;

import com.tradplus.ads.open.TradPlusSdk;

/**
 * 将 GDPR 回调转发给 PubSdk.PUBGDPRListener。
 */
public final class GdprListenerAdapter implements TradPlusSdk.TPGDPRListener {
    public final PubSdk.PUBGDPRListener gdprListener;

    public GdprListenerAdapter(PubSdk.PUBGDPRListener gdprListener) {
        this.gdprListener = gdprListener;
    }

    @Override
    public void success(String isEU) {
        if (gdprListener != null) {
            gdprListener.success(isEU);
        }
    }

    @Override
    public void failed(String msg) {
        if (gdprListener != null) {
            gdprListener.failed(msg);
        }
    }
}
