// Stand-in for Banner v1 (com.youth.banner): click on a page, 0-based.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
