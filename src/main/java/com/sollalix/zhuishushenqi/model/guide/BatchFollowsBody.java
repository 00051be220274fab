/*
 * Wraps a Gson JsonArray in the public batch field, storing the reference given.
 */
package com.sollalix.zhuishushenqi.model.guide;

import com.google.gson.JsonArray;

public class BatchFollowsBody {

	public JsonArray batch;

	public BatchFollowsBody(JsonArray data) {
		this.batch = data;
	}
}
