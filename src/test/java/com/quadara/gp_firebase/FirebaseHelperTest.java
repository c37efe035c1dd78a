/*
 * Tests FirebaseHelper.syncDbEncryptKeyFromFirebase by putting every callback, whether success,
 * cache or error, into one list. A test can then check that exactly one answer came and what kind
 * it was. sync() idles the main looper, so callbacks posted there run before the assertions.
 */
package com.quadara.gp_firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.quadara.chimed_base.framework.AsyncCallback;
import com.quadara.chimed_base.framework.Error;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseHelperTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<Object> answers = new ArrayList<>();

    private void sync() {
        FirebaseHelper.syncDbEncryptKeyFromFirebase(new AsyncCallback<String, Error>() {
            @Override
            public void onSuccess(String result) {
                answers.add(result);
            }

            @Override
            public void onCache(String cacheResult) {
                answers.add(cacheResult);
            }

            @Override
            public void onError(Error error) {
                answers.add(error);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theServerDocumentGivesTheKeyAndKeepsTheAdsConfig() {
        sync();
        assertEquals(1, answers.size());
        // The key is not compared with a value; the test checks only that it is a String of at
        // least 100 characters.
        assertTrue(((String) answers.get(0)).length() >= 100);
        // A successful sync also stores the ads configuration in the cm_ads_config preferences
        // under content, and it must mention main_page_banner.
        String cached = RuntimeEnvironment.getApplication().getSharedPreferences("cm_ads_config", Context.MODE_PRIVATE)
                .getString("content", "");
        assertTrue(cached, cached.contains("\"main_page_banner\""));
    }

    @Test
    public void aMissingDocumentIsAnError() throws Exception {
        // System properties last for the whole JVM, so the old folder is restored in finally and
        // later tests do not see the empty one.
        String folder = System.getProperty("chimed.firestore.dir");
        System.setProperty("chimed.firestore.dir", Files.createTempDirectory("empty").toString());
        try {
            sync();
        } finally {
            System.setProperty("chimed.firestore.dir", folder);
        }
        assertEquals(1, answers.size());
        // An empty directory must give exactly one Error callback and no key.
        assertTrue(answers.get(0) instanceof Error);
    }
}
