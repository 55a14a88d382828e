/*
 * A DeviceOperation built with three null arguments and typed as ModelContract.
 */
package app.model;

import app.obvaria.DeviceOperation;

public final
class ModelBase extends DeviceOperation implements ModelContract{
    protected
    ModelBase(){
        super(null,null,null);
    }
}
