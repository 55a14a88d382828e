/*
 * Reports how an operation ended: onSuccess with no data, or onError with an AlfredError.
 */
package com.elrifen.home.business.jalvinex;

import com.elrifen.home.model.AlfredError;

public interface JalviNexCallback{
    void onSuccess();
    void onError(AlfredError error);
}
