/*
 * Holds server and image settings copied from a Builder, which requires a server URL that is not
 * empty and fills in defaults.
 */
package com.ixlefen;

import android.text.TextUtils;

public final class ServerConfig {

  public String serverUrl;

  // 控制图片大小的参数。
  public int maxImageWidth;

  /**
   * 图片质量
   */
  public int quality;

  /**
   * 缓存大小 Maximum size in bytes for the cache directory
   */
  public long cacheSize;

  /**
   * Limit number of retries
   */
  public int retryCount;

  public ServerConfig(Builder builder) {
    this.serverUrl = builder.serverUrl;
    this.maxImageWidth = builder.maxImageWidth;
    this.quality = builder.quality;
    this.cacheSize = builder.cacheSize;
    this.retryCount = builder.retryCount;
  }

  public static final class Builder {
    public String serverUrl;
    public int maxImageWidth;
    public int quality;
    public long cacheSize;
    public int retryCount;

    public Builder(String serverUrl){
      // TextUtils.isEmpty rejects both null and the empty string, throwing
      // IllegalArgumentException.
      if(TextUtils.isEmpty(serverUrl)){
        throw new IllegalArgumentException("remoteServerUrl==null");
      }
      this.serverUrl = serverUrl;
      // Defaults are images up to 800 wide at quality 50, a cache of 1024*1024*32 = 33554432
      // bytes, and one retry; the fields are public and can be changed before build().
      this.maxImageWidth = 800;
      this.quality = 50;
      this.cacheSize = 1024 * 1024 * 32;
      this.retryCount = 1;
    }

    /**
     * Creates a {@link com.ixlefen.ServerConfig} from this builder.
     */
    public ServerConfig build() {
      return new ServerConfig(this);
    }
  }
}
