/*
 * Thrown when packets arrive before the queue is initialized; carries the queue's next expected
 * key.
 */
package com.mileren.cluster.replication.sync;

public class TodoQueueInitException extends Exception {

    private long initKey;

    TodoQueueInitException(String msg, long initKey){
        super(msg);
        this.initKey = initKey;
    }

    public long getInitKey(){
        return initKey;
    }

}
