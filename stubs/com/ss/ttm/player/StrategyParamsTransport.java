// Stand-in for the video engine player strategy parameters (a type only here).
package com.ss.ttm.player;

public class StrategyParamsTransport {
}
