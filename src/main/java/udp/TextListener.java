/*
 * Receives text through onText; UdpClient calls it with each decrypted response decoded as UTF-8.
 */
package udp;

// ====================================================================================================
public interface TextListener {

    void onText(String text);
}
// ====================================================================================================
