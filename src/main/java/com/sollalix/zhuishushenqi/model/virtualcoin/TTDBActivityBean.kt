/*
 * Holds a single mutable, nullable _id string and nothing else.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class TTDBActivityBean(var _id: String?)
