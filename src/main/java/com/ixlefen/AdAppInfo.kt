package com.ixlefen

/** An installed app's package, name and version, under the name the install receiver uses. */
typealias AdAppInfo = InstalledAppInfo
