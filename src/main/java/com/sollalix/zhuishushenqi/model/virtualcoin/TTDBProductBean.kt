/*
 * Wraps a single nullable, mutable identifier string for a product.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class TTDBProductBean(var _id: String?)
