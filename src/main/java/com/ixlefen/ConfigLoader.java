package com.ixlefen;

/** The ad SDK's image loader that runs on the app's own image loader copy (ImageLoader4). */
public class ConfigLoader {
}
