package billing

/** A completed purchase as the store reports it. */
data class PurchaseInfo(val productId: String, val purchaseToken: String, val orderId: String)
