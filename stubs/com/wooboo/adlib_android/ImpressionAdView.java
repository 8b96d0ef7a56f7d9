/*
 * Stand-in for the Wooboo ad SDK's banner, which is not to be had and is not rebuilt: it accepts
 * the ad area, position, refresh interval and listener that the screens hand it, and shows no ad.
 */
package com.wooboo.adlib_android;

import android.content.Context;
import android.widget.LinearLayout;

public class ImpressionAdView {
    public ImpressionAdView(Context context, LinearLayout container, int left, int top,
            int backgroundColor, boolean fullScreenOnClick) {
    }

    public void show(int refreshSeconds) {
    }

    public void setAdListener(AdListener listener) {
    }
}
