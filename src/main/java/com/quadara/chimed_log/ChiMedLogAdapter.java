/*
 * Lazily creates one instance whose constructor runs Logan.init, then copies each message to
 * logcat and to Logan's encrypted file log. ChiMedLog forwards here, so its first call triggers
 * init and needs GlobalContext to hold an application; onQuit flushes Logan's buffer.
 */
package com.quadara.chimed_log;

import android.util.Log;

import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.quadara.basecontext.GlobalContext;

import java.io.File;

/**
 * 日志记录加密压缩，利于减小日志大小
 */
public class ChiMedLogAdapter {

    private static ChiMedLogAdapter sInstance;

    private ChiMedLogAdapter() {
        String filePath = GlobalContext.getApplication().getExternalFilesDir("log").getAbsolutePath();
        //日志的初始化
        Logan.init(new LoganConfig.Builder()
                .setCachePath(GlobalContext.getApplication().getFilesDir().getAbsolutePath())      //缓存文件地址
                .setPath(filePath + File.separator + "logan_v1")      //日志文件本地地址
                .setEncryptKey16("YOUR_KEY_16BYTES".getBytes())      //加密的key
                .setEncryptIV16("YOUR_IV_16_BYTES".getBytes())     //加密的iv
                .setDay(3L)      //　表示几天前的日志会被删掉
                .build());
    }

    public static ChiMedLogAdapter getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from initialising Logan twice.
        if (sInstance == null) {
            synchronized (ChiMedLogAdapter.class) {
                if (sInstance == null) {
                    sInstance = new ChiMedLogAdapter();
                }
            }
        }
        return sInstance;
    }

    public void writeLogToFile(LogType type, String tag, String msgInfo) {
        Log.w(tag, msgInfo);
        // Stored text is value:tag:message, e.g. value v, tag Net and message timeout give
        // v:Net:timeout.
        Logan.w(type.value() + ":" + tag + ":" + msgInfo, 1);
    }

    public void onQuit() {
        Logan.f();
    }

}
