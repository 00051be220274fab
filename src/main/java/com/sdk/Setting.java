/*
 * Holds the reader's display settings and reports each change to registered java.beans listeners.
 * A Setting is made through Builder, whose values the constructor copies. Each setter then stores
 * the new value and fires a PropertyChangeEvent named by a short numeric key, and several setters
 * share a key: all four margins use "8" and every background setter uses "16". The three
 * background forms (wallpaper asset, path and drawable) displace one another, so setting one
 * clears the others. whetherSettingChange compares two instances and records which group differs.
 */
package com.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.peltario.epubreader.DensityUtil;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class Setting {
    /**
     * Written by whetherSettingChange with the key of the first differing group; it is null until
     * something assigns it.
     */
    public  String menuId = null;
    public static final  int   BASE_FONT_SIZE_UINT_SP  = 20;
    public static final int BASE_LINE_HEIGH_UNIT_DP = 10;
    /**
     * These initial values never survive, because the only constructor overwrites every one from
     * the Builder. For example, alignMode ends as Builder's Align rather than Center, and
     * screenLight ends as 0 rather than 50, unless the builder set them.
     */
    private EpubReaderManager.ThemeMode themeMode = EpubReaderManager.ThemeMode.DayLight;
    private EpubReaderManager.DirectionMode directionMode = EpubReaderManager.DirectionMode.Vertical;
    private EpubReaderManager.PageMode pageMode = EpubReaderManager.PageMode.None;
    private int screenLight = 50;
    private EpubReaderManager.AlignMode alignMode = EpubReaderManager.AlignMode.Center;
    private ZLColor background;
    private int textsize;
    private ZLColor textColor;
    private int leftMargin;
    private int topMargin;
    private int rigthMargin;
    private int bottomMargin;
    private int linespace;
    private Builder builder;
    private String wallPaper;
    private String backgroundpath;
    private Drawable backgroundDrawable;
    /**
     * Under PropertyChangeSupport rules an event fires only when old and new differ, so setting
     * textsize to 32 when it is already 32, or reselecting the current enum constant, notifies
     * nobody.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public Setting(Builder builder) {
        background = builder.background;
        // The builder is kept by reference, so later builder calls change what getBuilder returns
        // but not the values already copied here.
        this.builder = builder;
        textsize = builder.textsize;
        textColor = builder.textColor;
        wallPaper= builder.wallPaper;
        themeMode = builder.themeMode;
        leftMargin = builder.leftMargin;
        topMargin = builder.topMargin;
        rigthMargin = builder.rigthMargin;
        bottomMargin = builder.bottomMargin;
        linespace = builder.linespace;
        directionMode = builder.directionMode;
        pageMode= builder.pageMode;
        screenLight = builder.screenLight;
        alignMode = builder.alignMode;
        backgroundpath = builder.backgroundpath;
        backgroundDrawable = builder.backgroundDrawable;
    }
    public void addPropertyChangeListenner(PropertyChangeListener listener){
        changeSupport.addPropertyChangeListener(listener);
    }
    public EpubReaderManager.AlignMode getAlignMode() {
        return alignMode;
    }
    public ZLColor getBackground() {
        return background;
    }
    public Drawable getBackgroundDrawable(){
       return backgroundDrawable;
    }
    public String getBackgroundpath() {
        return backgroundpath;
    }
    public int getBottomMargin() {
        return bottomMargin;
    }
    public Builder getBuilder() {
        return builder;
    }
    public PropertyChangeSupport getChangeSupport(){
        return changeSupport;
    }
    public EpubReaderManager.DirectionMode getDirectionMode() {
        return directionMode;
    }
    public int getLeftMargin() {
        return leftMargin;
    }
    public int getLinespace() {
        return linespace;
    }
    public EpubReaderManager.PageMode getPageMode() {
        return pageMode;
    }
    public int getRigthMargin() {
        return rigthMargin;
    }
    public int getScreenLight() {
        return screenLight;
    }
    /**
     * Text size relative to 20sp in pixels: if DensityUtil.sp2px returns 40 for 20sp, a textsize
     * of 32 gives 0.8. The float cast makes this a float division, so a zero pixel size gives
     * Infinity or NaN rather than an exception.
     */
    public float getSizeRate(Context context){
        return (float)textsize/DensityUtil.sp2px(context,BASE_FONT_SIZE_UINT_SP);
    }
    public ZLColor getTextColor() {
        return textColor;
    }
    public int getTextsize() {
        return textsize;
    }
    public EpubReaderManager.ThemeMode getThemeMode() {
        return themeMode;
    }
    public int getTopMargin() {
        return topMargin;
    }
    public String getWallPaper() {
        return wallPaper;
    }
    public void removePropertyChangeListener(PropertyChangeListener listener){
        changeSupport.removePropertyChangeListener(listener);
    }
    public void setAlignMode(EpubReaderManager.AlignMode align) {
        EpubReaderManager.AlignMode oldAlign = alignMode;
        alignMode = align;
        changeSupport.firePropertyChange("13", oldAlign, align);
    }
    public void setBackground(ZLColor background) {
        ZLColor old = this.background;
        this.background = background;
        // Clearing the wallpaper also clears path and drawable and fires its own "16" event.
        // Listeners therefore see two "16" events, the wallpaper one first, and wallpaper ends as
        // an empty string, not null.
        setWallPaper("");
        changeSupport.firePropertyChange("16", old, this.background);
    }
    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        // Path and wallpaper are cleared directly without events, so the single "16" event carries
        // only the old and new drawables.
        backgroundpath = null;
        wallPaper = null;
        Drawable old = this.backgroundDrawable;
        this.backgroundDrawable = backgroundDrawable;
        changeSupport.firePropertyChange("16", old, backgroundDrawable);
    }
    public void setBackgroundpath(String backgroundpath) {
        String s = wallPaper;
        // Toggles between two wallpaper assets, whatever path is passed: a null or any other
        // wallpaper becomes bg_grey.png, and bg_grey.png becomes bg_vine_white.png.
        if(s == null ||(!(TextUtils.equals(s,"wallpapers/bg_grey.png")))){
            setWallPaper("wallpapers/bg_grey.png");
        }else {
            setWallPaper("wallpapers/bg_vine_white.png");
        }
        // This must follow setWallPaper, which nulls backgroundpath; in the reverse order the path
        // would be wiped. No event carries the path itself.
        this.backgroundpath = backgroundpath;
    }
    public void setBottomMargin(int bottom) {
        int oldMargin = bottomMargin;
        bottomMargin = bottom;
        // All four margin setters fire "8", so a listener can't tell from the name alone which
        // side changed; old and new are that side's values.
        changeSupport.firePropertyChange("8", oldMargin, bottom);
    }
    public Setting setBuilder(Builder builder) {
        this.builder = builder;
        return this;
    }
    public Setting setChangeSupport(PropertyChangeSupport changeSupport) {
        // Listeners added before the swap stay on the replaced support and receive no further
        // events.
        this.changeSupport = changeSupport;
        return this;
    }
    public void setDirectionMode(EpubReaderManager.DirectionMode mode) {
        EpubReaderManager.DirectionMode old = directionMode;
        directionMode = mode;
        changeSupport.firePropertyChange("10", old, mode);
    }
    public void setLeftMargin(int left) {
        int old = leftMargin;
        leftMargin = left;
        changeSupport.firePropertyChange("8", old, left);
    }
    public void setLinespace(int space) {
        int old = linespace;
        linespace = space;
        changeSupport.firePropertyChange("9", old, space);
    }
    public void setPageMode(EpubReaderManager.PageMode pageMode) {
        EpubReaderManager.PageMode old = this.pageMode;
        this.pageMode = pageMode;
        changeSupport.firePropertyChange("11", old, pageMode);
    }
    public void setRigthMargin(int rigth) {
        int old = rigthMargin;
        rigthMargin = rigth;
        changeSupport.firePropertyChange("8", old, rigth);
    }
    public void setScreenLight(int screenLight) {
        int oldLight = this.screenLight;
        this.screenLight = screenLight;
        changeSupport.firePropertyChange("12", oldLight, screenLight);
    }
    public void setTextColor(ZLColor color) {
        ZLColor old = textColor;
        textColor = color;
        changeSupport.firePropertyChange("5", old, color);
    }
    public void setTextsize(int textsize) {
        int old = this.textsize;
        this.textsize = textsize;
        changeSupport.firePropertyChange("4", old, textsize);
    }
    public void setThemeMode(EpubReaderManager.ThemeMode themeMode) {
        EpubReaderManager.ThemeMode old = this.themeMode;
        this.themeMode = themeMode;
        changeSupport.firePropertyChange("7", old, themeMode);
    }
    public void setTopMargin(int top) {
        int old = topMargin;
        topMargin = top;
        changeSupport.firePropertyChange("8", old, top);
    }
    public void setWallPaper(String wallPaper) {
        backgroundpath = null;
        // Wallpaper takes over the background, so path and drawable are dropped without events of
        // their own.
        backgroundDrawable = null;
        String old = this.wallPaper;
        this.wallPaper = wallPaper;
        changeSupport.firePropertyChange("16", old, wallPaper);
    }
    // Stores the key of the first differing setting group in newSetting.menuId.
    public boolean whetherSettingChange(Setting old,Setting newSetting){
        // The order of the checks sets priority, and only the first difference is recorded. On
        // false, menuId is left untouched. Background uses "15" here, while setBackground fires
        // "16". Screen light, wallpaper, path and drawable are not compared. Once the earlier
        // checks match, old's text color must be non-null for equals to be called.
        if(old.getAlignMode() != newSetting.getAlignMode()){
            // The method reads only its two arguments, never this instance's fields.
            newSetting.menuId = "13";
        } else {
            // Example: with equal align modes but different page modes and text sizes, only "11"
            // is stored.
            if(old.getPageMode() != newSetting.getPageMode()){
                newSetting.menuId = "11";
            } else {
               if(old.getThemeMode() != newSetting.getThemeMode()){
                   newSetting.menuId = "7";
               } else {
                   // The check is null-safe: two null backgrounds count as equal, and a null old
                   // background differs from any non-null new one.
                   if(old.getBackground() == null ? newSetting.getBackground() != null
                           : !old.getBackground().equals(newSetting.getBackground())){
                       newSetting.menuId = "15";
                   } else {
                       // A difference in any one of the four margins is enough for "8".
                       if(old.getBottomMargin() != newSetting.getBottomMargin()
                               || old.getTopMargin() != newSetting.getTopMargin()
                               || old.getLeftMargin() !=newSetting.getLeftMargin()
                               || old.getRigthMargin() != newSetting.getRigthMargin()){
                           newSetting.menuId = "8";
                       } else {
                           if(old.getDirectionMode() != newSetting.getDirectionMode()){
                               newSetting.menuId = "10";
                           } else {
                               if(old.getTextsize() != newSetting.getTextsize()){
                                   newSetting.menuId = "4";
                               } else {
                                   // ZLColor.equals compares the RGB components, so distinct
                                   // objects with the same channels count as unchanged.
                                   if(!old.getTextColor().equals(newSetting.getTextColor())){
                                       newSetting.menuId = "5";
                                   } else {
                                       if(old.getLinespace() != newSetting.getLinespace()){
                                           newSetting.menuId = "9";
                                       } else {
                                           // Reached only when every compared group matches.
                                           return false;
                                       }
                                   }
                               }
                           }
                       }
                   }
               }
            }
        }
        return true;
    }
    /**
     * Defaults are theme DayLight, textsize 32, line spacing 12, vertical direction, page mode
     * None, screen light 0 and alignment Align. Margins are 0, and colors, wallpaper, path and
     * drawable stay null until set. Each setter returns the builder for chaining.
     */
    public static  class  Builder{
        private  EpubReaderManager.ThemeMode themeMode = EpubReaderManager.ThemeMode.DayLight;
        private int textsize = 32;
        private ZLColor background;
        private String backgroundpath;
        private Drawable backgroundDrawable;
        private ZLColor textColor;
        private int leftMargin;
        private int topMargin;
        private int rigthMargin;
        private int bottomMargin;
        private int linespace = 12;
        private int indent;
        private String wallPaper;
        private EpubReaderManager.DirectionMode directionMode = EpubReaderManager.DirectionMode.Vertical;
        private EpubReaderManager.PageMode pageMode = EpubReaderManager.PageMode.None;
        private int screenLight = 0;
        private EpubReaderManager.AlignMode alignMode = EpubReaderManager.AlignMode.Align;

        public  Builder alignMode(EpubReaderManager.AlignMode alignMode){
            this.alignMode = alignMode;
            return  this;
        }
        public  Builder background(ZLColor background){
            this.background = background;
            return this;
        }
        public  Builder backgroundDrawable(Drawable backgroundDrawable){
            this.backgroundDrawable = backgroundDrawable;
            return  this;
        }
        public  Builder backgroundpath(String backgroundPath){
            this.backgroundpath = backgroundPath;
            return  this;
        }
        public  Builder bottomMargin(int bottomMargin){
            this.bottomMargin = bottomMargin;
            return this;
        }
        /**
         * Each call makes a new Setting from the current values, and every Setting made this way
         * returns this same builder from getBuilder.
         */
        public  Setting    builder(){
            return new Setting(this);
        }
        public  Builder directionMode(EpubReaderManager.DirectionMode directionMode){
            this.directionMode = directionMode;
            return this;
        }
        public  Builder indent(int indent){
            this.indent = indent;
            return this;
        }
        public  Builder leftMargin(int leftMargin){
            this.leftMargin = leftMargin;
            return this;
        }
        public  Builder linespace(int linespace){
            this.linespace = linespace;
            return  this;
        }
        public  Builder pageMode(EpubReaderManager.PageMode pageMode){
            this.pageMode = pageMode;
            return this;
        }
        public  Builder rigthMargin(int rigthMargin){
            this.rigthMargin = rigthMargin;
            return this;
        }
        public Builder screenLight(int screenLight) {
            this.screenLight = screenLight;
            return this;
        }
        public  Builder   textColor(ZLColor textColor){
            this.textColor = textColor;
            return  this;
        }
        public  Builder    textsize(int textsize){
            this.textsize = textsize;
            return  this;
        }
        public  Builder    themeMode(EpubReaderManager.ThemeMode themeMode){
            this.themeMode = themeMode;
            return  this;
        }
        public Builder topMargin(int topMargin) {
            this.topMargin = topMargin;
            return this;
        }
        public Builder wallpaper(String wallPaper) {
            this.wallPaper = wallPaper;
            return this;
        }
    }
}
