package com.ixlefen;

import java.util.Map;

import org.json.JSONObject;

/**
 * Receives the details of one ad request and its outcome; subclasses supply query extras, headers
 * and the enabled flag.
 */
public abstract class AbstractAdTracker {
  /**
   * 状态码设置
   *
   * @param statusCode 状态。
   */
  public abstract void setStatusCode(int statusCode);

  /**
   * 消息设置
   *
   * @param message 消息内容。
   */
  public abstract void setMessage(String message);

  /**
   * 重置。
   */
  public abstract void reset();

  /**
   * 地址设置
   *
   * @param url 地址
   */
  public abstract void setUrl(String url);

  /**
   * 请求体设置
   *
   * @param requestBody 请求体
   */
  public abstract void setRequestBody(JSONObject requestBody);

  /**
   * 响应结果
   *
   * @param responseBody 响应结果
   */
  public abstract void setResponseBody(JSONObject responseBody);

  /**
   * 会话标识设置
   *
   * @param sessionId session id
   */
  public abstract void setSessionId(String sessionId);

  /**
   * 结果设置
   *
   * @param success 结果。
   * @param errMsg  错误信息
   */
  public abstract void onResult(boolean success, String errMsg);

  /**
   * The default returns null, not an empty map, so callers must handle null.
   */
  public Map<String, String> getDefaultParams() {
    return null;
  }

  /**
   * 自定义查询参数
   *
   * @return 查询参数
   */
  public abstract Map<String, String> getExtras();

  /**
   * 自定义Http头
   *
   * @return Http头部参数
   */
  public abstract Map<String, String> getHeaders();

  /**
   * Subclasses decide whether tracking runs at all.
   */
  public abstract boolean isEnabled();
}
