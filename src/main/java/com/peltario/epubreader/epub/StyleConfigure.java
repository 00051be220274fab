/*
 * Holds the style rules of one element, keyed by property kind, together with layout numbers that
 * other code fills in later. Rules arrive through typed put methods that take integer kind codes,
 * which StyleRule converts. They are read back through typed getters that return null when a kind
 * is absent. makeRealStyleConfigure copies inheritable rules from a parent, handleOtherProperty
 * parses height and width from a raw string, and generateBorderValueIfNeed builds a Border once a
 * nonzero border style has been put. Each instance takes an id from a static counter, and equality
 * compares only that id.
 */
package com.peltario.epubreader.epub;

import android.text.TextUtils;

import com.peltario.epubreader.epub.StyleRule.StylePropertyKind;
import com.peltario.epubreader.epub.value.AlignValue;
import com.peltario.epubreader.epub.value.BGRepeatValue;
import com.peltario.epubreader.epub.value.BorderStyleValue;
import com.peltario.epubreader.epub.value.ColorValue;
import com.peltario.epubreader.epub.value.DecorationValue;
import com.peltario.epubreader.epub.value.DisplayValue;
import com.peltario.epubreader.epub.value.FontStyleValue;
import com.peltario.epubreader.epub.value.FontWeightValue;
import com.peltario.epubreader.epub.value.SizeValue;
import com.peltario.epubreader.epub.value.StringValue;
import com.peltario.epubreader.epub.value.WhiteSpaceValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.nightwhistler.htmlspanner.spans.BodyTaghandler;

public class StyleConfigure {
	private String source;
	private String tag;
	private String href;
	private String id;

	public BodyTaghandler.BodyStyle bodyStyle;

	/**
	 * Holds at most one rule per kind. A later put for the same kind replaces the earlier rule.
	 */
	private HashMap<StylePropertyKind, StyleRule> styleRules;
	
	public int start = -1;
	public int end = -1;

    public int xOffset;
	/**
	 * Copied from tempId in the constructor, so ids start at 1 and rise by one per instance.
	 * equals relies on it.
	 */
	private int styleId;

	/**
	 * Shared by all instances and incremented once per construction.
	 */
	private static int tempId;
	
	/**
	 * Raw "name:value;..." text that handleOtherProperty parses.
	 */
	private String otherProperty;

    public int paddingTop;
    public int paddingLeft;
    public int paddingRight;
    public int paddingBottom;

    public int marginTop;
    public int marginLeft;
    public int marginRight;
    public int marginBottom;

	public int borderTopWidth;
	public int borderLeftWidth;
	public int borderBottomWidth;
	public int borderRightWidth;

    public int width;

    // 记录布局之后的坐标
	public int startX;
	public int startY;
	public int endX;
	public int endY;

	/**
	 * Set by putStyleIntRule when a border-style rule with a nonzero value arrives, and never
	 * reset to false afterwards.
	 */
	private boolean needGenerateBorderWrapper = false;
	
	private Border border;
	
	public StyleConfigure(String tag) {
		this.tag = tag;
		this.styleRules = new HashMap<StyleRule.StylePropertyKind, StyleRule>();

		tempId += 1;
		this.styleId = tempId;
	}
	
	/**
	 * Returns false for display, vertical-align, white-space, text-decoration, float, padding,
	 * margin, and every background, border and outline kind. Any other kind counts as inheritable.
	 */
	private boolean canInherit(StylePropertyKind kind) {
		boolean result = true;
		switch (kind) {
		case DISPLAY:
		case VERTICAL_ALIGN:
		case WHITE_SPACE:
		case TEXT_DECORATION:
		case PADDING_TOP:
		case PADDING_LEFT:
		case PADDING_RIGHT:
		case PADDING_BOTTOM:
		case MARGIN_TOP:
		case MARGIN_LEFT:
		case MARGIN_RIGHT:
		case MARGIN_BOTTOM:
		case BACKGROUND_COLOR:
		case BACKGROUND_IMAGE:
		case BACKGROUND_SIZE:
		case BACKGROUND_REPEAT:
		case BACKGROUND_POSITION:
		case BACKGROUND_CLIP:
		case BACKGROUND_ORIGIN:
		case BORDER_TOP_WIDTH:
		case BORDER_LEFT_WIDTH:
		case BORDER_BOTTOM_WIDTH:
		case BORDER_RIGHT_WIDTH:
		case BORDER_TOP_STYLE:
		case BORDER_LEFT_STYLE:
		case BORDER_BOTTOM_STYLE:
		case BORDER_RIGHT_STYLE:
		case BORDER_TOP_COLOR:
		case BORDER_LEFT_COLOR:
		case BORDER_BOTTOM_COLOR:
		case BORDER_RIGHT_COLOR:
		case BORDER_RADIUS:
		case BORDER_IMAGE_SOURCE:
		case BORDER_IMAGE_SLICE:
		case BORDER_IMAGE_WIDTH:
		case BORDER_IMAGE_OUTSET:
		case BORDER_IMAGE_REPEAT:
		case OUTLINE_COLOR:
		case OUTLINE_STYLE:
		case OUTLINE_WIDTH:
		case OUTLINE_OFFSET:
		case FLOAT:
			result = false;
			break;
		default:
			result = true;
		}
		return result;
	}

	/**
	 * Compares styleId only. Distinct instances therefore compare unequal even when their rules
	 * are identical.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		
		if (o instanceof StyleConfigure && this.styleId == ((StyleConfigure) o).getStyleId()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Builds the Border from the rules present at call time, so call it after all border rules are
	 * put. Without the flag, border keeps its previous value, which starts as null.
	 */
	public void generateBorderValueIfNeed() {
		if (needGenerateBorderWrapper) {
			border = Border.generateBorder(styleRules);
		}
	}

	/**
	 * Like the other typed getters, this returns null when no rule exists for the kind and
	 * otherwise delegates to the matching StyleRule accessor.
	 */
	public AlignValue getAlignValue(StylePropertyKind kind) {
		StyleRule styleRule = styleRules.get(kind);
		if (styleRule == null) {
			return null;
		}
		return styleRule.getAlignValue();
	}
	
	public BGRepeatValue getBGRepeatValue(StylePropertyKind kind) {
		StyleRule styleRule = styleRules.get(kind);
		if (styleRule == null) {
			return null;
		}
		return styleRule.getBGRepeatValue();
	}

	public Border getBorder() {
		return border;
	}
	
	public BorderStyleValue getBorderStyleValue(StylePropertyKind kind) {
		StyleRule styleRule = styleRules.get(kind);
		if (styleRule == null) {
			return null;
		}
		return styleRule.getBorderStyleValue();
	}
	
	public ColorValue getColorValue(StylePropertyKind kind) {
		StyleRule styleRule = styleRules.get(kind);
		if (styleRule == null) {
			return null;
		}
		return styleRule.getColorValue();
	}
	
	public DecorationValue getDecorationValue(StylePropertyKind kind) {
		StyleRule styleRule = styleRules.get(kind);
		if (styleRule == null) {
			return null;
		}
		return styleRule.getDecorationValue();
	}
	
	public DisplayValue getDisplayValue(StylePropertyKind kind) {
		StyleRule styleRule = styleRules.get(kind);
		if (styleRule == null) {
			return null;
		}
		return styleRule.getDisplayValue();
	}

	public int getEnd() {
		return end;
	}

	public FontStyleValue getFontStyleValue(StylePropertyKind kind) {
		StyleRule styleRule = styleRules.get(kind);
		if (styleRule == null) {
			return null;
		}
		return styleRule.getFontStyleValue();
	}
	
	public FontWeightValue getFontWeightValue(StylePropertyKind kind) {
		StyleRule styleRule = styleRules.get(kind);
		if (styleRule == null) {
			return null;
		}
		return styleRule.getFontWeightValue();
	}

	public String getHref() {
		return href;
	}

	public String getId() {
		return id;
	}

	public String getOtherProperty() {
		return otherProperty;
	}

	public SizeValue getSizeValue(StylePropertyKind kind) {
		StyleRule styleRule = styleRules.get(kind);
		if (styleRule == null) {
			return null;
		}
		return styleRule.getSizeValue();
	}

	public String getSource() {
		return source;
	}

	public int getStart() {
		return start;
	}

	public StringValue getStringValue(StylePropertyKind kind) {
		StyleRule styleRule = styleRules.get(kind);
		if (styleRule == null) {
			return null;
		}
		return styleRule.getStringValue();
	}

	public int getStyleId() {
		return styleId;
	}

	/**
	 * Returns the live map, the same one getStyleRules returns, so changes made through it alter
	 * this configure.
	 */
	public HashMap<StylePropertyKind, StyleRule> getStyleRuleList() {
		return styleRules;
	}
	
	public HashMap<StylePropertyKind, StyleRule> getStyleRules() {
		return styleRules;
	}
	
	public String getTag() {
		return tag;
	}

	public WhiteSpaceValue getWhiteSpaceValue(StylePropertyKind kind) {
		StyleRule styleRule = styleRules.get(kind);
		if (styleRule == null) {
			return null;
		}
		return styleRule.getWhiteSpaceValue();
	}

	/**
	 * For example, "height:20px;width:50%" yields HEIGHT and WIDTH rules that overwrite any
	 * existing ones. Names are compared case-insensitively but are not trimmed, so " height:20px"
	 * is ignored. A value containing a colon splits into three parts and is skipped, and so is any
	 * value SizeValue cannot parse, which comes back as null.
	 */
	public void handleOtherProperty() {
		if (TextUtils.isEmpty(otherProperty)) {
			return;
		}
		
		String properties[] = otherProperty.split(";");
		
		for (int i = 0; i < properties.length; i++) {
			String propertyPairs[] = properties[i].split(":");
			if (propertyPairs.length == 2) {
				if (propertyPairs[0].equalsIgnoreCase("height")) {
					SizeValue sizeValue = SizeValue.generateSizeValue(propertyPairs[1]);
					if (sizeValue != null) {
						styleRules.put(StylePropertyKind.HEIGHT, new StyleRule(StylePropertyKind.HEIGHT, sizeValue));
					}
				} else if (propertyPairs[0].equalsIgnoreCase("width")) {
					SizeValue sizeValue = SizeValue.generateSizeValue(propertyPairs[1]);
					if (sizeValue != null) {
						styleRules.put(StylePropertyKind.WIDTH, new StyleRule(StylePropertyKind.WIDTH, sizeValue));
					}
				}
			}
		}
	}

	/**
	 * For each inheritable kind in the parent, copies the parent's StyleRule object itself, not a
	 * copy. It does so only when this configure has no rule for that kind or its rule reports
	 * isInherit(). A null parent changes nothing.
	 */
	public void makeRealStyleConfigure(StyleConfigure styleConfigure) {
		if (styleConfigure == null) {
			return;
		}

		Iterator<Map.Entry<StylePropertyKind, StyleRule>> iterator = styleConfigure.getStyleRules().entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<StylePropertyKind, StyleRule> entry = iterator.next();
			StylePropertyKind propertyKind = entry.getKey();
			if (canInherit(propertyKind) && (styleRules.get(propertyKind) == null || styleRules.get(propertyKind).isInherit())) {
				styleRules.put(propertyKind, entry.getValue());
			}
		}
	}

	public void putStyleAlignRule(int kindInt, int align, String align_rtl) {
		StylePropertyKind kind = StyleRule.getStylePropertyKindFromInteger(kindInt);
		styleRules.put(kind, new StyleRule(kind, align, align_rtl));
	}

	public void putStyleColorRule(int kindInt, int value, boolean isKeyword) {
		StylePropertyKind kind = StyleRule.getStylePropertyKindFromInteger(kindInt);
		styleRules.put(kind, new StyleRule(kind, value, isKeyword));
	}

	/**
	 * A rule stored here can later be replaced by makeRealStyleConfigure if its isInherit()
	 * reports true.
	 */
	public void putStyleInheritRule(int kindInt) {
		StylePropertyKind kind = StyleRule.getStylePropertyKindFromInteger(kindInt);
		styleRules.put(kind, new StyleRule(kind));
	}

	public void putStyleIntRule(int kindInt, int value) {
		StylePropertyKind kind = StyleRule.getStylePropertyKindFromInteger(kindInt);
		styleRules.put(kind, new StyleRule(kind, value));
		// Only border-style rules that arrive while the flag is still false can change it. For
		// example, TOP_STYLE 0 leaves it false, a later LEFT_STYLE 2 sets it true, and a
		// RIGHT_STYLE 0 after that leaves it true.
		if(needGenerateBorderWrapper == false && (kind == StylePropertyKind.BORDER_BOTTOM_STYLE || kind == StylePropertyKind.BORDER_TOP_STYLE
				|| kind == StylePropertyKind.BORDER_LEFT_STYLE || kind == StylePropertyKind.BORDER_RIGHT_STYLE)) {
			needGenerateBorderWrapper = value == 0 ? false : true;
		}
	}
	
	public void putStyleSizeRule(int kindInt, double size, int unit) {
		StylePropertyKind kind = StyleRule.getStylePropertyKindFromInteger(kindInt);
		styleRules.put(kind, new StyleRule(kind, size, unit));
	}

	public void putStyleStringRule(int kindInt, String value) {
		StylePropertyKind kind = StyleRule.getStylePropertyKindFromInteger(kindInt);
		styleRules.put(kind, new StyleRule(kind, value));
	}

	/**
	 * Replaces the whole map. The border flag is not recomputed from the new rules.
	 */
	public void setStyleRuleList(HashMap<StylePropertyKind, StyleRule> styleRuleList) {
		this.styleRules = styleRuleList;
	}
}
