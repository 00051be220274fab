/*
 * Holds colour strings, a link and a type, and turns each colour string into an int on first use,
 * keeping the result in the matching InInt field. A zero InInt means the colour is not yet
 * resolved: the getter then calls Color.parseColor and, if that throws, stores a fixed fallback
 * that defaultInstance also presets. As a Parcelable, the class writes six strings and then four
 * ints, and the Parcel constructor reads them back in the same order.
 */
package com.sollalix.zhuishushenqi.model.homebookcity;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public class BookCitySinglePagePromotion implements Parcelable {

	private int navBgColorInInt;

	private String link;

	private int navSelectColorInInt;

	private String navUnselectColor;

	private String searchBgColor;

	private int searchBgColorInInt;

	private String navSelectColor;

	/** navigationBar背景色 */
	private String navBgColor;

	private String type;

	private int navUnselectColorInInt;

	public BookCitySinglePagePromotion() {
	}

	public String getLink() {
		return link;
	}

	public String getNavBgColor() {
		return navBgColor;
	}

	/**
	 * Because 0 marks an unresolved colour, a string that parses to 0, such as "#00000000", is
	 * parsed again on every call and never kept.
	 */
	public int getNavBgColorInInt() {
		if (navBgColorInInt == 0) {
			try {
				navBgColorInInt = Color.parseColor(navBgColor);
			} catch (Exception e) {
				navBgColorInInt = 0xFFFFFFFF;
			}
		}
		return navBgColorInInt;
	}

	public String getNavSelectColor() {
		return navSelectColor;
	}

	public int getNavSelectColorInInt() {
		if (navSelectColorInInt == 0) {
			try {
				navSelectColorInInt = Color.parseColor(navSelectColor);
			} catch (Exception e) {
				navSelectColorInInt = 0xFF000000;
			}
		}
		return navSelectColorInInt;
	}

	public String getNavUnselectColor() {
		return navUnselectColor;
	}

	public int getNavUnselectColorInInt() {
		if (navUnselectColorInInt == 0) {
			try {
				navUnselectColorInInt = Color.parseColor(navUnselectColor);
			} catch (Exception e) {
				navUnselectColorInInt = 0xFF8A8A8F;
			}
		}
		return navUnselectColorInInt;
	}

	public String getSearchBgColor() {
		return searchBgColor;
	}

	public int getSearchBgColorInInt() {
		if (searchBgColorInInt == 0) {
			try {
				searchBgColorInInt = Color.parseColor(searchBgColor);
			} catch (Exception e) {
				searchBgColorInInt = 0xFFF5F5FA;
			}
		}
		return searchBgColorInInt;

	}

	public String getType() {
		return type;
	}

	/**
	 * Presets all four InInt fields to the getters' fallback values, so the getters return those
	 * values without parsing while every string field stays null.
	 */
	public static BookCitySinglePagePromotion defaultInstance() {
		BookCitySinglePagePromotion defaultInstance = new BookCitySinglePagePromotion();
		defaultInstance.navSelectColorInInt = 0xFF000000;
		defaultInstance.navUnselectColorInInt = 0xFF8A8A8F;
		defaultInstance.navBgColorInInt = 0XFFFFFFFF;
		defaultInstance.searchBgColorInInt = 0xFFF5F5FA;
		return defaultInstance;
	}

	public void setLink(String str) {
		this.link = str;
	}

	public void setNavBgColor(String str) {
		this.navBgColor = str;
	}

	public void setNavSelectColor(String str) {
		this.navSelectColor = str;
	}

	public void setNavUnselectColor(String str) {
		this.navUnselectColor = str;
	}

	public void setSearchBgColor(String str) {
		this.searchBgColor = str;
	}

	public void setType(String str) {
		this.type = str;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here must match the reads in the Parcel constructor; swapping any two writes would
	 * put a value into the wrong field on the receiving side. The cached ints travel too, so a
	 * received copy keeps colours already resolved and resolves any zeros lazily.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(link);
		out.writeString(type);
		out.writeString(navSelectColor);
		out.writeString(navUnselectColor);
		out.writeString(navBgColor);
		out.writeString(searchBgColor);

		out.writeInt(navSelectColorInInt);
		out.writeInt(navUnselectColorInInt);
		out.writeInt(navBgColorInInt);
		out.writeInt(searchBgColorInInt);
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<BookCitySinglePagePromotion> CREATOR = new Parcelable.Creator<BookCitySinglePagePromotion>() {
		@Override
		public BookCitySinglePagePromotion createFromParcel(Parcel in) {
			return new BookCitySinglePagePromotion(in);
		}

		@Override
		public BookCitySinglePagePromotion[] newArray(int size) {
			return new BookCitySinglePagePromotion[size];
		}
	};

	public BookCitySinglePagePromotion(Parcel in) {
		link = in.readString();
		type = in.readString();
		navSelectColor = in.readString();
		navUnselectColor = in.readString();
		navBgColor = in.readString();
		searchBgColor = in.readString();

		navSelectColorInInt = in.readInt();
		navUnselectColorInInt = in.readInt();
		navBgColorInInt = in.readInt();
		searchBgColorInInt = in.readInt();
	}
}
