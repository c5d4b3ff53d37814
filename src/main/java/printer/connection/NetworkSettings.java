/*
 * Address holder whose fields open() needs non-null, with an empty string meaning unset.
 */
package printer.connection;

public class NetworkSettings
{
    public String ipAddress;
    public String macAddress;
    public boolean useBroadcast;
}
