package com.sollalix.zhuishushenqi.model.advertModel;

public class ImageInfo
{
}
