/*
 * Lazily creates two shared PreferenceReader instances, each bound to its own preferences name,
 * and returns the same object on later calls.
 */
package com.ixlefen;

public class PreferenceManager2 extends PreferenceReader {
	/**
	 * Null until the matching getter first runs.
	 */
	public static PreferenceManager2 sessionPrefs;
	public static PreferenceManager2 adFreePrefs;

	public PreferenceManager2(String name) {
		super(name);
	}

	public static PreferenceManager2 getSessionPrefs() {
		if (sessionPrefs == null) {
			sessionPrefs = new PreferenceManager2("zssq_session");
		}
		return sessionPrefs;
	}

	public static PreferenceManager2 getAdFreePrefs() {
		if (adFreePrefs == null) {
			adFreePrefs = new PreferenceManager2("com.sollalix.zhuishushenqi.adfree_preferences");
		}
		return adFreePrefs;
	}
}
