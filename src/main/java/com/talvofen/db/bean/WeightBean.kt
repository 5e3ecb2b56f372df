package com.talvofen.db.bean

/**
 * One day's weight point for the charts, with the target in force that day.
 */
class WeightBean {
    var date: String? = null
    var timestamp: Long = 0
    var weight: Double = 0.0
    var bmi: Double = 0.0
    var avgWeight: Double = 0.0
    var avgBmi: Double = 0.0
    var updateTime: Long = 0
    var initWeight: Double = 0.0
    var target: Double = 0.0
}
