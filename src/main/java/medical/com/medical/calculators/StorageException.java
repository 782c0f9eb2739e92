/*
 * Checked exception whose message comes from a numeric code: 101 gives a parameter error text, any
 * other code a generic one.
 */
package medical.com.medical.calculators;

/**
 * App specific exception created from a numeric error code
 */
public final class StorageException extends Exception {

    private final String className = StorageException.class.getSimpleName();

    public StorageException(int exCode) {
        // The message comes from a static helper because no instance code can run before super.
        super(getMessageForCode(exCode));
    }

    private static String getMessageForCode(int exCode) {
        String message;

        if (exCode == 101) {
            message  = "Incorrect parameters sent to method";
        }

        else {
            message = "Unknown Exception";
        }

        return message;
    }
}
