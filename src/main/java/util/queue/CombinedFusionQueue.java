package util.queue;

import q8.TaskQueue;

/**
 * Joins FusionQueue and TaskQueue in one type and declares nothing itself.
 */
public interface CombinedFusionQueue extends FusionQueue, TaskQueue {
}
