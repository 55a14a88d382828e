/*
 * Final subclass of RecordAdapterBase adding no members or overrides.
 */
package app.obvaria.ui;

import app.device.list.RecordAdapterBase;

public final class ObvaRiaStubFragment extends RecordAdapterBase {
}
