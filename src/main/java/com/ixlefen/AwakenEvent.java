package com.ixlefen;

/**
 * 占位符。
 */
public class AwakenEvent {
}
