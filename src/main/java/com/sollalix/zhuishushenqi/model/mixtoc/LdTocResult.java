package com.sollalix.zhuishushenqi.model.mixtoc;

public class LdTocResult
{
}
