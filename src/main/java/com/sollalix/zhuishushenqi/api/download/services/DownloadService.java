package com.sollalix.zhuishushenqi.api.download.services;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads that app downloads run on, shared by every download task.
 */
public class DownloadService
{
  public static final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3);
}
