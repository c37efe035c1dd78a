/*
 * Drives a search-and-browse screen for three kinds of records held by CMMedFormHelper: medicines,
 * formulas and acupuncture points, chosen by mSearchType. On first view creation it inflates the
 * layout once, wires the search box, radio group and random button, and starts the helper's data
 * load, showing a progress dialog while it runs. Typed text flows through a debounced RxJava
 * pipeline that looks records up on an IO thread and fills a result list, but only while
 * searchMode is true. Submitting a query, tapping a result or pressing the random button all end
 * in one of the doRender methods, which replace the contents of a shared content layout.
 */
package com.quadara.chimed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.auth.AuthUI;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.quadara.basecontext.ToastUtil;
import com.quadara.chimed.security.CMDecryptHelper;
import com.quadara.chimed_ads.view.ChiMedAdsView;
import com.quadara.chimed_base.framework.utils.TitleBarUtil;
import com.quadara.chimed_core.model.CMAcupuncture;
import com.quadara.chimed_core.model.CMFormula;
import com.quadara.chimed_core.model.CMMedFormHelper;
import com.quadara.chimed_core.model.CMMedicine;
import com.quadara.chimed_log.ChiMedLog;
import com.quadara.chimed_log.LogType;
import com.quadara.chimed_stat.Stat;
import com.quadara.common_ui.BaseFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import taobe.tec.jcc.JChineseConvertor;

/**
 * Use the {@link MainFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MainFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "MainFragment";
    /**
     * Static, so it is shared by every instance and filled at most once per process unless the raw
     * resource read fails and leaves it empty, in which case the next random medicine pick tries
     * again.
     */
    private static Set<String> sInternalRandomSet = new HashSet<>();

    private String mParam1;
    private String mParam2;
    private View contentScrollView;
    private View testScrollView;
    private TextView mTv;
    private ChiMedAdsView mBannerAdView;
    /**
     * 0 medicine, 1 formula, 2 acupuncture; set only by the radio group and read by the random
     * button, submitted searches and the live search pipeline.
     */
    private int mSearchType = 0;
    /**
     * Cached root view; onCreateView inflates and wires it only while this is null, so later calls
     * return the same view without rebinding listeners or restarting data loading.
     */
    private View mRootView;
    private TextView mDbTv;
    private EditText mSearchEt;
    /**
     * Created lazily and reused by showInitProgressDialog; dismissed from the init callbacks in
     * initData and onRandomClick.
     */
    private ProgressDialog progressDialog;

    List<AuthUI.IdpConfig> providers = Arrays.asList(new AuthUI.IdpConfig.GoogleBuilder().build());
    private View searchContainerView;
    private TextView searchHistoryTv;
    /**
     * True while the search panel is open; enterSearchView sets it, exitSearchView clears it, and
     * live search results arriving while it is false are dropped.
     */
    private volatile boolean searchMode = false;
    private RecyclerView searchContentRecyclerView;
    private View noSearchResultView;
    private View searchContentLayout;
    /**
     * Handle to the live search subscription, captured in onSubscribe and disposed in onDestroy.
     */
    private Disposable mSearchDisposable;

    public MainFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainFragment.
     */
    public static MainFragment newInstance(String param1, String param2) {
        // The two strings travel in the arguments Bundle, so they are read back in onCreate rather
        // than kept on the instance directly.
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the empty constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mRootView == null) {
            // initView must run before initData, because init callbacks render into views and set
            // text on mSearchEt that initView looks up.
            mRootView = inflater.inflate(R.layout.fragment_home, container, false);
            initView();
            initData();
        }
        return mRootView;
    }

    private void initData() {
        // initIfNeeded returns whether loading is in progress; the callback reports steps and then
        // completion for medicines, formulas and everything.
        boolean isRunning = CMMedFormHelper.initIfNeeded(this.getContext().getApplicationContext(), new CMMedFormHelper.CMMedFormInitCallback() {
            @Override
            public void onStep(int step, Object data) {
                // Each callback except onFormulaComplete returns early when isValid() is false, so
                // no views are touched then.
                if (!isValid()) {
                    return;
                }
                ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "onStep " + step);
            }

            @Override
            public void onMedicineComplete() {
                if (!isValid()) {
                    return;
                }
                ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "onMedicineComplete");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Posted with runOnUiThread so the render and setText run on the main thread
                // whichever thread delivers the callback; false suppresses the no-data toast on
                // this automatic pick.
                getActivity().runOnUiThread(() -> generateOneRandomMedicine(false));
            }


            @Override
            public void onFormulaComplete() {
                ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "onFormulaComplete");
            }

            @Override
            public void onComplete() {
                if (!isValid()) {
                    return;
                }
                ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "onComplete ");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        // The dialog is shown only when loading is under way; if the data is already loaded, no
        // dialog appears and no automatic random medicine is shown.
        if (isRunning) {
            showInitProgressDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends the text-change subscription set up in setSearchView so no further
        // lookups or view updates run for this fragment.
        if (mSearchDisposable != null) {
            mSearchDisposable.dispose();
        }
    }

    private void showInitProgressDialog() {
        // Returns early when already showing, so calls from both initData and onRandomClick leave
        // a single dialog on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        // Kept across calls once created; the title is set again on each show.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setTitle("初始化中");
        progressDialog.show();
    }

    private void generateOneRandomMedicine(boolean showToast) {
        // Goes through getRandomMedicineId, which favours names in sInternalRandomSet, unlike the
        // formula and acupuncture pickers that take the helper's random id as is.
        String medicineId = getRandomMedicineId();
        if (TextUtils.isEmpty(medicineId)) {
            if (showToast) {
                Toast.makeText(getActivity(), "没有找到数据，请稍后", Toast.LENGTH_LONG).show();
            }
            return;
        }
        CMMedicine medicine = CMMedFormHelper.getMedicineById(medicineId);
        if (medicine == null) {
            return;
        }
        // The statistic is logged with the current search type and the medicine name before the
        // content is rendered.
        Stat.click.logRandomGenerate(this.mSearchType, medicine.getChName());
        List<CMMedicine> medicineList = new ArrayList<>();
        medicineList.add(medicine);
        doRenderMedicine(medicineList);
        // Setting the text fires the search box's text-change stream, but its results are ignored
        // unless searchMode is true, so a random pick does not open the result panel by itself.
        this.mSearchEt.setText(medicine.getChName());
        // Reads a signature value through the helper's native path and through its Java path and
        // writes both to the debug log; neither value affects what is shown.
        CMDecryptHelper decryptHelper = new CMDecryptHelper();
        String sigFromJni = decryptHelper.getSig();
        String sigFromJava = CMDecryptHelper.getSigFromJava();
        Log.d("hzd", "sig from native:" + sigFromJni);
        Log.d("hzd", "sig from java:" + sigFromJava);
    }

    private void generateOneRandomAcupuncture(boolean showToast) {
        // Same flow as the medicine picker: empty id gives an optional toast, a missing record
        // returns silently, otherwise log, render a one-item list and put the name in the search
        // box.
        String acupunctureId = CMMedFormHelper.getRandomAcupunctureId();
        if (TextUtils.isEmpty(acupunctureId)) {
            if (showToast) {
                Toast.makeText(getActivity(), "没有找到数据，请稍后", Toast.LENGTH_LONG).show();
            }
            return;
        }
        CMAcupuncture acupuncture = CMMedFormHelper.getAcupunctureById(acupunctureId);
        if (acupuncture == null) {
            return;
        }
        Stat.click.logRandomGenerate(mSearchType, acupuncture.getCn_name());
        List<CMAcupuncture> list = new ArrayList<>();
        list.add(acupuncture);
        doRenderAcupuncture(list);
        mSearchEt.setText(acupuncture.getCn_name());
    }

    private String getRandomMedicineId() {
        // One draw is always taken first; the set only decides whether more draws follow.
        String medicineId = CMMedFormHelper.getRandomMedicineId();
        // Filling the set lazily means the raw resource is read on the first random medicine pick
        // rather than at screen creation.
        if (sInternalRandomSet.isEmpty()) {
            initInternalRandomSet();
        }
        // With no set entries or no id, the first draw is returned unchanged, so an empty set
        // makes this plain random selection.
        if (sInternalRandomSet.isEmpty() || TextUtils.isEmpty(medicineId)) {
            return medicineId;
        }
        CMMedicine medicine = CMMedFormHelper.getMedicineById(medicineId);
        // A null record ends the search and returns its id; the caller then finds the same null
        // and shows nothing.
        if (medicine == null || sInternalRandomSet.contains(medicine.getChName())) {
            return medicineId;
        }
        // Retry until a medicine from the internal set is picked, giving up after 100 extra attempts
        int retry = 0;
        while (true) {
            medicineId = CMMedFormHelper.getRandomMedicineId();
            medicine = CMMedFormHelper.getMedicineById(medicineId);
            if (medicine == null) {
                return medicineId;
            }
            ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "getRandomMedicineId medicine.getChName:" + medicine.getChName());
            if (sInternalRandomSet.contains(medicine.getChName())) {
                ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "getRandomMedicineId costs " + retry + " times to find one random medicine");
                return medicineId;
            }
            // If every draw misses, the id from the last draw is returned even though its name is
            // not in the set, so the caller still gets a medicine.
            retry++;
            if (retry > 100) {
                return medicineId;
            }

        }
    }

    private void initInternalRandomSet() {
        // The raw resource holds one comma-separated list; each piece becomes a set entry exactly
        // as read.
        InputStream inputStream = getResources().openRawResource(R.raw.test_points);
        StringBuffer buffer = new StringBuffer();
        try {

            // The reader is not closed separately; the finally block closes the underlying stream.
            Reader in = new InputStreamReader(inputStream);
            {
                int ch;
                while ((ch = in.read()) != -1) {
                    buffer.append((char) ch);
                }
            }
            // Pieces are not trimmed, so for contents "A, B\n" the entries are "A", " B\n" and
            // would not match a name "B" in the contains checks.
            String[] array = buffer.toString().split(",");

            for (String s : array) {
                sInternalRandomSet.add(s);
            }
            ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "sInternalRandomSet init done:" + sInternalRandomSet.size());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void generateOneRandomFormula(boolean showToast) {
        // Formula ids come straight from the helper with no set-based bias.
        String formulaId = CMMedFormHelper.getRandomFormulaId();
        if (TextUtils.isEmpty(formulaId)) {
            if (showToast) {
                Toast.makeText(getActivity(), "没有找到数据，请稍后", Toast.LENGTH_LONG).show();
            }
            return;
        }
        CMFormula formula = CMMedFormHelper.getFormulaById(formulaId);
        if (formula == null) {
            return;
        }
        Stat.click.logRandomGenerate(this.mSearchType, formula.getName());
        List<CMFormula> formulaList = new ArrayList<>();
        formulaList.add(formula);
        doRenderFormula(formulaList);
        this.mSearchEt.setText(formula.getName());
    }


    private void initView() {
        // Views are looked up from mRootView, so this runs only after inflation in onCreateView.
        TitleBarUtil.setTitleBarPadding(TitleBarUtil.getTopPadding(), mRootView.findViewById(R.id.title_bar));
        testScrollView = mRootView.findViewById(R.id.test_sv);
        contentScrollView = mRootView.findViewById(R.id.content_sv);
        mDbTv = mRootView.findViewById(R.id.db_txt);
        mSearchEt = mRootView.findViewById(R.id.search_box);
        // setSearchView needs mSearchEt assigned first, and it also looks up the search panel
        // views it later toggles.
        setSearchView();
        mBannerAdView = mRootView.findViewById(R.id.adView);
        mTv = mRootView.findViewById(R.id.med_formula_tv);

        mRootView.findViewById(R.id.random_find).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRandomClick();
            }
        });

        RadioGroup typeGroup = mRootView.findViewById(R.id.rg_type);
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing the selection only updates mSearchType; current content, the search box
                // text and any shown results stay as they are until the next search or random
                // pick.
                switch (checkedId) {
                    case R.id.rb_medicine: {
                        mSearchType = 0;
                    }
                    break;
                    case R.id.rb_formula: {
                        mSearchType = 1;
                    }
                    break;
                    case R.id.rb_acupuncture: {
                        mSearchType = 2;
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    private void onRandomClick() {
        // When data is not loaded yet, the click starts loading and is replayed from onComplete
        // instead of picking now.
        if (CMMedFormHelper.isInited() == false) {
            showInitProgressDialog();
            // Only onComplete does work here; the other callbacks are empty, so nothing is
            // rendered until all loading finishes.
            CMMedFormHelper.initIfNeeded(this.getContext().getApplicationContext(), new CMMedFormHelper.CMMedFormInitCallback() {
                @Override
                public void onStep(int step, Object data) {
                }

                @Override
                public void onMedicineComplete() {
                }


                @Override
                public void onFormulaComplete() {

                }

                @Override
                public void onComplete() {
                    if (!isValid()) {
                        return;
                    }
                    // On the main thread the click handler runs again; with loading complete it
                    // now falls through to the type switch below, then the dialog is dismissed.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onRandomClick();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                        }
                    });

                }
            });
            return;
        }
        // mSearchType selects the data kind: 0 medicine, 1 formula, 2 acupuncture. Any other value
        // does nothing.
        if (this.mSearchType == 1) {
            generateOneRandomFormula(true);
        } else if (this.mSearchType == 0) {
            generateOneRandomMedicine(true);
        } else if (this.mSearchType == 2) {
            generateOneRandomAcupuncture(true);
        }
    }

    private void setSearchView() {
        // Only the keyboard's search action is handled; returning false for other actions lets the
        // default editor behaviour run.
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The statistic is logged with source 0 for the keyboard action and 1 for the
                // search button, and only for non-empty text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = mSearchEt.getText().toString();
                    if (!TextUtils.isEmpty(query)) {
                        Stat.click.logSearchEtStartSearch(MainFragment.this.mSearchType, query, 0);
                    }
                    // startSearch returns false for empty text, so the action is not consumed in
                    // that case.
                    return startSearch(query);
                }
                return false;
            }
        });
        // ACTION_UP opens the search panel; returning false leaves normal touch handling, such as
        // cursor placement, to the EditText.
        mSearchEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    enterSearchView();
                    Stat.click.logSearchEtClick();
                }
                return false;
            }
        });
        mRootView.findViewById(R.id.search_et_clear_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text emits an empty sequence, which the pipeline's filter drops, so
                // the previous results stay in the list.
                mSearchEt.setText("");
            }
        });
        mRootView.findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String query = mSearchEt.getText().toString();
                startSearch(query);
                if (!TextUtils.isEmpty(query)) {
                    Stat.click.logSearchEtStartSearch(MainFragment.this.mSearchType, query, 1);
                }
            }
        });

        // Pipeline: text changes wait 500 ms of quiet on the main thread, empty text is dropped,
        // lookups run on an IO thread, and results return to the main thread; retry() resubscribes
        // after any upstream error so one failed lookup does not end live search, which also means
        // onError is not reached from upstream errors.
        RxTextView.textChanges(mSearchEt)
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence sequence) throws Throwable {
                        if (sequence.length() > 0) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<List<?>>>() {
                    @Override
                    public ObservableSource<List<?>> apply(CharSequence charSequence) throws Throwable {
                        // mSearchType is read when each lookup runs, so switching the type only
                        // affects the next debounced query.
                        if (mSearchType == 0) {
                            // Lookup falls back in order: the raw query, then the s2t conversion,
                            // then the t2s conversion, stopping at the first non-empty list; the
                            // formula and acupuncture branches repeat the same three steps.
                            List<CMMedicine> list = CMMedFormHelper.findSearchMedicine(String.valueOf(charSequence));
                            if (list.isEmpty()) {
                                list = CMMedFormHelper.findSearchMedicine(JChineseConvertor.getInstance().s2t(String.valueOf(charSequence)));
                                if (list == null || list.isEmpty()) {
                                    list = CMMedFormHelper.findSearchMedicine(JChineseConvertor.getInstance().t2s(String.valueOf(charSequence)));
                                }
                            }
                            return Observable.just(list);
                        } else if (mSearchType == 1) {
                            List<CMFormula> list = CMMedFormHelper.findSearchFormula(String.valueOf(charSequence));
                            if (list.isEmpty()) {
                                list = CMMedFormHelper.findSearchFormula(JChineseConvertor.getInstance().s2t(String.valueOf(charSequence)));
                                if (list == null || list.isEmpty()) {
                                    list = CMMedFormHelper.findSearchFormula(JChineseConvertor.getInstance().t2s(String.valueOf(charSequence)));
                                }
                            }
                            return Observable.just(list);
                        } else if (mSearchType == 2) {
                            List<CMAcupuncture> list = CMMedFormHelper.findSearchAcupuncture(String.valueOf(charSequence));
                            if (list.isEmpty()) {
                                list = CMMedFormHelper.findSearchAcupuncture(JChineseConvertor.getInstance().s2t(String.valueOf(charSequence)));
                                if (list == null || list.isEmpty()) {
                                    list = CMMedFormHelper.findSearchAcupuncture(JChineseConvertor.getInstance().t2s(String.valueOf(charSequence)));
                                }
                            }
                            return Observable.just(list);
                        }
                        // Any type other than 0, 1 or 2 yields an empty list, which the observer
                        // shows as no results if the panel is open.
                        return Observable.just(new ArrayList<>());
                    }
                })
                .retry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<?>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so onDestroy can end the subscription.
                        mSearchDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull List<?> list) {
                        // Results that arrive after the panel was closed, such as those caused by
                        // setText on a random pick or a tapped result, are discarded.
                        if (searchMode) {
                            updateSearchResultView(list);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // The panel starts hidden; enterSearchView and exitSearchView toggle it afterwards.
        searchContainerView = mRootView.findViewById(R.id.layout_search_container);
        noSearchResultView = mRootView.findViewById(R.id.no_search_results);
        searchContainerView.setVisibility(View.GONE);
        searchContentLayout = mRootView.findViewById(R.id.search_content_layout);
        searchContentRecyclerView = mRootView.findViewById(R.id.search_result_list);
    }


    private boolean startSearch(String query) {
        // Empty input shows a toast and returns false without touching the panel or content.
        if (TextUtils.isEmpty(query)) {
            Toast.makeText(getActivity(), "need input string", Toast.LENGTH_LONG).show();
            return false;
        }
        if (mSearchType == 1) {
            doSearchFormulaLogic(query);
        } else if (mSearchType == 0) {
            doSearchMedicineLogic(query);
        } else if (this.mSearchType == 2) {
            doSearchAcupunctureLogic(query);
        }
        // The keyboard is hidden after dispatch; the search methods close the panel but leave the
        // keyboard to this method.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
        }
        // Returns true for any non-empty query, including a type outside 0 to 2, for which no
        // search runs.
        return true;
    }

    private void updateSearchResultView(List<? extends Object> list) {
        // Empty or null results show the no-results view and hide the list; the panel itself is
        // not opened in this branch.
        if (list == null || list.isEmpty()) {
            if (this.noSearchResultView != null) {
                noSearchResultView.setVisibility(View.VISIBLE);
            }
            if (searchContentLayout != null) {
                searchContentLayout.setVisibility(View.GONE);
            }
            if (searchHistoryTv != null) {
                searchHistoryTv.setVisibility(View.GONE);
            }
        } else {
            // Non-empty results make sure the search panel is open and shows the list, then
            // replace the adapter wholesale on every update.
            noSearchResultView.setVisibility(View.GONE);
            searchContentLayout.setVisibility(View.VISIBLE);
            enterSearchView();
            // A new layout manager is installed on each update together with the new adapter.
            searchContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            searchContentRecyclerView.setAdapter(new SearchResultAdapter(list));
        }
    }

    private void enterSearchView() {
        // Either guard skips re-entry, so focus and keyboard requests happen only when the panel
        // is actually being opened.
        if (searchMode || searchContainerView.getVisibility() == View.VISIBLE) {
            return;
        }
        searchMode = true;
        searchContainerView.setVisibility(View.VISIBLE);
        noSearchResultView.setVisibility(View.GONE);
        // The main content is hidden while the panel is open and restored by exitSearchView.
        mRootView.findViewById(R.id.content_ll).setVisibility(View.GONE);
        mSearchEt.setFocusable(true);
        mSearchEt.requestFocus();
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocusFromTouch();

        // showSoftInput is asked for after focus has been requested, since the keyboard attaches
        // to the focused view.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mSearchEt, 0);
        }
    }

    private void exitSearchView() {
        // Only visibility and the mode flag change; the result list and no-results view keep their
        // last state for the next time the panel opens.
        searchContainerView.setVisibility(View.GONE);
        mRootView.findViewById(R.id.content_ll).setVisibility(View.VISIBLE);
        searchMode = false;
    }


    private void doSearchFormulaLogic(String query) {
        // The panel is closed before searching, so it closes even when nothing is found and only a
        // toast follows.
        exitSearchView();
        List<CMFormula> formulaList = CMMedFormHelper.findSearchFormula(query);
        // Falls back from the raw query to the s2t and then the t2s conversion, as in the live
        // pipeline.
        if (formulaList.isEmpty()) {
            try {
                formulaList = CMMedFormHelper.findSearchFormula(JChineseConvertor.getInstance().s2t(query));
                if (formulaList == null || formulaList.isEmpty()) {
                    formulaList = CMMedFormHelper.findSearchFormula(JChineseConvertor.getInstance().t2s(query));
                }
                if (formulaList == null || formulaList.isEmpty()) {
                    // The query is formatted into the not-found message and the current content is
                    // left unchanged.
                    ToastUtil.show(this.getContext(), getString(R.string.cm_search_not_found_formula, query));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        doRenderFormula(formulaList);
    }

    @Override
    public boolean onBackPressed() {
        // With the panel open, back only closes it and reports true as handled; otherwise the base
        // fragment decides.
        if (searchMode) {
            exitSearchView();
            return true;
        } else {
            return super.onBackPressed();
        }

    }

    private void doRenderFormula(List<CMFormula> formulaList) {
        // The test view is hidden and the content view shown before rendering, so whichever view
        // was visible, the rendered result ends up on screen.
        testScrollView.setVisibility(View.GONE);
        contentScrollView.setVisibility(View.VISIBLE);
        LinearLayout contentLayout = contentScrollView.findViewById(R.id.medicine_formula_content_ll);
        // Removing old children first means each render replaces the previous result instead of
        // appending to it.
        contentLayout.removeAllViews();
        FormulaMedicineRenderHelper.renderFormula(formulaList, contentLayout);
    }

    private void doRenderAcupuncture(List<CMAcupuncture> acupunctureList) {
        // Same container as medicines and formulas, so rendering any kind replaces whatever kind
        // was shown before.
        testScrollView.setVisibility(View.GONE);
        contentScrollView.setVisibility(View.VISIBLE);
        LinearLayout contentLayout = contentScrollView.findViewById(R.id.medicine_formula_content_ll);
        contentLayout.removeAllViews();
        FormulaMedicineRenderHelper.renderAcupuncture(acupunctureList, contentLayout);
    }

    private void doSearchMedicineLogic(String query) {
        exitSearchView();
        // Same order as the formula search: close the panel, try the raw query, then the s2t and
        // t2s conversions, toast if all are empty, otherwise render.
        List<CMMedicine> medicineList = CMMedFormHelper.findSearchMedicine(query);
        if (medicineList.isEmpty()) {
            try {
                medicineList = CMMedFormHelper.findSearchMedicine(JChineseConvertor.getInstance().s2t(query));
                if (medicineList == null || medicineList.isEmpty()) {
                    medicineList = CMMedFormHelper.findSearchMedicine(JChineseConvertor.getInstance().t2s(query));
                }
                if (medicineList == null || medicineList.isEmpty()) {
                    ToastUtil.show(this.getContext(), getString(R.string.cm_search_not_found_medicine, query));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        doRenderMedicine(medicineList);
    }

    private void doSearchAcupunctureLogic(String query) {
        exitSearchView();
        List<CMAcupuncture> acupunctureList = CMMedFormHelper.findSearchAcupuncture(query);
        if (acupunctureList.isEmpty()) {
            try {
                acupunctureList = CMMedFormHelper.findSearchAcupuncture(JChineseConvertor.getInstance().s2t(query));
                if (acupunctureList == null || acupunctureList.isEmpty()) {
                    acupunctureList = CMMedFormHelper.findSearchAcupuncture(JChineseConvertor.getInstance().t2s(query));
                }
                if (acupunctureList == null || acupunctureList.isEmpty()) {
                    // Acupuncture misses use the same not-found string resource as medicines,
                    // formatted with the query.
                    ToastUtil.show(this.getContext(), getString(R.string.cm_search_not_found_medicine, query));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        doRenderAcupuncture(acupunctureList);
    }

    private void doRenderMedicine(List<CMMedicine> medicineList) {
        // Shared content area: hide the test view, show the content view, clear it and hand the
        // list to the render helper.
        testScrollView.setVisibility(View.GONE);
        contentScrollView.setVisibility(View.VISIBLE);
        LinearLayout contentLayout = contentScrollView.findViewById(R.id.medicine_formula_content_ll);
        contentLayout.removeAllViews();
        FormulaMedicineRenderHelper.renderMedicine(medicineList, contentLayout);
    }

    /**
     * Separator used by both text builders below; each builds by string concatenation, so a null
     * field is appended as the text "null".
     */
    String lineBreak = "\n";

    /**
     * Appends name, medicine content and detail on separate lines, then two extra line breaks so
     * entries added to one buffer are separated by two blank lines.
     */
    private void generateFormulaDisplayText(CMFormula formula, StringBuffer buffer) {
        buffer.append(formula.getName() + lineBreak);
        buffer.append(formula.getContentMedicine() + lineBreak);
        buffer.append(formula.getContentDetail() + lineBreak + lineBreak + lineBreak);
        return;
    }

    /**
     * Each field is written on its own line behind the matching static prefix from CMMedicine, and
     * the entry ends with the same two blank lines as a formula entry.
     */
    private void generateMedicineDisplayText(CMMedicine medicine, StringBuffer buffer) {
        buffer.append(CMMedicine.getNamePrefix() + medicine.getChName() + lineBreak);
        buffer.append(CMMedicine.getSourcePrefix() + medicine.getSource() + lineBreak);
        buffer.append(CMMedicine.getChengFenYaoLiPrefix() + medicine.getChengFenYaoLi() + lineBreak);
        buffer.append(CMMedicine.getYaoXingPrefix() + medicine.getYaoXing() + lineBreak);
        buffer.append(CMMedicine.getGongNengPrefix() + medicine.getGongNeng() + lineBreak);
        buffer.append(CMMedicine.getLinChuangPrefix() + medicine.getLinChuang() + lineBreak);
        buffer.append(CMMedicine.getYongFaPrefix() + medicine.getYongFa() + lineBreak);
        buffer.append(CMMedicine.getZhuyiPrefix() + medicine.getZhuYi() + lineBreak);
        buffer.append(CMMedicine.getBeiKaoPrefix() + medicine.getBeiKao() + lineBreak + lineBreak + lineBreak);
        return;
    }


    /**
     * Holds a mixed-type result list; each row shows a name and, when tapped, closes the panel and
     * renders just that one record.
     */
    public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.MyViewHolder> {
        private final List<? extends Object> list;
        private AdapterView.OnItemClickListener itemClickListener;

        public SearchResultAdapter(List<? extends Object> list) {
            // A null list becomes an empty one, so getItemCount and onBindViewHolder never see
            // null.
            this.list = list == null ? new ArrayList<Object>() : list;
            this.notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cm_search_history_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The item type decides which name getter and which render method the row uses; an
            // item of any other type gets no name or click listener set.
            Object item = list.get(position);
            if (item instanceof CMFormula) {
                holder.updateName(((CMFormula) item).getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The panel is closed before setText, so the text-change event that
                        // follows arrives with searchMode false and does not reopen the results.
                        MainFragment.this.exitSearchView();
                        List<CMFormula> formulaList = new ArrayList<>();
                        formulaList.add(((CMFormula) item));
                        mSearchEt.setText(((CMFormula) item).getName());
                        doRenderFormula(formulaList);
                    }
                });
            } else if (item instanceof CMMedicine) {
                holder.updateName(((CMMedicine) item).getChName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainFragment.this.exitSearchView();
                        List<CMMedicine> medicineList = new ArrayList<>();
                        medicineList.add(((CMMedicine) item));
                        mSearchEt.setText(((CMMedicine) item).getChName());
                        doRenderMedicine(medicineList);
                    }
                });
            } else if (item instanceof CMAcupuncture) {
                holder.updateName(((CMAcupuncture) item).getCn_name());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainFragment.this.exitSearchView();
                        List<CMAcupuncture> acupunctureList = new ArrayList<>();
                        acupunctureList.add(((CMAcupuncture) item));
                        mSearchEt.setText(((CMAcupuncture) item).getCn_name());
                        doRenderAcupuncture(acupunctureList);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts every item, including any of a type that onBindViewHolder does not handle.
            return list.size();
        }


        /**
         * Holds only the row's text view, looked up once at creation and reused when the row is
         * rebound.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv;

            public MyViewHolder(@NonNull View view) {
                super(view);
                // The name is written into the view with id search_history_clear_btn in the row
                // layout.
                tv = view.findViewById(R.id.search_history_clear_btn);
            }

            public void updateName(String name) {
                this.tv.setText(name);
            }
        }
    }

}
