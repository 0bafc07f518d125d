package lib.shared.billing;

/**
 * Told when the user asks to buy a product (a book's sku or the no-ads key).
 */
public interface OnBuyListener {
	void onBuy(String sku);
}
