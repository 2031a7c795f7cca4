package app.order

/** The weather the order details show. */
typealias ThemeConfig = com.teldevo.model.order.details.OrderWeather
