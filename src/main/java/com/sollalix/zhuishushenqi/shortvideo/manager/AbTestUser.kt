package com.sollalix.zhuishushenqi.shortvideo.manager

/** The short-video experiment groups. */
enum class AbTestUser {
    A, B, C, D
}
