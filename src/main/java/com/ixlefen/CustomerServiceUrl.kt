/*
 * Always joins the channel with '&', so url should already carry a query string.
 */
@file:JvmName("CustomerServiceUrl")

package com.ixlefen

fun buildCustomerServiceUrl(customerser_channel1: String, url: String): String {
    return "$url&page_category1=$customerser_channel1"
}
