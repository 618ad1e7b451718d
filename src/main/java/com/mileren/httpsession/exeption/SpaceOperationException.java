package com.mileren.httpsession.exeption;

/**
 * MileRen related exception. Wraps failures of space operations.
 *
 */
public class SpaceOperationException extends HttpSessionException
{
    private static final long serialVersionUID = 1L;

    /**
     * Any Throwable may be the cause.
     */
    public SpaceOperationException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
