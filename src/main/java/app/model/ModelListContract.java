/*
 * Empty interface that gives UpdateApi a name in this package.
 */
package app.model;

import app.obvaria.UpdateApi;

public
interface ModelListContract extends UpdateApi{

}
