package com.sollalix.zhuishushenqi.model.cartoon;

public class ImageChapter
{
}
