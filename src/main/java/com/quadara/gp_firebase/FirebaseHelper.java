/*
 * Connects the app to Firebase and keeps the ad config current. initFirebase sets up the default
 * FirebaseApp, which FirebaseApp.getInstance() later needs. syncDbEncryptKeyFromFirebase first
 * seeds sAdsConfig from the cached or built-in config, then signs in anonymously and reads one
 * Firestore document. From that document it publishes a fresh ad config, caches its raw JSON in
 * preferences and hands the database key to the caller. getAdsConfigData reads the same LiveData
 * and seeds it the same way on first use, while getActivityResultLauncher wires the FirebaseUI
 * sign-in screen to a completion callback.
 */
package com.quadara.gp_firebase;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract;
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.safetynet.SafetyNetAppCheckProviderFactory;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quadara.basecontext.GlobalContext;
import com.quadara.basecontext.ToastUtil;
import com.quadara.chimed_base.framework.AsyncCallback;
import com.quadara.chimed_base.framework.Error;
import com.quadara.chimed_base.framework.ISimpleCompleteCallback;
import com.quadara.chimed_log.ChiMedLog;
import com.quadara.chimed_log.LogType;

import org.json.JSONObject;

public class FirebaseHelper {

    private static final String TAG = "FirebaseHelper";

    /**
     * Latest ad config shared with observers. The seeding path sets it directly, and the Firestore
     * callback posts it.
     */
    public static volatile MutableLiveData<FirebaseAdsModel> sAdsConfig = new MutableLiveData<>();

    /**
     * Installs the SafetyNet App Check provider right after initialization, so later Firebase
     * requests carry App Check tokens.
     */
    public static void initFirebase(Context context) {
        //init firebase
        FirebaseApp.initializeApp(context);
        FirebaseAppCheck firebaseAppCheck = FirebaseAppCheck.getInstance();
        firebaseAppCheck.installAppCheckProviderFactory(SafetyNetAppCheckProviderFactory.getInstance());
    }

    /**
     * Reports to a non-null callback the key string on success, -2 when the document has no
     * db_encrypt_key, -101 when reading or parsing throws, and -100 when sign-in or the document
     * fetch fails. With a null callback the document is still fetched, but neither the key nor the
     * ad config is used.
     */
    public static void syncDbEncryptKeyFromFirebase(AsyncCallback<String, Error> callback) {
        // Seeds the ad config before any network work, so readers get cached or default values
        // while the fetch runs.
        initAdsConfigCacheData();

        FirebaseAuth mAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance());
        mAuth.signInAnonymously().addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {
                Log.e(TAG, "FirebaseAuth onSuccess");
                ToastUtil.show(GlobalContext.getApplication(), "FirebaseAuth onSuccess", Toast.LENGTH_SHORT, GlobalContext.getGlobalUIHandler());

                FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                firestore.collection("tcm").document("chi_med_config").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // the snapshot holds the db key, so only its id is logged
                        ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "onSuccess documentSnapshot:" + documentSnapshot.getId());
                        if (null != callback) {
                            try {
                                Object decrypt_key = null;
                                if (null != documentSnapshot) {
                                    decrypt_key = documentSnapshot.get("db_encrypt_key");
                                }
                                String cm_ads_configs = null;
                                // The field is turned into text with String.valueOf, so it is
                                // expected to be a string holding a JSON object. Anything else
                                // makes the JSONObject constructor throw, and the call ends with
                                // -101.
                                if (null != documentSnapshot && null != documentSnapshot.get("cm_ads_config")) {
                                    cm_ads_configs = String.valueOf(documentSnapshot.get("cm_ads_config"));
                                }
                                ChiMedLog.writeLogToFile(LogType.ADS, TAG, "ads:onSuccess cm_ads_config:" + cm_ads_configs);

                                FirebaseAdsModel model = null == cm_ads_configs ? null : FirebaseAdsModel.parse(new JSONObject(cm_ads_configs));
                                // The new config is published and cached only when parse returns a
                                // model. This happens before the key result, so the ads update
                                // even when the key is missing.
                                if (null != model) {
                                    sAdsConfig.postValue(model);
                                    saveAdsConfigData(cm_ads_configs);
                                }
                                // Any non-null value is accepted and passed on through toString.
                                if (decrypt_key == null) {
                                    callback.onError(new Error(-2, "db_encrypt_key is null"));
                                } else {
                                    callback.onSuccess(decrypt_key.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onError(new Error(-101, e.getMessage()));
                            }
                        }

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        ChiMedLog.writeLogToFile(LogType.ADS, TAG, "ads:onFailure " + e.getMessage());
                        if (callback != null) {
                            callback.onError(new Error(-100, e.getMessage()));
                        }
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e(TAG, "ads:FirebaseAuth onFailure " + e.getMessage());
                ToastUtil.show(GlobalContext.getApplication(), "FirebaseAuth onFailure " + e.getMessage(), Toast.LENGTH_LONG, GlobalContext.getGlobalUIHandler());
                if (callback != null) {
                    callback.onError(new Error(-100, e.getMessage()));
                }
            }
        });
    }


    /**
     * Fills sAdsConfig from the saved preferences JSON, or from the built-in default when nothing
     * is saved. It uses setValue, so it must run on the main thread.
     */
    private static void initAdsConfigCacheData() {
        // already has cache data, ingore
        if (null != sAdsConfig.getValue()) {//not the first time
            return;
        }

        String config = GlobalContext.getApplication().getSharedPreferences("cm_ads_config", Context.MODE_PRIVATE).getString("content", "");

        if (TextUtils.isEmpty(config)) {
            ChiMedLog.writeLogToFile(LogType.ADS, TAG, "ads:no cached ads, uses the default config");
            // use the default config
            config = "{\"ads_status\":\"on\",\"min_vc\":10000,\"test_mode\":{\"status\":\"off\",\"min_vs\":10000},\"details\":{\"main_page_banner\":{\"status\":\"on\",\"strategy\":2}}}";
        }
        ChiMedLog.writeLogToFile(LogType.ADS, TAG, "ads:initAdsConfigCacheData:" + config);
        try {
            FirebaseAdsModel model = FirebaseAdsModel.parse(new JSONObject(config));
            // A malformed cached string makes the JSONObject constructor throw, which leaves
            // sAdsConfig unset so the next call tries again.
            sAdsConfig.setValue(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null only if seeding failed to parse a config.
     */
    public static FirebaseAdsModel getAdsConfigData() {
        // first come in
        if (null == sAdsConfig.getValue()) {
            initAdsConfigCacheData();
        }
        return sAdsConfig.getValue();
    }

    /**
     * Stores the raw JSON rather than the model, so initAdsConfigCacheData reparses it on a later
     * launch.
     */
    private static void saveAdsConfigData(String cm_ads_configs) {
        ChiMedLog.writeLogToFile(LogType.ADS, TAG, "ads:saveAdsConfigData:" + cm_ads_configs);
        GlobalContext.getApplication().getSharedPreferences("cm_ads_config", Context.MODE_PRIVATE).edit().putString("content", cm_ads_configs).apply();
    }


    /**
     * Registers the FirebaseUI sign-in contract on the activity. As with any
     * registerForActivityResult call, this must happen before the activity is started, and the
     * returned launcher starts sign-in with an intent.
     */
    public static ActivityResultLauncher<Intent> getActivityResultLauncher(AppCompatActivity activity, ISimpleCompleteCallback<FirebaseAuthUIAuthenticationResult> completeCallback) {
        return activity.registerForActivityResult(
                new FirebaseAuthUIActivityResultContract(),
                new ActivityResultCallback<FirebaseAuthUIAuthenticationResult>() {
                    @Override
                    public void onActivityResult(FirebaseAuthUIAuthenticationResult result) {
                        completeCallback.onComplete(result);
                    }
                }
        );
    }

    public static void readTcmData() {

    }
}
