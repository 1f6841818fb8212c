/*
 * Forwards the ad SDK's init-success callback to the Pub init listener, and skips the call when
 * that listener is null.
 */
package io.pelvator.ad.init;

import com.tradplus.ads.open.TradPlusSdk;

public final class InitListenerAdapter implements TradPlusSdk.TradPlusInitListener {
    public final PubSdk.PubInitListener initListener;

    public InitListenerAdapter(PubSdk.PubInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void onInitSuccess() {
        if (initListener != null) {
            initListener.onInitSuccess();
        }
    }
}
