/*
 * Wraps a list of LogRequest objects as a LogRequestBatch value; equality and hashing come from
 * the list, so two batches match when their lists hold equal requests in the same order.
 */
package logging.model;

import java.util.ArrayList;
import java.util.List;

public final class BatchedLogRequest extends LogRequestBatch {
    /**
     * The list passed in is kept, not copied; equals and hashCode call it directly, so it is
     * expected to be non-null.
     */
    public final List<LogRequest> logRequests;

    public BatchedLogRequest(ArrayList<LogRequest> logRequests) {
        this.logRequests = logRequests;
    }

    @Override
    public final List<LogRequest> getLogRequests() {
        return logRequests;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogRequestBatch) {
            return logRequests.equals(((LogRequestBatch) obj).getLogRequests());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return logRequests.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "BatchedLogRequest{logRequests=" + logRequests + "}";
    }
}
