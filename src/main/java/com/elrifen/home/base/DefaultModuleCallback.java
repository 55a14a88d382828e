/*
 * Empty ModuleCallback implementation, installed as AppState.moduleCallback in onCreate.
 */
package com.elrifen.home.base;

import common.AppState;

public final class DefaultModuleCallback implements AppState.ModuleCallback {
}
