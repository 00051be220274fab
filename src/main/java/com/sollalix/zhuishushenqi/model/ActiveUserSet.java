package com.sollalix.zhuishushenqi.model;

import java.util.ArrayList;

/**
 * The most active users of the book help ranking, in rank order.
 */
public class ActiveUserSet extends ArrayList<ActiveUser>
{
}
