// Stand-in for the ads SDK's banner rotation (ads are a service not rebuilt here; see README):
// there is no next banner to change to.
package com.lanlelix.giaotiep.activity;

public class BannerAdsInit {
    public static void changeBanner() {
    }
}
