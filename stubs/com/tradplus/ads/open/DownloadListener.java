// Stand-in for the tradplus mediation library: app download events. The ad classes hold this
// listener; the stand-in starts no downloads, so it never calls it.
package com.tradplus.ads.open;

import com.tradplus.ads.base.bean.TPAdInfo;

public interface DownloadListener {
    void onDownloadStart(TPAdInfo adInfo, long current, long total, String url, String downloadPath);

    void onDownloadUpdate(TPAdInfo adInfo, long current, long total, String url, String downloadPath, int percent);

    void onDownloadPause(TPAdInfo adInfo, long current, long total, String url, String downloadPath);

    void onDownloadFinish(TPAdInfo adInfo, long current, long total, String url, String downloadPath);

    void onDownloadFail(TPAdInfo adInfo, long current, long total, String url, String downloadPath);

    void onInstalled(TPAdInfo adInfo, long current, long total, String url, String downloadPath);
}
