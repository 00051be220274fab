package com.zalroro.ad.yzz.config;

public class AdInitConfig {
}
