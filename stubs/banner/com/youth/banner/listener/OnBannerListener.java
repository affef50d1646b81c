// Stand-in for the Banner library's com.youth.banner.listener.OnBannerListener (library not served): told which
// picture of a Banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
