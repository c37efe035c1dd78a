/*
 * Loads medicine, acupuncture and formula rows from a local SQLite database into static in-memory
 * maps and id lists, then serves name searches, id lookups and random picks from them.
 * initIfNeeded changes a status value from 0 to 1 while holding the class lock, so only one load
 * starts. initFromLocalDB first gets a decryption key, either from encrypted shared preferences or
 * through FirebaseHelper. It then fills medicines, acupuncture points and formulas, in that order,
 * on an IO thread, sets the status to 2 and answers every queued callback. Formula rows are kept
 * without their detail text; search and lookup fetch that detail through the database helper and
 * decrypt it with the stored key. The lookups depend on a finished load, because helper and
 * sDecryptKey are only assigned during loading.
 */
package com.quadara.chimed_core.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.quadara.chimed_base.framework.AsyncCallback;
import com.quadara.chimed_base.framework.Error;
import com.quadara.chimed_base.framework.ISimpleCallbackWithStep;
import com.quadara.chimed_base.framework.threadpool.ThreadPoolManager;
import com.quadara.chimed_core.CMDBHelper;
import com.quadara.chimed_log.ChiMedLog;
import com.quadara.chimed_log.LogType;
import com.quadara.gp_firebase.EncryptHelper;
import com.quadara.gp_firebase.FirebaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * All state here is static and shared by the whole process. Once the status reaches 2 nothing in
 * this class resets it, so the data is loaded at most once per process after a successful run.
 */
public class CMMedFormHelper {
    private static final String TAG = "CMMedFormHelper";
    //db
    private static volatile CMDBHelper helper;
    //decrypt key
    private static volatile String sDecryptKey;

    //formula info
    private static volatile TreeMap<String, CMFormula> sFormulaMap = new TreeMap<String, CMFormula>();
    /**
     * Filled in cursor order next to sFormulaMap and read by getRandomFormulaId. Rows are only
     * ever appended and the list is never cleared here. 1000 is just the starting capacity, not a
     * limit.
     */
    private static volatile List<String> sFormulaIdList = new ArrayList<>(1000);
    //medicine info
    private static volatile TreeMap<String, CMMedicine> sMedicineMap = new TreeMap<String, CMMedicine>();
    /**
     * Medicine ids in cursor order; getRandomMedicineId picks from this list.
     */
    private static volatile List<String> sMedicineIdList = new ArrayList<>(1000);
    //acupuncture info
    private static volatile TreeMap<String, CMAcupuncture> sAcupunctureMap = new TreeMap<String, CMAcupuncture>();
    /**
     * Acupuncture ids in cursor order; getRandomAcupunctureId picks from this list.
     */
    private static volatile List<String> sAcupunctureIdList = new ArrayList<>(500);
    //0：未初始化，1：初始化中，2：初始化完成
    private static volatile int sInitStatus = 0;

    /**
     * A plain ArrayList. Every read and write of it in this class happens inside synchronized
     * (CMMedFormHelper.class). Callbacks are queued while the status is 1, then answered and
     * removed when the load finishes.
     */
    private static List<CMMedFormInitCallback> sInitCallbacks = new ArrayList<>();

    /**
     * True only after the IO task has run all three stages. A stage that throws is caught, and the
     * status still becomes 2, so true does not promise that every table loaded.
     */
    public static boolean isInited() {
        return sInitStatus == 2;
    }

    /**
     * 异步预加载本地数据，可以调用多次，不会重复初始化，可以用于页面加载前，方法初始化helper及方剂/中药/穴位数据
     */
    public static void initIfNeeded(Context context) {
        // Passes a null callback, so the caller gets no progress or completion notice, and the
        // boolean result is dropped.
        initIfNeeded(context, null);
    }

    /**
     * onStep carries numeric progress codes 1 to 11 with a text message. During a load, the
     * starting caller's onMedicineComplete fires after the medicine stage and again after the
     * acupuncture stage. onFormulaComplete fires after the formula stage.
     */
    public interface CMMedFormInitCallback {
        void onFormulaComplete();

        void onMedicineComplete();

        void onComplete();

        void onStep(int step, Object msg);
    }

    /**
     * 异步预加载本地数据，可以调用多次，不会重复初始化，可以用于页面加载前，方法初始化helper及方剂/中药/穴位数据
     *
     * @return 如果已经初始化完成返回false
     */
    public static boolean initIfNeeded(final Context context, final CMMedFormInitCallback completeCallback) {
        // Lock-free fast path, which relies on sInitStatus being volatile. When loading is done,
        // the callback is answered at once on the caller's thread with medicine, formula, then
        // complete, and false is returned.
        if (sInitStatus == 2) {
            if (null != completeCallback) {
                completeCallback.onMedicineComplete();
                completeCallback.onFormulaComplete();
                completeCallback.onComplete();
            }
            return false;
        }
        // Step 1 is reported before it is known whether this caller will start the load or only be
        // queued.
        if (null != completeCallback) {
            completeCallback.onStep(1, "will start init");
        }

        boolean startInit = false;
        // The lock makes checking and setting the status a single step across threads, so two
        // callers cannot both move it from 0 to 1 and start two loads.
        synchronized (CMMedFormHelper.class) {
            // Loading may have ended since the check above; the callback is then answered directly.
            if (sInitStatus == 2) {
                return initIfNeeded(context, completeCallback);
            }
            // A callback already queued, as judged by equals, is not added again, so it receives
            // onComplete only once per load.
            if (null != completeCallback && !sInitCallbacks.contains(completeCallback)) {
                sInitCallbacks.add(completeCallback);
            }
            // Only the caller that finds status 0 starts loading. For example, thread A sees 0,
            // sets 1 and starts; thread B then sees 1, is queued with startInit false, and returns
            // true without loading.
            if (sInitStatus == 0) {
                sInitStatus = 1;
                startInit = true;
            }
        }
        // The load is started outside the lock, so key retrieval and the step callbacks do not run
        // while the class monitor is held.
        if (startInit) {
            if (null != completeCallback) {
                completeCallback.onStep(2, "will initFromLocalDB");
            }
            // A null key is passed, so loading always begins with key retrieval. Only the starting
            // caller's callback gets step and stage notices; queued callers hear only onComplete.
            initFromLocalDB(context, null, completeCallback);
        }
        // True means a load is running or was just started, not that the data is ready.
        return true;
    }

    /**
     * 获取解密密钥，优先从本地SP读取，否则从firebase同步
     */
    public static void initDecryptKeyIfNeeded(Context context, final ISimpleCallbackWithStep completeCallback) {
        // Checks the locally stored key first, so the network is used only when nothing is stored.
        String decryptKey = EncryptHelper.getDecryptKeyFromEncryptSP(context);
        // Any non-empty stored key completes the call straight away, with step 4 and no remote
        // request.
        if (!TextUtils.isEmpty(decryptKey)) {
            if (null != completeCallback) {
                completeCallback.onStep(4, "decrypt key retrieved from SP");
            }
            if (null != completeCallback) {
                completeCallback.onComplete(decryptKey);
            }
            return;
        }
        if (null != completeCallback) {
            completeCallback.onStep(5, "will retrieved key from firebase");
        }
        // The remote fetch is asynchronous. completeCallback is answered later from the helper's
        // callback, not before this method returns.
        FirebaseHelper.syncDbEncryptKeyFromFirebase(new AsyncCallback<String, Error>() {
            @Override
            public void onSuccess(String remoteKey) {
                if (null != completeCallback) {
                    completeCallback.onStep(6, "retrieved key successfully from firebase");
                }
                ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "FirebaseHelper remote key retrieved");
                // The fetched key is saved, so the next call finds it locally and takes the step 4
                // path.
                EncryptHelper.saveKeySafely(remoteKey);
                if (null != completeCallback) {
                    completeCallback.onComplete(remoteKey);
                }
            }

            @Override
            public void onCache(String cacheResult) {
            }

            @Override
            public void onError(Error error) {
                // An error reports step 7 and completes with null, which initFromLocalDB treats as
                // a missing key.
                if (null != completeCallback) {
                    completeCallback.onStep(7, "retrieved key error from firebase");
                    completeCallback.onComplete(null);
                }
            }
        });
    }

    /**
     * Runs in two phases. Without a usable key it fetches one and calls itself again with that
     * key. With a key, it schedules one IO task that loads all three tables.
     */
    private static void initFromLocalDB(final Context context, final String decryptKey, final CMMedFormInitCallback completeCallback) {
        // An empty key, or one shorter than 100 characters, counts as missing. A 64-character key,
        // for example, sends control to the key-retrieval branch.
        if (TextUtils.isEmpty(decryptKey) || (decryptKey.length() < 100)) {
            if (null != completeCallback) {
                completeCallback.onStep(3, "decryptKey is null, will initDecryptKeyIfNeeded");
            }

            initDecryptKeyIfNeeded(context, new ISimpleCallbackWithStep() {
                @Override
                public void onStep(int step, Object msg) {
                    if (null != completeCallback) {
                        completeCallback.onStep(step, msg);
                    }
                }

                @Override
                public void onComplete(Object obj) {
                    // sDecryptKey is stored before the recursive call, because findSearchFormula
                    // and getFormulaById later read that field to decrypt formula details.
                    if (null != obj && !TextUtils.isEmpty(obj.toString())) {
                        sDecryptKey = String.valueOf(obj);
                        initFromLocalDB(context, sDecryptKey, completeCallback);
                    } else {
                        // On a missing key the status goes back to 0, so the next initIfNeeded call
                        // retries; queued callbacks receive onComplete once a load succeeds.
                        ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "initFromLocalDB failing retrieving decrypt key ");
                        sInitStatus = 0;
                    }
                }
            });
        } else {
            ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "key length=" + decryptKey.length());
            if (null != completeCallback) {
                completeCallback.onStep(8, "will load sqlite data with key");
            }
            // One task runs the three stages one after another. This order fixes the callback
            // order: medicine, then the acupuncture notice, then formula.
            ThreadPoolManager.executeIoTask(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    Cursor cursor = null;
                    try {
                        // helper is created lazily and kept in a static field. The later lookups
                        // getMedicineById and getFormulaById, and detail filling, use it after
                        // loading.
                        if (null == helper) {
                            helper = new CMDBHelper(context);
                        }
                        SQLiteDatabase db = helper.getReadableDatabase();
                        // Reads the whole medicine table in one query; populateMedicineFromCursor
                        // builds the map from every row.
                        cursor = db.rawQuery("select * from " + CMDBHelper.TABLE_NAME_CHI_MED_MEDICINE_NAME, null);
                        populateMedicineFromCursor(cursor);
                        db.close();
                    } catch (Exception e) {
                        if (null != completeCallback) {
                            completeCallback.onStep(10, "populateMedicineFromCursor exception");
                        }
                        e.printStackTrace();
                        ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "init medicine exception:" + e.getMessage());
                    } finally {
                        // The cursor is closed in finally, so it is released whether the query and
                        // fill succeed or throw.
                        if (null != cursor) {
                            cursor.close();
                        }
                    }
                    long medicineCost = System.currentTimeMillis() - start;
                    // The finished step and onMedicineComplete are sent even if the stage threw
                    // above.
                    if (null != completeCallback) {
                        completeCallback.onStep(10, "populateMedicineFromCursor finished");
                        completeCallback.onMedicineComplete();
                        Log.d("hzd", "init medicine data costs " + medicineCost);
                    }

                    //initAcupuncture
                    long accStart = System.currentTimeMillis();
                    // Same open, query, fill and close pattern as the medicine stage, now for the
                    // acupuncture table.
                    try {
                        if (null == helper) {
                            helper = new CMDBHelper(context);
                        }
                        SQLiteDatabase db = helper.getReadableDatabase();
                        cursor = db.rawQuery("select * from " + CMDBHelper.TABLE_NAME_TCM_ACUPUNCTURE, null);
                        populateAcupunctureFromCursor(cursor);
                        db.close();
                    } catch (Exception e) {
                        if (null != completeCallback) {
                            completeCallback.onStep(11, "populateAcupunctureFromCursor exception");
                        }
                        e.printStackTrace();
                        ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "init acupuncture exception:" + e.getMessage());
                    } finally {
                        if (null != cursor) {
                            cursor.close();
                        }
                    }
                    long accCost = System.currentTimeMillis() - accStart;
                    // The interface has no acupuncture-specific hook, so this stage signals
                    // completion through onMedicineComplete a second time.
                    if (null != completeCallback) {
                        completeCallback.onStep(11, "populateAcupunctureFromCursor finished");
                        completeCallback.onMedicineComplete();
                        Log.d("hzd", "init acupuncture data costs " + accCost);
                    }

                    long formulaStart = System.currentTimeMillis();
                    // Formula rows are loaded here without their detail text. The detail is
                    // fetched and decrypted only when a search or id lookup asks for it.
                    try {
                        if (null == helper) {
                            helper = new CMDBHelper(context);
                        }
                        SQLiteDatabase db = helper.getReadableDatabase();
                        cursor = db.rawQuery("select * from " + CMDBHelper.TABLE_NAME_CHI_MED_NAME, null);
                        populateFormulaFromCursorWithoutDetail(cursor, decryptKey);
                        db.close();
                    } catch (Exception e) {
                        if (null != completeCallback) {
                            completeCallback.onStep(9, "populateFormulaFromCursor exception");
                        }
                        e.printStackTrace();
                        ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "init formula exception:" + e.getMessage());
                    } finally {
                        if (null != cursor) {
                            cursor.close();
                        }
                    }
                    long formulaCost = System.currentTimeMillis() - formulaStart;
                    // Step 10 with the formula message and onFormulaComplete are sent whether or
                    // not this stage succeeded.
                    if (null != completeCallback) {
                        completeCallback.onStep(10, "populateFormulaFromCursor finished");
                        completeCallback.onFormulaComplete();
                        ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "init formula data costs " + formulaCost);
                    }

                    // Setting status 2 and emptying the queue under the same lock matters. A
                    // caller that takes the lock afterwards sees 2 and is answered directly.
                    // Without the lock, a callback could be queued after the queue was emptied and
                    // never be called.
                    synchronized (CMMedFormHelper.class) {
                        sInitStatus = 2;
                        // The queued onComplete calls run on the IO thread while the class lock is
                        // held.
                        for (CMMedFormInitCallback callback : sInitCallbacks) {
                            callback.onComplete();
                        }
                        sInitCallbacks.clear();
                    }
                }
            });
        }
    }

    public static List<CMFormula> findSearchFormula(String queryText) {
        // Matches formula names only; the medicine-content field is not searched.
        return findSearchFormula(queryText, false);
    }

    //the seek should run on another thread
    public static List<CMFormula> findSearchFormula(String queryText, boolean searchBody) {
        // Matching is a case-sensitive substring test. A null query makes contains throw; the
        // catch below swallows it and the returned list is empty.
        List<CMFormula> searchList = new ArrayList<>();

        try {
            for (CMFormula model : sFormulaMap.values()) {
                // The name is checked first. The content-medicine text is checked only when
                // searchBody is set and the name did not match, so each formula is added at most
                // once.
                if (!TextUtils.isEmpty(model.getName()) && model.getName().contains(queryText)) {
                    searchList.add(model);
                } else if (searchBody && !TextUtils.isEmpty(model.getContentMedicine()) && model.getContentMedicine().contains(queryText)) {
                    searchList.add(model);
                }
            }
            // Returning early skips the detail step, which needs helper. Before any load the map
            // is empty, so this path returns an empty list without touching helper.
            if (searchList.isEmpty()) {
                return searchList;
            }
            //fill the detail
            for (CMFormula formulaModel : searchList) {
                // The detail is fetched only when it is empty and is then stored on the shared
                // model object. Later searches that return the same formula reuse the decrypted
                // text.
                if (TextUtils.isEmpty(formulaModel.getContentDetail())) {
                    //fill the detail
                    String detail = helper.getFormulaDetailById(formulaModel.getId());
                    if (!TextUtils.isEmpty(detail)) {
                        formulaModel.setContentDetail(EncryptHelper.decryptWithKey(sDecryptKey, detail));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchList;
    }

    public static List<CMMedicine> findSearchMedicine(String queryText) {
        // A medicine matches when its Chinese name contains the query, or otherwise when its
        // English name does, so each medicine appears at most once.
        List<CMMedicine> searchList = new ArrayList<>();
        try {
            // Iterates in TreeMap order of string ids, which is lexical. Ids 2, 10 and 9 come out
            // as "10", "2", "9".
            for (CMMedicine model : sMedicineMap.values()) {
                if (!TextUtils.isEmpty(model.getChName()) && model.getChName().contains(queryText)) {
                    searchList.add(model);
                } else if (!TextUtils.isEmpty(model.getEngName()) && model.getEngName().contains(queryText)) {
                    searchList.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchList;
    }

    //the seek should run on another thread
    public static List<CMAcupuncture> findSearchAcupuncture(String queryText) {
        List<CMAcupuncture> searchList = new ArrayList<>();

        try {
            // Only cn_name is compared; the other acupuncture text fields are not searched.
            for (CMAcupuncture model : sAcupunctureMap.values()) {
                if (!TextUtils.isEmpty(model.getCn_name()) && model.getCn_name().contains(queryText)) {
                    searchList.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchList;
    }

    public static CMFormula getFormulaById(String id) {
        // Expects an id present in the loaded map and a finished load. Unlike search, the detail
        // is fetched and decrypted again on every call, even when it is already filled.
        CMFormula formula = sFormulaMap.get(id);
        //fill the detail
        String detail = helper.getFormulaDetailById(formula.getId());
        if (!TextUtils.isEmpty(detail)) {
            formula.setContentDetail(EncryptHelper.decryptWithKey(sDecryptKey, detail));
        }
        return formula;
    }

    public static CMAcupuncture getAcupunctureById(String id) {
        // Returns null for an id not in the loaded map.
        return sAcupunctureMap.get(id);
    }

    public static CMMedicine getMedicineById(String id) {
        // Reads the medicine through helper from the database rather than from sMedicineMap, so
        // helper must already exist from a load.
        return helper.getMedicineById(id);
    }

    /**
     * Picks an index in the range 0 to size-1; with 10 ids, r=0.99 gives 0.99*10=9.9, index 9.
     * With an empty list the index is 0 and the bounds check returns null.
     */
    public static String getRandomFormulaId() {
        double r = Math.random();
        int size = sFormulaIdList.size();
        int index = (int) (r * size);
        if ((index < 0) || (index >= sFormulaIdList.size())) {
            return null;
        }
        return sFormulaIdList.get(index);
    }

    public static String getRandomAcupunctureId() {
        // Uses the same index rule as getRandomFormulaId, over acupuncture ids. Returns null when
        // no acupuncture rows are loaded.
        double r = Math.random();
        int size = sAcupunctureIdList.size();
        int index = (int) (r * size);
        if ((index < 0) || (index >= sAcupunctureIdList.size())) {
            return null;
        }
        return sAcupunctureIdList.get(index);
    }

    public static String getRandomMedicineId() {
        // Uses the same index rule as getRandomFormulaId, over medicine ids. Returns null when no
        // medicine rows are loaded.
        double r = Math.random();
        int size = sMedicineIdList.size();
        int index = (int) (r * size);
        if ((index < 0) || (index >= sMedicineIdList.size())) {
            return null;
        }

        return sMedicineIdList.get(index);
    }

    public static void populateMedicineFromCursor(Cursor cursor) {
        // Column positions are looked up once, before the row loop, rather than on every row.
        int idIndex = cursor.getColumnIndex("id");
        int chNameIndex = cursor.getColumnIndex("ch_name");
        int engNameIndex = cursor.getColumnIndex("eng_name");
        int sourceIndex = cursor.getColumnIndex("source");
        int cfylIndex = cursor.getColumnIndex("cfyl");
        int yxIndex = cursor.getColumnIndex("yx");
        int gnIndex = cursor.getColumnIndex("gn");
        int lcyyIndex = cursor.getColumnIndex("lcyy");
        int yfylIndex = cursor.getColumnIndex("yfyl");
        int zysxIndex = cursor.getColumnIndex("zysx");
        int bkIndex = cursor.getColumnIndex("bk");
        int examIndex = cursor.getColumnIndex("exam");

        // Rows go into a new map, and sMedicineMap is replaced instead of changed in place, so
        // readers iterating the old map are not disturbed.
        TreeMap<String, CMMedicine> medicineTreeMap = new TreeMap<String, CMMedicine>();
        while (cursor.moveToNext()) {
            // The integer id becomes the string key, so row id 7 is stored under "7". That is why
            // searches walk the map in lexical order.
            String id = String.valueOf(cursor.getInt(idIndex));
            String ch_name = cursor.getString(chNameIndex);
            String eng_name = cursor.getString(engNameIndex);
            String source = cursor.getString(sourceIndex);
            String cfyl = cursor.getString(cfylIndex);
            String yx = cursor.getString(yxIndex);
            String gn = cursor.getString(gnIndex);
            String lcyy = cursor.getString(lcyyIndex);
            String yfyl = cursor.getString(yfylIndex);
            String zysx = cursor.getString(zysxIndex);
            String bk = cursor.getString(bkIndex);
            int exam = cursor.getInt(examIndex);
            CMMedicine medicine = new CMMedicine(id, ch_name, eng_name, source, cfyl, yx, gn, lcyy, yfyl, zysx, bk, exam);
            // A repeated id overwrites the earlier map entry, but each row still adds one entry to
            // sMedicineIdList.
            medicineTreeMap.put(id, medicine);
            sMedicineIdList.add(id);
            if (TextUtils.isEmpty(ch_name)) {
                ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "!!medicine name empty:" + medicine.toString());
            }
            ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "medicinelist size=" + sMedicineIdList.size());
            // This assignment sits inside the loop, so the shared map is republished after each
            // row. A cursor with no rows leaves sMedicineMap unchanged.
            sMedicineMap = medicineTreeMap;
        }
    }

    public static void populateAcupunctureFromCursor(Cursor cursor) {
        int acuidIndex = cursor.getColumnIndex("acu_id");
        int aliasIndex = cursor.getColumnIndex("alias");
        int acuMeridianIndex = cursor.getColumnIndex("acu_meridian");
        int acupointIdIndex = cursor.getColumnIndex("acupoint_id");
        int altNameIndex = cursor.getColumnIndex("alt_name");
        int bahuiAndBamaiIndex = cursor.getColumnIndex("bahui_and_bamai");
        int beishuAndMuIndex = cursor.getColumnIndex("beishu_and_mu");
        int cnNameIndex = cursor.getColumnIndex("cn_name");
        int indicationIndex = cursor.getColumnIndex("indication");
        int isExamIndex = cursor.getColumnIndex("is_exam");
        int isTaughtIndex = cursor.getColumnIndex("isTaught");
        int jiaohuiIndex = cursor.getColumnIndex("jiaohui");
        int keywordIndex = cursor.getColumnIndex("keyword");
        int meaningIndex = cursor.getColumnIndex("meaning");
        int nameHlIndex = cursor.getColumnIndex("name_hl");
        int noteIndex = cursor.getColumnIndex("note");
        int noticeIndex = cursor.getColumnIndex("notice");
        int operationIndex = cursor.getColumnIndex("operation");
        int pinyinIndex = cursor.getColumnIndex("pinyin");
        int positionIndex = cursor.getColumnIndex("position");
        int shiliuxiIndex = cursor.getColumnIndex("shiliuxi");
        int shisanguiIndex = cursor.getColumnIndex("shisangui");
        int specialIndex = cursor.getColumnIndex("special");
        int specificIndex = cursor.getColumnIndex("specific");
        int storyIndex = cursor.getColumnIndex("story");
        int wushuIndex = cursor.getColumnIndex("wushu");
        int xiaheIndex = cursor.getColumnIndex("xiahe");
        int yuanAndLuoIndex = cursor.getColumnIndex("yuan_and_luo");

        // Built separately and published in one assignment after the loop.
        TreeMap<String, CMAcupuncture> acupunctureTreeMap = new TreeMap<String, CMAcupuncture>();
        while (cursor.moveToNext()) {
            int acu_id = cursor.getInt(acuidIndex);
            String alias = cursor.getString(aliasIndex);
            String acu_meridian = cursor.getString(acuMeridianIndex);
            String acupoint_id = cursor.getString(acupointIdIndex);
            String alt_name = cursor.getString(altNameIndex);
            String bahui_and_bamai = cursor.getString(bahuiAndBamaiIndex);
            String beishu_and_mu = cursor.getString(beishuAndMuIndex);
            String cn_name = cursor.getString(cnNameIndex);
            String indication = cursor.getString(indicationIndex);
            int is_exam = cursor.getInt(isExamIndex);
            String isTaught = cursor.getString(isTaughtIndex);
            String jiaohui = cursor.getString(jiaohuiIndex);
            String keyword = cursor.getString(keywordIndex);
            String meaning = cursor.getString(meaningIndex);
            String name_hl = cursor.getString(nameHlIndex);
            String note = cursor.getString(noteIndex);
            String notice = cursor.getString(noticeIndex);
            String operation = cursor.getString(operationIndex);
            String pinyin = cursor.getString(pinyinIndex);
            String position = cursor.getString(positionIndex);
            String shiliuxi = cursor.getString(shiliuxiIndex);
            String shisangui = cursor.getString(shisanguiIndex);
            String special = cursor.getString(specialIndex);
            String specific = cursor.getString(specificIndex);
            String story = cursor.getString(storyIndex);
            String wushu = cursor.getString(wushuIndex);
            String xiahe = cursor.getString(xiaheIndex);
            String yuan_and_luo = cursor.getString(yuanAndLuoIndex);
            CMAcupuncture acupuncture = new CMAcupuncture();
            acupuncture.setAcu_id(acu_id);
            acupuncture.setAcu_meridian(acu_meridian);
            acupuncture.setAcupoint_id(acupoint_id);
            acupuncture.setAlias(alias);
            acupuncture.setAlt_name(alt_name);
            acupuncture.setBahui_and_bamai(bahui_and_bamai);
            acupuncture.setBeishu_and_mu(beishu_and_mu);
            acupuncture.setCn_name(cn_name);
            acupuncture.setIndication(indication);
            acupuncture.setIs_exam(is_exam);
            acupuncture.setIsTaught(isTaught);
            acupuncture.setJiaohui(jiaohui);
            acupuncture.setKeyword(keyword);
            acupuncture.setMeaning(meaning);
            acupuncture.setName_hl(name_hl);
            acupuncture.setNote(note);
            acupuncture.setNotice(notice);
            acupuncture.setOperation(operation);
            acupuncture.setPinyin(pinyin);
            acupuncture.setPosition(position);
            acupuncture.setShiliuxi(shiliuxi);
            acupuncture.setShisangui(shisangui);
            acupuncture.setSpecial(special);
            acupuncture.setSpecific(specific);
            acupuncture.setStory(story);
            acupuncture.setWushu(wushu);
            acupuncture.setXiahe(xiahe);
            acupuncture.setYuan_and_luo(yuan_and_luo);
            // Keyed by the decimal string of acu_id, the same form that getAcupunctureById and
            // getRandomAcupunctureId use.
            acupunctureTreeMap.put(String.valueOf(acu_id), acupuncture);
            sAcupunctureIdList.add(String.valueOf(acu_id));
        }
        ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "sAcupunctureIdList size=" + sAcupunctureIdList.size());
        // Published once, after all rows. An empty cursor replaces the map with an empty one.
        sAcupunctureMap = acupunctureTreeMap;
    }

    /**
     * Static bounds kept across all formula loads and only written to the log. The starting
     * extremes let the first row set both: ids 5, 2 and 9 give min 2 and max 9. With no rows they
     * stay at the starting extremes.
     */
    private static int minFormulaId = Integer.MAX_VALUE;
    private static int maxFormulaId = Integer.MIN_VALUE;

    public static void populateFormulaFromCursorWithoutDetail(Cursor cursor, String decryptKey) {
        int idIndex = cursor.getColumnIndex("id");
        int alphaIdIndex = cursor.getColumnIndex("alpha_id");
        int nameIndex = cursor.getColumnIndex("name");
        int medicineIndex = cursor.getColumnIndex("medicine");
        // A new map replaces sFormulaMap once, after the loop, the same way acupuncture loading
        // does.
        TreeMap<String, CMFormula> formulaTreeMap = new TreeMap<String, CMFormula>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(idIndex);
            String formulaIdStr = String.valueOf(id);
            // The numeric letter column is stored as a single letter through
            // convertAlphabetIdToAlphabet.
            String alphaIdStr = convertAlphabetIdToAlphabet(cursor.getInt(alphaIdIndex));
            String name = cursor.getString(nameIndex);
            String medicine = cursor.getString(medicineIndex);

            if (id < minFormulaId) {
                minFormulaId = id;
            }
            if (id > maxFormulaId) {
                maxFormulaId = id;
            }

            // Each formula keeps its name and medicine text. The detail stays empty until search
            // or getFormulaById fills it.
            formulaTreeMap.put(formulaIdStr, new CMFormula(formulaIdStr, alphaIdStr, name, medicine));
            sFormulaIdList.add(formulaIdStr);
        }
        ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "minFormulaId=" + minFormulaId + ",maxFormulaId=" + maxFormulaId);
        sFormulaMap = formulaTreeMap;
    }

    // 1 -> 'A', 2 -> 'B', ...
    public static String convertAlphabetIdToAlphabet(int alphaId) {
        // Adds 64 to the number and casts it to a char: 1 gives 65, 'A', and 26 gives 90, 'Z'.
        // There is no range check, so numbers outside 1 to 26 give characters that are not
        // letters.
        char alphaChar = (char) (alphaId + 64);
        return String.valueOf(alphaChar);
    }
}
