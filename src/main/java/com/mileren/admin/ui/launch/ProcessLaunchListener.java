/*
 * Single-method callback receiving a name, a command-line array and a Process through started.
 */
package com.mileren.admin.ui.launch;

public interface ProcessLaunchListener {
  void started(String name, String[] commandLine, Process process);
}
