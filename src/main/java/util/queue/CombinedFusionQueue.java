/*
 * Joins the fusion queue contract with RxJava's Disposable in one type.
 */
package util.queue;

import io.reactivex.disposables.Disposable;

public interface CombinedFusionQueue extends FusionQueue, Disposable {
}
