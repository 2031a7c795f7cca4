package com.teldevo.shared.navigation.factory

import routing.RouteFactory

/** Opens an order's details from the order itself (the order confirmation). */
interface OpenOrderDetailsFromOrderRouteFactory : RouteFactory<OpenOrderDetailsRouteFactory.Arguments>
