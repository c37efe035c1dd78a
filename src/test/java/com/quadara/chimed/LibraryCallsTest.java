/*
 * Exercises library helpers directly with worked inputs: encryption round trip, title bar padding,
 * toasts, locale and script checks, and the order of ads config sources. Each test builds its own
 * input on the application context.
 */
package com.quadara.chimed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quadara.basecontext.ToastUtil;
import com.quadara.chimed_base.framework.utils.CommonUtils;
import com.quadara.chimed_base.framework.utils.TitleBarUtil;
import com.quadara.gp_firebase.EncryptHelper;
import com.quadara.gp_firebase.FirebaseAdsModel;
import com.quadara.gp_firebase.FirebaseHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Calls that the app's pages do not make, through the library code itself. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void encryptedTextDecryptsBackUnderTheSameKey() {
        String key = "0123456789abcdefghijklmnopqrstuvwxyz";
        String secret = EncryptHelper.encryptWithKey(key, "【组成】麻黄、桂枝");
        // The ciphertext must not contain the plain text, and decrypting with the same key must
        // give it back exactly.
        assertFalse(secret.contains("麻黄"));
        assertEquals("【组成】麻黄、桂枝", EncryptHelper.decryptWithKey(key, secret));
    }

    @Test
    public void titleBarPaddingReplacesTheLastOneInsteadOfAddingUp() {
        View titleBar = new View(context);
        titleBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        TitleBarUtil.setTitleBarPadding(60, titleBar);
        TitleBarUtil.setTitleBarPadding(60, titleBar);
        // Two calls with 60 on a height of 100 give 160, not 220, so the base height is kept apart
        // from the padding; 0 then restores 100.
        assertEquals(160, titleBar.getLayoutParams().height);
        assertEquals(60, titleBar.getPaddingTop());
        TitleBarUtil.setTitleBarPadding(0, titleBar);
        assertEquals(100, titleBar.getLayoutParams().height);
        assertEquals(0, titleBar.getPaddingTop());
    }

    @Test
    public void toastShowsTheLastTextAndNothingForAnEmptyOne() {
        ToastUtil.show(context, "first");
        ToastUtil.show(context, "second");
        ToastUtil.show(context, "");
        // Two toasts for three calls: the empty text shows none, and the latest is still "second".
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localeAndScriptChecks() {
        // Robolectric's default locale is en-US, so the zh-CN check is false.
        assertFalse(CommonUtils.isZHCNEnv());
        assertTrue(CommonUtils.isTraditionalChinese("當歸"));
        assertFalse(CommonUtils.isTraditionalChinese("当归"));
    }

    @Test
    public void adsConfigComesFromTheCacheBeforeTheDefault() throws Exception {
        assertNull(FirebaseAdsModel.parse(null));
        // A config without ads_status reads as ads off.
        assertFalse(FirebaseAdsModel.parse(new JSONObject("{\"min_vc\":1}")).isAdsStatus());

        context.getSharedPreferences("cm_ads_config", Context.MODE_PRIVATE).edit()
                .putString("content", "{\"ads_status\":\"off\",\"min_vc\":10000}").commit();
        FirebaseAdsModel config = FirebaseHelper.getAdsConfigData();
        assertFalse(config.isAdsStatus());
        assertEquals(10000, config.getMinSupportVersion());
    }
}
