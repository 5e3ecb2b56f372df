package com.talvofen.imewear.ui.health

/** The Day / Week / Month tabs of the health screens; the ordinal is the tab position. */
enum class RangeType { DAY, WEEK, MONTH }
