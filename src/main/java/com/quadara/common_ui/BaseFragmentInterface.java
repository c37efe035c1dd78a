/*
 * Contract for fragments that report validity and receive back-press and page-selection events.
 */
package com.quadara.common_ui;

import androidx.fragment.app.FragmentActivity;

public interface BaseFragmentInterface {

    FragmentActivity getValidActivity();

    boolean isValid();

    boolean onBackPressed();

    void onPageSelected();
}
