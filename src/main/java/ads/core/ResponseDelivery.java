package ads.core;

/**
 * Puts a parsed response on the response queue.
 */
public class ResponseDelivery implements Runnable {

    public final ResponseQueue queue;
    public final ParsedResponse response;

    public ResponseDelivery(ResponseQueue queue, ParsedResponse response) {
        this.queue = queue;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // If interrupted while waiting, the response is not delivered, and the interrupt flag
            // is restored below.
            queue.queue.put(response);
        } catch (InterruptedException ex) {
            // Restore the interrupted status
            Thread.currentThread().interrupt();
        }
    }
}
