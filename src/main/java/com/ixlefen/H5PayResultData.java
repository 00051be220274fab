package com.ixlefen;

/** The result of an Alipay H5 payment, handed to the caller's H5PayCallback. */
public class H5PayResultData {
}
