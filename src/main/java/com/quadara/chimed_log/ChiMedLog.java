package com.quadara.chimed_log;

/**
 * 日志管理器
 */
public class ChiMedLog {

    /**
     * 普通记录日志信息
     *
     * @param type    日志记录类型
     * @param tag     日志标签
     * @param msgInfo 记录的日志信息
     */
    public static void writeLogToFile(LogType type, String tag, String msgInfo) {
        // Goes through the adapter's singleton, so the first call here runs the logger's
        // initialization.
        ChiMedLogAdapter.getInstance().writeLogToFile(type, tag, msgInfo);
    }

    /**
     * 退出app，刷新缓存区日志
     */
    public static void onQuit() {
        // Flushes the buffered Logan logs. Calling it before any write also creates the adapter
        // and initializes Logan.
        ChiMedLogAdapter.getInstance().onQuit();
    }

}
