/*
 * Shows a search box whose IME Done action looks up formulas through CMMedFormHelper and prints
 * the matches as plain text into a TextView. The root view is inflated once and kept, so views and
 * the listener are set up only on the first onCreateView.
 */
package com.quadara.chimed.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quadara.chimed.R;
import com.quadara.chimed_core.model.CMFormula;
import com.quadara.chimed_core.model.CMMedFormHelper;
import com.quadara.common_ui.BaseFragment;
import com.quadara.gp_firebase.FirebaseHelper;

import java.util.List;

public class ChiMedFragment extends BaseFragment {

    protected View mRootView;
    private TextView mDbTv, mTv;
    private EditText mSearchEt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls reuse the stored root, so the search box text and the results stay as they
        // were when the fragment's view is created again.
        if(mRootView == null) {
            mRootView = inflater.inflate(R.layout.chi_med_fragment_layout, container, false);
            initView();
        }
        return mRootView;
    }

    private void updateData(){
        FirebaseHelper.readTcmData();
    }

    private void initView(){
        mDbTv = mRootView.findViewById(R.id.db_txt);
        mSearchEt = mRootView.findViewById(R.id.search_box);
        setSearchView();
        mTv = mRootView.findViewById(R.id.med_formula_tv);

    }

    private void setSearchView(){
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the Done action triggers a search; returning false in every branch leaves
                // the event unconsumed, so the keyboard's default handling still runs.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    String content = mSearchEt.getText().toString();
                    // Empty input shows a toast instead of searching, and the previous results
                    // stay on screen.
                    if(TextUtils.isEmpty(content)){
                        Toast.makeText(getContext().getApplicationContext(),"need input string", Toast.LENGTH_LONG).show();
                        return false;
                    } else {
                        doSearchLogic(content);
                    }
                }
                return false;
            }
        });
    }

    private void doSearchLogic(String content){
        List<CMFormula> cmFormulaList = CMMedFormHelper.findSearchFormula(content);
        if(cmFormulaList.isEmpty()){
            mTv.setText("find 0 items");
        }else{
            // For two matches the text is "find 2 items", followed by each formula's name,
            // medicine and detail on separate lines, with blank lines between formulas.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("find " + cmFormulaList.size() + " items\n");
            for (CMFormula cmFormula : cmFormulaList){
                stringBuffer.append(cmFormula.getName() + "\n");
                stringBuffer.append(cmFormula.getContentMedicine() + "\n");
                stringBuffer.append(cmFormula.getContentDetail() + "\n\n\n");
            }
            mTv.setText(stringBuffer.toString());
        }

    }
}
