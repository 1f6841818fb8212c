/*
 * Forwards SDK download and install progress events to a PubDownloadListener. Only the TPAdInfo
 * argument is converted with AdDataConverter, and the progress counts, URL and path pass through
 * untouched. Each callback follows the same steps: check for a delegate, convert the info, call
 * the method of the same name. A null delegate makes the whole adapter a no-op.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.DownloadListener;

import io.pelvator.ad.base.PubDownloadListener;

/**
 * Adapts {@link PubDownloadListener} to {@link com.tradplus.ads.open.DownloadListener}.
 */
public final class DownloadListenerAdapter implements DownloadListener {
    /**
     * Fixed at construction and possibly null, and every override checks it.
     */
    public final PubDownloadListener delegate;

    public DownloadListenerAdapter(PubDownloadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDownloadStart(TPAdInfo adInfo, long current, long total, String url, String downloadPath) {
        if (delegate != null) {
            // A null adInfo becomes a null PubAdInfo, so the delegate must accept null info.
            delegate.onDownloadStart(AdDataConverter.toPubAdInfo(adInfo), current, total, url, downloadPath);
        }
    }

    @Override
    public void onDownloadUpdate(TPAdInfo adInfo, long current, long total, String url, String downloadPath, int percent) {
        if (delegate != null) {
            // The extra percent value is forwarded as received, and this adapter neither computes
            // nor bounds it.
            delegate.onDownloadUpdate(AdDataConverter.toPubAdInfo(adInfo), current, total, url, downloadPath, percent);
        }
    }

    @Override
    public void onDownloadPause(TPAdInfo adInfo, long current, long total, String url, String downloadPath) {
        if (delegate != null) {
            delegate.onDownloadPause(AdDataConverter.toPubAdInfo(adInfo), current, total, url, downloadPath);
        }
    }

    @Override
    public void onDownloadFinish(TPAdInfo adInfo, long current, long total, String url, String downloadPath) {
        if (delegate != null) {
            delegate.onDownloadFinish(AdDataConverter.toPubAdInfo(adInfo), current, total, url, downloadPath);
        }
    }

    @Override
    public void onDownloadFail(TPAdInfo adInfo, long current, long total, String url, String downloadPath) {
        if (delegate != null) {
            delegate.onDownloadFail(AdDataConverter.toPubAdInfo(adInfo), current, total, url, downloadPath);
        }
    }

    @Override
    public void onInstalled(TPAdInfo adInfo, long current, long total, String url, String downloadPath) {
        if (delegate != null) {
            // Install completion uses the same signature as the download events, and its counts
            // are relayed unchanged.
            delegate.onInstalled(AdDataConverter.toPubAdInfo(adInfo), current, total, url, downloadPath);
        }
    }
}
