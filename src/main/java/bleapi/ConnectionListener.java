package bleapi;

/**
 * Connection results of the link: onConnected once the services are set up (status 1 when the
 * watch is in OTA mode), onError for a failed attempt, onState for a change of link state (0 = disconnected).
 */
public interface ConnectionListener {

    void onConnected(int status, String msg);

    void onError(int code, String msg);

    void onState(int state, String msg);
}
