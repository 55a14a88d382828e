/*
 * Empty ModuleCallback implementation, installed as AppState.moduleCallback in onCreate.
 */
package com.elrifen.home.base;

import app.state.AppState;

public final class DefaultModuleCallback implements AppState.ModuleCallback {
}
