// Stand-in for the JH ad client SDK (not served by any reachable registry): no ads; every load reports an error to its listener.
package com.sollalix.zhuishushenqi.ly.sdk.client;

public class VideoSettings
{
  public static class Builder
  {
    public Builder setMaxVideoDuration(int seconds)
    {
      return this;
    }

    public Builder setAutoPlayMuted(boolean muted)
    {
      return this;
    }

    public Builder setNeedProgressBar(boolean need)
    {
      return this;
    }

    public Builder setEnableUserControl(boolean enable)
    {
      return this;
    }

    public Builder setEnableDetailPage(boolean enable)
    {
      return this;
    }

    public Builder setNeedCoverImage(boolean need)
    {
      return this;
    }

    public Builder setVideoPlayPolicy(int policy)
    {
      return this;
    }

    public Builder setAutoPlayPolicy(int policy)
    {
      return this;
    }

    public VideoSettings build()
    {
      return new VideoSettings();
    }
  }
}
