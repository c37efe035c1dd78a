/*
 * Logs the string returned by the native stringFromJNI method once, when the activity is created.
 */
package com.quadara.chimed;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class TestActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("", stringFromJNI()
        );

    }

    public native String stringFromJNI();
}
