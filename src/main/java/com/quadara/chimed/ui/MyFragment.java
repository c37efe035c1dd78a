/*
 * Inflates its layout on the first onCreateView and keeps the root, so later calls return the same
 * view without calling initView again.
 */
package com.quadara.chimed.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadara.chimed.R;
import com.quadara.common_ui.BaseFragment;

public class MyFragment extends BaseFragment {

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(mRootView == null){
            mRootView = inflater.inflate(R.layout.cm_my_fragment_layout, container, false);
            initView();
        }
        return mRootView;
    }

    private void initView(){

    }
}
