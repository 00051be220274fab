/*
 * Abstract base for style values; the constructor accepts content but stores nothing.
 */
package com.peltario.epubreader.epub;

/**
 * 用于存储样式属性类型的值基类
 */
public abstract class StyleRuleValue
{
	public StyleRuleValue(String content) {
	}
}
