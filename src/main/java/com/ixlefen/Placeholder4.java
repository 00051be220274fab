package com.ixlefen;

/**
 * Empty class with no members, state or behaviour.
 */
public class Placeholder4 {
}
