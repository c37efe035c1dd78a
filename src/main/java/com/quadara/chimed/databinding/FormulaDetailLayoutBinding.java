/*
 * Holds typed references to the views of the formula_detail_layout resource, so callers reach its
 * fourteen TextViews without calling findViewById themselves. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required id under that root, stops at
 * the first one that is absent and throws; otherwise it hands the root and all found views to the
 * private constructor. The resulting object only stores these references, and getRoot exposes the
 * top LinearLayout for the caller to place on screen.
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

public final class FormulaDetailLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the bound root to that class; a root of any other
   * class makes that cast throw ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null after construction, because bind reaches the constructor
   * only after all fourteen lookups have succeeded.
   */
  @NonNull
  public final TextView beikaoTv;

  @NonNull
  public final TextView chengfenyaoliContentTv;

  @NonNull
  public final TextView chengfenyaoliTv;

  @NonNull
  public final TextView engNameTv;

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
   * Private, so instances come only from bind, which has already checked every argument; the body
   * just copies references and does no checking of its own.
   */
  private FormulaDetailLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView beikaoTv,
      @NonNull TextView chengfenyaoliContentTv, @NonNull TextView chengfenyaoliTv,
      @NonNull TextView engNameTv, @NonNull TextView gongnengTv,
      @NonNull TextView linchuangyingyongContentTv, @NonNull TextView linchuangyingyongTv,
      @NonNull TextView nameTv, @NonNull TextView sourceTv, @NonNull TextView yaoxingTv,
      @NonNull TextView yongfayongliangContentTv, @NonNull TextView yongfayongliangTv,
      @NonNull TextView zhuyishixiangContentTv, @NonNull TextView zhuyishixiangTv) {
    this.rootView = rootView;
    this.beikaoTv = beikaoTv;
    this.chengfenyaoliContentTv = chengfenyaoliContentTv;
    this.chengfenyaoliTv = chengfenyaoliTv;
    this.engNameTv = engNameTv;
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

  /**
   * With no parent, the root is inflated without LayoutParams from a container and attached
   * nowhere, so the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FormulaDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormulaDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root's layout attributes be resolved with the parent's
    // LayoutParams, while false keeps the inflater from attaching it, so attachment is done
    // explicitly below.
    View root = inflater.inflate(R.layout.formula_detail_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    // Binding runs after attachment, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; it must be a LinearLayout holding all fourteen ids under
   * it, or this method throws.
   */
  @NonNull
  public static FormulaDetailLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: break missingId skips the return and jumps to the error code after the block,
    // so a missing view needs no nested if for each lookup.
    missingId: {
      // id is assigned before each lookup, so on a break it holds the id just tried; for example,
      // with beikao_tv present but chengfenyaoli_content_tv absent, the second check breaks and
      // the message names chengfenyaoli_content_tv.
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

      // Reached only when all fourteen lookups found a view; the cast is not checked by those
      // lookups, so a root of another class throws ClassCastException here.
      return new FormulaDetailLayoutBinding((LinearLayout) rootView, beikaoTv,
          chengfenyaoliContentTv, chengfenyaoliTv, engNameTv, gongnengTv,
          linchuangyingyongContentTv, linchuangyingyongTv, nameTv, sourceTv, yaoxingTv,
          yongfayongliangContentTv, yongfayongliangTv, zhuyishixiangContentTv, zhuyishixiangTv);
    }
    // Converts the integer id into its full resource name for the message; only the first absent
    // id in lookup order is reported, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with NullPointerException rather than returning null means callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
