package com.sollalix.zhuishushenqi.model.bookhelp;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * The banners shown inside the book help list (view type 3).
 */
public class IndexBannerBean implements MultiItemEntity
{
  @Override
  public int getItemType()
  {
    return 3;
  }

  private boolean ok;
  private List<IndexBannerBean.BannerData> data;

  public boolean isOk()
  {
    return this.ok;
  }

  public List<IndexBannerBean.BannerData> getData()
  {
    return this.data;
  }

  public static class BannerData
  {
    private String targetValue;
    private String targetType;
    private String title;
    private String img;

    public String getImg()
    {
      return this.img;
    }

    public String getTitle()
    {
      return this.title;
    }

    public String getTargetType()
    {
      return this.targetType;
    }

    public String getTargetValue()
    {
      return this.targetValue;
    }
  }
}
