package fly.fish.aidl;

/**
 * The platform's listener, handed to an adapter's initSDK to learn the init result.
 */
public interface CallBackListener {
	/** code 0: the channel SDK is ready; msg tells more. */
	void callback(int code, String msg);
}
