/*
 * Abstract class with no members, so subclasses inherit nothing from it.
 */
package com.talvofen.imewear.ui.exercise;

public abstract class ExerciseHelper {

}
