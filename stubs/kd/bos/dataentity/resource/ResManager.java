package kd.bos.dataentity.resource;

/**
 * Stand-in for the platform's ResManager. No resource files ship here, so the text it is given is
 * the text it returns.
 */
public class ResManager {

    public static String loadKDString(String description, String resourceId, String systemType, Object... args) {
        return description;
    }
}
