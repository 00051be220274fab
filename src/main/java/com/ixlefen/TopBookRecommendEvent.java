package com.ixlefen;

/**
 * Posted when the shelf's top-book recommendation is switched, so the recommend view binds again.
 */
public class TopBookRecommendEvent {
}
