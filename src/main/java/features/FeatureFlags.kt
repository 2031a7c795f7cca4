package features

/**
 * The switchable features: each flag's key in the app's settings and its local default, used
 * while no other value is stored.
 */
enum class FeatureFlags(val key: String, val defaultValue: Boolean) {
    PaymentSection("payment_section", true),
    HtgPayments("htg_payments", true),
    RatePay("rate_pay", false),
    RatePayDetails("rate_pay_details", false),
    ShowItems("show_items", true),
    ShowPaymentStatus("show_payment_status", true),
    DisableFreeTextFilters("disable_free_text_filters", false),
    SortingOptions("sorting_options", true),
    FreeTextFilters("free_text_filters", true),
    CsatRuleA("csat_rule_a", false),
    CsatRuleB("csat_rule_b", false),
    KOMOOT_PROVIDER("komoot_provider", false),
    FORTUNE("fortune", false),
    OwnCustomerSupport("own_customer_support", false),
}
