package billing

/**
 * A product the store offers. [status] tells whether it is bought: 1 and 2 count as premium; the
 * purchase token and order id are filled in once it is bought.
 */
data class ProductInfo(
    val productId: String,
    val status: Int,
    var purchaseToken: String = "",
    var orderId: String = ""
)
