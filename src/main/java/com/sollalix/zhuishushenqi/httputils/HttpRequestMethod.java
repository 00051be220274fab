/*
 * Lists the request kinds callers can choose from; the constants carry no data or behavior.
 */
package com.sollalix.zhuishushenqi.httputils;

/**
 * 请求方法
 */
public enum HttpRequestMethod {

	GET,

	POST,

	JSON,

	JSON_POST_ERROR,


	/** 下载类 */
	DOWN_LOAD,
	/** 请求头(json)格式 */
	HEADJSON,

	UPLOADIMG,

	ADJSON,

	PUT,

	DELETE;
}
