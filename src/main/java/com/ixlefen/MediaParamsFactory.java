/*
 * Builds a MediaListener.MediaParams by copying name, tag, uri and the four maps across by
 * reference.
 */
package com.ixlefen;

import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;

import java.util.Map;

public class MediaParamsFactory {

  public static MediaListener.MediaParams create(Map<String, Object> headers, Map<String, Object> cookies,
      Map<String, Object> query, Rect rect, String name, PointF pointF, Map<String, Object> extras,
      Object tag, Uri uri) {
    MediaListener.MediaParams mediaParams = new MediaListener.MediaParams();
    // A null rect leaves width and height unset; for example, Rect(10, 20, 110, 70) gives a width
    // of 100 and a height of 50.
    if (rect != null) {
      mediaParams.width = rect.width();
      mediaParams.height = rect.height();
    }
    mediaParams.name = name;
    // A null point leaves pointX and pointY unset.
    if (pointF != null) {
      mediaParams.pointX = pointF.x;
      mediaParams.pointY = pointF.y;
    }
    mediaParams.tag = tag;
    mediaParams.uri = uri;
    mediaParams.queries = query;
    mediaParams.extras = extras;
    mediaParams.cookies = cookies;
    mediaParams.headers = headers;
    return mediaParams;
  }
}
