/*
 * Base class a caller extends to give the layout for a native ad shown through PubNative's
 * renderer overload of showAd.
 */
package io.pelvator.ad.nativeads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.pelvator.ad.AbstractAdBase;
import io.pelvator.ad.bean.PubNativeAdView;

import java.util.ArrayList;

/**
 * createAdLayoutView is the only method a subclass must implement. The setters here do nothing,
 * and the view getters return null unless overridden. getPubNativeAdRenderManger gives the
 * renderer that the inner ad shows with: it lays the ad out in createAdLayoutView's layout.
 */
public abstract class PubNativeAdRender {

    /**
     * Made once per renderer when it is constructed; it holds no layout of its own and calls the
     * subclass's createAdLayoutView each time, so any caching is up to the subclass.
     */
    private AbstractAdBase pubNativeAdRenderManger = new AbstractAdBase() {
        @Override
        public ViewGroup createAdLayoutView() {
            return PubNativeAdRender.this.createAdLayoutView();
        }
    };

    /**
     * Default gives no view.
     */
    public ViewGroup renderAdView(PubNativeAdView pubNativeAdView) {
        return null;
    }


    public void setIconView(ImageView imageView, boolean clickable) {

    }

    public ImageView getIconView() {
        return null;
    }

    public void setTitleView(TextView textView, boolean clickable) {

    }

    public TextView getTitleView() {
        return null;
    }

    public void setSubTitleView(TextView textView, boolean clickable) {

    }

    public TextView getSubTitleView() {
        return null;
    }

    public void setCallToActionView(TextView textView, boolean clickable) {

    }

    public TextView getCallToActionView() {
        return null;
    }

    public void setImageView(ImageView imageView, boolean clickable) {

    }

    public ImageView getImageView() {
        return null;
    }

    /**
     * Default is null, not an empty list, so any caller of this must handle null.
     */
    public ArrayList<View> getClickViews() {
        return null;
    }

    public void setAdChoicesContainer(FrameLayout adContainer, boolean showAdLogo) {

    }

    public FrameLayout getAdChoicesContainer() {
        return null;
    }

    public void setAdChoiceView(ImageView imageView, boolean clickable) {

    }


    public ImageView getAdChoiceView() {
        return null;
    }
    /**
     * Always returns the same instance, created with this object.
     */
    public AbstractAdBase getPubNativeAdRenderManger() {

        return pubNativeAdRenderManger;
    }

    /**
     * The subclass's layout for the ad; it is reached through the AbstractAdBase above.
     */
    public abstract ViewGroup createAdLayoutView();

    public void setPubNativeAdRenderManger(AbstractAdBase pubNativeAdRenderManger) {
    }
}
