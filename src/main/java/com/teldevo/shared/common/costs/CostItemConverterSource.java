package com.teldevo.shared.common.costs;

import android.os.Parcelable;

import com.teldevo.shared.common.model.price.CancellationInfo;
import com.teldevo.shared.common.model.price.PaymentInstallments;
import com.teldevo.shared.common.model.price.PriceInfo;

import java.util.List;

/**
 * Parcelable source of price data. The lists are raw types, so their elements come back as Object
 * and are not type-checked at compile time.
 */
public interface CostItemConverterSource extends Parcelable {
    PriceInfo getPrice();

    PaymentInstallments getPaymentInstallments();

    PriceInfo getPaymentFee();

    List getDeposits();

    List getIncludedDeposits();

    List getFeesOnArrival();

    List getSpecialFeesOnArrival();

    List getIncludedFees();

    List getBookedServices();

    List getIncludedServices();

    List getServiceFees();

    CancellationInfo getCancellationInfo();

    PriceInfo getTravelPrice();
}
