/*
 * Empty interface that gives DeviceTaskContract a name in this package.
 */
package app.model;

import app.obvaria.DeviceTaskContract;

public
interface ModelContract extends DeviceTaskContract{

}
