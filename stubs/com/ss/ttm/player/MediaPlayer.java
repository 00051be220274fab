// Stand-in for the video engine native player (a type only here).
package com.ss.ttm.player;

public class MediaPlayer {
}
