package com.android.zhuishushenqi.module.advert.reader.cache
