// Stand-in for the TopOn (AnyThink) ad mediation SDK: ATAppDownloadListener.
package com.anythink.china.api;

public interface ATAppDownloadListener {
}
