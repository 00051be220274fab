package com.ixlefen;

//T 为model类型，Y 为加载结果的数据类型
public interface SizedModelLoader<T,Y> {
    /**
     * Starts loading model at the given target size and returns its task.
     */
    ImageTask<Y> load(T model, int width, int height);//进行中的任务
}
