package com.ixlefen;

public class DeviceIdUtils {}
