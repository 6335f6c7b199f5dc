// Stand-in for the ads SDK's banner (ads are a service not rebuilt here; see README): a plain view
// that keeps its last request and stays hidden until the code shows it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.sp;

public class AdView extends View {
    public sp request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * Only keeps the request, unlike the SDK's AdView, which loads and shows an ad.
     */
    public void loadAd(sp request) {
        this.request = request;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
