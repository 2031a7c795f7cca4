/*
 * Declares a data source with a suspending fetch in coroutine form, taking a Continuation, plus
 * accessors for its DataHandler and DataStream.
 */
package source;

import kotlin.coroutines.Continuation;

import streams.DataStream;

public interface DataSource {
    Object fetch(Continuation continuation);

    DataHandler getHandler();

    DataStream getFlow();
}
