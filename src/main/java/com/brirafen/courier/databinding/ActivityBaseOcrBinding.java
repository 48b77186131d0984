/*
 * Connects the views of the activity_base_ocr layout to typed fields. inflate builds the view tree
 * without attaching it, optionally adds it to the parent, and hands the root to bind. bind looks
 * up the four child views by ID and builds the holder. The first missing view stops the lookup and
 * is reported by resource name in a NullPointerException, so a partly filled instance is never
 * returned.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

/**
 * {@link ViewBinding} 实现与 `activity_base_ocr.xml` 布局文件。
 * 该类通过视图绑定提供了与布局中控件的关联。
 */
public final class ActivityBaseOcrBinding implements ViewBinding {

   // 根节点，表示该布局的主容器
   private final LinearLayout rootView;

   // 相框容器控件
   public final FrameLayout frame;

   // 返回按钮图标
   public final ImageView ivBackIn;

   // 右侧文字提示控件
   public final TextView tvRightTxt;

   // 公司标题文本控件
   public final TextView tvTitleCompany;

   /**
    * 构造函数，用于创建 `ActivityBaseOcrBinding` 类实例
    *
    * @param rootView 根布局
    * @param frame 相框容器
    * @param ivBackIn 返回按钮图标
    * @param tvRightTxt 右侧文字提示
    * @param tvTitleCompany 公司标题文本
    */
   private ActivityBaseOcrBinding(LinearLayout rootView, FrameLayout frame,
                                  ImageView ivBackIn, TextView tvRightTxt,
                                  TextView tvTitleCompany) {
      // The constructor is private, so in this class instances come only from bind, after every
      // view has been found non-null.
      this.rootView = rootView;
      this.frame = frame;
      this.ivBackIn = ivBackIn;
      this.tvRightTxt = tvRightTxt;
      this.tvTitleCompany = tvTitleCompany;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * 填充布局并创建 `ActivityBaseOcrBinding` 实例
    *
    * @param inflater 布局填充器
    * @return 返回一个已绑定的 `ActivityBaseOcrBinding` 实例
    */
   public static ActivityBaseOcrBinding inflate(LayoutInflater inflater) {
      // Passing no parent means the root element's layout parameters are not resolved against any
      // container.
      return inflate(inflater, null, false);
   }

   /**
    * 填充布局并创建 `ActivityBaseOcrBinding` 实例
    *
    * @param inflater 布局填充器
    * @param parent 父容器
    * @param attachToParent 是否将视图附加到父容器
    * @return 返回一个已绑定的 `ActivityBaseOcrBinding` 实例
    */
   public static ActivityBaseOcrBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
      // The layout is always inflated unattached and then added by hand, so bind receives the
      // layout root rather than the parent. When attachToParent is true, parent must be non-null
      // or addView throws.
      View root = inflater.inflate(R.layout.activity_base_ocr, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * 绑定控件视图
    *
    * @param rootView 布局的根视图
    * @return 返回一个已绑定的 `ActivityBaseOcrBinding` 实例
    */
   public static ActivityBaseOcrBinding bind(View rootView) {
      // 检查该布局中的所有控件是否存在
      int id;
      // The labelled block lets each failed lookup jump straight to the error path with id still
      // holding the ID that failed. For example, if iv_back_in is absent, id equals
      // R.id.iv_back_in and the message names that resource.
      missingId: {
         id = R.id.frame;
         FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
         if (frame == null) {
            break missingId;
         }

         id = R.id.iv_back_in;
         ImageView ivBackIn = ViewBindings.findChildViewById(rootView, id);
         if (ivBackIn == null) {
            break missingId;
         }

         id = R.id.tv_rightTxt;
         TextView tvRightTxt = ViewBindings.findChildViewById(rootView, id);
         if (tvRightTxt == null) {
            break missingId;
         }

         id = R.id.tv_title_company;
         TextView tvTitleCompany = ViewBindings.findChildViewById(rootView, id);
         if (tvTitleCompany == null) {
            break missingId;
         }

         // The cast requires the layout root to be a LinearLayout; any other root type throws
         // ClassCastException here.
         return new ActivityBaseOcrBinding((LinearLayout) rootView, frame, ivBackIn, tvRightTxt,
                 tvTitleCompany);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
