/*
 * Stand-in for the Wooboo ad SDK's listener, which is not to be had: only the two callbacks that
 * the app's screens implement. The stand-in view never calls them, as no ad is ever served.
 */
package com.wooboo.adlib_android;

public interface AdListener {
    void onReceiveAd(Object ad);

    void onFailedToReceiveAd(Object ad);
}
