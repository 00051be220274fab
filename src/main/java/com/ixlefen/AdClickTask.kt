package com.ixlefen

/** The reward handlers' name for an ad-click task. */
typealias AdClickTask = AdPlacementInfo
