// Stand-in for Meituan-Dianping's Logan log library. It does NOT compress or encrypt: each entry
// is one plain-text line "<time in ms>\t<type>\t<text>" (UTF-8). Lines are buffered in memory and
// appended to the day's file <path>/<start of the current day in ms> by f(), or by w() once the
// buffer passes 64 KB. Calls made before init() are dropped.
package com.dianping.logan;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public class Logan {

    private static final String TAG = "Logan";
    private static final int FLUSH_SIZE = 64 * 1024;

    private static LoganConfig sConfig;
    private static final ByteArrayOutputStream sBuffer = new ByteArrayOutputStream();

    private Logan() {
    }

    /** Takes the configuration and deletes the day files older than its number of days. */
    public static synchronized void init(LoganConfig config) {
        if (config == null || config.path == null) {
            throw new IllegalArgumentException("LoganConfig with a path is required");
        }
        sConfig = config;
        deleteExpiredFiles(new File(config.path), config.day);
    }

    /** Buffers one line; writes the buffer out once it passes 64 KB. */
    public static synchronized void w(String log, int type) {
        if (sConfig == null) {
            return;
        }
        String line = System.currentTimeMillis() + "\t" + type + "\t" + log + "\n";
        byte[] bytes = line.getBytes(StandardCharsets.UTF_8);
        sBuffer.write(bytes, 0, bytes.length);
        if (sBuffer.size() > FLUSH_SIZE) {
            flush();
        }
    }

    /** Appends the buffer to the current day's file and empties it. */
    public static synchronized void f() {
        if (sConfig == null) {
            return;
        }
        flush();
    }

    private static void flush() {
        if (sBuffer.size() == 0) {
            return;
        }
        File dir = new File(sConfig.path);
        File file = new File(dir, String.valueOf(dayStart(0)));
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // The writes happen on the calling thread, unlike Logan, which writes from a
            // background thread of its own. On failure the buffer is still dropped.
            OutputStream out = new FileOutputStream(file, true);
            try {
                sBuffer.writeTo(out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "could not write " + file, e);
        } finally {
            sBuffer.reset();
        }
    }

    /** Deletes files named by a day start (ms) that lies `day` or more days before today. */
    private static void deleteExpiredFiles(File dir, long day) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long limit = dayStart(-day);
        for (File file : files) {
            long fileDay;
            try {
                fileDay = Long.parseLong(file.getName());
            } catch (NumberFormatException e) {
                continue;
            }
            if (fileDay <= limit && file.isFile()) {
                file.delete();
            }
        }
    }

    /** Start (local time, in ms) of the day that is offsetDays from today. */
    private static long dayStart(long offsetDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, (int) offsetDays);
        return calendar.getTimeInMillis();
    }
}
