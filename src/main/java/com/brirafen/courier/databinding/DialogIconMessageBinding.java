/*
 * Declares the binding type for the dialog_icon_message layout, with public fields for the title,
 * its icon, the close icon, the content text, and the cancel and enter texts. A subclass supplies
 * these views through the protected constructor. Each static inflate and bind overload passes
 * R.layout.dialog_icon_message to a ViewDataBinding helper. The overloads without a component call
 * the Object-typed form with null.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public abstract class DialogIconMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogMsgCancel;

  @NonNull
  public final ImageView dialogMsgClose;

  @NonNull
  public final TextView dialogMsgContent;

  @NonNull
  public final TextView dialogMsgEnter;

  @NonNull
  public final TextView dialogMsgTitle;

  @NonNull
  public final ImageView ivTitleIcon;

  /**
   * The six views arrive already resolved. _localFieldCount is handed to ViewDataBinding so that
   * it can size its tracking of observable fields.
   */
  protected DialogIconMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogMsgCancel, ImageView dialogMsgClose, TextView dialogMsgContent,
      TextView dialogMsgEnter, TextView dialogMsgTitle, ImageView ivTitleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogMsgCancel = dialogMsgCancel;
    this.dialogMsgClose = dialogMsgClose;
    this.dialogMsgContent = dialogMsgContent;
    this.dialogMsgEnter = dialogMsgEnter;
    this.dialogMsgTitle = dialogMsgTitle;
    this.ivTitleIcon = ivTitleIcon;
  }

  @NonNull
  public static DialogIconMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component, so this form differs from the four-argument one only in that
    // argument.
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogIconMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_icon_message into root, attaching only when attachToRoot is true, and
    // returns the binding created for that layout.
    return ViewDataBinding.<DialogIconMessageBinding>inflateInternal(inflater, R.layout.dialog_icon_message, root, attachToRoot, component);
  }

  @NonNull
  public static DialogIconMessageBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the Object overload with null, giving a detached root with no parent.
    return inflate(inflater, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogIconMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here, so the caller must add getRoot() to a container.
    return ViewDataBinding.<DialogIconMessageBinding>inflateInternal(inflater, R.layout.dialog_icon_message, null, false, component);
  }

  public static DialogIconMessageBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds through the Object form with null as the component.
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogIconMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id makes the result match dialog_icon_message. The cast relies on view
    // having come from that layout.
    return (DialogIconMessageBinding)bind(component, view, R.layout.dialog_icon_message);
  }
}
