package com.sollalix.zhuishushenqi.model.homebookcity.more;

public class BookCityMoreBookReviewBean
{
}
