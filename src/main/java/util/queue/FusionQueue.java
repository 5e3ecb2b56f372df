/*
 * Extends the base queue with requestFusion, taking and returning an int.
 */
package util.queue;

public interface FusionQueue extends BaseQueue {

    int requestFusion(int data);

}
