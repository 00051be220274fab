/*
 * Shared client for TopicApis that uses TopicApis.HOST as its request host. getInstance creates it
 * on first use with a check, a lock and a second check.
 */
package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.community.TopicApis;

public class TopicRequestClient extends BaseHttpApi<TopicApis> {

	public static TopicRequestClient instance;

	public static TopicRequestClient getInstance() {
		if (instance == null) {
			synchronized (TopicRequestClient.class) {
				if (instance == null) {
					instance = new TopicRequestClient();
				}
			}
		}
		return instance;
	}

	@Override
	public String getRequestHost() {
		return TopicApis.HOST;
	}
}
