package com.ixlefen;

public class CertDownloader {}
