// Stand-in for the tradplus mediation library: holds the image loader listener type.
// The stand-in loads no images.
package com.tradplus.ads.base.network.util;

import android.graphics.Bitmap;

public class ImageLoader {
    public interface ImageLoaderListener {
        void onSuccess(String url, Bitmap bitmap);

        void onFail(String url, String msg);
    }
}
