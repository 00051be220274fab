/*
 * Offers a static factory returning a new LocalBookPresenter per call.
 */
package com.ixlefen;

public final class DefaultHelperProvider implements ComponentFactory {

    public static LocalBookPresenter createDefault(){

        return new LocalBookPresenter();
    }

}
