/*
 * Builds free book-list recommendation URLs and reports a flag per kind.
 */
package com.ixlefen;

public class FreeBookListUrls implements ConfigSource2 {

	@Override
	public boolean isFlagEnabled(int kind) {
		return !BookCityTabUtils.isKindSix(kind);
	}

	@Override
	public String getFormattedValue(String id, int limit, int start) {
		// For id abc, limit 20 and start 0, this gives the base URL plus
		// /freebooklist/book-list/abc/recommend?limit=20&start=0; a negative start omits the start
		// parameter.
		return PostApiConfig.getBaseUrl() + String
				.format("/freebooklist/book-list/%s/recommend", id)
				.concat("?limit=" + limit)
				.concat((start >= 0) ? ("&start=" + start) : "");
	}

}
