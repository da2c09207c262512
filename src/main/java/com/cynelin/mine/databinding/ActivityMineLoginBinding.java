package com.cynelin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.mine.R;
import com.cynelin.mine.vm.LoginVM;

public abstract class ActivityMineLoginBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvLoginBtn;

  @NonNull
  public final EditText revAccount;

  @NonNull
  public final EditText revPwd;

  @NonNull
  public final TextView tvLoginBtn;

  @Bindable
  protected LoginVM mVm;

  protected ActivityMineLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvLoginBtn, EditText revAccount, EditText revPwd, TextView tvLoginBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvLoginBtn = cvLoginBtn;
    this.revAccount = revAccount;
    this.revPwd = revPwd;
    this.tvLoginBtn = tvLoginBtn;
  }

  public abstract void setVm(@Nullable LoginVM vm);

  @Nullable
  public LoginVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMineLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineLoginBinding>inflateInternal(inflater, R.layout.activity_mine_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMineLoginBinding>inflateInternal(inflater, R.layout.activity_mine_login, null, false, component);
  }

  public static ActivityMineLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMineLoginBinding)bind(component, view, R.layout.activity_mine_login);
  }
}
