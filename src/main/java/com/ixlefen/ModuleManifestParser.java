package com.ixlefen;

public class ModuleManifestParser {}
