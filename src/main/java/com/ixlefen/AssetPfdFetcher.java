package com.ixlefen;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Android asset data fetcher that obtains an parcel file descriptor from an asset path.
 */
public class AssetPfdFetcher extends AssetFetcher<ParcelFileDescriptor> {

  public AssetPfdFetcher(AssetManager assetManager, String assetPath) {
    super(assetManager, assetPath);
  }

  /**
   * Returns the descriptor behind the asset opened with openFd.
   */
  @Override
  public ParcelFileDescriptor readData(AssetManager assetManager,
                                                  String assetPath) throws IOException {
    return assetManager.openFd(assetPath).getParcelFileDescriptor();
  }

  /**
   * Closing the descriptor releases the opened asset.
   */
  @Override
  public void closeData(ParcelFileDescriptor data) throws IOException {
    data.close();
  }
}
