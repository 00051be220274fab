package com.peltario.epubreader.epub;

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

/**
 * 定义CSS中样式属性类，根据不同的属性类型，实例化StyleRuleValue来保存具体值 
 *
 */
public class StyleRule
{

	//样式类型枚举
	public static enum StylePropertyKind
	{
		UNKNOWN,//未知类型
		FONT_SIZE,//字号
		LINE_HEIGHT,//行高
		TEXT_INDENT,//首行缩进
		WIDTH,//宽度
		HEIGHT,//高度
		FONT_STYLE,//字体斜体
		FONT_WEIGHT,//字体加粗
		FONT_FAMILY,//字体名称
		FLOAT,//浮动
		VERTICAL_ALIGN,//垂直对齐
		COLOR,//字体颜色
		TEXT_ALIGN,//文字对齐
		LETTER_SPACING,//字间距
		TEXT_DECORATION,//字效果
		DISPLAY,//显示类型
		WHITE_SPACE,//空白处理类型
		PADDING_TOP,//上内边距
		PADDING_LEFT,//左内边距
		PADDING_RIGHT,//右内边距
		PADDING_BOTTOM,//下内边距
		MARGIN_TOP,//上外边距
		MARGIN_LEFT,//左外边距
		MARGIN_RIGHT,//右外边距
		MARGIN_BOTTOM,//下外边距
		BACKGROUND_COLOR,//背景颜色
		BACKGROUND_IMAGE,//背景图片
		BACKGROUND_SIZE,//背景尺寸
		BACKGROUND_REPEAT,//背景重复
		BACKGROUND_POSITION,//背景位置
		BACKGROUND_CLIP,
		BACKGROUND_ORIGIN,
		BORDER_TOP_WIDTH,//上边框的宽度
		BORDER_LEFT_WIDTH,//左边框的宽度
		BORDER_BOTTOM_WIDTH,//下边框的宽度
		BORDER_RIGHT_WIDTH,//右边框的宽度
		BORDER_TOP_STYLE,//上边框的类型
		BORDER_LEFT_STYLE,//左边框的类型
		BORDER_BOTTOM_STYLE,//下边框的类型
		BORDER_RIGHT_STYLE,//右边框的类型
		BORDER_TOP_COLOR,//上边框的颜色
		BORDER_LEFT_COLOR,//左边框的颜色
		BORDER_BOTTOM_COLOR,//下边框的颜色
		BORDER_RIGHT_COLOR,//右边框的颜色
		BORDER_RADIUS,//边框弧度
		BORDER_IMAGE_SOURCE,//边框图片路径
		BORDER_IMAGE_SLICE,//边框图片缩放比例
		BORDER_IMAGE_WIDTH,//边框图片宽度
		BORDER_IMAGE_OUTSET,//边框图片内边距
		BORDER_IMAGE_REPEAT,//边框图片重复
		OUTLINE_COLOR,//轮廓颜色
		OUTLINE_STYLE,//轮廓类型
		OUTLINE_WIDTH,//轮廓宽度
		OUTLINE_OFFSET,//轮廓偏移
		BORDER//自定义
	}
	
	private StylePropertyKind kind;//样式类型
	private StyleRuleValue value;//样式实现类型
	
	private boolean isInherit;//是否复合样式
	
	private static StylePropertyKind[] kinds;//缓存样式类型数组
	
	/**
	 * 通过类型构造样式
	 * @param kind 样式类型
	 */
	public StyleRule(StylePropertyKind kind)
	{
		super();
		this.kind = kind;
		
		// Only this constructor sets isInherit to true; every other constructor leaves it false.
		this.isInherit = true;
		// An empty string is passed to the value class for this kind, so the rule still holds a
		// value of the matching class.
		this.value = generateStyleValue("");
	}
	
	/**
	 * 通过类型、值，尺寸单位构造样式
	 * @param kind 样式类型
	 * @param size 样式值
	 * @param unit 尺寸单位
	 */
	public StyleRule(StylePropertyKind kind, double size, int unit)
	{
		super();
		this.kind = kind;
		
		this.value = new SizeValue(size, unit);
	}
	
	/**
	 * 通过类型、值构造样式
	 * @param kind 样式类型
	 * @param value 样式值
	 */
	public StyleRule(StylePropertyKind kind, int value)
	{
		super();
		this.kind = kind;
		
		// Only kinds listed in generateIntValue get a value. Any other kind leaves value null, so
		// getValue and every typed getter return null.
		generateIntValue(kind, value);
	}
	
	/**
	 * 通过类型、值构造样式
	 * @param kind 样式类型
	 * @param value 样式值
	 * @param content 内容
	 */
	public StyleRule(StylePropertyKind kind, int value, String content)
	{
		super();
		this.kind = kind;
		
		// The kind is not checked, so the value is an AlignValue whatever kind is passed. The same
		// holds for the colour and string constructors.
		this.value = new AlignValue(value, content);
	}
	
	/**
	 * 通过类型、颜色值构造样式
	 * @param kind 样式类型
	 * @param value 样式值
	 * @param hasA 是否含有 'A'
	 */
	public StyleRule(StylePropertyKind kind, int value, boolean hasA)
	{
		super();
		this.kind = kind;
		
		this.value = new ColorValue(value, hasA);
	}
	
	/**
	 * 通过类型、尺寸值构造样式
	 * @param kind 样式类型
	 * @param value 尺寸值
	 */
	public StyleRule(StylePropertyKind kind, SizeValue value)
	{
		super();
		this.kind = kind;
		
		this.value = value;
	}
	
	/**
	 * 通过类型、值构造样式
	 * @param kind 样式类型
	 * @param value 值
	 */
	public StyleRule(StylePropertyKind kind, String value)
	{
		super();
		this.kind = kind;
		
		this.value = new StringValue(value);
	}
	
	/**
	 * 根据样式类型、int值类型，创建对应的样式属性类型实现
	 * @param kind 样式类型
	 * @param value 值
	 */
	private void generateIntValue(StylePropertyKind kind, int value)
	{
		// All four border styles and the outline style share BorderStyleValue. UNKNOWN and every
		// unlisted kind, such as COLOR or TEXT_ALIGN, assign nothing here.
		switch (kind)
		{
		case FONT_WEIGHT:
			this.value = new FontWeightValue(value);
			break;
		case FONT_STYLE:
			this.value = new FontStyleValue(value);
			break;
		case TEXT_DECORATION:
			this.value = new DecorationValue(value);
			break;
		case BORDER_TOP_STYLE:
		case BORDER_LEFT_STYLE:
		case BORDER_BOTTOM_STYLE:
		case BORDER_RIGHT_STYLE:
		case OUTLINE_STYLE:
			this.value = new BorderStyleValue(value);
			break;
		case BACKGROUND_REPEAT:
			this.value = new BGRepeatValue(value);
			break;
		case WHITE_SPACE:
			this.value = new WhiteSpaceValue(value);
			break;
		case DISPLAY:
			this.value = new DisplayValue(value);
			break;
		case UNKNOWN:
			break;
		default:
			break;
		}
	}
	
	/**
	 * 根据样式类型、内容类型，创建对应的样式属性类型实现
	 * @param kind 样式类型
	 * @param content 内容
	 * @return 样式值类型
	 */
	private StyleRuleValue generateStyleValue(String content)
	{
		// This switches on the field kind, so the field must be set before the call. Every
		// size-like kind falls through to SizeValue.
		switch (kind)
		{
		case FONT_SIZE:
		case LINE_HEIGHT:
			
		case TEXT_INDENT:
		case WIDTH:
		case HEIGHT:
		case LETTER_SPACING:
			
		case PADDING_TOP:
		case PADDING_LEFT:
		case PADDING_RIGHT:
		case PADDING_BOTTOM:
			
		case MARGIN_TOP:
		case MARGIN_LEFT:
		case MARGIN_RIGHT:
		case MARGIN_BOTTOM:
			
		case BORDER_TOP_WIDTH:
		case BORDER_LEFT_WIDTH:
		case BORDER_BOTTOM_WIDTH:
		case BORDER_RIGHT_WIDTH:
			
		case BORDER_IMAGE_WIDTH:
		case BORDER_IMAGE_OUTSET:
		case BORDER_IMAGE_SLICE:
			
		case OUTLINE_WIDTH:
		case OUTLINE_OFFSET:
			this.value = new SizeValue(content);
			break;
			
		case FONT_WEIGHT:
			this.value = new FontWeightValue(content);
			break;
		case FONT_STYLE:
			this.value = new FontStyleValue(content);
			break;
			
		case COLOR:
		case BACKGROUND_COLOR:
		case BORDER_TOP_COLOR:
		case BORDER_LEFT_COLOR:
		case BORDER_BOTTOM_COLOR:
		case BORDER_RIGHT_COLOR:
		case OUTLINE_COLOR:
			this.value = new ColorValue(content);
			break;
			
		case TEXT_DECORATION:
			this.value = new DecorationValue(content);
			break;
		case BORDER_TOP_STYLE:
		case BORDER_LEFT_STYLE:
		case BORDER_BOTTOM_STYLE:
		case BORDER_RIGHT_STYLE:
		case OUTLINE_STYLE:
			this.value = new BorderStyleValue(content);
			break;
			
		case TEXT_ALIGN:
		case VERTICAL_ALIGN:
		case FLOAT:
			this.value = new AlignValue(content);
			break;
			
		case BACKGROUND_REPEAT:
			this.value = new BGRepeatValue(content);
			break;
			
		case WHITE_SPACE:
			this.value = new WhiteSpaceValue(content);
			break;
			
		case DISPLAY:
			this.value = new DisplayValue(content);
			break;
			
		// Kinds without their own value class, such as FONT_FAMILY, BACKGROUND_IMAGE or
		// BORDER_RADIUS, also end up as a plain StringValue.
		case UNKNOWN:
		default:
			this.value = new StringValue(content);
			break;
		}
		// The field is already set above, so when the constructor assigns this return value it
		// stores the same object again.
		return value;
	}
	
	/**
	 * 将int转换为对应的样式定义类型
	 * @param index 样式类型序号
	 * @return 样式类型，序号越界时返回UNKNOWN
	 */
	public static StylePropertyKind getStylePropertyKindFromInteger(int index)
	{
		// values() builds a new array on every call, so it is fetched once and reused.
		if (kinds == null)
		{
			kinds = StylePropertyKind.values();
		}
		// Indexes follow declaration order, so adding or reordering constants changes the mapping.
		// For example, 0 is UNKNOWN, 1 is FONT_SIZE, and -1 or any index past BORDER gives
		// UNKNOWN.
		if (index > kinds.length - 1 || index < 0)
		{
			return StylePropertyKind.UNKNOWN;
		}
		return kinds[index];
	}

	/**
	 * 获取对齐属性值对象
	 * @return 如果存在返回属性值对象，否则返回null
	 */
	public AlignValue getAlignValue()
	{
		// Each typed getter returns null when the stored value is of another class or is null, so
		// callers must check before use.
		if (value instanceof AlignValue)
		{
			return (AlignValue)value;
		}
		return null;
	}

	/**
	 * 获取背景重复属性值对象
	 * @return 如果存在返回属性值对象，否则返回null
	 */
	public BGRepeatValue getBGRepeatValue()
	{
		if (value instanceof BGRepeatValue)
		{
			return (BGRepeatValue)value;
		}
		return null;
	}

	/**
	 * 获取边框样式属性值对象
	 * @return 如果存在返回属性值对象，否则返回null
	 */
	public BorderStyleValue getBorderStyleValue()
	{
		if (value instanceof BorderStyleValue)
		{
			return (BorderStyleValue)value;
		}
		return null;
	}

	/**
	 * 获取颜色属性值对象
	 * @return 如果存在返回属性值对象，否则返回null
	 */
	public ColorValue getColorValue()
	{
		if (value instanceof ColorValue)
		{
			return (ColorValue)value;
		}
		return null;
	}

	/**
	 * 获取特效属性值对象
	 * @return 如果存在返回属性值对象，否则返回null
	 */
	public DecorationValue getDecorationValue()
	{
		if (value instanceof DecorationValue)
		{
			return (DecorationValue)value;
		}
		return null;
	}

	/**
	 * 获取显示属性值对象
	 * @return 如果存在返回属性值对象，否则返回null
	 */
	public DisplayValue getDisplayValue()
	{
		if (value instanceof DisplayValue)
		{
			return (DisplayValue)value;
		}
		return null;
	}

	/**
	 * 获取字体样式属性值对象
	 * @return 如果存在返回属性值对象，否则返回null
	 */
	public FontStyleValue getFontStyleValue()
	{
		if (value instanceof FontStyleValue)
		{
			return (FontStyleValue)value;
		}
		return null;
	}

	/**
	 * 获取字体加粗属性值对象
	 * @return 如果存在返回属性值对象，否则返回null
	 */
	public FontWeightValue getFontWeightValue()
	{
		if (value instanceof FontWeightValue)
		{
			return (FontWeightValue)value;
		}
		return null;
	}
	
	/**
	 * 获取样式属性类型
	 * @return 样式属性类型
	 */
	public StylePropertyKind getKind()
	{
		return kind;
	}

	/**
	 * 获取尺寸属性值对象
	 * @return 如果存在返回属性值对象，否则返回null
	 */
	public SizeValue getSizeValue() 
	{
		if (value instanceof SizeValue)
		{
			return (SizeValue)value;
		}
		return null;
	}

	/**
	 * 获取字符串属性值对象
	 * @return 如果存在返回属性值对象，否则返回null
	 */
	public StringValue getStringValue()
	{
		if (value instanceof StringValue)
		{
			return (StringValue)value;
		}
		return null;
	}
	
	public StyleRuleValue getValue()
	{
		return value;
	}
	
	public WhiteSpaceValue getWhiteSpaceValue()
	{
		if (value instanceof WhiteSpaceValue)
		{
			return (WhiteSpaceValue)value;
		}
		return null;
	}

	/**
	 * 判断样式属性是否为复合属性
	 * @return 如果是复合属性返回TRUE，否则返回FALSE
	 */
	public boolean isInherit()
	{
		return isInherit;
	}
	
	
}
