// Stand-in for the Google Play billing helper's purchase: the product id bought.
package com.ixvilia.waffletower.util;

public class Purchase {
	private final String mSku;

	public Purchase(String pSku) {
		mSku = pSku;
	}

	public String getSku() { return mSku; }
}
