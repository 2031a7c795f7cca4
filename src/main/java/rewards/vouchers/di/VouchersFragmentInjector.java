/*
 * Sets a VouchersFragment's viewModelFactory field through one static method, which assigns the
 * given factory directly without a null check.
 */
package rewards.vouchers.di;

import com.teldevo.feature.rewards.vouchers.ViewModelFactory;
import com.teldevo.feature.rewards.vouchers.VouchersFragment;

public abstract class VouchersFragmentInjector {
  public static void injectViewModelFactory(
      VouchersFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
