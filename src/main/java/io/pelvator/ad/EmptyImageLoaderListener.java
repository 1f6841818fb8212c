/*
 * Image loader listener whose success and failure callbacks do nothing, so the bitmap and the
 * error message are discarded.
 */
package io.pelvator.ad;

import android.graphics.Bitmap;

import com.tradplus.ads.base.network.util.ImageLoader;

/**
 * 图片加载监听空实现。
 */
public final class EmptyImageLoaderListener implements ImageLoader.ImageLoaderListener {
    @Override
    public void onSuccess(String url, Bitmap bitmap) {}

    @Override
    public void onFail(String url, String msg) {}
}
