package com.ixlefen;

/**
 * Has no members, so it holds no state or behavior.
 */
public class EmptyPlaceholder
{
}
