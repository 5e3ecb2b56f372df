/*
 * Re-declares poll from BaseQueue unchanged and adds no other members.
 */
package util.queue;

public interface PollableQueue extends BaseQueue {

    @Override
    Object poll();

}
