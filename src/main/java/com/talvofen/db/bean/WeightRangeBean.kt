/*
 * Mutable holder of upper and lower bounds for weight and for BMI.
 */
package com.talvofen.db.bean

class WeightRangeBean(var weightMax: Double, var weightMin: Double, var bmiMax: Double, var bmiMin: Double)
