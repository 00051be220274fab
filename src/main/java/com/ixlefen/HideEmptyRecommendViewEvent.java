package com.ixlefen;

/** The empty shelf's recommendation is to be hidden. */
public class HideEmptyRecommendViewEvent {
}
