package com.sollalix.zhuishushenqi.model;

/**
 * The answer of a delete action.
 */
public class DeleteResult extends ResultStatus {
}
