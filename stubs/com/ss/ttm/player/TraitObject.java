// Stand-in for the video engine player trait object (a type only here).
package com.ss.ttm.player;

public class TraitObject {
}
