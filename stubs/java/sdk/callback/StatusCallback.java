// Stand-in for an SDK status-callback interface; its implementor declares no members.
package sdk.callback;

public interface StatusCallback {
}
