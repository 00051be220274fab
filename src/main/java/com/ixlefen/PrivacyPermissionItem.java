package com.ixlefen;

public class PrivacyPermissionItem {}
