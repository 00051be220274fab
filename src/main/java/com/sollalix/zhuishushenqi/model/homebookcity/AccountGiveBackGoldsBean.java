/*
 * Holds two long amounts, currency and gold, and an ok flag; both longs are 0 until set.
 */
package com.sollalix.zhuishushenqi.model.homebookcity;

public class AccountGiveBackGoldsBean {

	private long currency;

	private long gold;

	private boolean ok;

	public long getCurrency() {
		return currency;
	}

	public long getGold() {
		return gold;
	}

	public boolean isOk() {
		return ok;
	}

	public void setCurrency(long currency) {
		this.currency = currency;
	}

	public void setGold(long gold) {
		this.gold = gold;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

}
