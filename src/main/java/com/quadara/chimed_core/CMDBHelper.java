/*
 * Serves lookups from a prebuilt SQLite database shipped in the app's assets. The asset is copied
 * byte for byte into the app's database directory under a versioned name and opened read-write
 * straight from that path, outside the SQLiteOpenHelper create and upgrade path. The path lives in
 * the static DB_PATH_NAME shared by the static file helpers. The constructor drives the sequence:
 * once per process it deletes any earlier copy, then checks for the file, copies it when absent
 * and opens it. Queries return the first matching row as a String or a CMMedicine, or null when
 * none match.
 */
package com.quadara.chimed_core;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadara.basecontext.GlobalContext;
import com.quadara.chimed_core.model.CMMedicine;
import com.quadara.chimed_log.ChiMedLog;
import com.quadara.chimed_log.LogType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CMDBHelper extends SQLiteOpenHelper {


    /**
     * Name of the file inside the assets folder that copydatabase reads.
     */
    public static String ASSETS_DB_NAME = "chi_med_encrypt_full.db";

    /**
     * Base of the on-device file name; getDbName adds the version suffix.
     */
    public static String DB_NAME = "chi_med_encrypt_full.db";

    /**
     * Absolute path of the on-device copy. It is written by the constructor, getDbPathName and
     * checkIfNeedRecopyFromAssets, and read by checkdatabase, dropDB, copydatabase and
     * openDatabase, so those helpers depend on it being set first.
     */
    private static String DB_PATH_NAME;

    public static String TABLE_NAME_CHI_MED_NAME = "cm_formula";
    public static final String CHI_MED_FORMULA_TABLE_ID = "id";
    public static final String CHI_MED_FORMULA_TABLE_ALPHA_ID = "alpha_id";
    public static final String CHI_MED_FORMULA_TABLE_NAME = "name";
    public static final String CHI_MED_FORMULA_TABLE_DETAIL_ID = "detail";
    public static final String CHI_MED_FORMULA_TABLE_MEDICINE = "medicine";

    public static String TABLE_NAME_CHI_MED_MEDICINE_NAME = "cm_medicin";
    public static final String CHI_MED_MEDICINE_TABLE_ID = "id";
    public static final String CHI_MED_MEDICINE_TABLE_BK = "bk";
    public static final String CHI_MED_MEDICINE_TABLE_EXAM = "exam";
    public static final String CHI_MED_MEDICINE_TABLE_CFYL = "cfyl";
    public static final String CHI_MED_MEDICINE_TABLE_CH_NAME = "ch_name";
    public static final String CHI_MED_MEDICINE_TABLE_ENG_NAME = "eng_name";
    public static final String CHI_MED_MEDICINE_TABLE_GN = "gn";
    public static final String CHI_MED_MEDICINE_TABLE_LCYY = "lcyy";
    public static final String CHI_MED_MEDICINE_TABLE_SOURCE = "source";
    public static final String CHI_MED_MEDICINE_TABLE_YFYL = "yfyl";
    public static final String CHI_MED_MEDICINE_TABLE_YX = "yx";
    public static final String CHI_MED_MEDICINE_TABLE_ZYSX = "zysx";

    public static String TABLE_NAME_TCM_ACUPUNCTURE = "tcm_acupuncture";
    public static final String CHI_MED_TCM_ACUP_acu_id = "acu_id";
    public static final String CHI_MED_TCM_ACUP_acu_meridian = "acu_meridian";
    public static final String CHI_MED_TCM_ACUP_acupoint_id = "acupoint_id";
    public static final String CHI_MED_TCM_ACUP_alias = "alias";
    public static final String CHI_MED_TCM_ACUP_alt_name = "alt_name";
    public static final String CHI_MED_TCM_ACUP_bahui_and_bamai = "bahui_and_bamai";
    public static final String CHI_MED_TCM_ACUP_beishu_and_mu = "beishu_and_mu";
    public static final String CHI_MED_TCM_ACUP_cn_name = "cn_name";
    public static final String CHI_MED_TCM_ACUP_indication = "indication";
    public static final String CHI_MED_TCM_ACUP_isTaught = "isTaught";
    public static final String CHI_MED_TCM_ACUP_is_exam = "is_exam";
    public static final String CHI_MED_TCM_ACUP_jiaohui = "jiaohui";
    public static final String CHI_MED_TCM_ACUP_keyword = "keyword";
    public static final String CHI_MED_TCM_ACUP_meaning = "meaning";
    public static final String CHI_MED_TCM_ACUP_name_hl = "name_hl";
    public static final String CHI_MED_TCM_ACUP_note = "note";
    public static final String CHI_MED_TCM_ACUP_notice = "notice";
    public static final String CHI_MED_TCM_ACUP_operation = "operation";
    public static final String CHI_MED_TCM_ACUP_pinyin = "pinyin";
    public static final String CHI_MED_TCM_ACUP_position = "position";
    public static final String CHI_MED_TCM_ACUP_shiliuxi = "shiliuxi";
    public static final String CHI_MED_TCM_ACUP_shisangui = "shisangui";
    public static final String CHI_MED_TCM_ACUP_special = "special";
    public static final String CHI_MED_TCM_ACUP_specific = "specific";
    public static final String CHI_MED_TCM_ACUP_story = "story";
    public static final String CHI_MED_TCM_ACUP_wushu = "wushu";
    public static final String CHI_MED_TCM_ACUP_xiahe = "xiahe";
    public static final String CHI_MED_TCM_ACUP_yuan_and_luo = "yuan_and_luo";

    /**
     * Process-wide flag that makes checkIfNeedRecopyFromAssets delete the copy only on its first
     * call; nothing resets it.
     */
    private static boolean sUpgradeFinished;

    /**
     * Used both as the helper's schema version and in the file name, so raising it gives a new
     * file at a new path.
     */
    private static final int db_version = 3;

    private static final String TAG = "CMDBHelper";

    private SQLiteDatabase dataBase;
    private Context context;

    /**
     * Recomputes and stores the path from this instance's context, the same value the constructor
     * computes.
     */
    private String getDbPathName() {
        DB_PATH_NAME = context.getDatabasePath(getDbName()).getAbsolutePath();
        return DB_PATH_NAME;
    }

    /**
     * Example: "chi_med_encrypt_full.db" with version 3 gives "chi_med_encrypt_full.db_3".
     */
    private static String getDbName() {
        return DB_NAME + "_" + db_version;
    }

    /**
     * Order matters: the once-per-process drop runs first, so the first helper built in each
     * process finds no file and copies the asset again, while later ones reuse that copy.
     * DB_PATH_NAME is then set from this context before checkdatabase reads it. Copy failures
     * surface as IOException and open failures as SQLException.
     */
    public CMDBHelper(Context context) throws IOException {
        super(context, getDbName(), null, db_version);
        this.context = context;
        CMDBHelper.checkIfNeedRecopyFromAssets();
        DB_PATH_NAME = context.getDatabasePath(getDbName()).getAbsolutePath();
        ChiMedLog.writeLogToFile(LogType.ADS, TAG, "DB_PATH_NAME=" + DB_PATH_NAME);
        boolean dbexist = checkdatabase();
        if (dbexist) {
            ChiMedLog.writeLogToFile(LogType.ADS, TAG, "Database exists");
            openDatabase();
        } else {
            ChiMedLog.writeLogToFile(LogType.ADS, TAG, "Database doesn't exist");
            createDatabase();
            openDatabase();
        }
    }

    /**
     * Left empty because the schema comes from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // if there have some table for creation, add in this function

    }

    /**
     * Also empty; a new version gets a new file name instead of a migration.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns the detail column of the first row whose id matches, or null when none does, and
     * closes the cursor on both paths. The loop body returns on its first pass, so it acts as a
     * single if.
     */
    public String getFormulaDetailById(String id) {
        Cursor cursor = dataBase.query(TABLE_NAME_CHI_MED_NAME, new String[]{CHI_MED_FORMULA_TABLE_DETAIL_ID}, CHI_MED_FORMULA_TABLE_ID + "=?", new String[]{id}, null, null, null);
        while (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndex(CHI_MED_FORMULA_TABLE_DETAIL_ID);
            String res = cursor.getString(columnIndex);
            cursor.close();
            return res;
        }
        cursor.close();
        return null;
    }

    /**
     * Builds a CMMedicine from the first row with this id, or returns null. Columns are found by
     * name, so the order of the columns array does not matter, and the id passed in is reused
     * rather than read back.
     */
    public CMMedicine getMedicineById(String id) {
        // 查询条件
        String selection = CHI_MED_MEDICINE_TABLE_ID + " = ?";
// 查询条件对应的参数值
        String[] selectionArgs = {id};

        String[] columns = new String[]{
                CHI_MED_MEDICINE_TABLE_ID,
                CHI_MED_MEDICINE_TABLE_BK,
                CHI_MED_MEDICINE_TABLE_EXAM,
                CHI_MED_MEDICINE_TABLE_CFYL,
                CHI_MED_MEDICINE_TABLE_CH_NAME,
                CHI_MED_MEDICINE_TABLE_GN,
                CHI_MED_MEDICINE_TABLE_LCYY,
                CHI_MED_MEDICINE_TABLE_SOURCE,
                CHI_MED_MEDICINE_TABLE_YFYL,
                CHI_MED_MEDICINE_TABLE_YX,
                CHI_MED_MEDICINE_TABLE_ZYSX,
                CHI_MED_MEDICINE_TABLE_ENG_NAME
        };
        Cursor cursor = dataBase.query(TABLE_NAME_CHI_MED_MEDICINE_NAME, columns, selection, selectionArgs, null, null, null);

        while (cursor.moveToNext()) {
            int bkIndex = cursor.getColumnIndex(CHI_MED_MEDICINE_TABLE_BK);
            int examIndex = cursor.getColumnIndex(CHI_MED_MEDICINE_TABLE_EXAM);
            int cfylIndex = cursor.getColumnIndex(CHI_MED_MEDICINE_TABLE_CFYL);
            int chNameIndex = cursor.getColumnIndex(CHI_MED_MEDICINE_TABLE_CH_NAME);
            int gnIndex = cursor.getColumnIndex(CHI_MED_MEDICINE_TABLE_GN);
            int lcyyIndex = cursor.getColumnIndex(CHI_MED_MEDICINE_TABLE_LCYY);
            int sourceIndex = cursor.getColumnIndex(CHI_MED_MEDICINE_TABLE_SOURCE);
            int yfylIndex = cursor.getColumnIndex(CHI_MED_MEDICINE_TABLE_YFYL);
            int yxIndex = cursor.getColumnIndex(CHI_MED_MEDICINE_TABLE_YX);
            int zysxIndex = cursor.getColumnIndex(CHI_MED_MEDICINE_TABLE_ZYSX);
            int engNameIndex = cursor.getColumnIndex(CHI_MED_MEDICINE_TABLE_ENG_NAME);

            // The bk column is what goes into the CMMedicine as its alpha id.
            String alphaId = cursor.getString(bkIndex);
            String cfyl = cursor.getString(cfylIndex);
            String chName = cursor.getString(chNameIndex);
            String gn = cursor.getString(gnIndex);
            String lcyy = cursor.getString(lcyyIndex);
            String source = cursor.getString(sourceIndex);
            String yfyl = cursor.getString(yfylIndex);
            String yx = cursor.getString(yxIndex);
            String zysx = cursor.getString(zysxIndex);
            String engName = cursor.getString(engNameIndex);

            // exam is the only column read as an integer.
            int exam = cursor.getInt(examIndex);
            CMMedicine cmMedicine = new CMMedicine(id, chName, engName, source, cfyl, yx, gn, lcyy, yfyl, zysx, alphaId, exam);
            cursor.close();
            return cmMedicine;
        }
        cursor.close();
        return null;
    }

    /**
     * Adds 64 to get the character code: 1 gives 65 'A' and 26 gives 90 'Z'; 0 would give '@'.
     */
    public static String convertAlphabetIdToAlphabet(int alphaId) {
        return String.valueOf((char) (alphaId + 64));
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDatabase() throws IOException {

        // Returns without copying when the file is already there, so a second call does not
        // overwrite the copy.
        boolean dbExist = checkdatabase();

        if (dbExist) {
            ChiMedLog.writeLogToFile(LogType.ADS, TAG, "createDatabase Database exists");
            // do nothing - database already exist
        } else {
            // By calling this method and empty database will be created into
            // the default system path of your application so we are gonna be
            // able to overwrite that database with our database.
            this.getReadableDatabase();

            try {
                // The empty file that getReadableDatabase just created is overwritten in place by
                // the asset bytes.
                copydatabase();
            } catch (Exception e) {
                ChiMedLog.writeLogToFile(LogType.ADS, TAG, "createDatabase exception " + e.getMessage());
                // The partial copy is removed, so the next open copies the asset again.
                dropDB();
                throw new IOException("Error copying database", e);
            }

        }

    }

    /**
     * Check if the database already exist to avoid re-copying the file each time
     * you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private static boolean checkdatabase() {

        // Only tells whether a file exists at DB_PATH_NAME, not whether it is a complete or valid
        // database; DB_PATH_NAME must already be set.
        boolean checkdb = false;

        try {
            File dbfile = new File(DB_PATH_NAME);
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {

            System.out.println("Database doesn't exist");

        }

        return checkdb;
    }

    /**
     * Returns true only when a file was there and deleting it succeeded; a missing file or an
     * exception gives false.
     */
    private static boolean dropDB() {
        try {
            ChiMedLog.writeLogToFile(LogType.ADS, TAG, "start dropDB");
            File dbfile = new File(DB_PATH_NAME);
            if (dbfile.exists()) {
                return dbfile.delete();
            }
        } catch (Exception e) {
            ChiMedLog.writeLogToFile(LogType.ADS, TAG, "drop exception " + e.getMessage());
        }
        return false;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
     */
    private void copydatabase() throws IOException {
        //Open your local db as the input stream

        InputStream myinput = context.getAssets().open(
                ASSETS_DB_NAME);

        //Open the just created empty db as the output stream
        OutputStream myoutput = new FileOutputStream(DB_PATH_NAME);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        // read returns -1 at end of stream, which ends the loop; the buffer holds 1024 bytes, so a
        // large asset takes many passes.
        int length;
        while ((length = myinput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }

        //Close the streams
        myoutput.flush();
        myoutput.close();
        myinput.close();

    }

    /**
     * dataBase is assigned only here, and every query uses it, so queries need this call to have
     * succeeded first.
     */
    public void openDatabase() throws SQLException {
        // Open the database
        // Opened read-write from the fixed path. It does not go through getReadableDatabase, so
        // onCreate and onUpgrade are not invoked here.
        dataBase = SQLiteDatabase.openDatabase(DB_PATH_NAME, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes the directly opened handle, then the helper's own, which createDatabase may have
     * opened through getReadableDatabase.
     */
    @Override
    public synchronized void close() {
        if (dataBase != null)
            dataBase.close();
        super.close();
    }

    /**
     * Drops the copy made by an earlier process, once a process, so that the next open copies the
     * asset again.
     */
    public static synchronized void checkIfNeedRecopyFromAssets() {
        // Being static synchronized together with the flag means concurrent first callers still
        // delete the file only once.
        if (sUpgradeFinished) {
            return;
        }
        // Takes the path from the application context, since this runs before the constructor has
        // stored its own.
        DB_PATH_NAME = GlobalContext.getApplication().getDatabasePath(getDbName()).getAbsolutePath();
        dropDB();
        sUpgradeFinished = true;
    }
}
