/*
 * Handles the server reply to a product model update on the lock info screen. Both outcomes
 * dismiss the progress indicator. Success also posts a task that refreshes the model label from
 * the lock; failure only logs the error code and message.
 */
package app.obvaria.ui;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.google.gson.JsonObject;

public final class ProductModelUpdateCallback extends ResponseCallback<JsonObject> {
  public final ObvaRiaInfoActivity activity;

  public ProductModelUpdateCallback(ObvaRiaInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSucc(final JsonObject result) {
    activity.trace("# Try to update product model successfully");
    activity.mMaskDialog.dismissDialog();
    BaseTaskActivity.postTask(new ModelDescriptionRunnable(this));
  }

  @Override
  public final void onFail(final ApiError reason) {
    // The reason must be an ApiError; another type would throw ClassCastException before the
    // indicator is dismissed.
    ApiError error = (ApiError) reason;
    activity.warn("# Try to update product model failed!(%d, \"%s\")", error.code, error.message);
    activity.mMaskDialog.dismissDialog();
  }
}
