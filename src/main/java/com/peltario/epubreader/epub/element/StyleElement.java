/*
 * A container node holding a style and an ordered list of children, created lazily on the first
 * add. Adding a child assigns its index from the size counter, passes this element's style to the
 * child's style, then appends the child and links it back. Text is gathered by recursing through
 * children, and visibility holds when any border, image or text exists somewhere below.
 */
package com.peltario.epubreader.epub.element;

import com.peltario.epubreader.epub.StyleConfigure;

import java.util.ArrayList;
import java.util.List;

public class StyleElement extends BookElement
{
	public ArrayList<BookElement> children;//子级元素

	public StyleConfigure style;//样式对象

	public StyleElement(StyleConfigure style, int depth)
	{
		super(ElementType.STYLE_CONFIGURE_TYPE, depth);
		this.style = style;
		// The style is processed as soon as the element exists, before any child can pass through
		// it.
		style.handleOtherProperty();
	}

	/**
	 * 添加子级元素
	 */
	public void addElement(BookElement element)
	{
		if(children ==null){
			children = new ArrayList<BookElement>();
		}
		element.index = children.size();
		// This second assignment wins: the child takes the current count, then size advances.
		element.index = size++;
		if (element instanceof StyleElement)
		{
			StyleElement childStyle = (StyleElement) element;
			// The child's style receives this element's style before the child joins the list.
			childStyle.getStyle().makeRealStyleConfigure(this.style);
		}
		children.add(element);
		element.setParent(this);
	}

	/**
	 * 获取子级元素
	 */
	public BookElement getChildAt(int index)
	{
		if(children==null){
			return null;
		}
		// Out-of-range indexes yield null, which marks the ends for sibling lookup.
		if(index<0 || index > children.size()-1){
			return null;
		}
		return children.get(index);
	}

	public int getChildSize()
	{
		return size;
	}

	@Override
	public List<BookElement> getChilidStyleList()
	{
		return children;
	}

	@Override
	public String getContent()
	{
		if(children==null){
			return "";
		}
		StringBuilder content = new StringBuilder();
		for(int i=0;i < children.size(); i++){
			content.append(children.get(i).getContent());
		}
		return content.toString();
	}

	@Override
	public BookElement getNextElement()
	{
		if(index<0){
			return null;
		}
		// Without a parent or a parent list there is no sibling; index 1 below the list size
		// succeeds.
		if(getParent()!=null&&getParent().getChilidStyleList()!=null){
			if(index + 1 < getParent().getChilidStyleList().size()){
				return getParent().getChilidStyleList().get(index + 1);
			}
		}
		return null;
	}

	@Override
	public BookElement getPreviousElement()
	{
		// The first child, at index 0, has no previous sibling; a root with the default index 0
		// also gets null.
		if(index -1 < 0){
			return null;
		}
		if(getParent()!=null&&getParent().getChilidStyleList()!=null){
			if(index -1 < getParent().getChilidStyleList().size()){
				return getParent().getChilidStyleList().get(index -1);
			}
		}
		return null;
	}

	@Override
	public StyleConfigure getStyle()
	{
		return style;
	}

	public boolean isFirstElement()
	{
		if (getPreviousElement() == null)
		{
			return true;
		}
		return false;
	}

	public boolean isLastElement()
	{
		if (getNextElement() == null)
		{
			return true;
		}
		return false;
	}

	/**
	 * 判断样式信息是否可见
	 */
	public boolean isVisible()
	{
		// Without a border and not an image, visibility depends on children: any text child, or
		// any nested child that is visible itself; with no children the answer is false.
		if (style.getBorder() == null && !style.getTag().equals("img"))
		{
			if(children==null){
				return false;
			}
			for (int i = 0; i < children.size(); i++){
				BookElement element = children.get(i);
				if (element.isTextElement())
				{
					return true;
				}
				else
				{
					// Non-text children are cast to StyleElement, the only other element kind
					// here.
					if (((StyleElement) element).isVisible())
					{
						return true;
					}
				}
			}
		}
		else//有边框的节点或图片节点即为可见
		{
			return true;
		}
		return false;
	}
}
