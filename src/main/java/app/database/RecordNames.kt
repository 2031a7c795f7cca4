package app.database

// The query files build their rows under these names; each is the record class of its table.
typealias CacheEntry = TblCache
typealias CheckoutForm = TblCheckoutForm
typealias ConsentItem = TblConsentItem
typealias TblConversation = ConversationRecord
typealias Csat = CsatRecord
typealias ExternalVoucher = ExternalVoucherRecord
