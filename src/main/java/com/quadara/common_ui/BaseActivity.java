package com.quadara.common_ui;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    private final static String TAG = "CommonActivity";

}
