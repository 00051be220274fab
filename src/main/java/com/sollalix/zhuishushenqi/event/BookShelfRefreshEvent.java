package com.sollalix.zhuishushenqi.event;

/**
 * Posted when the books on the shelf changed, so the screens showing them reload.
 */
public class BookShelfRefreshEvent
{
}
