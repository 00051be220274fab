package com.zalroro.ad.yzz.network.model;

/**
 * The material of an ad.
 */
public class Material {
}
