/*
 * Hosts the app's main screen: a two-page ViewPager2 whose pages are paired with a
 * CommonTabLayout, so selecting a tab moves the pager and a page change re-highlights the matching
 * tab. Both pages are fragment instances built once in onCreate and kept in mFragments, which the
 * inner adapter reads by index. onCreate also starts Firebase and the Mobile Ads SDK, checks the
 * local database copy, and creates a Firebase sign-in result launcher that only logs its result.
 * onDestroy closes the logger.
 */
package com.quadara.chimed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.gms.ads.MobileAds;
import com.quadara.chimed.ui.MyFragment;
import com.quadara.chimed.ui.maintab.TabEntity;
import com.quadara.chimed_base.framework.ISimpleCompleteCallback;
import com.quadara.chimed_base.framework.page.CommonActivity;
import com.quadara.chimed_core.CMDBHelper;
import com.quadara.chimed_log.ChiMedLog;
import com.quadara.chimed_log.LogType;
import com.quadara.gp_firebase.FirebaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends CommonActivity {

    private static final String TAG = "MainActivity";

    /**
     * The pager and mMainTab share page indices: index 0 is MainFragment and index 1 is
     * MyFragment.
     */
    private ViewPager2 mViewPager;

    /**
     * Indexed in step with mTitles when the tab entities are built, so these arrays need one entry
     * per title.
     */
    private int[] mIconUnselectIds = {
            R.drawable.tab_home_unselect, R.drawable.tab_more_unselect
    };
    private int[] mIconSelectIds = {
            R.drawable.tab_home_select, R.drawable.tab_more_select
    };
    /**
     * Read by MyPagerAdapter for both the page count and each page's fragment.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private CommonTabLayout mMainTab;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    ActivityResultLauncher<Intent> launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseHelper.initFirebase(getApplicationContext());
        setContentView(R.layout.activity_main);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this);

        mViewPager = findViewById(R.id.main_viewpager);
        // The adapter reads mFragments whenever it is asked, so the pages come from the fragments
        // added to that list below.
        mViewPager.setAdapter(new MyPagerAdapter(this));
        mMainTab = findViewById(R.id.main_tab);

        // init fragment list
        mFragments.add(new MainFragment());
        mTitles.add(getString(R.string.app_name));

        mFragments.add(new MyFragment());
        mTitles.add(getString(R.string.app_name));

        // TAB
        for (int i = 0; i < mTitles.size(); i++) {
            // For i = 1 this builds the MyFragment tab with the tab_more_select and
            // tab_more_unselect icons; a third title would go past the two-entry icon arrays.
            mTabEntities.add(new TabEntity(mTitles.get(i),
                    mIconSelectIds[i],
                    mIconUnselectIds[i]
            ));
        }

        mMainTab.setTabData(mTabEntities);
        mMainTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Turns a tab tap into a page change; the page callback below then sets the tab
                // back to the same index.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position,
                                       float positionOffset,
                                       int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the highlighted tab in step with the page when the page changes in code.
                mMainTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        mViewPager.setCurrentItem(0);
        // With swiping turned off, the page changes only through the tab listener or
        // setCurrentItem.
        mViewPager.setUserInputEnabled(false);

        // The tab bar stays wired to the pager but is not shown.
        mMainTab.setVisibility(View.GONE);


        CMDBHelper.checkIfNeedRecopyFromAssets();


        // Created during onCreate; its callback writes the sign-in result, or "null" if there is
        // none, under the ADS log type.
        launcher = FirebaseHelper.getActivityResultLauncher(this,
                new ISimpleCompleteCallback<FirebaseAuthUIAuthenticationResult>() {
                    @Override
                    public void onComplete(FirebaseAuthUIAuthenticationResult s) {
                        ChiMedLog.writeLogToFile(LogType.ADS, TAG, "result=" +
                                (s == null ? null : s.toString()));
                    }
                }
        );
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        // NEW_TASK lets callers that hold only a non-activity Context, such as the application,
        // start this screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChiMedLog.onQuit();
    }

    private class MyPagerAdapter extends FragmentStateAdapter {

        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the instance already held in mFragments at that index instead of building a
            // new fragment.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }

}
