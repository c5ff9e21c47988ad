package kd.bos.exception;

/**
 * Stand-in for the platform's KDBizException: an unchecked business exception with a message.
 */
public class KDBizException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public KDBizException(String message) {
        super(message);
    }
}
