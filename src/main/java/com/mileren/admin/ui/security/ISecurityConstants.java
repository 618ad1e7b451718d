package com.mileren.admin.ui.security;

/**
 * Marks the screens of the Manage Security window.
 */
public interface ISecurityConstants {
}
