/*
 * Interface through which chat events arrive as a name and data.
 */
package net.jalvinex.wansviewplus.main.mine.sdk;

// Callback that receives chat events as an event name and its data
public interface JivoDelegate {

    void onEvent(String eventName, String data);
}
