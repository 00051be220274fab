package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class BookHelpWaitCheckModel
{
  private boolean ok;
  private String error;
  private List<BookHelpWaitCheckModel.UnpublishedsBean> unpublisheds;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getError()
  {
    return this.error;
  }

  public List<BookHelpWaitCheckModel.UnpublishedsBean> getUnpublisheds()
  {
    return this.unpublisheds;
  }

  public static class UnpublishedsBean
  {
  }
}
