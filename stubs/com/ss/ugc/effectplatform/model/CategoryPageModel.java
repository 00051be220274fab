// Stand-in for the effect platform category page model: the effects of one category page.
package com.ss.ugc.effectplatform.model;

import java.util.List;

public class CategoryPageModel {

    public List<Effect> category_effects;
}
