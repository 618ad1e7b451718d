/*
 * Client-side remote proxy for ISpaceContent that forwards each of its four methods through the
 * RemoteRef passed to its constructor. Method objects are looked up once, when the class is
 * initialized, and primitive arguments are boxed before invoke; the long passed as the last
 * argument of each invoke is the operation hash the RMI runtime uses to identify the method.
 */
package com.torvelio.core;

public final class SpaceContent_Stub extends java.rmi.server.RemoteStub implements ISpaceContent
{
	/**
	 * Serial version kept fixed so both ends of a call agree on this proxy class when it is
	 * serialized.
	 */
	private static final long serialVersionUID = 2L;

	private static java.lang.reflect.Method $method_close_0;

    private static java.lang.reflect.Method $method_get_1;

	private static java.lang.reflect.Method $method_init_2;

    private static java.lang.reflect.Method $method_initNotifyTemplates_3;
	
    // look up the remote methods
    static
    {
        try
        {
            // These lookups must match the ISpaceContent signatures exactly; any mismatch turns
            // into NoSuchMethodError, which makes the class fail to load.
            $method_close_0 = com.torvelio.core.ISpaceContent.class.getMethod("close");

			$method_get_1 = com.torvelio.core.ISpaceContent.class.getMethod("get",
                new Class[] {int.class});
            
			$method_init_2 = com.torvelio.core.ISpaceContent.class.getMethod("init",
                new Class[] {java.lang.String.class,
                         com.mileren.internal.transport.IEntryPacket.class,
                         boolean.class ,boolean.class, boolean.class,com.torvelio.core.SpaceContext.class});

			$method_initNotifyTemplates_3 = com.torvelio.core.ISpaceContent.class.getMethod("initNotifyTemplates");
			
		}
        catch (NoSuchMethodException e)
        {
            // A missing method is rethrown as an Error because a static initializer cannot throw a
            // checked exception.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    // constructors
    public SpaceContent_Stub(java.rmi.server.RemoteRef ref)
    {
        super(ref);
    }

    // methods from remote interfaces
    public void close()
        throws com.torvelio.core.sadapter.SAException,
               java.lang.Exception,
               java.rmi.RemoteException
    {
        ref.invoke(this, $method_close_0, null, -4742752445160157748L);
    }
    
	public java.util.List get(int arg_1)
		throws com.torvelio.core.sadapter.SAException,
		       java.lang.Exception,
		       java.rmi.RemoteException
	{
        // The int argument is boxed into an Integer, and the returned Object is cast back to List;
        // a null result means the server has no more packets.
        Object $result = ref.invoke(this, $method_get_1, new java.lang.Object[] {new java.lang.Integer(arg_1)}, 4996173810652836900L);
        return ((java.util.List) $result);
	}

	public void init(java.lang.String arg_1, com.mileren.internal.transport.IEntryPacket arg_2, boolean arg_3, 
			boolean arg_4, boolean arg_5, com.torvelio.core.SpaceContext arg_6)
		throws com.torvelio.core.sadapter.SAException,
		       java.lang.Exception,
		       java.rmi.RemoteException
	{
        // The three boolean flags are boxed in the same order as the init parameters, so their
        // order must match the server-side signature.
        ref.invoke(this, $method_init_2, new java.lang.Object[] {arg_1, arg_2, new java.lang.Boolean(arg_3), 
        		new java.lang.Boolean(arg_4), new java.lang.Boolean(arg_5), arg_6 }, -5919446726445627808L);
	}

    public void initNotifyTemplates()
    	throws com.torvelio.core.sadapter.SAException,
    		   java.lang.Exception,
    		   java.rmi.RemoteException
    {
        ref.invoke(this, $method_initNotifyTemplates_3, null, 5645592864631012735L);
    }
}
