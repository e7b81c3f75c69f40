package ads.core;

/**
 * Non throwable exchange of a return value and an error that
 * might be triggered during the result computation.
 *
 * @param <T>   The return value
 */
public class Result <T> {
    public interface SuccessCallback<T> {
        void onSuccess(T value);
    }

    public interface ErrorCallback {
        void onError(AdError error);
    }

    /**
     * Each constructor sets one field and leaves the other null.
     */
    public final T value;
    public final AdError error;

    public Result(T value) {
        this.value = value;
        this.error = null;
    }

    public Result(AdError error) {
        this.value = null;
        this.error = error;
    }
}
