package com.ixlefen;

/** The user closed the empty shelf's recommendation: the shelf hides it. */
public class HideEmptyRecommendViewEvent {
}
