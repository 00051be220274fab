/*
 * Finds an image's original size and scales it to fit the book page. Both onLoadResource variants
 * store the image stream and its decoded bounds in TextLoader under storedHref. getImageSize later
 * reads that stored size back and scales it through getImageWidth and calculateSize. The page area
 * is the current BookView size minus its margins on both sides.
 */
package com.peltario.epubreader.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.peltario.epubreader.epub.ResourceLoader;
import com.peltario.epubreader.view.BookView;
import com.peltario.epubreader.view.BookViewManager;
import com.peltario.epubreader.view.TextLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ImageCallback implements ResourceLoader.ResourceCallback {

    public String storedHref;

    private int realWidth;

    public ImageCallback(String storedHref){
        this.storedHref = storedHref;
    }

    /**
     * The result fits the page area and keeps the aspect ratio. Example: with a 600x800 area, a
     * 1200x800 image first tries height 800, which needs width 1200. That is too wide, so the
     * width becomes 600 and the height 600*(800/1200)=400. After the one-pixel shrink the result
     * is 599x399.
     */
    private Pair<Integer, Integer> calculateSize(int imageWidth1, int imageHeight1){
        int imageHeight = imageHeight1;
        int imageWidth = imageWidth1;
        BookView bookView = BookViewManager.getInstance().mBookView;
        int height = bookView.getHeight() - bookView.verticalMargin * 2;
        int width = bookView.getWidth() - bookView.horizontalMargin * 2;
        // An image that already fits in both directions is returned at its own size.
        if (imageWidth > width || imageHeight > height) {
            int newWidth = (int) (height * ((float)imageWidth / imageHeight));
            int newHeight = height;
            if (newWidth > width){
                newHeight = (int) (width * (1.0F / ((float)imageWidth / imageHeight)));
                newWidth = width;
            }

            // A zero-size result skips the shrink and falls through to the original size.
            if (newWidth > 0 || newHeight > 0) {
                //将图片大小调整一个像素
                newWidth--;
                newHeight--;
                return new Pair<Integer, Integer>(newWidth, newHeight);
            }
        }

        return new Pair<Integer, Integer>(imageWidth1, imageHeight1);

    }
    //获取图片的可以显示出来的宽度
    private Pair<Integer, Integer> getImageWidth(int imageWidth1, int imageHeight1, int maxHW) {

        //小于0 说明没有设置
        if (maxHW <= 0) {
            // With no limit given, the target width is the image's own width, so only the page fit
            // can shrink it.
            maxHW = imageWidth1;
        }
        int newWidth = maxHW;
        //再根据maxHW换算成新的高度
        int newHeight = maxHW * imageHeight1 / imageWidth1;

        // The height is computed in integer math (maxHW*h/w); a zero original width throws
        // ArithmeticException. Example: 1200x800 with maxHW 300 gives 300x200, which then goes
        // through the page fit.
        Pair<Integer, Integer> pair = calculateSize(newWidth, newHeight);
        int imageWidth = pair.first;
        int imageHeight = pair.second;
        if (imageHeight != imageHeight1 || imageWidth != imageWidth1) {
            //如果有变化，返回新的
            return new Pair<Integer, Integer>(imageWidth, imageHeight);
        }
        //如果没有没有变化，返回原始的
        return new Pair<Integer, Integer>(imageWidth1, imageHeight1);

    }


    /**
     * 得到图片反馈的尺寸
     */
    public Pair<Integer, Integer> getImageSize(int maxHW) {
        // The original size must have been stored first by onLoadResource. Any exception from the
        // lookup or scaling is printed, and null is returned, so callers must handle null.
        Pair<Integer, Integer> p;
        try {
            p = TextLoader.getInstatnce().getImageOriginalSize(storedHref);
            return getImageWidth(p.first, p.second, maxHW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * An empty href or a file that does not exist stores nothing. A missing file only prints the
     * exception.
     */
    public void onLoadResource(){
        if(TextUtils.isEmpty(storedHref)){
            return;
        }
        File file =  new File(storedHref);
        if(file.exists()){
            try {
                // The stream is handed to TextLoader and then read for bounds here, so both share
                // the same FileInputStream.
                FileInputStream inputStream = new FileInputStream(file);
                TextLoader.getInstatnce().storeImageInputStram(storedHref, inputStream);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                //不去真正地解析一个图片，只去请求它的一些基本参数，比如outWidth,outHeigth等
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no
                // pixel memory is allocated.
                BitmapFactory.decodeStream(inputStream, null, options);
                TextLoader.getInstatnce().storeImageOriginalSize(storedHref, new Pair<>(options.outWidth, options.outHeight));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onLoadResource(String href, InputStream inputStream) {
        // The href argument is ignored; everything is stored under storedHref. Nothing is stored
        // when storedHref is empty.
        if(!TextUtils.isEmpty(storedHref)) {
            TextLoader.getInstatnce().storeImageInputStram(storedHref, inputStream);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            //不去真正地解析一个图片，只去请求它的一些基本参数，比如outWidth,outHeigth等
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            TextLoader.getInstatnce().storeImageOriginalSize(storedHref, new Pair<>(options.outWidth, options.outHeight));

        }

    }

    public void setBitmapUri(Uri imageUri) {
    }

}
