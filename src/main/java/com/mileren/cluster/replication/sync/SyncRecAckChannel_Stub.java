/*
 * Client-side proxy for IHeartBeatHandler that turns each local call into a remote invocation
 * through the RemoteRef given to its constructor. The static initializer looks up the two
 * interface methods by reflection once. Each call then passes its Method, its boxed arguments and
 * a per-method long hash to ref.invoke. Exceptions are narrowed so callers see only runtime
 * exceptions or RemoteException.
 */
package com.mileren.cluster.replication.sync;

import java.rmi.server.RemoteStub;

public final class SyncRecAckChannel_Stub extends RemoteStub implements IHeartBeatHandler {

   private static final long serialVersionUID = 2;

   /**
    * Resolved once in the static initializer and shared by every stub instance.
    */
   private static java.lang.reflect.Method $method_fireHeartBeatStatus_0;
   private static java.lang.reflect.Method $method_retrieveFullSyncEvent_1;

   // lazily resolved interface classes
   static java.lang.Class heartBeatHandlerClass;
   static java.lang.Class replicationPacketClass;

   static {
      try {
         // The lookup needs the exact parameter types, so a signature change in the interface
         // makes getMethod throw here.
         $method_fireHeartBeatStatus_0 = (heartBeatHandlerClass!=null?heartBeatHandlerClass:(heartBeatHandlerClass = class$("com.mileren.cluster.replication.sync.IHeartBeatHandler"))).getMethod("fireHeartBeatStatus", new java.lang.Class[] {long.class, long.class, long.class, long.class});
         $method_retrieveFullSyncEvent_1 = (heartBeatHandlerClass!=null?heartBeatHandlerClass:(heartBeatHandlerClass = class$("com.mileren.cluster.replication.sync.IHeartBeatHandler"))).getMethod("retrieveFullSyncEvent", new java.lang.Class[] {replicationPacketClass!=null?replicationPacketClass:(replicationPacketClass = class$("com.mileren.cluster.replication.IReplicationPacket"))});
      } catch (NoSuchMethodException e) {
         // Turns the lookup failure into an Error, so loading the class fails instead of leaving
         // null Method fields.
         throw new NoSuchMethodError(
            "stub class initialization failed");
      }
   }

   public SyncRecAckChannel_Stub(java.rmi.server.RemoteRef ref) {
      super(ref);
   }

   /**
    * Rethrows a missing class as the unchecked NoClassDefFoundError, so the static initializer
    * only has to catch NoSuchMethodException.
    */
   static java.lang.Class class$(String name) {
       try {
           return java.lang.Class.forName(name);
       } catch(java.lang.ClassNotFoundException e) {
           throw new java.lang.NoClassDefFoundError(e.getMessage());
       }
   }

   //implementation of fireHeartBeatStatus(long, long, long, long)
   public void fireHeartBeatStatus(long
      sessionID, long
      lastKeyProcessed, long
      lastUnConsumedReceivedKey, long
      lastMissedKey)
      throws java.rmi.RemoteException
   {
      try {
         // The four longs are boxed because invoke takes an Object array.
         ref.invoke(this, $method_fireHeartBeatStatus_0, new java.lang.Object[] {new java.lang.Long(sessionID), new java.lang.Long(lastKeyProcessed), new java.lang.Long(lastUnConsumedReceivedKey), new java.lang.Long(lastMissedKey)}, -6839330357040748802L);
      } catch (java.lang.RuntimeException e) {
         throw e;
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (java.lang.Exception e) {
         // Other checked exceptions are not declared by the interface, so they are wrapped in
         // UnexpectedException, which is itself a RemoteException.
         throw new java.rmi.UnexpectedException("undeclared checked exception", e);
      }
   }

   //implementation of retrieveFullSyncEvent(IReplicationPacket)
   public java.lang.Object retrieveFullSyncEvent(com.mileren.cluster.replication.IReplicationPacket
      syncPacket)
      throws java.rmi.RemoteException
   {
      try {
         Object $result = ref.invoke(this, $method_retrieveFullSyncEvent_1, new java.lang.Object[] {syncPacket}, 6728992733976108318L);
         return $result;
      } catch (java.lang.RuntimeException e) {
         throw e;
      } catch (java.rmi.RemoteException e) {
         throw e;
      } catch (java.lang.Exception e) {
         throw new java.rmi.UnexpectedException("undeclared checked exception", e);
      }
   }

}
