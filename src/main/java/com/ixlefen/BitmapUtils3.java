package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sollalix.zhuishushenqi.model.ShareAvatarBean;
import com.sollalix.zhuishushenqi.model.ShareErweimaBean;
import com.sollalix.zhuishushenqi.model.ShareTextBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** Bitmaps of views, decoding within the screen's size, compressing and saving to the gallery. */
public class BitmapUtils3 {

    /** The screen's width and height in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int dp2px(float dp) {
        return DensityUtil2.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return DensityUtil2.dp2px(dp);
    }

    public static int dpToPixels(int dp) {
        return DensityUtil2.dp2px(dp);
    }

    /** The view laid out at exactly width by height and drawn into a new bitmap. */
    public static Bitmap createBitmapFromView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A bitmap wider than the screen scaled down to the screen's width; others as they are. */
    public static Bitmap fitToScreen(Bitmap bitmap, Context context) {
        int screenWidth = getScreenSize(context)[0];
        if (bitmap == null || bitmap.getWidth() <= screenWidth) {
            return bitmap;
        }
        int height = Math.max(1, bitmap.getHeight() * screenWidth / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, screenWidth, height, true);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** The image file decoded at the largest power-of-two reduction that still covers the screen. */
    public static Bitmap decodeBitmap(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int[] screen = getScreenSize(context);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= screen[0] && options.outHeight / (sample * 2) >= screen[1]) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** JPEG bytes at the highest quality, stepping down by ten, that fit in maxBytes. */
    public static byte[] compress(Bitmap bitmap, long maxBytes, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** The bitmap encoded whole in the given format. */
    public static byte[] toByteArray(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    /** The bitmap as a JPEG of the given quality in the app's cache directory; null when it cannot be written. */
    public static File compressToFile(Bitmap bitmap, int quality) {
        File file = new File(GlobalConfig.getInstance().getContext().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The file path of a picked image: a file URI's path, or the media store's data column. */
    public static String getPathFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Adds the bitmap to the gallery under the given name. */
    public static void saveToGallery(Activity activity, Bitmap bitmap, String name) {
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, name, null);
    }

    public static void saveImage(Activity activity, Bitmap bitmap, String name) {
        saveToGallery(activity, bitmap, name);
    }

    /**
     * Draws the share texts, QR codes and avatars at their positions on the background and saves
     * the picture as the share file: the last segment of bgImgUrl plus ".jpg" in the share folder.
     */
    public static void composeImage(Activity activity, View view, Bitmap background, List<ShareTextBean> texts,
                                    List<ShareErweimaBean> codes, List<ShareAvatarBean> avatars, String bgImgUrl)
            throws IOException, WriterException {
        Bitmap picture = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(picture);
        for (ShareTextBean text : texts) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(text.getColor() == null ? Color.BLACK : Color.parseColor(text.getColor()));
            paint.setTextSize(text.getSize());
            paint.setFakeBoldText(Boolean.TRUE.equals(text.getBold()));
            float y = text.getY() + text.getSize();
            for (String line : String.valueOf(text.getContent()).split("\n")) {
                canvas.drawText(line, text.getX(), y, paint);
                y += text.getSize() + text.getLineSpacing();
            }
        }
        for (ShareErweimaBean code : codes) {
            BitMatrix matrix = new QRCodeWriter().encode(code.getErweimaUrl(), BarcodeFormat.QR_CODE, code.getWidth(), code.getHeight());
            Bitmap qr = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    qr.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            canvas.drawBitmap(qr, code.getX(), code.getY(), null);
        }
        for (ShareAvatarBean avatar : avatars) {
            Rect target = new Rect(avatar.getX(), avatar.getY(), avatar.getX() + avatar.getWidth(), avatar.getY() + avatar.getHeight());
            canvas.drawBitmap(avatar.getAvatarBitmap(), null, target, null);
        }
        String[] segments = bgImgUrl.split("/");
        File file = new File(AppConstants.baseDir + AppConstants.shareDir + segments[segments.length - 1] + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
