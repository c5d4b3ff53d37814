/*
 * Single-method callback that receives an action together with its data.
 */
package app.callback;

public interface ValueCallback {
    void accept(Object action, Object data);
}
