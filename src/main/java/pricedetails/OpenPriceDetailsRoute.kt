package pricedetails

import com.teldevo.feature.checkout.CostsRouteFactory
import com.teldevo.shared.common.costs.CostItemConverterSource
import com.teldevo.shared.navigation.factory.OpenCostsRouteFactory
import route.Route

/** An offer's price breakdown from [source], with the payment instalments when they are shown. */
class OpenPriceDetailsRoute(source: CostItemConverterSource, arePaymentInstallmentsShown: Boolean) :
    Route by CostsRouteFactory.create(OpenCostsRouteFactory.Arguments(source, arePaymentInstallmentsShown))

typealias PriceDetailsRoute = OpenPriceDetailsRoute
