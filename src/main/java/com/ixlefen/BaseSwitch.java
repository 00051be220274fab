package com.ixlefen;

/** A node of a linked list of handlers; subclasses carry what the node does. */
public class BaseSwitch {
}
