// Stand-in for the Google Mobile Ads SDK's banner view: loading shows a plain placeholder (light
// grey background with a centred "AD" label) instead of fetching an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private TextView placeholder;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * This loads even with no ad size or unit id set, unlike the SDK, which throws
     * IllegalStateException then.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(0xFFDDDDDD);
        if (placeholder == null) {
            placeholder = new TextView(getContext());
            placeholder.setText("AD");
            placeholder.setTextColor(0xFF333333);
            placeholder.setGravity(Gravity.CENTER);
            addView(placeholder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (adSize != null) {
            float density = getResources().getDisplayMetrics().density;
            setMinimumHeight(Math.round(adSize.getHeight() * density));
        }
    }
}
