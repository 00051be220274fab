/*
 * Empty class that only marks itself as a CacheKeyMarker.
 */
package com.ixlefen;

public class NoOpListener3 implements CacheKeyMarker {

}
