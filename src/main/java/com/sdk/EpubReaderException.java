/*
 * A checked exception carrying a numeric failure code, a message and the book it concerns.
 * EpubReaderManager builds one whenever an open is reported as Fail and hands it to the host's
 * onOpenBookStatus. Besides the constants below, code 0 can also appear, since the two-argument
 * setBookOpenStatus passes 0.
 */
package com.sdk;

import com.sdk.EpubReaderManager.CategoryFile;

public class EpubReaderException extends Exception{
    public static final int EXCEPTION_CODE_FILE_NOT_EXIST =  1; //文件不存在
    public static final int EXCEPTION_CODE_MODEL_NOT_NONE = 2;  //有其他模块打开
    public static final int EXCEPTION_CODE_READ_PLUGIN = 3;  //文件处理插件为空
    public static final int EXCEPTION_CODE_UNZIP = 4;  //解压失败
    public static final int EXCEPTION_CODE_OTHERS = 5;  //其他异常

    private String exceptionMessage;
    private int exceptionCode;
    private CategoryFile categoryFile;
    public EpubReaderException(CategoryFile categoryFile, String exceptionMessage, int exceptionCode) {
        this.exceptionMessage = exceptionMessage;
        this.exceptionCode = exceptionCode;
        this.categoryFile = categoryFile;
    }

    public CategoryFile getCategoryFile() {
        return categoryFile;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }

    @Override
    public String getMessage() {
        return exceptionMessage;
    }

    public void setCategoryFile(CategoryFile categoryFile) {
        this.categoryFile = categoryFile;
    }

    public void setExceptionCode(int exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

}
