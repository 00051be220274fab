/*
 * Converts between request settings, server creatives, third-party SDK ad objects, feed adapter
 * items and download tasks. Every function and accessor passes its receiver and arguments, along
 * with a negative constant, to a static call on the imported protection class and casts the
 * result. RequestParams and Material are chained builders. The from-functions each pair one SDK's
 * ad object with the AdCreative it belongs to and return an AdAdapterItem. Every result except
 * getCount's is a nullable cast, so a null return passes through, while an object of another type
 * would throw ClassCastException.
 */
package com.zalroro.ad.yzz.adrequest

import android.content.Context
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.zalroro.ad.yzz.adapter.listener.AdAdapterItem
import com.ad.bean.AdItem
import com.ad.bean.DownloadTask2
import com.zalroro.ad.yzz.innerconfig.prefs.SectionKey
import com.zalroro.ad.yzz.ms.feed.helper.holder.AdInfoHolder
import com.zalroro.ad.yzz.network.model.AdCreative
import com.zalroro.ad.yzz.network.model.Labels

object AdConverter {

    /**
     * Holds one request's id, type, source, count and config. The fields are public JvmFields, so
     * callers can read or set them directly as well as through the forwarded methods.
     */
    class RequestParams {
        @JvmField var adId: String? = null
        @JvmField var adType: String? = null
        @JvmField var adSource: String? = null
        /**
         * Stays 0 until it is set.
         */
        @JvmField var count: Int = 0
        @JvmField var config: SectionKey? = null

        /**
         * Unlike the other accessors, this one goes through `i` and returns a plain Int, so no
         * cast or null is involved.
         */
        fun getCount(): Int {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-15708, this, null)
        }

        /**
         * Each chained setter returns RequestParams?, so a chain written with ?. silently stops if
         * one step yields null.
         */
        fun config(config: SectionKey?): RequestParams? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15707, this, config) as RequestParams?
        }

        fun adId(adId: String?): RequestParams? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15702, this, adId) as RequestParams?
        }

        fun adType(adType: String?): RequestParams? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15701, this, adType) as RequestParams?
        }

        fun getConfig(): SectionKey? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15704, this, null) as SectionKey?
        }

        fun adSource(adSource: String?): RequestParams? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15703, this, adSource) as RequestParams?
        }

        fun getAdId(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15698, this, null) as String?
        }

        fun getAdType(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15697, this, null) as String?
        }

        fun getAdSource(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15700, this, null) as String?
        }
    }

    /**
     * Describes one creative's display fields and download details.
     */
    class Material {
        @JvmField var type: Int? = null
        @JvmField var name: String? = null
        @JvmField var link: String? = null
        @JvmField var scheme: String? = null
        @JvmField var config: Labels? = null
        @JvmField var title: String? = null
        @JvmField var description: String? = null
        @JvmField var iconUrl: String? = null
        @JvmField var imageUrl: String? = null
        @JvmField var appPackage: String? = null
        @JvmField var md5: String? = null
        @JvmField var videoId: String? = null
        /**
         * downloadFlag alone starts at 0; every other field starts null.
         */
        @JvmField var downloadFlag: Int? = 0

        /**
         * Only type, name, link, scheme, md5, videoId and downloadFlag have chained setters.
         * Title, description, iconUrl, imageUrl, appPackage and config can be set only through
         * their public fields.
         */
        fun downloadFlag(downloadFlag: Int?): Material? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15699, this, downloadFlag) as Material?
        }

        fun md5(md5: String?): Material? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15790, this, md5) as Material?
        }

        fun getName(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15789, this, null) as String?
        }

        fun type(type: Int?): Material? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15792, this, type) as Material?
        }

        fun name(name: String?): Material? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15791, this, name) as Material?
        }

        fun getLink(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15786, this, null) as String?
        }

        fun link(link: String?): Material? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15785, this, link) as Material?
        }

        fun getScheme(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15788, this, null) as String?
        }

        fun scheme(scheme: String?): Material? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15787, this, scheme) as Material?
        }

        fun getConfig(): Labels? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15782, this, null) as Labels?
        }

        fun videoId(videoId: String?): Material? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15781, this, videoId) as Material?
        }

        fun getTitle(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15784, this, null) as String?
        }

        fun getDescription(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15783, this, null) as String?
        }

        fun getIconUrl(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15778, this, null) as String?
        }

        /**
         * The result is cast to Int?, so this can return null even though the field's default is a
         * value.
         */
        fun getType(): Int? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15777, this, null) as Int?
        }

        fun getImageUrl(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15780, this, null) as String?
        }

        fun getAppPackage(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15779, this, null) as String?
        }

        fun getMd5(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15806, this, null) as String?
        }

        fun getVideoId(): String? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15805, this, null) as String?
        }

        /**
         * Also cast to Int?, so callers must handle null despite the 0 default on the field.
         */
        fun getDownloadFlag(): Int? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15808, this, null) as Int?
        }
    }

    /**
     * Builds an AdCreative from six nullable strings: id, type, source, name, URL and tag.
     */
    fun createRequest(
        adId: String?,
        adType: String?,
        adSource: String?,
        adName: String?,
        adUrl: String?,
        adTag: String?
    ): AdCreative? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15799, this, adId, adType, adSource, adName, adUrl,
            adTag) as AdCreative?
    }

    /**
     * One of two routes to an AdItem. This one starts from RequestParams; toAdModelFromRequest
     * starts from an AdCreative.
     */
    fun toAdModel(params: RequestParams?): AdItem? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15798, this, params) as AdItem?
    }

    /**
     * toAdapter and toExpressAdapter both map an AdCreative alone to an AdAdapterItem. They pass
     * different constants, so they are separate conversions, not aliases.
     */
    fun toAdapter(result: AdCreative?): AdAdapterItem? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15796, this, result) as AdAdapterItem?
    }

    fun toExpressAdapter(result: AdCreative?): AdAdapterItem? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15795, this, result) as AdAdapterItem?
    }

    /**
     * Takes an express ad from the ByteDance open ad SDK.
     */
    fun fromTTNativeExpressAd(ad: TTNativeExpressAd?, result: AdCreative?): AdAdapterItem? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15801, this, ad, result) as AdAdapterItem?
    }

    /**
     * Takes Tencent unified native ad data, the same type that NativeAdListener holds as gdtAd.
     */
    fun fromNativeUnifiedAd(data: NativeUnifiedADData?, result: AdCreative?): AdAdapterItem? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15804, this, data, result) as AdAdapterItem?
    }

    /**
     * Takes a feed ad from the ByteDance open ad SDK.
     */
    fun fromTTFeedAd(ad: TTFeedAd?, result: AdCreative?): AdAdapterItem? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15802, this, ad, result) as AdAdapterItem?
    }

    /**
     * Takes an AdInfoHolder from the ms feed helper package, rather than an object from an
     * external SDK.
     */
    fun fromMsAd(ad: AdInfoHolder?, result: AdCreative?): AdAdapterItem? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15803, this, ad, result) as AdAdapterItem?
    }

    /**
     * Takes a Baidu mobads NativeResponse.
     */
    fun fromNativeResponse(data: NativeResponse?, result: AdCreative?): AdAdapterItem? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15807, this, data, result) as AdAdapterItem?
    }

    fun toAdModelFromRequest(adCreative: AdCreative?): AdItem? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15797, this, adCreative) as AdItem?
    }

    /**
     * Returns nothing, so any effect comes from the forwarded call, which receives the Context,
     * the AdItem and the DownloadTask2.
     */
    fun showAd(context: Context?, item: AdItem?, result: DownloadTask2?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15794, this, context, item, result)
    }

    /**
     * Produces a DownloadTask2 from a server AdCreative, while toAdResponse produces one from a
     * Material.
     */
    fun parseResponse(result: AdCreative?): DownloadTask2? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15793, this, result) as DownloadTask2?
    }

    fun toAdResponse(material: Material?): DownloadTask2? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15800, this, material) as DownloadTask2?
    }
}
