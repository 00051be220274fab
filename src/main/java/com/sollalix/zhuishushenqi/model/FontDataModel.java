/*
 * Describes one downloadable font entry: a base name and an extension, a download URL, a size
 * string, a shown status text, an int state, an int progress and an int draweImage. The empty
 * constructor leaves every field for the setters to fill, while the full one sets all eight.
 * getSaveName joins the name and the extension.
 */
package com.sollalix.zhuishushenqi.model;

public class FontDataModel
{
  private String downUrl;
  private int draweImage;
  private String fileName;
  private String fileNameExt;
  private int progress;
  private String showState;
  private String size;
  private int state;

  public FontDataModel()
  {
  }

  /**
   * The argument order differs from the field order. Neighbouring values of the same type, such as
   * size and showState, can be swapped with no error.
   */
  public FontDataModel(String paramString1, int paramInt1, String paramString2, int paramInt2, String paramString3, String paramString4, String paramString5, int paramInt3)
  {
    this.fileName = paramString1;
    this.state = paramInt1;
    this.downUrl = paramString2;
    this.draweImage = paramInt2;
    this.size = paramString3;
    this.showState = paramString4;
    this.fileNameExt = paramString5;
    this.progress = paramInt3;
  }

  public String getDownUrl()
  {
    return this.downUrl;
  }

  public int getDraweImage()
  {
    return this.draweImage;
  }

  public String getFileName()
  {
    return this.fileName;
  }

  public String getFileNameExt()
  {
    return this.fileNameExt;
  }

  public int getProgress()
  {
    return this.progress;
  }

  /**
   * Plain concatenation that adds no dot, so "songti" with ".ttf" gives "songti.ttf". The
   * extension must carry its own dot, and a null part is written as the text "null".
   */
  public String getSaveName()
  {
    return this.fileName + this.fileNameExt;
  }

  public String getShowState()
  {
    return this.showState;
  }

  public String getSize()
  {
    return this.size;
  }

  public int getState()
  {
    return this.state;
  }

  public void setDownUrl(String paramString)
  {
    this.downUrl = paramString;
  }

  public void setDraweImage(int paramInt)
  {
    this.draweImage = paramInt;
  }

  public void setFileName(String paramString)
  {
    this.fileName = paramString;
  }

  public void setFileNameExt(String paramString)
  {
    this.fileNameExt = paramString;
  }

  public void setProgress(int paramInt)
  {
    this.progress = paramInt;
  }

  public void setShowState(String paramString)
  {
    this.showState = paramString;
  }

  public void setSize(String paramString)
  {
    this.size = paramString;
  }

  public void setState(int paramInt)
  {
    this.state = paramInt;
  }
}
