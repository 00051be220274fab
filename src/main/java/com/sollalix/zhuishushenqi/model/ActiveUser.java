package com.sollalix.zhuishushenqi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActiveUser implements Parcelable
{
  private Author user;

  public ActiveUser()
  {
  }

  protected ActiveUser(Parcel in)
  {
    this.user = (Author) in.readSerializable();
  }

  public Author getUser()
  {
    return this.user;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeSerializable(this.user);
  }

  public static final Creator<ActiveUser> CREATOR = new Creator<ActiveUser>()
  {
    @Override
    public ActiveUser createFromParcel(Parcel in)
    {
      return new ActiveUser(in);
    }

    @Override
    public ActiveUser[] newArray(int size)
    {
      return new ActiveUser[size];
    }
  };
}
