/*
 * Base of the element tree built from a book's markup, where each node records its parent, its
 * position among siblings, its child count and its depth. StyleElement.addElement sets the index
 * and parent fields and counts children in the parent's size. Navigating to siblings and testing
 * first or last position all read those parent-held values. Tags fall into inline, paragraph and
 * box kinds, and isInParagraph uses these kinds to decide whether text sits inside a paragraph.
 */
package com.peltario.epubreader.epub.element;

import com.peltario.epubreader.epub.StyleConfigure;

import java.util.List;

/**
 * 所有元素基类
 */
public abstract class BookElement
{

	/**
	 * 当前元素的父级元素
	 */
	public StyleElement parent;

	/**
	 * 当前元素的序列号
	 */
	public int index;

	/**
	 * 当前元素的子级数量
	 */
	public int size = 0;

	/**
	 * 元素类型
	 *
	 */
	public static enum ElementType {
		STYLE_CONFIGURE_TYPE,// 样式元素
		TEXT_TYPE// 文本元素
	}

	/**
	 * 标签种类
	 * 
	 */
	private static final int TAG_KIND_INLINE = 0;// 行级标签
	private static final int TAG_KIND_PARAGRAH = 1;// 段落标签
	private static final int TAG_KIND_DIV = 2;// 盒状标签

	/**
	 * 当前元素的类型
	 */
	private ElementType type;

	/**
	 * 当前元素的深度
	 */
	public int depth;

	public BookElement(ElementType type, int depth)
	{
		super();
		this.type = type;
		this.depth = depth;
	}

	/**
	 * 获取标签种类
	 * 
	 * @param tag 标签名
	 * @return 行级、段落或盒状标签种类
	 */
	public static int getTagKind(String tag)
	{
		// Any tag not listed below, such as div or an unrecognised name, keeps the box kind.
		int kind = TAG_KIND_DIV;

		switch (tag)
		{
		case "p":
		case "h1":
		case "h2":
		case "h3":
		case "h4":
		case "h5":
		case "h6":
		case "pre":
		case "hr":
			kind = TAG_KIND_PARAGRAH;
			break;
		case "span":
		case "img":
		case "br":
		case "a":
		case "b":
		case "i":
		case "u":
		case "sub":
		case "sup":
		case "del":
		case "ruby":
			kind = TAG_KIND_INLINE;
			break;
		}
		return kind;
	}

	public abstract List<BookElement> getChilidStyleList();

	public abstract String getContent();

	/**
	 * 获取当前元素深度
	 */
	public int getDepth()
	{
		return depth;
	}

	/**
	 * 获取兄弟节点中下一个元素
	 */
	public BookElement getNextElement()
	{
		if (parent == null)
		{
			return null;
		}
		// getChildAt returns null when out of range, so the last child gets null here; for
		// example, index 2 among 3 children asks for 3.
		return parent.getChildAt(index + 1);
	}

	/**
	 * 获取父级元素
	 */
	public StyleElement getParent()
	{
		return parent;
	}

	/**
	 * 获取兄弟节点中前一个元素
	 */
	public BookElement getPreviousElement()
	{
		if (parent == null)
		{
			return null;
		}
		return parent.getChildAt(index - 1);
	}

	public abstract StyleConfigure getStyle();

	/**
	 * 判断当前元素是否为父元素第一个子元素
	 * 
	 * @return 如果是返回TRUE，否则返回FALSE
	 */
	public boolean isFirstInParent()
	{
		if (parent == null)
		{
			return false;
		}
		// index is assigned by the parent's addElement, so 0 means it was added first.
		return index == 0;
	}

	/**
	 * 判断当前元素是否在段落中
	 * 
	 * @return 如果是返回TRUE，否则返回FALSE
	 */
	public boolean isInParagraph()
	{
		if (parent == null)
		{
			return false;
		}
		// A paragraph parent answers yes, an inline parent defers upward, and a box parent answers
		// no; for example, text in span in p climbs from span (inline) to p (paragraph) and
		// returns true.
		int tagKind = getTagKind(parent.getStyle().getTag());
		if (tagKind == TAG_KIND_PARAGRAH)
		{
			return true;
		}
		else if (tagKind == TAG_KIND_INLINE)
		{
			return parent.isInParagraph();
		}
		return false;
	}

	/**
	 * 判断当前元素是否为父元素最后一个子元素
	 * 
	 * @return 如果是返回TRUE，否则返回FALSE
	 */
	public boolean isLastInParent()
	{
		if (parent == null)
		{
			return false;
		}
		// The parent's size grows by one per addElement, so the last-added child holds index
		// size-1.
		return index == parent.size - 1;
	}

	/**
	 * 判断当前元素是否为文本元素
	 * 
	 * @return 如果是返回TRUE，否则返回FALSE
	 */
	public boolean isTextElement()
	{
		return type == ElementType.TEXT_TYPE;
	}

	/**
	 * 设置父级元素
	 */
	public void setParent(StyleElement parent)
	{
		this.parent = parent;
	}
}
