/*
 * Image loader listener that ignores both results, discarding the loaded bitmap or the failure
 * message.
 */
package io.pelvator.ad;

import android.graphics.Bitmap;

import com.tradplus.ads.base.network.util.ImageLoader;

/**
 * 图片加载监听空实现。
 */
public final class NoOpImageLoaderListener implements ImageLoader.ImageLoaderListener {
    @Override
    public void onSuccess(String url, Bitmap bitmap) {}

    @Override
    public void onFail(String url, String msg) {}
}
