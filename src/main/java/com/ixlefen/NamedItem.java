package com.ixlefen;

/**
 * Adds a channel string to the WebCallback contract.
 */
public interface NamedItem extends WebCallback {
	String getChannel();
}
