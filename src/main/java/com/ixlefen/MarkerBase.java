package com.ixlefen;

/**
 * Empty type that declares no state and no behavior.
 */
public class MarkerBase {

}
