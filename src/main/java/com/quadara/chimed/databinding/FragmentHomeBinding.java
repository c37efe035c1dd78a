/*
 * Holds typed references to the views of the fragment_home resource: a root LinearLayout and
 * twenty child views of mixed classes, among them a RecyclerView, two ScrollViews, radio buttons
 * and the custom CMEditText and ChiMedAdsView classes. The two inflate overloads create the view
 * tree and pass its root to bind. bind checks every id in a fixed order, throws on the first one
 * it cannot find and otherwise builds the binding through the private constructor. Callers then
 * read the public fields for event wiring and content, and use getRoot to place the whole layout.
 */
package com.quadara.chimed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadara.chimed.R;
import com.quadara.chimed.ui.CMEditText;
import com.quadara.chimed_ads.view.ChiMedAdsView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts the bound root to that class; a root of
   * another class fails that cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ChiMedAdsView comes from a separate ads package; the lookup in bind returns a generic View
   * type cast to this class, so a view of another class at adView throws ClassCastException
   * instead of taking the missing-id path.
   */
  @NonNull
  public final ChiMedAdsView adView;

  /**
   * Like every public field here, non-null once construction ends, since bind breaks out before
   * calling the constructor if any of the twenty ids is absent.
   */
  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final ScrollView contentSv;

  @NonNull
  public final FrameLayout layoutSearchContainer;

  @NonNull
  public final TextView medFormulaTv;

  @NonNull
  public final LinearLayout medicineFormulaContentLl;

  @NonNull
  public final LinearLayout noSearchResults;

  @NonNull
  public final Button randomFind;

  @NonNull
  public final RadioButton rbAcupuncture;

  @NonNull
  public final RadioButton rbFormula;

  @NonNull
  public final RadioButton rbMedicine;

  @NonNull
  public final RadioGroup rgType;

  /**
   * Typed as the app's CMEditText, so the view at search_box must be that class or a subclass, or
   * the cast in bind throws.
   */
  @NonNull
  public final CMEditText searchBox;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final LinearLayout searchContentLayout;

  @NonNull
  public final ImageView searchEtClearBtn;

  @NonNull
  public final TextView searchHistoryTv;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final ScrollView testSv;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Private so that only bind, after all twenty lookups succeed, can create an instance; the body
   * copies references without further checks.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ChiMedAdsView adView,
      @NonNull LinearLayout contentLl, @NonNull ScrollView contentSv,
      @NonNull FrameLayout layoutSearchContainer, @NonNull TextView medFormulaTv,
      @NonNull LinearLayout medicineFormulaContentLl, @NonNull LinearLayout noSearchResults,
      @NonNull Button randomFind, @NonNull RadioButton rbAcupuncture, @NonNull RadioButton rbFormula,
      @NonNull RadioButton rbMedicine, @NonNull RadioGroup rgType, @NonNull CMEditText searchBox,
      @NonNull TextView searchBtn, @NonNull LinearLayout searchContentLayout,
      @NonNull ImageView searchEtClearBtn, @NonNull TextView searchHistoryTv,
      @NonNull RecyclerView searchResultList, @NonNull ScrollView testSv,
      @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.adView = adView;
    this.contentLl = contentLl;
    this.contentSv = contentSv;
    this.layoutSearchContainer = layoutSearchContainer;
    this.medFormulaTv = medFormulaTv;
    this.medicineFormulaContentLl = medicineFormulaContentLl;
    this.noSearchResults = noSearchResults;
    this.randomFind = randomFind;
    this.rbAcupuncture = rbAcupuncture;
    this.rbFormula = rbFormula;
    this.rbMedicine = rbMedicine;
    this.rgType = rgType;
    this.searchBox = searchBox;
    this.searchBtn = searchBtn;
    this.searchContentLayout = searchContentLayout;
    this.searchEtClearBtn = searchEtClearBtn;
    this.searchHistoryTv = searchHistoryTv;
    this.searchResultList = searchResultList;
    this.testSv = testSv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container LayoutParams and stays detached until the
   * caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies LayoutParams here; false keeps the inflater from
    // attaching the root, and the optional attach happens just below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * Also usable on a root that was inflated by other code; that root must be a LinearLayout with
   * all twenty ids beneath it.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break missingId leaves this labeled block, skips the return and falls through to the error
    // code after it.
    missingId: {
      // Ids are checked from adView to title_bar, and id is set before each lookup; with adView
      // and content_ll present but content_sv absent, the third check breaks, id stays at
      // content_sv and the message names that resource.
      id = R.id.adView;
      ChiMedAdsView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.content_sv;
      ScrollView contentSv = ViewBindings.findChildViewById(rootView, id);
      if (contentSv == null) {
        break missingId;
      }

      id = R.id.layout_search_container;
      FrameLayout layoutSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchContainer == null) {
        break missingId;
      }

      id = R.id.med_formula_tv;
      TextView medFormulaTv = ViewBindings.findChildViewById(rootView, id);
      if (medFormulaTv == null) {
        break missingId;
      }

      id = R.id.medicine_formula_content_ll;
      LinearLayout medicineFormulaContentLl = ViewBindings.findChildViewById(rootView, id);
      if (medicineFormulaContentLl == null) {
        break missingId;
      }

      id = R.id.no_search_results;
      LinearLayout noSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResults == null) {
        break missingId;
      }

      id = R.id.random_find;
      Button randomFind = ViewBindings.findChildViewById(rootView, id);
      if (randomFind == null) {
        break missingId;
      }

      id = R.id.rb_acupuncture;
      RadioButton rbAcupuncture = ViewBindings.findChildViewById(rootView, id);
      if (rbAcupuncture == null) {
        break missingId;
      }

      id = R.id.rb_formula;
      RadioButton rbFormula = ViewBindings.findChildViewById(rootView, id);
      if (rbFormula == null) {
        break missingId;
      }

      id = R.id.rb_medicine;
      RadioButton rbMedicine = ViewBindings.findChildViewById(rootView, id);
      if (rbMedicine == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.search_box;
      CMEditText searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.search_btn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_content_layout;
      LinearLayout searchContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchContentLayout == null) {
        break missingId;
      }

      id = R.id.search_et_clear_btn;
      ImageView searchEtClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchEtClearBtn == null) {
        break missingId;
      }

      id = R.id.search_history_tv;
      TextView searchHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTv == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.test_sv;
      ScrollView testSv = ViewBindings.findChildViewById(rootView, id);
      if (testSv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all twenty lookups have found a view; the root is cast to LinearLayout
      // here, with no earlier check of its class.
      return new FragmentHomeBinding((LinearLayout) rootView, adView, contentLl, contentSv,
          layoutSearchContainer, medFormulaTv, medicineFormulaContentLl, noSearchResults,
          randomFind, rbAcupuncture, rbFormula, rbMedicine, rgType, searchBox, searchBtn,
          searchContentLayout, searchEtClearBtn, searchHistoryTv, searchResultList, testSv,
          titleBar);
    }
    // Turns the numeric id left by the failed lookup into its resource name; only the first
    // missing id in lookup order appears, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
