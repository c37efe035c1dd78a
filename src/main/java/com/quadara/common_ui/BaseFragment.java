/*
 * Base fragment that reports whether it is still usable. getValidActivity rejects a missing,
 * finishing or destroyed host activity, and isValid adds the added and detached checks on top.
 */
package com.quadara.common_ui;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment implements BaseFragmentInterface{

    @Override
    public FragmentActivity getValidActivity() {
        FragmentActivity activity = super.getActivity();
        if (activity == null) {
            return null;
        }
        if (activity.isFinishing()) {
            return null;
        }
        // isDestroyed exists only from API 17, so older devices rely on the finishing check alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    @Override
    public boolean isValid() {
        return isAdded() && !isDetached() && getValidActivity() != null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPageSelected() {

    }
}
