/*
 * Callback interface that receives a batch of items as one raw List through onEvents.
 */
package tracking;

import java.util.List;

public interface ConsentCallback {
    void onEvents(List list);
}
