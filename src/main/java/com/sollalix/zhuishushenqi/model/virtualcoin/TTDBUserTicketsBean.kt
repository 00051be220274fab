/*
 * Wraps a single nullable, mutable identifier string with no other fields.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class TTDBUserTicketsBean(var _id: String?)
