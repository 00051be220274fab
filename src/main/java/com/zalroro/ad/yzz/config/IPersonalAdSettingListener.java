package com.zalroro.ad.yzz.config;

public interface IPersonalAdSettingListener {
}
