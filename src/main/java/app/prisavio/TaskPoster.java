/*
 * Lets a pairing step read and set the product ID, and post the first, previous or next step.
 */
package app.prisavio;

@Deprecated
public interface TaskPoster {
    String getProductId();
    void setProductId(String productId);

    int getPairingStatus();
    void postFirstStep(Object... params);
    void postPreviousStep(Object... params);
    void postTask(Object... params);
}
