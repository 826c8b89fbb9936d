// Stand-in for an SDK result-callback interface; its implementor declares no members.
package sdk.callback;

public interface ResultCallback {
}
