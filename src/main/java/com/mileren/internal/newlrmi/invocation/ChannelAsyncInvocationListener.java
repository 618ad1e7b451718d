/*
 * Completes an LRMIFuture when the reply to an asynchronous channel invocation arrives. A
 * transport failure becomes a reply packet that carries only the exception. Otherwise the reply
 * bytes are unmarshalled into a ReplyPacket while two things are installed on the current thread:
 * the caller's context class loader, and a remote class loader identifier built from the runtime
 * id and the object class loader id. Both are restored afterwards. The pooled input resource and
 * the communication buffer are released before the future receives its packet.
 */
package com.mileren.internal.newlrmi.invocation;

import com.mileren.async.AsyncFutureListener;
import com.mileren.async.AsyncResult;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.invocation.io.MarshalInputContext;
import com.mileren.internal.newlrmi.invocation.io.MarshalInputStream;
import com.mileren.lrmi.classloading.LRMIRemoteClassLoaderIdentifier;
import com.mileren.lrmi.nio.RemoteClassLoaderContext;
import com.mileren.lrmi.nio.ReplyPacket;
import com.mileren.lrmi.nio.async.LRMIFuture;
import com.torvelio.kernel.ClassLoaderHelper;

import java.io.IOException;

/**
 * Holds everything captured when the request was dispatched, because the thread that later runs
 * onResult may have a different context class loader and remote class loader context.
 */
public class ChannelAsyncInvocationListener<T> implements AsyncFutureListener<ICommunicationByteBuffer> {
    private final LRMIFuture<T> _future;
    private final MarshalInputContext _marshalInputContext;
    private final long _objectClassLoaderId;
    private final long _remoteLrmiRuntimeId;

    private final ClassLoader _contextClassLoader;

    public ChannelAsyncInvocationListener(LRMIFuture<T> future, MarshalInputContext marshalInputContext, ClassLoader contextClassLoader,
                                          long objectClassLoaderIdentifier, long remoteLrmiRuntimeId) {
        _future = future;
        _marshalInputContext = marshalInputContext;
        _contextClassLoader = contextClassLoader;
        _objectClassLoaderId = objectClassLoaderIdentifier;
        _remoteLrmiRuntimeId = remoteLrmiRuntimeId;
    }

    @Override
    public void onResult(AsyncResult<ICommunicationByteBuffer> result) {
        // May be null when an exception is reported, hence the null check before release.
        ICommunicationByteBuffer communicationByteBuffer = result.getResult();
        // Propagate error if any:
        if (result.getException() != null) {
            //release the buffer before setting the future
            if (communicationByteBuffer != null)
                communicationByteBuffer.release();
            this._future.setResultPacket(new ReplyPacket<T>(null, result.getException()));
        } else {
            Exception resultException = null;
            // Taken from a pool; the finally block returns it whether or not decoding succeeds.
            MarshalInputResource marshalInputResource = MarshalInputResourcePool.getResource();
            marshalInputResource.setUndelyingCommunicationBuffer(communicationByteBuffer);
            ClassLoader orgThreadCL = Thread.currentThread().getContextClassLoader();
            // Reference comparison: the loader is swapped, and later swapped back, only when the
            // running thread's loader differs from the caller's.
            final boolean changeCL = (orgThreadCL != _contextClassLoader);
            if (changeCL)
                ClassLoaderHelper.setContextClassLoader(_contextClassLoader, true);

            ReplyPacket<T> replyPacket = new ReplyPacket<T>();
            // The returned previous identifier is kept so the finally block can put it back once
            // readExternal is done.
            LRMIRemoteClassLoaderIdentifier previousIdentifier = RemoteClassLoaderContext.set(new LRMIRemoteClassLoaderIdentifier(_remoteLrmiRuntimeId, _objectClassLoaderId));
            try {
                MarshalInputStream preparedMarshalInputStream = marshalInputResource.getPreparedMarshalInputStream(_marshalInputContext);
                replyPacket.readExternal(preparedMarshalInputStream);
            } catch (IOException e) {
                resultException = e;
            } catch (ClassNotFoundException e) {
                resultException = e;
            } finally {
                if (changeCL)
                    ClassLoaderHelper.setContextClassLoader(orgThreadCL, true);
                marshalInputResource.release();
                //Release entry's buffer
                communicationByteBuffer.release();
                //restore the class-loader context of this thread
                RemoteClassLoaderContext.set(previousIdentifier);
            }

            // A decoding failure is passed on as a packet with a null result and the caught
            // IOException or ClassNotFoundException.
            if (resultException != null) {
                this._future.setResultPacket(new ReplyPacket<T>(null, resultException));
            }

            this._future.setResultPacket(replyPacket);

        }
    }
}
