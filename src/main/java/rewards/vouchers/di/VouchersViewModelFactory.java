/*
 * Adapts VouchersViewModelComponent to ViewModelCreator by forwarding each createViewModel call
 * and its handle to the component. create wraps one adapter in an InstanceFactory, so every get on
 * that factory returns the same adapter object.
 */
package rewards.vouchers.di;

import dagger.internal.InstanceFactory;
import dagger.internal.Factory;

import androidx.lifecycle.SavedStateHandle;

import com.teldevo.feature.rewards.vouchers.VouchersViewModel;

import viewmodel.ViewModelCreator;

public final class VouchersViewModelFactory implements ViewModelCreator {
  private final VouchersViewModelComponent component;

  VouchersViewModelFactory(VouchersViewModelComponent component) {
    this.component = component;
  }

  public static Factory<ViewModelCreator> create(VouchersViewModelComponent component) {
    return InstanceFactory.create(new VouchersViewModelFactory(component));
  }

  @Override
  public VouchersViewModel createViewModel(SavedStateHandle handle) {
    return component.createViewModel(handle);
  }
}
