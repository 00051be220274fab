package com.ixlefen.openapi.entity;

/** A page of keyword search results, as the open API answers it. */
public class KeySearchResponse {
}
