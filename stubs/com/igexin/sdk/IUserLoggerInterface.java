// Stand-in for the GeTui push SDK debug logger callback that the app implements.
package com.igexin.sdk;

public interface IUserLoggerInterface {

    void log(String message);
}
