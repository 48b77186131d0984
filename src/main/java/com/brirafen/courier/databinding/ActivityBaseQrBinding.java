/*
 * Maps the activity_base_qr layout, whose root is a FrameLayout, to typed fields for a
 * SurfaceView, a zxing ViewfinderView, an ImageView and two TextViews. inflate builds the tree
 * unattached, optionally adds it to the parent, then calls bind. bind checks the five child IDs in
 * order. It either returns a fully populated holder or throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.uuzuche.lib_zxing.view.ViewfinderView;

/**
 * {@link ViewBinding} 实现与 `activity_base_qr.xml` 布局文件。
 * 该類通過視圖綁定提供了與布局中控件的關聯。
 */
public final class ActivityBaseQrBinding implements ViewBinding {
   // 根节点，表示该布局的主容器
   private final FrameLayout rootView;

   // 根布局容器
   public final FrameLayout activitySecond;

   // 打开手电筒的图标
   public final ImageView openLight;

   // open_tv 文本控件
   public final TextView openTv;

   // 二维码扫描表面控件
   public final SurfaceView surfaceView;

   // 名称文本控件
   public final TextView tvName;

   // 二维码取景框
   public final ViewfinderView viewfinderView;

   /**
    * 构造函数，用于创建 `ActivityBaseQrBinding` 类实例
    *
    * @param rootView 根布局
    * @param activitySecond 根布局容器
    * @param openLight 打开手电筒的图标
    * @param openTv open_tv 文本
    * @param surfaceView 二维码扫描表面
    * @param tvName 名称文本
    * @param viewfinderView 二维码取景框
    */
   private ActivityBaseQrBinding(FrameLayout rootView, FrameLayout activitySecond,
                                 ImageView openLight, TextView openTv,
                                 SurfaceView surfaceView, TextView tvName,
                                 ViewfinderView viewfinderView) {
      // bind passes the same object as rootView and activitySecond, so both fields refer to the
      // layout root.
      this.rootView = rootView;
      this.activitySecond = activitySecond;
      this.openLight = openLight;
      this.openTv = openTv;
      this.surfaceView = surfaceView;
      this.tvName = tvName;
      this.viewfinderView = viewfinderView;
   }

   @Override
   public FrameLayout getRoot() {
      return rootView;
   }

   /**
    * 填充布局并创建 `ActivityBaseQrBinding` 实例
    *
    * @param inflater 布局填充器
    * @return 返回一个已绑定的 `ActivityBaseQrBinding` 实例
    */
   public static ActivityBaseQrBinding inflate(LayoutInflater inflater) {
      // Same as inflating with no parent and no attach, so the root's layout parameters are not
      // resolved against a container.
      return inflate(inflater, null, false);
   }

   /**
    * 填充布局并创建 `ActivityBaseQrBinding` 实例
    *
    * @param inflater 布局填充器
    * @param parent 父容器
    * @param attachToParent 是否将视图附加到父容器
    * @return 返回一个已绑定的 `ActivityBaseQrBinding` 实例
    */
   public static ActivityBaseQrBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent, boolean attachToParent) {
      // Inflation is always unattached, so bind gets the layout root itself. When attachToParent
      // is true, parent must be non-null or addView throws.
      View root = inflater.inflate(R.layout.activity_base_qr, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * 绑定控件视图
    *
    * @param rootView 布局的根视图
    * @return 返回一个已绑定的 `ActivityBaseQrBinding` 实例
    */
   public static ActivityBaseQrBinding bind(View rootView) {
      // 检查该布局中的所有控件是否存在
      int id;
      // A failed lookup breaks out of this block with id still set to the ID being searched. Each
      // success overwrites id before the next check.
      missingId: {
         // The root doubles as activitySecond, so it is never looked up by ID and cannot cause a
         // missing-view error. The cast throws ClassCastException if the layout root is not a
         // FrameLayout.
         FrameLayout activitySecond = (FrameLayout) rootView;

         id = R.id.open_light;
         ImageView openLight = ViewBindings.findChildViewById(rootView, id);
         if (openLight == null) {
            break missingId;
         }

         id = R.id.open_tv;
         TextView openTv = ViewBindings.findChildViewById(rootView, id);
         if (openTv == null) {
            break missingId;
         }

         id = R.id.surfaceView;
         SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
         if (surfaceView == null) {
            break missingId;
         }

         id = R.id.tv_name;
         TextView tvName = ViewBindings.findChildViewById(rootView, id);
         if (tvName == null) {
            break missingId;
         }

         id = R.id.viewfinderView;
         // findChildViewById returns a generic view type that is cast on assignment. A view with
         // this ID but of another class fails here with ClassCastException rather than returning
         // null.
         ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
         if (viewfinderView == null) {
            break missingId;
         }

         return new ActivityBaseQrBinding((FrameLayout) rootView, activitySecond, openLight, openTv,
                 surfaceView, tvName, viewfinderView);
      }
      // This line is reached only through a break, so id is the first ID that was not found.
      // getResourceName turns it into a package:type/name string for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
