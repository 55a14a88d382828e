/*
 * Supplies the ObvaRia that an implementing screen works on.
 */
package app.obvaria.ui;

import com.elrifen.home.model.ObvaRia;

public interface LockProvider {

    ObvaRia getLock();
}
