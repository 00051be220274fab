/*
 * Turns a CSS style rule into a BodyStyle holding background colour, size, position, repeat and
 * image settings, and prepares a background bitmap fitted to the book view. The constructor parses
 * the rule through setBodyStyle, and a rule tagged body is also handed to the BookViewManager
 * singleton. A URL containing /Images and .png or .jpg is not decoded at once. Instead, a callback
 * registered under that URL later decodes the file, runs generateBodyImage to turn the size and
 * position strings into codes or pixels, builds the fitted bitmap, republishes the style and asks
 * the view to redraw. Any other background-image value is parsed as a colour.
 */
package net.nightwhistler.htmlspanner.spans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.peltario.epubreader.DensityUtil;
import com.peltario.epubreader.epub.StyleConfigure;
import com.peltario.epubreader.epub.StyleRule;
import com.peltario.epubreader.epub.element.StyleElement;
import com.peltario.epubreader.epub.value.BGRepeatValue;
import com.peltario.epubreader.image.BodyImageCallback;
import com.peltario.epubreader.view.BookViewManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Each instance owns one BodyStyle; the image callback and generateBodyImage write into that same
 * object, so it keeps changing after construction.
 */
public class BodyTaghandler {
    private static final String TAG = "OOOOO";
    private StyleConfigure mBodyStyle = null;
    private BodyStyle bodyStyle = null;
    /**
     * Values for BodyStyle.bgStyleType; within this class only BACKGROUND_IMAGE is assigned, when
     * an image URL is recognised.
     */
    public static int BACKGROUND = 1;
    public static int BACKGROUND_COLOR = 2;
    public static int BACKGROUND_IMAGE = 3;
    /**
     * Values for BodyStyle.colorType: COLOR_DIDITAL marks a '#' colour kept as text in background,
     * COLOR_ENGLISH marks a colour keyword.
     */
    public static int COLOR_DIDITAL = 1;
    public static int COLOR_ENGLISH = 2;
    /**
     * Mutable holder of parsed body background settings, shared with BookViewManager and filled in
     * over time as the image loads.
     */
    public static class BodyStyle{
        /**
         * Codes returned by the size parser for auto, cover and contain, compared against the
         * requested width and height in getBackgroundBitmap.
         */
        public static final int BACKGROUND_SIZE_AUTO = 10085;
        public static final int BACKGROUND_SIZE_COVER = 10086;
        public static final int BACKGROUND_SIZE_CONTAIN = 10087;
        /**
         * Codes returned by the position parser for keywords; pixel and percent positions come
         * back as plain numbers, which no positioning branch matches, so they end up centred.
         */
        public static final int BACKGROUND_POSITION_TOP = 20086,BACKGROUND_POSITION_BOTTOM = 20087,BACKGROUND_POSITION_LEFT = 20088,
                BACKGROUND_POSITION_RIGHT = 20089,BACKGROUND_POSITION_CENTER = 20090;
        /**
         * 背景色
         */
        public Integer backgroundColor;

        /**
         * background-size
         */
        public Pair<String,String> backgroundSize;

        /**
         * background-position
         */
        public Pair<String,String> backgroundPos;

        /**
         * 背景图片的重复方式
         */
        public BGRepeatValue.RepeatType backgroundRepeat;

        /**
         * 背景图片
         */
        public Bitmap backgroundImage;

        /**
         * background
         */
        public String background;

        /**
         * background-image:url('../Images/mark_1.png');
         */
        public String backgroundUrl;

        /**
         * Background after scaling or cropping for the view, set by generateBodyImage.
         */
        public Bitmap newBitmap;

        /**
         * Offsets computed by getBackgroundBitmap for explicitly sized images; left unchanged on
         * the cover and contain paths and when both sizes are auto.
         */
        public int x;

        public int y;
        /**
         * 背景：颜色/图片/无
         */
        public int bgStyleType;

        public int getBgType() {
            return this.bgStyleType;
        }

        /**
         * Which kind of colour parseBackground last saw; see COLOR_DIDITAL and COLOR_ENGLISH.
         */
        public int colorType;

        public int getColorType() {
            return colorType;
        }

        public void setBgType(int bgTagerType) {
            this.bgStyleType = bgTagerType;
        }

        public void setColorType(int colorType) {
            this.colorType = colorType;
        }

    }

    /**
     * A null element leaves every field at its default; a non-body style is parsed into this
     * instance only, while a body style is also registered with BookViewManager at once, before
     * any image callback has set newBitmap.
     */
    public BodyTaghandler(StyleElement styleElement){
        bodyStyle = new BodyStyle();
        if (styleElement != null && styleElement.getStyle() != null && "body".equalsIgnoreCase(styleElement.getStyle().getTag())){
            setBodyStyle(bodyStyle, styleElement.getStyle());
            BookViewManager.getInstance().setBodyStyle(bodyStyle);
        }else if (styleElement != null){
            setBodyStyle(bodyStyle,styleElement.getStyle());
        }
    }

    /**
     * 根据背景尺寸和位置重新计算和处理，最终创建新的背景图片
     * @param bitmap
     * @param newWidth
     * @param newHeight
     * @param containerWidth
     * @param containerHeight
     * @param verticalType
     * @param horizontalType
     * @return
     */
    public Bitmap getBackgroundBitmap(Bitmap bitmap, int newWidth, int newHeight, int containerWidth, int containerHeight, int verticalType, int horizontalType){
        // The requested width and height carry either pixel sizes or BACKGROUND_SIZE codes;
        // scaleWidth and scaleHeight start as them, and one is replaced by a proportional value
        // when the other side is auto.
        int scaleWidth = newWidth;
        int scaleHeight = newHeight;
        Bitmap resultBitmap = null;
        // suitSize is the contain-fit size from calculateSize; it sizes the contain result and
        // also drives the x and y offsets further down.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //获取自适应尺寸
        Pair<Integer,Integer> suitSize = calculateSize(width,height,containerWidth
                ,containerHeight);
        // Cover scales to the smallest size that fills the container, then crops a container-sized
        // window at the requested position.
        if (newWidth == BodyStyle.BACKGROUND_SIZE_COVER){  //适应屏幕
            // Example: a 200x100 image in a 400x400 container gives scales 2 and 4, so 4; the
            // image becomes 800x400 and getPosBitmap cuts a 400x400 window at x 200 when centred.
            // Taking the max with the container keeps each side at least container-sized, so the
            // crop stays inside the bitmap.
            float coverScale = Math.max((float) containerWidth / width, (float) containerHeight / height);
            Pair<Integer,Integer> coverSize = new Pair<Integer, Integer>(Math.max(containerWidth, Math.round(width * coverScale)),
                    Math.max(containerHeight, Math.round(height * coverScale)));
            Bitmap _b = Bitmap.createScaledBitmap(bitmap,coverSize.first,coverSize.second,false);
            return getPosBitmap(_b,horizontalType,verticalType,containerWidth,containerHeight,coverSize);
        }else if (newWidth == BodyStyle.BACKGROUND_SIZE_CONTAIN){  //等比缩放
            // Contain only shrinks: calculateSize returns the original size when the image already
            // fits, so a small image is not enlarged.
            return Bitmap.createScaledBitmap(bitmap,suitSize.first,suitSize.second,false);
        }

        if (newWidth == BodyStyle.BACKGROUND_SIZE_AUTO){
            // Both sides auto keeps the original bitmap and leaves x and y as they were.
            if (newHeight == BodyStyle.BACKGROUND_SIZE_AUTO){
                return bitmap;
            }
            //只指定了高度，按比例计算宽度
            scaleWidth = width * newHeight / height;
        }else if (newHeight == BodyStyle.BACKGROUND_SIZE_AUTO){   //只指定了宽度，按比例计算高度
            // Integer arithmetic keeps the aspect ratio and truncates: a 200x100 image with width
            // 300 and height auto gets height 100*300/200 = 150; with height 300 and width auto
            // the width becomes 200*300/100 = 600.
            scaleHeight = height * newWidth / width;
        }
        // Two explicit sizes are used exactly as given, so the aspect ratio can change.
        resultBitmap = Bitmap.createScaledBitmap(bitmap,scaleWidth,scaleHeight,false);
        // Offsets align the contain-fit size, not the scaled bitmap, inside the container. For a
        // 400x200 fit in a 400x400 container, bottom gives y 200 and centre gives y 100; any code
        // other than the matching keywords, including pixel or percent values, centres.
        int x = 0;
        int y = 0;
        //处理位置
        if (horizontalType == BodyStyle.BACKGROUND_POSITION_LEFT){
            x = 0;
        }else if (horizontalType == BodyStyle.BACKGROUND_POSITION_RIGHT){
            x = containerWidth - suitSize.first;
        }else{
            x = (containerWidth - suitSize.first)/2;
        }

        if (verticalType == BodyStyle.BACKGROUND_POSITION_TOP){
            y = 0;
        }else if (verticalType == BodyStyle.BACKGROUND_POSITION_BOTTOM){
            y = containerHeight - suitSize.second;
        }else{
            y = (containerHeight - suitSize.second)/2;
        }
        // Offsets go into the shared BodyStyle rather than the return value, so callers read them
        // from bodyStyle.x and bodyStyle.y.
        bodyStyle.x = x;
        bodyStyle.y = y;
        return resultBitmap;
    }

    /**
     * Crops a container-sized window, given here as newWidth by newHeight, from the enlarged cover
     * bitmap whose size is suitSize, so each offset lies between 0 and the overflow. Example:
     * 800x400 over 400x400 gives x 400 for right, 200 for centre, 0 for left.
     */
    private static Bitmap getPosBitmap(Bitmap bitmap, int horizontalType, int verticalType, int newWidth, int newHeight, Pair<Integer, Integer> suitSize){
        int x = 0;
        int y = 0;
        if (horizontalType == BodyStyle.BACKGROUND_POSITION_LEFT){
            x = 0;
        }else if (horizontalType == BodyStyle.BACKGROUND_POSITION_RIGHT){
            x = suitSize.first - newWidth;
        }else{
            x = (suitSize.first - newWidth)/2;
        }

        if (verticalType == BodyStyle.BACKGROUND_POSITION_TOP){
            y = 0;
        }else if (verticalType == BodyStyle.BACKGROUND_POSITION_BOTTOM){
            y = suitSize.second - newHeight;
        }else{
            y = (suitSize.second - newHeight)/2;
        }

        return Bitmap.createBitmap(bitmap, x, y, newWidth, newHeight, null, false);

    }

    /**
     * 计算自适应缩放的尺寸
     * @param width
     * @param height
     * @param originWidth
     * @param originHeight
     * @return
     */
    public static Pair<Integer,Integer> calculateSize(int width, int height, int originWidth, int originHeight){
        // Only shrinks: the side that overflows most is set to the container and the other is
        // scaled in integer maths. For example, 800x400 into 400x400 compares ratios 2 and 1, so
        // height becomes 400*400/800 = 200 and width becomes 400; an image that already fits is
        // returned unchanged.
        if (width > originWidth || height > originHeight){
            float widthScale = (float) width/originWidth;  //宽度比例
            float heightScale = (float) height/originHeight; //高度比例
            if (widthScale >= heightScale){
                height = height * originWidth / width;
                width = originWidth;
            }else{
                width = width * originHeight / height;
                height = originHeight;
            }
        }

        return new Pair<Integer, Integer>(width,height);
    }

    /**
     * Uses the view's current size, so BookViewManager must already hold the view, and percentage
     * sizes come out 0 before the view has been laid out.
     */
    private void generateBodyImage(Bitmap bitmap){
        View bookView = BookViewManager.getInstance().mBookView;
        Context context = bookView.getContext();
        Pair<String,String> backgroundSizes = bodyStyle.backgroundSize;
        Pair<String,String> backgroundPositions = bodyStyle.backgroundPos;
        BGRepeatValue.RepeatType repeatType = bodyStyle.backgroundRepeat;

        int measureWidth = bookView.getWidth();
        int measureHeight = bookView.getHeight();

        //根据属性计算图片尺寸
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Without background-size the bitmap's own dimensions go to getBackgroundBitmap as
        // explicit pixel sizes.
        if (backgroundSizes != null){
            width = getBackgroundSize(context,backgroundSizes.first,measureWidth,measureHeight,true);
            height = getBackgroundSize(context,backgroundSizes.second,measureWidth,measureHeight,false);
        }

        // A missing background-position defaults to left and top.
        int positionX = backgroundPositions != null ? getBackgroundPosition(context,backgroundPositions.first,measureWidth,measureHeight,true) : BodyStyle.BACKGROUND_POSITION_LEFT;
        int positionY = backgroundPositions != null ? getBackgroundPosition(context,backgroundPositions.second,measureWidth,measureHeight,false) : BodyStyle.BACKGROUND_POSITION_TOP;
        int verticalType;
        int horizontalType;
        //第一个值不是左右关键字时，当作垂直方向的位置
        if (positionX != BodyStyle.BACKGROUND_POSITION_LEFT && positionX != BodyStyle.BACKGROUND_POSITION_RIGHT){
            verticalType = positionX;
            horizontalType = positionY;
        }else{
            verticalType = positionY;
            horizontalType = positionX;
        }
        bodyStyle.newBitmap = getBackgroundBitmap(bitmap,width,height,measureWidth,measureHeight,verticalType,horizontalType);
        // Republishes the same BodyStyle now that newBitmap is set.
        BookViewManager.getInstance().setBodyStyle(bodyStyle);
    }

    /**
     * Images are recognised only by URL substrings; anything else, such as a colour, goes to
     * parseBackground.
     */
    private void getBackgroundImage(final String url, final BodyStyle bodyStyle){
        if (!TextUtils.isEmpty(url)){
            boolean isImg = url.contains("/Images") && (url.contains(".png") || url.contains(".jpg"));
            if (isImg){  //图片类型,走二次转换的方式  回调到body重新处理图片
                bodyStyle.setBgType(BACKGROUND_IMAGE);
                bodyStyle.backgroundUrl = url;
                // The callback is stored under the URL, and BookViewManager calls onLoadResource
                // later.
                BookViewManager.getInstance().registerCallback(url, new BodyImageCallback(url) {
                    @Override
                    public void onLoadResource(String resourceUrl,InputStream inputStream) {
                        // Any exception from decoding or sizing, such as a non-integer px value,
                        // is caught here and only printed.
                        try{
                            // The supplied stream and resourceUrl are not read; the bitmap is
                            // decoded from the file path held in url, and nothing happens when
                            // that file does not exist.
                            File f = new File(url);
                            Log.i(TAG,"getBackgroundImage:  " + url);
                            if (f.exists()){
                                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(f));
                                bodyStyle.backgroundImage = bitmap;
                                Log.d(TAG,"---loadReasouce-------");
                                generateBodyImage(bitmap);
                                BookViewManager.getInstance().mBookView.postInvalidate();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }else{
              parseBackground(url,bodyStyle);
            }

        }
    }

    /**
     * 将背景属性解析成数值
     * @param background
     * @param bodyStyle
     */
    private void parseBackground(String background,BodyStyle bodyStyle){
        // A '#' value is kept as text in background and not converted to an int; keywords set
        // backgroundColor instead.
        if (background.startsWith("#")){
            bodyStyle.background = background;
            bodyStyle.setColorType(COLOR_DIDITAL);
        }else{
            Integer color = null;
            if (background.equalsIgnoreCase("red")) {
                color = Color.RED;
            }
            // for black
            else if (background.equalsIgnoreCase("black")) {
                color = Color.BLACK;
            }
            else if (background.equalsIgnoreCase("blue")) {
                color = Color.BLUE;
            }
            //for gray
            else if (background.equalsIgnoreCase("grey")
                    || background.equalsIgnoreCase("gray")) {
                color = Color.GRAY;
            }
            // for white
            else if (background.equalsIgnoreCase("white")) {
                color = Color.WHITE;
            }
            //yellow
            else if (background.equalsIgnoreCase("yellow"))
            {
                color = Color.YELLOW;
            }
            //background:transparent
            else if (background.equalsIgnoreCase("transparent"))
            {
                color = Color.TRANSPARENT;
            }
            // An unknown keyword leaves backgroundColor as it was but still marks the type
            // COLOR_ENGLISH.
            if (color != null){
                bodyStyle.backgroundColor = color;
            }
            bodyStyle.setColorType(COLOR_ENGLISH);
        }
    }

    /**
     * 设置body样式
     * @param bodyStyle
     * @param bodyStyleRule
     */
    private void setBodyStyle(BodyStyle bodyStyle,StyleConfigure bodyStyleRule){
        // Each property is applied only when the rule has it, so missing ones keep their defaults.
        // background-image comes last, and its callback later reads the size and position parsed
        // above.
        if (bodyStyle == null || bodyStyleRule == null) return;
        //render color
        if (bodyStyleRule.getColorValue(StyleRule.StylePropertyKind.BACKGROUND_COLOR) != null){ //颜色背景
            bodyStyle.backgroundColor = bodyStyleRule.getColorValue(StyleRule.StylePropertyKind.BACKGROUND_COLOR).getColor();
        }

        //render background-size
        if (bodyStyleRule.getStringValue(StyleRule.StylePropertyKind.BACKGROUND_SIZE) !=null){
            String valueStr = bodyStyleRule.getStringValue(StyleRule.StylePropertyKind.BACKGROUND_SIZE).getValue();
            bodyStyle.backgroundSize = getBackgroundSize(valueStr);
        }

        //render background-position
        if (bodyStyleRule.getStringValue(StyleRule.StylePropertyKind.BACKGROUND_POSITION) !=null){
            String valueStr = bodyStyleRule.getStringValue(StyleRule.StylePropertyKind.BACKGROUND_POSITION).getValue();
            bodyStyle.backgroundPos = getBackgroundPosition(valueStr);
        }

        //render background-repeat
        if (bodyStyleRule.getBGRepeatValue(StyleRule.StylePropertyKind.BACKGROUND_REPEAT) !=null){
            bodyStyle.backgroundRepeat = bodyStyleRule.getBGRepeatValue(StyleRule.StylePropertyKind.BACKGROUND_REPEAT).getRepeatType();
        }

        //render background-image
        if (bodyStyleRule.getStringValue(StyleRule.StylePropertyKind.BACKGROUND_IMAGE) !=null){
            String value = bodyStyleRule.getStringValue(StyleRule.StylePropertyKind.BACKGROUND_IMAGE).getValue();
            getBackgroundImage(value,bodyStyle);
        }

    }

    /**
     * 获取size属性
     * @param valueStr
     * @return
     */
    private Pair<String,String> getBackgroundSize(String valueStr){
        // '50% auto' gives ('50%','auto'); a single token is used for both sides, as 'cover' gives
        // ('cover','cover'); with three or more tokens only the first counts. A null value throws
        // inside the try and returns null.
        try{
            String[] entryStr = valueStr.split(" ");
            if (entryStr.length == 2){
                return new Pair<String, String>(entryStr[0],entryStr[1]);
            }else{
                return new Pair<String, String>(entryStr[0],entryStr[0]);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取position属性
     * @param valueStr
     * @return
     */
    private Pair<String,String> getBackgroundPosition(String valueStr){
        // Same splitting as the size pair; a null value returns null, so generateBodyImage falls
        // back to left and top.
        try{
            String[] entryStr = valueStr.split(" ");
            if (entryStr.length == 2){
                return new Pair<String, String>(entryStr[0],entryStr[1]);
            }else{
                return new Pair<String,String>(entryStr[0],entryStr[0]);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns the live object, which the image callback may still change.
     */
    public BodyStyle getBodyStyle(){
        return this.bodyStyle;
    }



    /**
     * 解析背景尺寸
     * @param context
     * @param str
     * @return
     */
    public int getBackgroundSize(Context context,String str,int containerWidth,int containerHeight,boolean widthRule){
        // Tests run in order: exact 'auto', then a px suffix converted with DensityUtil.dip2px,
        // then cover or contain anywhere in the text, then a percentage of container width or
        // height. '50%' for width in a 1080-wide view gives 540. Empty or unrecognised text and an
        // unparsable percentage give 0, and a non-integer px value throws NumberFormatException to
        // the caller.
        if (TextUtils.isEmpty(str)) return 0;
        if (str.equalsIgnoreCase("auto")){  //自动
            return BodyStyle.BACKGROUND_SIZE_AUTO;
        }

        if (str.endsWith("px")){
            return DensityUtil.dip2px(context,Integer.parseInt(str.substring(0,str.length() - 2)));
        }

        if (str.contains("cover")){
            return BodyStyle.BACKGROUND_SIZE_COVER;
        }

        if (str.contains("contain")){
            return BodyStyle.BACKGROUND_SIZE_CONTAIN;
        }

        if (str.endsWith("%")){
            if (widthRule){
                try {
                    return (int)((Integer.parseInt(str.substring(0,str.length() - 1)) / 100F) * containerWidth);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                try {
                    return (int)((Integer.parseInt(str.substring(0,str.length() - 1)) / 100F) * containerHeight);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return 0;
        }
        return 0;
    }

    /**
     * 解析指定位置
     * @param context
     * @param str
     * @param containerWidth
     * @param containerHeight
     * @param widthRule
     * @return
     */
    public int getBackgroundPosition(Context context,String str,int containerWidth,int containerHeight,boolean widthRule){
        // Order matters: px and percent become numbers, and top and bottom are tested before
        // percentages, with left, right and center after them; anything else gives 0. The tests
        // use contains, so 'topleft' yields TOP, and '25%' across a 1080-wide view gives 270.
        if (TextUtils.isEmpty(str)) return 0;

        if (str.endsWith("px")){
            return DensityUtil.dip2px(context,Integer.parseInt(str.substring(0,str.length() - 2)));
        }

        if (str.contains("top")){
            return BodyStyle.BACKGROUND_POSITION_TOP;
        }

        if (str.contains("bottom")){
            return BodyStyle.BACKGROUND_POSITION_BOTTOM;
        }

        if (str.endsWith("%")){
            if (widthRule){
                try {
                    return (int)((Integer.parseInt(str.substring(0,str.length() - 1)) / 100F) * containerWidth);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                try {
                    return (int)((Integer.parseInt(str.substring(0,str.length() - 1)) / 100F) * containerHeight);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            return 0;
        }

        if (str.contains("left")){
            return BodyStyle.BACKGROUND_POSITION_LEFT;
        }
        if (str.contains("right")){
            return BodyStyle.BACKGROUND_POSITION_RIGHT;
        }
        if (str.contains("center")){
            return BodyStyle.BACKGROUND_POSITION_CENTER;
        }
        return 0;
    }
}
