package com.quadara.chimed_base.framework.page;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quadara.common_ui.BaseFragmentInterface;

public abstract class CommonActivity extends AppCompatActivity {

    private final static String TAG = "CommonActivity";

    /**
     * Back goes first to the shown fragments; the activity handles it when none of them takes it.
     */
    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only resumed fragments that implement BaseFragmentInterface are asked. The first one
            // that returns true takes Back, and the fragments after it are not asked.
            if (fragment instanceof BaseFragmentInterface && fragment.isResumed()
                    && ((BaseFragmentInterface) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
