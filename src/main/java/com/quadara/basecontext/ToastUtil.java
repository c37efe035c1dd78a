/*
 * Shows toasts so that at most one started here is on screen at a time. Each show cancels the
 * previous toast, held in a static field, before creating and showing a new one. The resource-id
 * and default-duration overloads all end in the text-and-duration overload. The Handler overload
 * reposts to that handler when called off the main thread. The custom-View overload builds the
 * toast by hand, and clear cancels the last toast but keeps the reference.
 */
package com.quadara.basecontext;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class ToastUtil {
    private static Toast lastToast;

    public static void clear() {
        if (lastToast != null) {
            lastToast.cancel();
        }
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    public static void show(Context context, CharSequence text, int duration) {
        // Null or empty text shows nothing; a stack trace is logged so the caller can be traced.
        if (TextUtils.isEmpty(text)) {
            Log.e("ToastUtil", Log.getStackTraceString(new Exception()));
            return;
        }

        if (lastToast != null) {
            lastToast.cancel();
        }

        lastToast = Toast.makeText(context, text, duration);
        lastToast.show();
    }

    public static void show(final Context context, final CharSequence text, final int duration,
                            Handler handler) {
        // Reposts only when a handler is given and the caller is not on the main looper; otherwise
        // it runs inline, so a null handler on a worker thread calls Toast directly.
        if (handler != null && Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(context, text, duration);
                }
            });
        } else {
            show(context, text, duration);
        }
    }


    /**
     * A null context returns before the previous toast is cancelled.
     */
    public static void show(Context context, View view, int gravity, float[] margins, int duration) {
        if (context == null) return;
            if (lastToast != null) {
            lastToast.cancel();
        }
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(duration);
        // margins needs at least two entries: horizontal, then vertical margin, as fractions of
        // the container size.
        toast.setMargin(margins[0], margins[1]);
        lastToast = toast;
        lastToast.show();
    }
}
