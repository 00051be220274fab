package com.ixlefen;

/**
 * Posted when the user's coins changed; the shelf toolbar reloads its coin info.
 */
public class UpdateCoinEvent {
}
