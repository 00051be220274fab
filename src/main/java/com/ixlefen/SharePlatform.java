package com.ixlefen;

/** A place a share can go to (a chat app, a social site); the share listeners name it. */
public interface SharePlatform {
}
