/*
 * Lets the user crop a photo from the intent's data URI and writes the result as a PNG to the file
 * named by the "output" extra. On create, the image is decoded, scaled so its longer side is at
 * most 2048 pixels, and shown in the crop view. Any decode failure shows a toast and closes the
 * screen. The title-bar action saves the crop, resized to 200 by 200 when larger, and then returns
 * RESULT_OK with the incoming intent.
 */
package com.sollalix.zhuishushenqi.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.sollalix.zhuishushenqi.view.CropView;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropPhotoActivity extends BaseActivity
{
  public CropView cropView;
  public String eventId;

  // Scales the bitmap so that its longer side is 2048 pixels, keeping the aspect ratio
  public final Bitmap scaleBitmap(Bitmap paramBitmap)
  {
    // Only when both sides are under 2048 is the original returned; a side of exactly 2048 still
    // goes through the scaling and keeps its size.
    if ((paramBitmap.getHeight() < 2048) && (paramBitmap.getWidth() < 2048))
      return paramBitmap;
    float width = paramBitmap.getWidth();
    float height = paramBitmap.getHeight();
    float scaledWidth = 2048.0F;
    float scaledHeight;
    if (width > height)
    {
      // A 4000 by 3000 image gives 3000 / 4000 * 2048 = 1536, so the result is 2048 by 1536.
      scaledHeight = height / width * 2048.0F;
    }
    else
    {
      // Square or taller images fix the height instead: 1000 by 4000 becomes 512 by 2048.
      scaledWidth = width / height * 2048.0F;
      scaledHeight = 2048.0F;
    }
    return Bitmap.createScaledBitmap(paramBitmap, (int)scaledWidth, (int)scaledHeight, false);
  }

  public final void saveBitmap(Bitmap paramBitmap, File paramFile)
  {
    try
    {
      FileOutputStream localFileOutputStream = new FileOutputStream(paramFile);
      // PNG is lossless, so the quality value has no effect; any existing file is overwritten.
      paramBitmap.compress(Bitmap.CompressFormat.PNG, 100, localFileOutputStream);
      localFileOutputStream.close();
    }
    catch (Exception localException)
    {
      // Write failures are only logged, so saveCroppedImage still reports success afterwards.
      localException.printStackTrace();
    }
  }

  public final void saveCroppedImage()
  {
    Bitmap localBitmap1 = cropView.getCroppedBitmap();
    Bitmap localBitmap2;
    // A crop wider or taller than 200 pixels is resized to exactly 200 by 200, so a 400 by 300
    // crop becomes a stretched square; smaller crops pass through unchanged.
    if ((localBitmap1 != null) && (localBitmap1.getHeight() > 0) && ((localBitmap1.getHeight() > 200) || (localBitmap1.getWidth() > 200)))
      localBitmap2 = Bitmap.createScaledBitmap(localBitmap1, 200, 200, false);
    else
      localBitmap2 = localBitmap1;
    Uri localUri = (Uri)getIntent().getParcelableExtra("output");
    saveBitmap(localBitmap2, new File(localUri.getPath()));
    // -1 is RESULT_OK, and the original intent, still carrying the output URI, goes back to the
    // caller.
    setResult(-1, getIntent());
    finish();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_crop_photo);
    StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_white_FF), true);
    this.eventId = getIntent().getStringExtra("eventId");
    this.cropView = ((CropView)findViewById(R.id.crop));
    setTitleBar("截取头像", "使用", new BaseActivity.TitleBarActionListener()
    {
      @Override
      public void onAction()
      {
        CropPhotoActivity.this.saveCroppedImage();
      }
    });
    Uri localUri1 = getIntent().getData();
    InputStream localInputStream = null;
    try
    {
      localInputStream = getContentResolver().openInputStream(localUri1);
      Bitmap localBitmap = BitmapFactory.decodeStream(localInputStream);
      // decodeStream returns null when the stream does not hold a decodable image.
      if (localBitmap != null)
      {
        Bitmap localBitmap2 = scaleBitmap(localBitmap);
        this.cropView.setImageBitmap(localBitmap2);
      }
      else
      {
        ToastUtil.show("无法预览该图片");
        finish();
      }
    }
    catch (Exception | OutOfMemoryError localException)
    {
      localException.printStackTrace();
      ToastUtil.show("无法预览该图片");
      finish();
    }
    finally
    {
      // The stream is closed on every path, including after finish() has been requested.
      if (localInputStream != null)
      {
        try
        {
          localInputStream.close();
        }
        catch (IOException localIOException)
        {
          localIOException.printStackTrace();
        }
      }
    }
  }
}
