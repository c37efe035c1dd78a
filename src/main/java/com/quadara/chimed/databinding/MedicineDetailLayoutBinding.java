/*
 * Holds typed references to the views of the medicine_detail_layout resource: a root LinearLayout
 * and fifteen TextViews. These are the same fourteen id constants the formula detail binding uses,
 * plus exam_tv. Both inflate overloads build the tree from this layout and pass its root to bind.
 * bind looks up each id in turn, throws on the first missing one, and otherwise gives all the
 * views to the private constructor. bind itself does not check which layout the root came from, so
 * it accepts any LinearLayout root containing all fifteen ids.
 */
package com.quadara.chimed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadara.chimed.R;

public final class MedicineDetailLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; a root of another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null once constructed, because bind reaches the constructor only
   * when all fifteen lookups succeed.
   */
  @NonNull
  public final TextView beikaoTv;

  @NonNull
  public final TextView chengfenyaoliContentTv;

  @NonNull
  public final TextView chengfenyaoliTv;

  @NonNull
  public final TextView engNameTv;

  /**
   * The only view here beyond the formula detail binding; its lookup runs fifth, between
   * eng_name_tv and gongneng_tv, so a layout lacking exam_tv fails at that point.
   */
  @NonNull
  public final TextView examTv;

  @NonNull
  public final TextView gongnengTv;

  @NonNull
  public final TextView linchuangyingyongContentTv;

  @NonNull
  public final TextView linchuangyingyongTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sourceTv;

  @NonNull
  public final TextView yaoxingTv;

  @NonNull
  public final TextView yongfayongliangContentTv;

  @NonNull
  public final TextView yongfayongliangTv;

  @NonNull
  public final TextView zhuyishixiangContentTv;

  @NonNull
  public final TextView zhuyishixiangTv;

  /**
   * Private so instances come only from bind; it copies the already checked references and
   * validates nothing itself.
   */
  private MedicineDetailLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView beikaoTv,
      @NonNull TextView chengfenyaoliContentTv, @NonNull TextView chengfenyaoliTv,
      @NonNull TextView engNameTv, @NonNull TextView examTv, @NonNull TextView gongnengTv,
      @NonNull TextView linchuangyingyongContentTv, @NonNull TextView linchuangyingyongTv,
      @NonNull TextView nameTv, @NonNull TextView sourceTv, @NonNull TextView yaoxingTv,
      @NonNull TextView yongfayongliangContentTv, @NonNull TextView yongfayongliangTv,
      @NonNull TextView zhuyishixiangContentTv, @NonNull TextView zhuyishixiangTv) {
    this.rootView = rootView;
    this.beikaoTv = beikaoTv;
    this.chengfenyaoliContentTv = chengfenyaoliContentTv;
    this.chengfenyaoliTv = chengfenyaoliTv;
    this.engNameTv = engNameTv;
    this.examTv = examTv;
    this.gongnengTv = gongnengTv;
    this.linchuangyingyongContentTv = linchuangyingyongContentTv;
    this.linchuangyingyongTv = linchuangyingyongTv;
    this.nameTv = nameTv;
    this.sourceTv = sourceTv;
    this.yaoxingTv = yaoxingTv;
    this.yongfayongliangContentTv = yongfayongliangContentTv;
    this.yongfayongliangTv = yongfayongliangTv;
    this.zhuyishixiangContentTv = zhuyishixiangContentTv;
    this.zhuyishixiangTv = zhuyishixiangTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicineDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container LayoutParams until
    // the caller adds getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicineDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root even when parent is given; the parent only
    // supplies LayoutParams at this step.
    View root = inflater.inflate(R.layout.medicine_detail_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws with the root already attached.
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere, provided it is a LinearLayout holding all fifteen ids.
   */
  @NonNull
  public static MedicineDetailLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break missingId leaves this labeled block, skipping the return and falling through to the
    // error code after it.
    missingId: {
      // id is set before each lookup, so after a break it names the failing view; if every view
      // through eng_name_tv is found but exam_tv is not, id ends at exam_tv and the message names
      // it.
      id = R.id.beikao_tv;
      TextView beikaoTv = ViewBindings.findChildViewById(rootView, id);
      if (beikaoTv == null) {
        break missingId;
      }

      id = R.id.chengfenyaoli_content_tv;
      TextView chengfenyaoliContentTv = ViewBindings.findChildViewById(rootView, id);
      if (chengfenyaoliContentTv == null) {
        break missingId;
      }

      id = R.id.chengfenyaoli_tv;
      TextView chengfenyaoliTv = ViewBindings.findChildViewById(rootView, id);
      if (chengfenyaoliTv == null) {
        break missingId;
      }

      id = R.id.eng_name_tv;
      TextView engNameTv = ViewBindings.findChildViewById(rootView, id);
      if (engNameTv == null) {
        break missingId;
      }

      id = R.id.exam_tv;
      TextView examTv = ViewBindings.findChildViewById(rootView, id);
      if (examTv == null) {
        break missingId;
      }

      id = R.id.gongneng_tv;
      TextView gongnengTv = ViewBindings.findChildViewById(rootView, id);
      if (gongnengTv == null) {
        break missingId;
      }

      id = R.id.linchuangyingyong_content_tv;
      TextView linchuangyingyongContentTv = ViewBindings.findChildViewById(rootView, id);
      if (linchuangyingyongContentTv == null) {
        break missingId;
      }

      id = R.id.linchuangyingyong_tv;
      TextView linchuangyingyongTv = ViewBindings.findChildViewById(rootView, id);
      if (linchuangyingyongTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.source_tv;
      TextView sourceTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceTv == null) {
        break missingId;
      }

      id = R.id.yaoxing_tv;
      TextView yaoxingTv = ViewBindings.findChildViewById(rootView, id);
      if (yaoxingTv == null) {
        break missingId;
      }

      id = R.id.yongfayongliang_content_tv;
      TextView yongfayongliangContentTv = ViewBindings.findChildViewById(rootView, id);
      if (yongfayongliangContentTv == null) {
        break missingId;
      }

      id = R.id.yongfayongliang_tv;
      TextView yongfayongliangTv = ViewBindings.findChildViewById(rootView, id);
      if (yongfayongliangTv == null) {
        break missingId;
      }

      id = R.id.zhuyishixiang_content_tv;
      TextView zhuyishixiangContentTv = ViewBindings.findChildViewById(rootView, id);
      if (zhuyishixiangContentTv == null) {
        break missingId;
      }

      id = R.id.zhuyishixiang_tv;
      TextView zhuyishixiangTv = ViewBindings.findChildViewById(rootView, id);
      if (zhuyishixiangTv == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups found a view; the root's class is first checked by
      // this cast.
      return new MedicineDetailLayoutBinding((LinearLayout) rootView, beikaoTv,
          chengfenyaoliContentTv, chengfenyaoliTv, engNameTv, examTv, gongnengTv,
          linchuangyingyongContentTv, linchuangyingyongTv, nameTv, sourceTv, yaoxingTv,
          yongfayongliangContentTv, yongfayongliangTv, zhuyishixiangContentTv, zhuyishixiangTv);
    }
    // Resolves the numeric id into its resource name; only the first absent id in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
