package com.ixlefen;

/** The shelf syncer as the app component names it. */
public class BookShelfV3Manager extends BookShelfV3Processor {
}
