/*
 * Relays SDK download and install events to a PubDownloadListener. The TPAdInfo argument is
 * replaced by its PubAdInfo conversion, and the byte counts, URL, path and percent are left as
 * they are. Each override checks the delegate on its own, so a null delegate yields a listener
 * that ignores all six events. No state is kept between calls, and the relay holds only the
 * delegate given at construction.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.DownloadListener;

import io.pelvator.ad.base.PubDownloadListener;

/**
 * Relays {@link PubDownloadListener} to {@link com.tradplus.ads.open.DownloadListener},
 * converting SDK types at the boundary.
 */
public final class DownloadListenerRelay implements DownloadListener {
    /**
     * Set once in the constructor, and null is accepted.
     */
    public final PubDownloadListener delegate;

    public DownloadListenerRelay(PubDownloadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDownloadStart(TPAdInfo adInfo, long current, long total, String url, String downloadPath) {
        if (delegate != null) {
            // The conversion runs on every event, so each call hands the delegate a newly built
            // PubAdInfo rather than a cached one.
            delegate.onDownloadStart(AdDataConverter.toPubAdInfo(adInfo), current, total, url, downloadPath);
        }
    }

    @Override
    public void onDownloadUpdate(TPAdInfo adInfo, long current, long total, String url, String downloadPath, int percent) {
        if (delegate != null) {
            // Percent is passed through unchanged.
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
            // A failure takes the same path as the other events: the info is converted and the
            // numeric and string arguments are forwarded untouched.
            delegate.onDownloadFail(AdDataConverter.toPubAdInfo(adInfo), current, total, url, downloadPath);
        }
    }

    @Override
    public void onInstalled(TPAdInfo adInfo, long current, long total, String url, String downloadPath) {
        if (delegate != null) {
            // Installation is reported through the same five-argument shape as the download
            // events.
            delegate.onInstalled(AdDataConverter.toPubAdInfo(adInfo), current, total, url, downloadPath);
        }
    }
}
