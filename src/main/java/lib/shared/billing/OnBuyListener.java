package lib.shared.billing;

/**
 * Told when the user asks to buy a product (a book's cover name or the no-ads key).
 */
public interface OnBuyListener {
	void onBuy(String sku);
}
