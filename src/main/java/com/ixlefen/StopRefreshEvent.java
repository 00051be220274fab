package com.ixlefen;

/** The community's pull to refresh is to stop. */
public class StopRefreshEvent {
}
