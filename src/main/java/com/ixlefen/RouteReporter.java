package com.ixlefen;

public class RouteReporter {}
