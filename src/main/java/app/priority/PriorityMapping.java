/*
 * Maps each datatransport Priority to a small integer and back. A HashMap holds the forward
 * direction, and a SparseArray is filled from it once for the reverse direction.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import com.google.android.datatransport.Priority;

public abstract class PriorityMapping {
  public static HashMap valueByPriority = new HashMap();
  public static SparseArray priorityByValue = new SparseArray();

  static {
    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);

    // Reverse lookup from the numeric value back to the priority.
    for (Priority key : (Set<Priority>) valueByPriority.keySet()) {
      // This runs after the three puts, so the reverse table holds one entry for each forward
      // entry: 0, 1 and 2.
      priorityByValue.append((Integer) valueByPriority.get(key), key);
    }
  }

  public static int toValue(Priority priority) {
    Integer value = (Integer) valueByPriority.get(priority);
    // Only DEFAULT, VERY_LOW and HIGHEST are mapped, so any other Priority, or null, finds no
    // entry here and throws.
    if (value == null) throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    return value;
  }

  public static Priority fromValue(int priority) {
    Priority value = (Priority) priorityByValue.get(priority);
    // For example, fromValue(2) returns HIGHEST, while 3 or -1 finds no entry and throws.
    if (value == null) throw new IllegalArgumentException("Unknown Priority for value " + priority);
    return value;
  }
}
