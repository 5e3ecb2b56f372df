/*
 * Minimal queue contract: offer adds, poll removes, plus isEmpty and clear.
 */
package util.queue;

public interface BaseQueue {

    Object poll();

    void clear();

    boolean offer(Object data);

    boolean isEmpty();

}
