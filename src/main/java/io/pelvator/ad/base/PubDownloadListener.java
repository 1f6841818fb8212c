/*
 * Callbacks for the app download an ad can start, one method per stage: start, progress, pause,
 * failure, finish and install. Each method receives the ad info plus the downloaded size, file
 * size, file name and app name, and onDownloadUpdate also receives a percent value.
 */
package io.pelvator.ad.base;

import io.pelvator.ad.bean.PubAdInfo;

public interface PubDownloadListener {
    /**
     * 开始下载
     */
    void onDownloadStart(PubAdInfo adInfo, long downloadSize, long fileSize, String fileName, String appName);

    /**
     * 下载进度
     */
    void onDownloadUpdate(PubAdInfo adInfo, long downloadSize, long fileSize, String fileName, String appName, int percent);

    /**
     * 暂停下载
     */
    void onDownloadPause(PubAdInfo adInfo, long downloadSize, long fileSize, String fileName, String appName);

    /**
     * 下载出错
     */
    void onDownloadFail(PubAdInfo adInfo, long downloadSize, long fileSize, String fileName, String appName);

    /**
     * 下载完成
     */
    void onDownloadFinish(PubAdInfo adInfo, long downloadSize, long fileSize, String fileName, String appName);

    /**
     * 安装完成
     */
    void onInstalled(PubAdInfo adInfo, long downloadSize, long fileSize, String fileName, String appName);
}
