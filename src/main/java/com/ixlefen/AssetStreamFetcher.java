/*
 * Supplies the stream hooks of AssetFetcher: readData opens the asset at the given path with
 * AssetManager.open, and closeData closes that same stream when the caller is done with it.
 */
package com.ixlefen;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/** Local asset fetcher for input streams. */
public class AssetStreamFetcher extends AssetFetcher<InputStream> {

  public AssetStreamFetcher(AssetManager assetManager, String filename) {
    super(assetManager, filename);
  }

  @Override
  public InputStream readData(AssetManager assetManager, String path) throws IOException {
    return assetManager.open(path);
  }

  @Override
  public void closeData(InputStream data) throws IOException {
    data.close();
  }
}
