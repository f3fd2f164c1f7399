package com.velrovan.nivstudybibleandcommentary.view

/** Where a node stands in a timeline; the last one stops the connector line. */
enum class TimelineNodePosition { FIRST, MIDDLE, LAST }
