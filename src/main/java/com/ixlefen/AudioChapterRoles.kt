package com.ixlefen

/** Roles of the audio chapter manager that other parts check it for (read records, chapter lookups, chapter state). */
interface ReadRecordable

interface ChapterLookup

interface ChapterStateSource

interface ChapterQuery
