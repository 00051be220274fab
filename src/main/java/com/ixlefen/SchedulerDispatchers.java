package com.ixlefen;

public class SchedulerDispatchers {}
