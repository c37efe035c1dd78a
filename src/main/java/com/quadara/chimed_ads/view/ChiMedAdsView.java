package com.quadara.chimed_ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quadara.basecontext.CMConstants;
import com.quadara.basecontext.GlobalContext;
import com.quadara.chimed.R;
import com.quadara.gp_firebase.FirebaseAdsModel;
import com.quadara.gp_firebase.FirebaseHelper;

/**
 * The main page banner slot: shows a banner only while the ads config has ads and the main page
 * banner on for this version; otherwise the slot is gone.
 */
public class ChiMedAdsView extends FrameLayout {

    private AdView mAdView;

    /**
     * This is kept in a field so that onDetachedFromWindow removes the same instance.
     * observeForever keeps it registered whatever the lifecycle until then.
     */
    private final Observer<FirebaseAdsModel> mConfigObserver = new Observer<FirebaseAdsModel>() {
        @Override
        public void onChanged(FirebaseAdsModel model) {
            updateBanner(model);
        }
    };

    public ChiMedAdsView(Context context) {
        super(context);
    }

    public ChiMedAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // loads the cached or default config first; the observer gets it at once and every later
        // config that the server sends
        FirebaseHelper.getAdsConfigData();
        // This is registered on each attach. A value already in the LiveData reaches the observer
        // straight away.
        FirebaseHelper.sAdsConfig.observeForever(mConfigObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The config LiveData is static and observeForever has no lifecycle owner. Without this
        // removal, it would keep this view and its context alive after detach.
        FirebaseHelper.sAdsConfig.removeObserver(mConfigObserver);
        super.onDetachedFromWindow();
    }

    private void updateBanner(FirebaseAdsModel model) {
        // The installed version must reach the config's minimum. For example, min_vc 10011 hides
        // the banner on version 10010, and min_vc 10000 allows it.
        boolean show = model != null && model.isAdsStatus() && model.isMainPageBannerStatus()
                && GlobalContext.VersionInfo.sVersionCode >= model.getMinSupportVersion();
        if (!show) {
            // A banner that was already created stays a child while the slot is gone.
            setVisibility(GONE);
            return;
        }
        // The AdView is created and loaded only once. Later configs that allow ads only make the
        // slot visible again and send no new ad request.
        if (mAdView == null) {
            mAdView = new AdView(getContext());
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(getContext().getString(CMConstants.ADS_TESTING_MODE
                    ? R.string.cm_ads_test_banner_unit_id : R.string.cm_ads_banner_unit_id));
            addView(mAdView);
            mAdView.loadAd(new AdRequest.Builder().build());
        }
        setVisibility(VISIBLE);
    }
}
