/*
 * Returns strings from two native methods, each given the application context from GlobalContext,
 * and reads the app's first signing certificate in Java. The static block loads the native library
 * when the class initializes, before any native call.
 */
package com.quadara.chimed.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quadara.basecontext.GlobalContext;

public class CMDecryptHelper {

    static  {
        System.loadLibrary("cmsecurty");
    }

    public String getDecryptKey(){
        return  getDYK(GlobalContext.getApplication());
    }

    public String getSig(){
        return  getSIG(GlobalContext.getApplication());
    }

    public static String getSigFromJava(){
        Context context = GlobalContext.getApplication();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return pi.signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Callers get an empty string, not null, when the package lookup fails.
        return "";
    }

    private native String getDYK(Context c);

    private native String getSIG(Context c);
}
