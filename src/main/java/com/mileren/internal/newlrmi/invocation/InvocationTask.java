/*
 * Decodes the request from the buffer with a pooled input resource, looks up the exported object
 * and method in the LRMI runtime, calls it and turns every outcome into a reply packet, which the
 * executor sends. Both the pooled resource and the request buffer are released before the reply is
 * sent.
 */
package com.mileren.internal.newlrmi.invocation;

import com.mileren.exception.lrmi.ApplicationException;
import com.mileren.internal.newlrmi.channel.IRequestContext;
import com.mileren.internal.newlrmi.channel.RequestType;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.lrmi.LRMIRuntime;
import com.mileren.lrmi.nio.ReplyPacket;
import com.mileren.lrmi.nio.RequestPacket;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

/**
 * Runs one request on the exported object it names, under the object's class loader, and sends
 * the reply unless the request is one-way. An exception of the method goes back wrapped in an
 * ApplicationException.
 */
public class InvocationTask implements Runnable {
    private final ChannelInvocationExecutor _executor;
    private final IRequestContext _requestContext;
    private final ICommunicationByteBuffer _requestBuffer;

    public InvocationTask(ChannelInvocationExecutor executor, IRequestContext requestContext, ICommunicationByteBuffer requestBuffer) {
        _executor = executor;
        _requestContext = requestContext;
        _requestBuffer = requestBuffer;
    }

    public void run() {
        RequestPacket requestPacket = new RequestPacket();
        MarshalInputResource marshalInputResource = MarshalInputResourcePool.getResource();
        marshalInputResource.setUndelyingCommunicationBuffer(_requestBuffer);
        ReplyPacket<Object> replyPacket;
        try {
            // The stream starts at the buffer's current position, so it reads the payload after
            // whatever the channel already consumed.
            requestPacket.readExternal(marshalInputResource.getPreparedMarshalInputStream(_executor.getMarshalInputContext()));
            replyPacket = invoke(requestPacket);
        } catch (Exception e) {
            // A failure to decode, or any exception escaping invoke, still yields a reply carrying
            // a RemoteException.
            replyPacket = new ReplyPacket<Object>(null, new RemoteException("Failed to read request", e));
        } finally {
            marshalInputResource.release();
            _requestBuffer.release();
        }
        // A reply goes out only when neither the channel's request type nor the packet itself
        // marks the call as one-way.
        if (_requestContext.getRequestType() != RequestType.ONE_WAY && !requestPacket.isOneWay())
            _executor.sendResponse(_requestContext, replyPacket);
    }

    private ReplyPacket<Object> invoke(RequestPacket requestPacket) {
        LRMIRuntime.RegistryObject target = LRMIRuntime.getRuntime().getRegistryObject(requestPacket.getObjectId());
        if (target == null)
            return new ReplyPacket<Object>(null, new NoSuchObjectException("No exported object " + requestPacket.getObjectId()));
        // Methods are looked up by their order id, not by name; an unknown id answers with a
        // RemoteException naming the id and the object's class.
        Method method = target.getMethod(requestPacket.getMethodOrderId());
        if (method == null)
            return new ReplyPacket<Object>(null, new RemoteException("No method " + requestPacket.getMethodOrderId() + " in " + target.getObject().getClass().getName()));

        Thread thread = Thread.currentThread();
        ClassLoader originalClassLoader = thread.getContextClassLoader();
        // The call runs under the exported object's class loader, and the finally block puts back
        // the thread's own loader so later tasks on the same thread do not inherit it.
        thread.setContextClassLoader(target.getClassLoader());
        try {
            return new ReplyPacket<Object>(method.invoke(target.getObject(), requestPacket.getArgs()), null);
        } catch (InvocationTargetException e) {
            // The method's own exception comes back as the cause of an ApplicationException whose
            // message is its toString.
            return new ReplyPacket<Object>(null, new ApplicationException(e.getCause().toString(), e.getCause()));
        } catch (IllegalAccessException | IllegalArgumentException e) {
            return new ReplyPacket<Object>(null, new RemoteException("Cannot call " + method, e));
        } finally {
            thread.setContextClassLoader(originalClassLoader);
        }
    }
}
