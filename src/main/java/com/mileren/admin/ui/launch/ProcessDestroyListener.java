/*
 * Single-method callback that is handed a Process through terminated.
 */
package com.mileren.admin.ui.launch;

public interface ProcessDestroyListener {
  void terminated(Process process);
}
