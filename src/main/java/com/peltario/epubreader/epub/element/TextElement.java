/*
 * A leaf holding a text run, with no children and no style of its own.
 */
package com.peltario.epubreader.epub.element;

import com.peltario.epubreader.epub.StyleConfigure;

import java.util.List;

public class TextElement extends BookElement
{
	private String content;

    public TextElement(String content, int depth)
    {
        super(ElementType.TEXT_TYPE, depth);
        this.content = content;
    }

    @Override
	public List<BookElement> getChilidStyleList()
	{
		return null;
	}

    @Override
	public String getContent()
	{
		return content;
	}

    @Override
    public StyleConfigure getStyle()
    {
        // The style comes from the parent, so this requires being added to a StyleElement first.
        return ((BookElement) getParent()).getStyle();
    }

    public String getText()
    {
        return content;
    }

    public int getTextLength()
    {
        // Counts UTF-16 units, as String.length does.
        return content.length();
    }
}
