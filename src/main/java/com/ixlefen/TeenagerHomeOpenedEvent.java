package com.ixlefen;

/**
 * The teenager-mode home screen opened.
 */
public class TeenagerHomeOpenedEvent {
}
