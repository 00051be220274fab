package com.ixlefen

/** A value carried along with a request as its tag. */
interface Tag
