/*
 * Builds the home screen through view binding and a HomeViewModel scoped to this fragment, and
 * wires a formula search: pressing Done queries CMMedFormHelper and writes the matches into a
 * TextView. The view is inflated anew on every onCreateView, so initView and updateData run each
 * time the view is created, and onDestroyView drops the binding.
 */
package com.quadara.chimed.ui.home;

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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.quadara.chimed.R;
import com.quadara.chimed.databinding.FragmentHomeBinding;
import com.quadara.chimed_core.model.CMFormula;
import com.quadara.chimed_core.model.CMMedFormHelper;
import com.quadara.gp_firebase.FirebaseHelper;

import java.util.List;

public class HomeFragment extends Fragment {

    private FragmentHomeBinding binding;
    private HomeViewModel homeViewModel;

    private View mRootView;
    private TextView mDbTv, mTv;
    private EditText mSearchEt;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // ViewModelProvider returns the same HomeViewModel for this fragment across view
        // re-creation.
        homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so no observer from an old view is left behind.
        homeViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {

            }
        });
        // The views are looked up in the binding root, which is not attached to the window yet.
        mRootView = root;
        initView();
        updateData();
        return root;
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

                // Only Done searches; false is returned in all branches, so the event is never
                // consumed.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    String content = mSearchEt.getText().toString();
                    // Empty input only shows a toast; the results text is left as it was.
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
            // Output starts with the match count, then each formula's name, medicine and detail on
            // their own lines, separated by two blank lines.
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

    private void updateData(){
        FirebaseHelper.readTcmData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding releases its reference to the destroyed view hierarchy.
        binding = null;
    }
}
