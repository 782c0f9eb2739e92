package medical.com.medical.fragments;

/**
 * Receives a finished result as a single string.
 */
public interface ResultCallback {
    void deliverResult(String result);
}
