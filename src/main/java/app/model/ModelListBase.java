/*
 * GatewayRemoteServer subclass that adds nothing and is typed as ModelListContract.
 */
package app.model;

import app.update2.GatewayRemoteServer;

public final
class ModelListBase extends GatewayRemoteServer implements ModelListContract{

}
