/*
 * Product identified by its id together with the lorneTro flag.
 */
package app.viewmodel.mapping

data class ProductModel(val productId: String = "", val lorneTro: Boolean = false) {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is ProductModel) {
			return false
		}
		return productId == other.productId && lorneTro == other.lorneTro
	}

	override fun hashCode(): Int {
		// With the same id, a set flag hashes one higher, e.g. an id hash of 5 gives 155, or 156
		// with the flag.
		return (productId.hashCode() * 31) + (if (lorneTro) 1 else 0)
	}

	override fun toString(): String {
		return "ProductModel(id=$productId, isLorneTro=$lorneTro)"
	}
}
