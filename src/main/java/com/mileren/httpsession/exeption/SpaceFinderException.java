package com.mileren.httpsession.exeption;

import com.torvelio.core.client.FinderException;

/**
 * MileRen related exception. Wraps space finder exceptions.
 *
 */
public class SpaceFinderException extends HttpSessionException
{
    private static final long serialVersionUID = 1L;

    /**
     * Space related exception.
     * 
     * @param message message of exception
     * @param cause exception cause
     */
    public SpaceFinderException(String message, FinderException cause)
    {
        super(message, cause);
    }

}
