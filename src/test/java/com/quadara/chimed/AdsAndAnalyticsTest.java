/*
 * Robolectric tests that drive the main screen and check two outputs: the banner slot's visibility
 * as the ads config LiveData changes, and the click events logged under the FirebaseAnalytics tag.
 * Both tests first wait for the data load through AppHost.
 */
package com.quadara.chimed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;
import com.quadara.chimed_ads.view.ChiMedAdsView;
import com.quadara.gp_firebase.FirebaseAdsModel;
import com.quadara.gp_firebase.FirebaseHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsAndAnalyticsTest {

    /**
     * Builds the JSON that FirebaseAdsModel.parse reads: ads_status, min_vc and the main page
     * banner status under details.
     */
    private static FirebaseAdsModel config(String adsStatus, int minVersionCode, String bannerStatus) throws Exception {
        return FirebaseAdsModel.parse(new JSONObject("{\"ads_status\":\"" + adsStatus + "\",\"min_vc\":" + minVersionCode
                + ",\"details\":{\"main_page_banner\":{\"status\":\"" + bannerStatus + "\"}}}"));
    }

    @Test
    public void bannerShowsOnlyWhileTheConfigAllowsIt() throws Exception {
        MainActivity main = AppHost.startMainWithData();
        ChiMedAdsView slot = main.findViewById(R.id.adView);
        // The config present at startup shows the slot and has already added the AdView as its
        // first child.
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertTrue(slot.getChildAt(0) instanceof AdView);

        // setValue on the main thread reaches the slot's observeForever observer before it
        // returns, so each assertion sees the updated visibility.
        FirebaseHelper.sAdsConfig.setValue(config("off", 10000, "on"));
        assertEquals(View.GONE, slot.getVisibility());
        FirebaseHelper.sAdsConfig.setValue(config("on", 10000, "on"));
        assertEquals(View.VISIBLE, slot.getVisibility());
        FirebaseHelper.sAdsConfig.setValue(config("on", 10000, "off"));
        assertEquals(View.GONE, slot.getVisibility());
        // this build is version 10010
        FirebaseHelper.sAdsConfig.setValue(config("on", 10011, "on"));
        // min_vc 10011 is above 10010, so the version check in updateBanner fails even with ads
        // and banner both on.
        assertEquals(View.GONE, slot.getVisibility());
    }

    @Test
    public void clicksReachFirebaseAnalyticsAsClickEvents() {
        MainActivity main = AppHost.startMainWithData();
        EditText box = main.findViewById(R.id.search_box);
        main.findViewById(R.id.random_find).performClick();
        String picked = box.getText().toString();
        // A touch ending in ACTION_UP on the box, then one search from the keyboard action and
        // another from the button, both with the same text.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        box.setText("甘草");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        main.findViewById(R.id.search_btn).performClick();

        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        // The random pick's text is not known beforehand, so only the start and end of its event
        // are matched; the whole event list is the failure message.
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith(
                "logEvent cm_clk {search_et_random=, search_txt=") && e.endsWith(", search_type=0}")));
        assertTrue(events.contains("logEvent cm_clk {search_et_click=}"));
        // search_source tells the keyboard search (0) from the button search (1).
        assertTrue(events.contains("logEvent cm_clk {search_et_search=, search_source=0, search_txt=甘草, search_type=0}"));
        assertTrue(events.contains("logEvent cm_clk {search_et_search=, search_source=1, search_txt=甘草, search_type=0}"));
        assertTrue(picked.length() > 0);
    }
}
