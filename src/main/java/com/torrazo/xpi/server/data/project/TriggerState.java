package com.torrazo.xpi.server.data.project;

/**
 * State of a running trigger instance. TriggerHealthWatcher sets CRASHED when its keep-alive is
 * overdue, and TriggerRecoveryExecutor restarts such triggers.
 */
public enum TriggerState {
	RUNNING,
	CRASHED
}
