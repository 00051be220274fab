/*
 * Serializable update notice holding an apk location, a change log, a version string and two
 * flags. The ATTR_ string constants give one key per field, each prefixed with "updateMessage.".
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class UpdateMessage
  implements Serializable
{
  public static final String ATTR_APKURL = "updateMessage.apkurl";
  public static final String ATTR_ISCONSTRAINT = "updateMessage.isConstraint";
  public static final String ATTR_ISOK = "updateMessage.isOk";
  public static final String ATTR_LOG = "updateMessage.log";
  public static final String ATTR_VERSION = "updateMessage.version";
  /**
   * Fixed serialization id, so previously serialized instances stay readable as long as this value
   * is unchanged.
   */
  private static final long serialVersionUID = -5764341973013126493L;
  private String apk;
  private boolean constraint;
  private String log;
  private boolean ok;
  private String version;
  
  public String getApk()
  {
    return this.apk;
  }
  
  public String getLog()
  {
    return this.log;
  }
  
  public String getVersion()
  {
    return this.version;
  }
  
  // Always reports no forced update, whatever the server sent
  public boolean isConstraint()
  {
    return false;
  }
  
  // Always reports no update available, whatever the server sent
  public boolean isOk()
  {
    return false;
  }
  
  public void setApk(String apk)
  {
    this.apk = apk;
  }
  
  /**
   * Stores the flag. isConstraint does not read it.
   */
  public void setConstraint(boolean constraint)
  {
    this.constraint = constraint;
  }
  
  public void setLog(String log)
  {
    this.log = log;
  }
  
  /**
   * Stores the flag. isOk does not read it.
   */
  public void setOk(boolean ok)
  {
    this.ok = ok;
  }
  
  public void setVersion(String version)
  {
    this.version = version;
  }
}
