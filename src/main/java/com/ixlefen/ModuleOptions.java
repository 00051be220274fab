package com.ixlefen;

/**
 * Options of a drawee component provider.
 */
public class ModuleOptions {
}
