/*
 * Adds no members of its own, so every field and method it has comes from BaseModel.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.model.community.BaseModel;

public class DeleteChapterCommentModel extends BaseModel
{
}
