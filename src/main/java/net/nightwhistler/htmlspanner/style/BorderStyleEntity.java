/*
 * Mutable holder for one border's color, style, width and type, with an optional link attribute
 * and public depth, start and end fields. All fields are public, so callers can set them directly
 * or through the setters. The nested TextShadow groups shadow offsets, blur width and blur color,
 * and OtherAttr carries only a link href.
 */
package net.nightwhistler.htmlspanner.style;

public class BorderStyleEntity {

	public int borderColor;

	public Style.BorderStyle borderStyle;

	public StyleValue borderWidth;

	public Style.BorderType borderType;

	/**
	 * Stays null until setAttr is called; the constructor does not set it.
	 */
	public OtherAttr attr;

	public int depth;

	public int end;

	public int start;

	/**
	 * The Integer color is unboxed into the int field, so passing null throws a
	 * NullPointerException.
	 */
	public BorderStyleEntity(Integer borderColor,
							 StyleValue borderWidth, Style.BorderStyle borderStyle, Style.BorderType borderType) {
		this.borderColor = borderColor;
		this.borderStyle = borderStyle;
		this.borderWidth = borderWidth;
		this.borderType = borderType;
	}

	public OtherAttr getAttr() {
		return attr;
	}

	public Integer getBorderColor() {
		return borderColor;
	}

	public Style.BorderStyle getBorderStyle() {
		return borderStyle;
	}

	public Style.BorderType getBorderType() {
		return borderType;
	}

	public StyleValue getBorderWidth() {
		return borderWidth;
	}

	public void setAttr(OtherAttr attr) {
		this.attr = attr;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	/**
	 * Same unboxing as the constructor: a null argument throws instead of clearing the color.
	 */
	public void setBorderColor(Integer borderColor) {
		this.borderColor = borderColor;
	}

	public void setBorderStyle(Style.BorderStyle borderStyle) {
		this.borderStyle = borderStyle;
	}

	public void setBorderType(Style.BorderType borderType) {
		this.borderType = borderType;
	}

	public void setBorderWidth(StyleValue borderWidth) {
		this.borderWidth = borderWidth;
	}

	/**
	 * blurColor stays an Integer, so unlike borderColor it can hold null.
	 */
	public static class TextShadow {

		public StyleValue hShadow;

		public StyleValue vShadow;

		public StyleValue blurWidth;

		public Integer blurColor;

		public TextShadow(StyleValue hShadow, StyleValue vShadow,
						  StyleValue blurWidth, Integer blurColor) {
			this.hShadow = hShadow;
			this.vShadow = vShadow;
			this.blurWidth = blurWidth;
			this.blurColor = blurColor;
		}

	}

	public static class OtherAttr {

		public String linkHref;
	}

}
